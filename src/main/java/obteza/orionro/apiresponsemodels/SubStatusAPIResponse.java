/*
 * Gson fills the three fields by the keys in @SerializedName, writing private fields directly, so
 * the setters play no part in parsing.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Main or sub call status list reply. Envelope: status, message and the result list.
 */
public class SubStatusAPIResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<SubstatusAPIResposneObj> result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list, not a copy; null if the key was absent, empty for an empty array.
     */
    public List<SubstatusAPIResposneObj> getResult() {
        return result;
    }

    public void setResult(List<SubstatusAPIResposneObj> result) {
        this.result = result;
    }
}
