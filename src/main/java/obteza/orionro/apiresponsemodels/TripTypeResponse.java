/*
 * Gson sets each field from the JSON key in its @SerializedName; the class only carries data and
 * holds no parsing logic of its own.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Trip type list reply. Envelope: status, message and the result list.
 */
public class TripTypeResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * One TripTypeObject per array element, kept in server order; null if the key is absent.
     */
    @SerializedName("result")
    private List<TripTypeObject> result;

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

    public List<TripTypeObject> getResult() {
        return result;
    }

    public void setResult(List<TripTypeObject> result) {
        this.result = result;
    }
}
