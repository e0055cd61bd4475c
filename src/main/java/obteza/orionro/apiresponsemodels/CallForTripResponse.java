package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the calls a trip can be started for. Envelope: status, message and the result
 * list.
 */
public class CallForTripResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<CallForTripObject> result;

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

    public List<CallForTripObject> getResult() {
        return result;
    }

    public void setResult(List<CallForTripObject> result) {
        this.result = result;
    }
}
