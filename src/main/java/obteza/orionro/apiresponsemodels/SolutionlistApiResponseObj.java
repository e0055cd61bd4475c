/*
 * Holds one solution id and name pair read from the keys SolutionId and Name. Gson maps declared
 * fields, so Name being declared below its accessors does not matter.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class SolutionlistApiResponseObj {
    @SerializedName("SolutionId")
    private String SolutionId;

    public String getSolutionId() {
        return SolutionId;
    }

    public void setSolutionId(String solutionId) {
        SolutionId = solutionId;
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
