/*
 * Gson fills the three fields from the keys in @SerializedName; the trip number itself sits in a
 * TripNoObject element of the result list.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply carrying the next trip number. Envelope: status, message and the result list.
 */
public class TripNoResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<TripNoObject> result;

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
     * Null when the reply lacks a result key, so check it before reading an element.
     */
    public List<TripNoObject> getResult() {
        return result;
    }

    public void setResult(List<TripNoObject> result) {
        this.result = result;
    }
}
