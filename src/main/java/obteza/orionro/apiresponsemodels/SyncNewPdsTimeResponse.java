/*
 * Gson maps the reply keys named in @SerializedName onto these fields; the getters return them
 * unchanged and the setters replace them without checks.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the problem/defect/solution sync. Envelope: status, message and the result list.
 */
public class SyncNewPdsTimeResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * One SyncNewPdsTimeResponseObj per array element, in order; null if the reply has no result
     * key.
     */
    @SerializedName("result")
    private List<SyncNewPdsTimeResponseObj> result;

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

    public List<SyncNewPdsTimeResponseObj> getResult() {
        return result;
    }

    public void setResult(List<SyncNewPdsTimeResponseObj> result) {
        this.result = result;
    }
}
