/*
 * Gson fills the three fields by the keys in each @SerializedName; getters hand them back
 * unchanged and setters replace them, with no checks on any value.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Defect master list reply. Envelope: status, message and the result list.
 */
public class DefectslistApiResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the key is missing from the reply, so callers must test it before iterating.
     */
    @SerializedName("result")
    private List<DefectslistApiResponseObj> result;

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

    public List<DefectslistApiResponseObj> getResult() {
        return result;
    }

    public void setResult(List<DefectslistApiResponseObj> result) {
        this.result = result;
    }
}
