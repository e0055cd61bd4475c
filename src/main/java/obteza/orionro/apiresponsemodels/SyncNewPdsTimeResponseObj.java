/*
 * Gson model holding one Name string read from the JSON key Name, null when absent.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class SyncNewPdsTimeResponseObj {

    @SerializedName("Name")
    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

}
