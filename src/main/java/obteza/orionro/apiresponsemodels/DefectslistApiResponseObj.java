/*
 * Maps a JSON object's DefectId and Name keys onto two string fields through Gson, leaving either
 * one null when its key is absent.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class DefectslistApiResponseObj {

    @SerializedName("DefectId")
    private String DefectId;
    @SerializedName("Name")
    private String Name;

    public String getDefectId() {
        return DefectId;
    }

    public void setDefectId(String DefectId) {
        this.DefectId = DefectId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
