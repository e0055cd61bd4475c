/*
 * Gson model holding a single survey id read from the SurveyId key, null when that key is missing.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class SurveyIdApiResponseObj {
    @SerializedName("SurveyId")
    private String SurveyId;

    public String getSurveyId() {
        return SurveyId;
    }

    public void setSurveyId(String surveyId) {
        SurveyId = surveyId;
    }
}
