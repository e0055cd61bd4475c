package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inspection parameter list reply; each row is a text list entry. Envelope: status, message and
 * the result list.
 */
public class InspectDetailsAPIResponse {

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

        @SerializedName("TextListId")
        private String TextListId;
        @SerializedName("Text")
        private String Text;

        public String getTextListId() {
            return TextListId;
        }

        public String getText() {
            return Text;
        }
    }
}
