package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply carrying the next installation number. Envelope: status, message and the result list.
 */
public class InstallationNoAPIResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<ResultBean> result;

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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static so Gson can build rows without an enclosing envelope.
     */
    public static class ResultBean {

        @SerializedName("InstallationNo")
        private String InstallationNo;

        public String getInstallationNo() {
            return InstallationNo;
        }
    }
}
