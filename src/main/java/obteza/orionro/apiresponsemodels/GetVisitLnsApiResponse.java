package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Visit lines of a service call, and also the item lines of an indent; the row class holds the
 * keys of both. Envelope: status, message and the result list.
 */
public class GetVisitLnsApiResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<GetVisitLnsApiResponseObj> result;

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

    public List<GetVisitLnsApiResponseObj> getResult() {
        return result;
    }

    public void setResult(List<GetVisitLnsApiResponseObj> result) {
        this.result = result;
    }
}
