/*
 * Gson fills the fields from the keys in @SerializedName; the started trip, when present, is an
 * element of the result list rather than a single field.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to starting a trip, holding the started trip. Envelope: status, message and the result
 * list.
 */
public class StartTripResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<StartedTripObject> result;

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
     * Null if the reply had no result key, so check before reading an element.
     */
    public List<StartedTripObject> getResult() {
        return result;
    }

    public void setResult(List<StartedTripObject> result) {
        this.result = result;
    }
}
