/*
 * Gson fills the fields from the keys in @SerializedName; getters return what was read, and
 * setters swap in new values without any checks.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Indent dashboard list reply. Envelope: status, message and the result list.
 */
public class IndentDashboardAPIResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<IndentDashboardAPIResposneObj> result;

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
     * Returns the live list rather than a copy, so sorting or filtering it in place alters this
     * reply too.
     */
    public List<IndentDashboardAPIResposneObj> getResult() {
        return result;
    }

    public void setResult(List<IndentDashboardAPIResposneObj> result) {
        this.result = result;
    }
}
