/*
 * Maps one JSON object onto fifteen string fields through Gson: a ServiceCallId and a separate
 * ServiceCallLnId with its LnNo, an EmployeeName, ProblemRemarks text, and id and name pairs for
 * problem, defect and solution, plus insert and update stamps. Each id and its name come from
 * separate keys, so neither is looked up from the other here. Gson sets the fields directly,
 * leaving null any key the reply omits, and numbers arrive as their text.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class GetProblemLnsApiResponseObj {

    @SerializedName("ServiceCallId")
    private String ServiceCallId;
    /**
     * ServiceCallLnId and ServiceCallId are separate keys, so one can be present while the other
     * is null.
     */
    @SerializedName("ServiceCallLnId")
    private String ServiceCallLnId;
    @SerializedName("LnNo")
    private String LnNo;
    @SerializedName("EmployeeName")
    private String EmployeeName;
    /**
     * ProblemId, DefectId and SolutionId are ids as text, each paired with a name read from its
     * own key rather than resolved from the id.
     */
    @SerializedName("ProblemId")
    private String ProblemId;
    @SerializedName("ProblemName")
    private String ProblemName;
    @SerializedName("ProblemRemarks")
    private String ProblemRemarks;
    @SerializedName("DefectId")
    private String DefectId;
    @SerializedName("DefectName")
    private String DefectName;
    @SerializedName("SolutionId")
    private String SolutionId;
    @SerializedName("SolutionName")
    private String SolutionName;
    /**
     * The audit stamps are stored exactly as sent and nothing here orders or compares them.
     */
    @SerializedName("InsertedOn")
    private String InsertedOn;
    @SerializedName("LastUpdatedOn")
    private String LastUpdatedOn;
    @SerializedName("InsertedByUserId")
    private String InsertedByUserId;
    @SerializedName("LastUpdatedByUserId")
    private String LastUpdatedByUserId;

    public String getProblemRemarks() {
        return ProblemRemarks;
    }

    /**
     * The parameter is lower-camel, so this assignment reaches the capitalised field without this.
     */
    public void setProblemRemarks(String problemRemarks) {
        ProblemRemarks = problemRemarks;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getServiceCallLnId() {
        return ServiceCallLnId;
    }

    public void setServiceCallLnId(String serviceCallLnId) {
        ServiceCallLnId = serviceCallLnId;
    }

    public String getServiceCallId() {
        return ServiceCallId;
    }

    /**
     * From here on each parameter shares its field's name, so this. is what makes the assignment
     * reach the field.
     */
    public void setServiceCallId(String ServiceCallId) {
        this.ServiceCallId = ServiceCallId;
    }

    public String getLnNo() {
        return LnNo;
    }

    public void setLnNo(String LnNo) {
        this.LnNo = LnNo;
    }

    public String getProblemId() {
        return ProblemId;
    }

    public void setProblemId(String ProblemId) {
        this.ProblemId = ProblemId;
    }

    public String getProblemName() {
        return ProblemName;
    }

    public void setProblemName(String ProblemName) {
        this.ProblemName = ProblemName;
    }

    public String getDefectId() {
        return DefectId;
    }

    public void setDefectId(String DefectId) {
        this.DefectId = DefectId;
    }

    public String getDefectName() {
        return DefectName;
    }

    public void setDefectName(String DefectName) {
        this.DefectName = DefectName;
    }

    public String getSolutionId() {
        return SolutionId;
    }

    public void setSolutionId(String SolutionId) {
        this.SolutionId = SolutionId;
    }

    public String getSolutionName() {
        return SolutionName;
    }

    public void setSolutionName(String SolutionName) {
        this.SolutionName = SolutionName;
    }

    public String getInsertedOn() {
        return InsertedOn;
    }

    public void setInsertedOn(String InsertedOn) {
        this.InsertedOn = InsertedOn;
    }

    public String getLastUpdatedOn() {
        return LastUpdatedOn;
    }

    public void setLastUpdatedOn(String LastUpdatedOn) {
        this.LastUpdatedOn = LastUpdatedOn;
    }

    public String getInsertedByUserId() {
        return InsertedByUserId;
    }

    public void setInsertedByUserId(String InsertedByUserId) {
        this.InsertedByUserId = InsertedByUserId;
    }

    public String getLastUpdatedByUserId() {
        return LastUpdatedByUserId;
    }

    public void setLastUpdatedByUserId(String LastUpdatedByUserId) {
        this.LastUpdatedByUserId = LastUpdatedByUserId;
    }
}
