/*
 * Gson builds this from the reply JSON, setting each field from the key in its @SerializedName; no
 * value is checked or converted.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Service item name list reply. Envelope: status, message and the result list.
 */
public class ServiceItemNameApiResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<ServiceItemNameApiResponseObj> result;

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
     * Returns the stored list; it is null if the result key was absent and empty if the array was
     * empty.
     */
    public List<ServiceItemNameApiResponseObj> getResult() {
        return result;
    }

    public void setResult(List<ServiceItemNameApiResponseObj> result) {
        this.result = result;
    }
}
