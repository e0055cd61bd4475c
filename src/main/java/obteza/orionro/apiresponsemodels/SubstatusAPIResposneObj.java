/*
 * Gson model for one sub-status option, holding its display text, its list id and a validation
 * flag, each read from the JSON key named in its annotation.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class SubstatusAPIResposneObj {

    @SerializedName("Text")
    private String Text;
    @SerializedName("TextListId")
    private String TextListId;
    /**
     * Stored as text, not a boolean, so callers compare the string value.
     */
    @SerializedName("IsValidation")
    private String IsValidation;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getTextListId() {
        return TextListId;
    }

    public void setTextListId(String textListId) {
        TextListId = textListId;
    }

    public String getIsValidation() {
        return IsValidation;
    }

    public void setIsValidation(String isValidation) {
        IsValidation = isValidation;
    }
}
