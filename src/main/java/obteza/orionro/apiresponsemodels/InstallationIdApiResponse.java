/*
 * Gson fills the status, message and result fields from the keys named in @SerializedName, leaving
 * any missing key at null.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply carrying a new installation id. Envelope: status, message and the result list.
 */
public class InstallationIdApiResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<InstallationIdApiResponseObj> result;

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
     * Null when the reply lacks a result key, and empty for an empty array; check both cases
     * before reading any element.
     */
    public List<InstallationIdApiResponseObj> getResult() {
        return result;
    }

    public void setResult(List<InstallationIdApiResponseObj> result) {
        this.result = result;
    }
}
