/*
 * Gson fills the envelope of the server time reply from the keys named in each annotation: status,
 * message and the list of ServertimeObj rows.
 */
package obteza.orionro.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's current time; the first row holds it. Envelope: status, message and the result
 * list.
 */
public class ServerTimeResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<ServertimeObj> result;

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

    /**
     * Null when the reply carries no result key, so check it and its size before reading the first
     * row.
     */
    public List<ServertimeObj> getResult() {
        return result;
    }

    public void setResult(List<ServertimeObj> result) {
        this.result = result;
    }
}
