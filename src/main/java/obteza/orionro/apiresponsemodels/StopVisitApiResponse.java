/*
 * Gson sets status, message and result from the keys named in @SerializedName; nothing here
 * interprets them, so callers decide what a status string means.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to stopping a visit. Envelope: status, message and the result list.
 */
public class StopVisitApiResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Left null when the reply carries no result key; an empty array gives an empty list.
     */
    @SerializedName("result")
    private List<StopVisitApiResponseObj> result;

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

    public List<StopVisitApiResponseObj> getResult() {
        return result;
    }

    public void setResult(List<StopVisitApiResponseObj> result) {
        this.result = result;
    }
}
