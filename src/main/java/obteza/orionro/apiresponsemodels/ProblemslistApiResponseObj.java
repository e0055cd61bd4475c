/*
 * Holds one JSON object with a "Name" string and a "ProblemId" string, which Gson fills by those
 * exact keys. Because the fields lack @Expose, they stay null under a Gson instance that skips
 * un-annotated fields.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class ProblemslistApiResponseObj {
    @SerializedName("Name")
    private String Name;
    @SerializedName("ProblemId")
    private String ProblemId;

    public String getProblemId() {
        return ProblemId;
    }

    public void setProblemId(String problemId) {
        ProblemId = problemId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
