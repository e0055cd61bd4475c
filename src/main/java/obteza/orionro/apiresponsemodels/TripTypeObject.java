/*
 * Gson model for one trip type option, pairing a list id with its display text from the TextListId
 * and Text keys.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripTypeObject {
    /**
     * Both fields carry Expose, so they stay included even when Gson is set to skip unmarked
     * fields.
     */
    @Expose
    @SerializedName("TextListId")
    private String textListId;
    @Expose
    @SerializedName("Text")
    private String text;

    public String getTextListId() {
        return textListId;
    }

    public void setTextListId(String textListId) {
        this.textListId = textListId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
