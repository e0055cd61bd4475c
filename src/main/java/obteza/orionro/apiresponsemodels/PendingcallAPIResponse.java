/*
 * Gson reads the reply into these three fields through @SerializedName and the getters return
 * them; the setters replace any of them without checks.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pending service call list reply. Envelope: status, message and the result list.
 */
public class PendingcallAPIResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * One PendingcallAPIResposneObj per array element, in server order; null if the reply has no
     * result key.
     */
    @SerializedName("result")
    private List<PendingcallAPIResposneObj> result;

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

    public List<PendingcallAPIResposneObj> getResult() {
        return result;
    }

    public void setResult(List<PendingcallAPIResposneObj> result) {
        this.result = result;
    }
}
