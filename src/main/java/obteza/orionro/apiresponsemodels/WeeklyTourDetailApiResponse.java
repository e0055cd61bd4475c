package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply carrying a new id: the weekly tour detail id, or the indent id, by endpoint. Envelope:
 * status, message and the result list.
 */
public class WeeklyTourDetailApiResponse {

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

        @SerializedName("WklyTourDetailId")
        private String WklyTourDetailId;
        @SerializedName("IndentId")
        private String IndentId;

        public String getWklyTourDetailId() {
            return WklyTourDetailId;
        }

        public String getIndentId() {
            return IndentId;
        }
    }
}
