package obteza.orionro.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Customer list reply for the indent screens. Envelope: status, message and the result list.
 */
public class GetCustomerListResponse {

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

        @SerializedName("LgrId")
        private String LgrId;
        @SerializedName("Name")
        private String Name;

        public String getLgrId() {
            return LgrId;
        }

        public String getName() {
            return Name;
        }
    }
}
