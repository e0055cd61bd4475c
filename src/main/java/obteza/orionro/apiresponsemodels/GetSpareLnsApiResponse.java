/*
 * Gson sets the fields from the JSON keys given in @SerializedName, so the key strings, not the
 * field names, must match what the server sends.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Spare lines of a service call. Envelope: status, message and the result list.
 */
public class GetSpareLnsApiResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Holds one GetSpareLnsApiResponseObj per element of the result array, in array order; null if
     * the key is absent.
     */
    @SerializedName("result")
    private List<GetSpareLnsApiResponseObj> result;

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

    public List<GetSpareLnsApiResponseObj> getResult() {
        return result;
    }

    public void setResult(List<GetSpareLnsApiResponseObj> result) {
        this.result = result;
    }
}
