/*
 * Holds one item id and name pair that Gson reads from the JSON keys ItmId and Name; both stay
 * null when their key is absent.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class ServiceItemNameApiResponseObj {
    @SerializedName("ItmId")
    private String ItmId;

    public String getItmId() {
        return ItmId;
    }

    public void setItmId(String itmId) {
        ItmId = itmId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @SerializedName("Name")
    private String Name;

}
