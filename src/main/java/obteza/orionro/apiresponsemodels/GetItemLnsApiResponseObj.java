/*
 * Maps one JSON object with twenty-nine keys onto string fields through Gson, covering
 * identifiers, separate date and time values, status list ids, audit stamps, location and KM
 * values, and remark text. Every field is a String, so Gson stores numbers and booleans from the
 * JSON as their text and nothing here parses, checks or combines them. Gson writes the fields
 * directly by reflection, so the getters and setters add no conversion. A key left out of the
 * reply leaves its field null.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class GetItemLnsApiResponseObj {

    /**
     * The id fields stay as strings, so a JSON number 42 arrives as "42" and comparing it with a
     * number needs an explicit parse.
     */
    @SerializedName("VisitLnId")
    private String VisitLnId;
    @SerializedName("ServiceCallId")
    private String ServiceCallId;
    @SerializedName("LnNo")
    private String LnNo;
    @SerializedName("ServiceCallNo")
    private String ServiceCallNo;
    @SerializedName("TCRNo")
    private String TCRNo;
    /**
     * AppointmentDt, StartDt, ClosedDt and EndDt are kept as sent, and StartTime and ClosedTime
     * arrive separately, so a full start moment needs StartDt and StartTime joined by the caller.
     */
    @SerializedName("AppointmentDt")
    private String AppointmentDt;
    @SerializedName("StartDt")
    private String StartDt;
    @SerializedName("StartTime")
    private String StartTime;
    @SerializedName("ClosedDt")
    private String ClosedDt;
    @SerializedName("ClosedTime")
    private String ClosedTime;
    @SerializedName("EndDt")
    private String EndDt;
    @SerializedName("CallClosedByUserId")
    private String CallClosedByUserId;
    @SerializedName("CallClosedByEmpId")
    private String CallClosedByEmpId;
    /**
     * The three TextListId fields hold ids only; SubCallStatus further down is read from its own
     * key and is not derived from SubCallStatusTextListId.
     */
    @SerializedName("PriorityTextListId")
    private String PriorityTextListId;
    @SerializedName("CallStatusTextListId")
    private String CallStatusTextListId;
    @SerializedName("SubCallStatusTextListId")
    private String SubCallStatusTextListId;
    /**
     * InsertedOn, LastUpdatedOn and the two user id fields are read like any other key and are
     * never set or refreshed by this class.
     */
    @SerializedName("InsertedOn")
    private String InsertedOn;
    @SerializedName("LastUpdatedOn")
    private String LastUpdatedOn;
    @SerializedName("InsertedByUserId")
    private String InsertedByUserId;
    @SerializedName("LastUpdatedByUserId")
    private String LastUpdatedByUserId;
    @SerializedName("FromLocation")
    private String FromLocation;
    @SerializedName("ToLocation")
    private String ToLocation;
    /**
     * If the server sends KM as a JSON number such as 12.5, Gson stores the text "12.5", so
     * arithmetic needs a parse first.
     */
    @SerializedName("KM")
    private String KM;
    /**
     * A JSON true becomes "true" and a number 1 becomes "1" in this String field, so callers must
     * compare against the form the server actually sends.
     */
    @SerializedName("IsStarted")
    private String IsStarted;
    @SerializedName("CallClosedByEmpName")
    private String CallClosedByEmpName;
    @SerializedName("Remarks")
    private String Remarks;
    /**
     * visitRemarks uses a lower-case JSON key and is a separate field from Remarks, so the two
     * texts are filled independently and either can be null.
     */
    @SerializedName("visitRemarks")
    private String visitRemarks;
    @SerializedName("SubCallStatus")
    private String SubCallStatus;
    @SerializedName("SubCallReason")
    private String SubCallReason;

    public String getSubCallReason() {
        return SubCallReason;
    }

    /**
     * The parameter is lower-camel, so the capitalised field is assigned without this.
     */
    public void setSubCallReason(String subCallReason) {
        SubCallReason = subCallReason;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getVisitRemarks() {
        return visitRemarks;
    }

    public void setVisitRemarks(String visitRemarks) {
        this.visitRemarks = visitRemarks;
    }

    public String getVisitLnId() {
        return VisitLnId;
    }

    /**
     * this. is required because the parameter shadows the field of the same name; dropping it
     * would leave the field unchanged.
     */
    public void setVisitLnId(String VisitLnId) {
        this.VisitLnId = VisitLnId;
    }

    public String getServiceCallId() {
        return ServiceCallId;
    }

    public void setServiceCallId(String ServiceCallId) {
        this.ServiceCallId = ServiceCallId;
    }

    public String getLnNo() {
        return LnNo;
    }

    public void setLnNo(String LnNo) {
        this.LnNo = LnNo;
    }

    public String getTCRNo() {
        return TCRNo;
    }

    public void setTCRNo(String TCRNo) {
        this.TCRNo = TCRNo;
    }

    public String getServiceCallNo() {
        return ServiceCallNo;
    }

    public void setServiceCallNo(String ServiceCallNo) {
        this.ServiceCallNo = ServiceCallNo;
    }

    public String getAppointmentDt() {
        return AppointmentDt;
    }

    public void setAppointmentDt(String AppointmentDt) {
        this.AppointmentDt = AppointmentDt;
    }

    public String getStartDt() {
        return StartDt;
    }

    public void setStartDt(String StartDt) {
        this.StartDt = StartDt;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getClosedDt() {
        return ClosedDt;
    }

    public void setClosedDt(String ClosedDt) {
        this.ClosedDt = ClosedDt;
    }

    public String getClosedTime() {
        return ClosedTime;
    }

    public void setClosedTime(String ClosedTime) {
        this.ClosedTime = ClosedTime;
    }

    public String getEndDt() {
        return EndDt;
    }

    public void setEndDt(String EndDt) {
        this.EndDt = EndDt;
    }

    public String getCallClosedByUserId() {
        return CallClosedByUserId;
    }

    public void setCallClosedByUserId(String CallClosedByUserId) {
        this.CallClosedByUserId = CallClosedByUserId;
    }

    public String getCallClosedByEmpId() {
        return CallClosedByEmpId;
    }

    public void setCallClosedByEmpId(String CallClosedByEmpId) {
        this.CallClosedByEmpId = CallClosedByEmpId;
    }

    public String getPriorityTextListId() {
        return PriorityTextListId;
    }

    public void setPriorityTextListId(String PriorityTextListId) {
        this.PriorityTextListId = PriorityTextListId;
    }

    public String getCallStatusTextListId() {
        return CallStatusTextListId;
    }

    public void setCallStatusTextListId(String CallStatusTextListId) {
        this.CallStatusTextListId = CallStatusTextListId;
    }

    public String getSubCallStatusTextListId() {
        return SubCallStatusTextListId;
    }

    public void setSubCallStatusTextListId(String SubCallStatusTextListId) {
        this.SubCallStatusTextListId = SubCallStatusTextListId;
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

    public String getFromLocation() {
        return FromLocation;
    }

    public void setFromLocation(String FromLocation) {
        this.FromLocation = FromLocation;
    }

    public String getToLocation() {
        return ToLocation;
    }

    public void setToLocation(String ToLocation) {
        this.ToLocation = ToLocation;
    }

    public String getKM() {
        return KM;
    }

    public void setKM(String KM) {
        this.KM = KM;
    }

    public String getIsStarted() {
        return IsStarted;
    }

    public void setIsStarted(String IsStarted) {
        this.IsStarted = IsStarted;
    }

    public String getCallClosedByEmpName() {
        return CallClosedByEmpName;
    }

    public void setCallClosedByEmpName(String CallClosedByEmpName) {
        this.CallClosedByEmpName = CallClosedByEmpName;
    }

    public String getSubCallStatus() {
        return SubCallStatus;
    }

    public void setSubCallStatus(String SubCallStatus) {
        this.SubCallStatus = SubCallStatus;
    }
}
