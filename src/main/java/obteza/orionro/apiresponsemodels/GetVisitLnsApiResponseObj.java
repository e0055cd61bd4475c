/*
 * Holds one visit line of a service call as it comes back in a JSON reply. Gson fills each private
 * field directly, by reflection, from the key named in its @SerializedName annotation, so no
 * setter runs while parsing. Every value is kept as a String, including dates, times, flags,
 * distances and money amounts, so any conversion or arithmetic happens in the code that reads the
 * object. The getters and setters only read and write the fields, with no checks, and a key
 * missing from the JSON leaves its field null.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class GetVisitLnsApiResponseObj {

    /**
     * Gson matches annotation names against JSON keys case-sensitively, so each one must spell the
     * key exactly as the server sends it. A Java field can be renamed freely as long as its
     * annotation stays unchanged.
     */
    @SerializedName("VisitLnId")
    private String VisitLnId;
    @SerializedName("ServiceCallId")
    private String ServiceCallId;
    @SerializedName("LnNo")
    private String LnNo;
    @SerializedName("TCRNo")
    private String TCRNo;
    @SerializedName("ServiceCallNo")
    private String ServiceCallNo;
    @SerializedName("Remarks")
    private String Remarks;
    /**
     * Unlike its neighbours, this key starts with a lowercase letter. It holds a separate value
     * from Remarks above. Changing its case in the annotation would stop the field from being
     * filled.
     */
    @SerializedName("visitRemarks")
    private String visitRemarks;
    /**
     * Dates and times arrive unparsed and in separate fields (StartDt with StartTime, ClosedDt
     * with ClosedTime), so a full timestamp needs both halves. Either half can be null on its own,
     * and EndDt has no matching time field.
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
    /**
     * The closer is given both as a user id and as an employee id, and CallClosedByEmpName further
     * down carries the name as ready text. Nothing here keeps the three consistent.
     */
    @SerializedName("CallClosedByUserId")
    private String CallClosedByUserId;
    @SerializedName("CallClosedByEmpId")
    private String CallClosedByEmpId;
    /**
     * Priority and the two statuses arrive only as ids. SubCallStatus and SubCallReason further
     * down are separate keys, and this class does nothing to keep them in step with
     * SubCallStatusTextListId.
     */
    @SerializedName("PriorityTextListId")
    private String PriorityTextListId;
    @SerializedName("CallStatusTextListId")
    private String CallStatusTextListId;
    @SerializedName("SubCallStatusTextListId")
    private String SubCallStatusTextListId;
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
     * The distance is text, so a caller must parse it before adding distances. An absent key
     * leaves null, and Double.parseDouble(null) throws NullPointerException.
     */
    @SerializedName("KM")
    private String KM;
    /**
     * This flag stays as whatever text the server sends, with no boolean conversion, so callers
     * compare it as a String.
     */
    @SerializedName("IsStarted")
    private String IsStarted;
    @SerializedName("CallClosedByEmpName")
    private String CallClosedByEmpName;
    @SerializedName("SubCallStatus")
    private String SubCallStatus;
    @SerializedName("SubCallReason")
    private String SubCallReason;
    @SerializedName("IndentLnId")
    private String IndentLnId;
    @SerializedName("ItmName")
    private String ItmName;
    @SerializedName("IsFreeReplacement")
    private String IsFreeReplacement;
    /**
     * The rate, quantity and amount are all Strings, and nothing here computes or checks Amt
     * against StdRate times QtyPriUM. For example, "12.50" and "4" must be parsed to 12.5 and 4
     * before their product, 50.0, can be compared with Amt.
     */
    @SerializedName("StdRate")
    private String StdRate;
    @SerializedName("QtyPriUM")
    private String QtyPriUM;
    @SerializedName("Amt")
    private String Amt;


    /**
     * Each accessor is a plain read or write of one field, with no validation, defaulting or
     * copying. They are declared in a different order from the fields.
     */
    public String getSubCallReason() {
        return SubCallReason;
    }

    /**
     * Fields start with a capital letter and parameters with a lowercase one, so the bare
     * assignment reaches the field without this.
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

    /**
     * Here the parameter has exactly the same name as the field, so this. is required. Without it
     * the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setVisitRemarks(String visitRemarks) {
        this.visitRemarks = visitRemarks;
    }

    public String getVisitLnId() {
        return VisitLnId;
    }

    public void setVisitLnId(String visitLnId) {
        VisitLnId = visitLnId;
    }

    public String getServiceCallId() {
        return ServiceCallId;
    }

    public void setServiceCallId(String serviceCallId) {
        ServiceCallId = serviceCallId;
    }

    public String getLnNo() {
        return LnNo;
    }

    public void setLnNo(String lnNo) {
        LnNo = lnNo;
    }

    public String getTCRNo() {
        return TCRNo;
    }

    /**
     * The parameter shares the field's name, so the assignment must go through this.
     */
    public void setTCRNo(String TCRNo) {
        this.TCRNo = TCRNo;
    }

    public String getServiceCallNo() {
        return ServiceCallNo;
    }

    public void setServiceCallNo(String serviceCallNo) {
        ServiceCallNo = serviceCallNo;
    }

    public String getAppointmentDt() {
        return AppointmentDt;
    }

    public void setAppointmentDt(String appointmentDt) {
        AppointmentDt = appointmentDt;
    }

    public String getStartDt() {
        return StartDt;
    }

    public void setStartDt(String startDt) {
        StartDt = startDt;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getClosedDt() {
        return ClosedDt;
    }

    public void setClosedDt(String closedDt) {
        ClosedDt = closedDt;
    }

    public String getClosedTime() {
        return ClosedTime;
    }

    public void setClosedTime(String closedTime) {
        ClosedTime = closedTime;
    }

    public String getEndDt() {
        return EndDt;
    }

    public void setEndDt(String endDt) {
        EndDt = endDt;
    }

    public String getCallClosedByUserId() {
        return CallClosedByUserId;
    }

    public void setCallClosedByUserId(String callClosedByUserId) {
        CallClosedByUserId = callClosedByUserId;
    }

    public String getCallClosedByEmpId() {
        return CallClosedByEmpId;
    }

    public void setCallClosedByEmpId(String callClosedByEmpId) {
        CallClosedByEmpId = callClosedByEmpId;
    }

    public String getPriorityTextListId() {
        return PriorityTextListId;
    }

    public void setPriorityTextListId(String priorityTextListId) {
        PriorityTextListId = priorityTextListId;
    }

    public String getCallStatusTextListId() {
        return CallStatusTextListId;
    }

    public void setCallStatusTextListId(String callStatusTextListId) {
        CallStatusTextListId = callStatusTextListId;
    }

    public String getSubCallStatusTextListId() {
        return SubCallStatusTextListId;
    }

    public void setSubCallStatusTextListId(String subCallStatusTextListId) {
        SubCallStatusTextListId = subCallStatusTextListId;
    }

    public String getInsertedOn() {
        return InsertedOn;
    }

    public void setInsertedOn(String insertedOn) {
        InsertedOn = insertedOn;
    }

    public String getLastUpdatedOn() {
        return LastUpdatedOn;
    }

    public void setLastUpdatedOn(String lastUpdatedOn) {
        LastUpdatedOn = lastUpdatedOn;
    }

    public String getInsertedByUserId() {
        return InsertedByUserId;
    }

    public void setInsertedByUserId(String insertedByUserId) {
        InsertedByUserId = insertedByUserId;
    }

    public String getLastUpdatedByUserId() {
        return LastUpdatedByUserId;
    }

    public void setLastUpdatedByUserId(String lastUpdatedByUserId) {
        LastUpdatedByUserId = lastUpdatedByUserId;
    }

    public String getFromLocation() {
        return FromLocation;
    }

    public void setFromLocation(String fromLocation) {
        FromLocation = fromLocation;
    }

    public String getToLocation() {
        return ToLocation;
    }

    public void setToLocation(String toLocation) {
        ToLocation = toLocation;
    }

    public String getKM() {
        return KM;
    }

    /**
     * As with TCRNo, the parameter shadows the field, so this. is what makes the write reach it.
     */
    public void setKM(String KM) {
        this.KM = KM;
    }

    /**
     * Returns the raw flag text, or null when the reply had no such key.
     */
    public String getIsStarted() {
        return IsStarted;
    }

    public void setIsStarted(String isStarted) {
        IsStarted = isStarted;
    }

    public String getCallClosedByEmpName() {
        return CallClosedByEmpName;
    }

    public void setCallClosedByEmpName(String callClosedByEmpName) {
        CallClosedByEmpName = callClosedByEmpName;
    }

    public String getSubCallStatus() {
        return SubCallStatus;
    }

    public void setSubCallStatus(String subCallStatus) {
        SubCallStatus = subCallStatus;
    }

    public String getItmName() {
        return ItmName;
    }

    public void setItmName(String itmName) {
        ItmName = itmName;
    }

    public String getIsFreeReplacement() {
        return IsFreeReplacement;
    }

    public void setIsFreeReplacement(String isFreeReplacement) {
        IsFreeReplacement = isFreeReplacement;
    }

    public String getStdRate() {
        return StdRate;
    }

    public void setStdRate(String stdRate) {
        StdRate = stdRate;
    }

    public String getQtyPriUM() {
        return QtyPriUM;
    }

    public void setQtyPriUM(String qtyPriUM) {
        QtyPriUM = qtyPriUM;
    }

    /**
     * Returns the amount exactly as received, so check it for null before parsing it.
     */
    public String getAmt() {
        return Amt;
    }

    public void setAmt(String amt) {
        Amt = amt;
    }

    public String getIndentLnId() {
        return IndentLnId;
    }

    public void setIndentLnId(String indentLnId) {
        IndentLnId = indentLnId;
    }
}
