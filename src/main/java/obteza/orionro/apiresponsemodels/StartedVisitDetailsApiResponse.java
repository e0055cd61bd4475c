/*
 * Gson fills the three fields from the keys named in @SerializedName; the getters return what was
 * parsed and the setters overwrite it with no checks.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Details of the visit started on a service call. Envelope: status, message and the result list.
 */
public class StartedVisitDetailsApiResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<StartedVisitDetailsApiResponseObj> result;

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
     * Returns the live list, not a copy; it is null when the reply had no result key.
     */
    public List<StartedVisitDetailsApiResponseObj> getResult() {
        return result;
    }

    public void setResult(List<StartedVisitDetailsApiResponseObj> result) {
        this.result = result;
    }
}
