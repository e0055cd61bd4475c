/*
 * Gson fills status, message and result from the keys in @SerializedName; renaming a key string
 * would leave that field null on every parse.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Resolved service call list reply. Envelope: status, message and the result list.
 */
public class ResolvedcallAPIResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<ResolvedcallAPIResposneObj> result;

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

    public List<ResolvedcallAPIResposneObj> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference as is, so later edits to that list show here too.
     */
    public void setResult(List<ResolvedcallAPIResposneObj> result) {
        this.result = result;
    }
}
