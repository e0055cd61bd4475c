/*
 * Gson fills status, message and result from the JSON keys in @SerializedName and leaves any
 * absent key null.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply carrying a new survey id. Envelope: status, message and the result list.
 */
public class SurveyIdApiResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<SurveyIdApiResponseObj> result;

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
     * The new id is inside a SurveyIdApiResponseObj element; test for null or empty before reading
     * the first one.
     */
    public List<SurveyIdApiResponseObj> getResult() {
        return result;
    }

    public void setResult(List<SurveyIdApiResponseObj> result) {
        this.result = result;
    }
}
