/*
 * Gson model for a call sub-status entry, mapping its name, remark and id from JSON.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class StatusResponceAPIResposneObj {

    @SerializedName("CallsubStatusName")
    private String CallsubStatusName;
    @SerializedName("Remarks")
    private String Remarks;
    @SerializedName("callSubStatusId")
    private String callSubStatusId;

    /**
     * Exposes CallsubStatusName under the name getText, and getTextListId returns callSubStatusId,
     * so callers see the same accessor names as SubstatusAPIResposneObj.
     */
    public String getText() {
        return CallsubStatusName;
    }

    public void setText(String text) {
        CallsubStatusName = text;
    }

    public String getTextListId() {
        return callSubStatusId;
    }

    public void setTextListId(String textListId) {
        callSubStatusId = textListId;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

}
