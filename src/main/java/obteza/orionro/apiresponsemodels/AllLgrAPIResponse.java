/*
 * Gson fills the private fields from the JSON keys named in each @SerializedName, so the Java
 * field names may change freely but the key strings must not.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ledger (customer or parent party) list reply. Envelope: status, message and the result list.
 */
public class AllLgrAPIResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Left null when the reply has no result key; an empty JSON array gives an empty list.
     */
    @SerializedName("result")
    private List<AllLgrAPIResponseObj> result;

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

    public List<AllLgrAPIResponseObj> getResult() {
        return result;
    }

    public void setResult(List<AllLgrAPIResponseObj> result) {
        this.result = result;
    }
}
