/*
 * Holds one pending call record as read by Gson: customer and contact strings, complaint and
 * status text, the IsStarted and IsVisited values, coordinates, model and machine identifiers, and
 * scheduling values such as the next-visit and reminder date and time pairs. Gson fills each
 * private field by its @SerializedName key. Every field carries @Expose, so the object also fills
 * under a Gson instance set to skip un-annotated fields. Callers read values through the getters,
 * and each setter only overwrites one field with no call order. All values stay as strings, so
 * flags, dates and numbers need parsing by whoever uses them.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingcallAPIResposneObj {

    /**
     * Keys are matched exactly and case-sensitively, and a key absent from the JSON leaves its
     * field null. A JSON number or boolean sent for a key is stored as its text form by Gson's
     * String handling.
     */
    @Expose
    @SerializedName("No")
    private String No;
    @Expose
    @SerializedName("Dt")
    private String Dt;
    @Expose
    @SerializedName("LgrName")
    private String LgrName;
    @Expose
    @SerializedName("CustomerType")
    private String CustomerType;
    @Expose
    @SerializedName("Address")
    private String Address;
    @Expose
    @SerializedName("CustomerContactPerson")
    private String CustomerContactPerson;
    @Expose
    @SerializedName("CustomerContactPersonMobileNo")
    private String CustomerContactPersonMobileNo;
    @Expose
    @SerializedName("Complaint")
    private String Complaint;
    @Expose
    @SerializedName("Remarks")
    private String Remarks;
    @Expose
    @SerializedName("MainStatus")
    private String MainStatus;
    @Expose
    @SerializedName("SubStatus")
    private String SubStatus;
    @Expose
    @SerializedName("VisitLnId")
    private String VisitLnId;
    /**
     * IsStarted is text, so a test against a flag value must use equals on a constant, not ==. The
     * == operator compares references and can be false for equal text read from JSON.
     */
    @Expose
    @SerializedName("IsStarted")
    private String IsStarted;
    @Expose
    @SerializedName("CallTakenByEmpName")
    private String CallTakenByEmpName;
    @Expose
    @SerializedName("CallTakenByEmpMoNo")
    private String CallTakenByEmpMoNo;
    @Expose
    @SerializedName("DivTextListId")
    private String DivTextListId;
    @Expose
    @SerializedName("Priority")
    private String Priority;
    @Expose
    @SerializedName("Lat")
    private String Lat;
    /**
     * A field named Long obscures java.lang.Long inside this class, so an expression like
     * Long.valueOf(s) here would resolve to this String and fail to compile; write java.lang.Long
     * instead.
     */
    @Expose
    @SerializedName("Long")
    private String Long;
    @Expose
    @SerializedName("CallType")
    private String CallType;
    @Expose
    @SerializedName("SortPriority")
    private String SortPriority;
    @Expose
    @SerializedName("Model")
    private String Model;
    @Expose
    @SerializedName("ModelId")
    private String ModelId;
    @Expose
    @SerializedName("MachineNo")
    private String MachineNo;
    @Expose
    @SerializedName("ServiceCallTypeId")
    private String ServiceCallTypeId;
    /**
     * ServiceCallId, LgrId and VisitLnId hold identifiers as text, so leading zeros and long digit
     * runs survive untouched. Parsing them to int would drop leading zeros and throw once a value
     * passes 2147483647.
     */
    @Expose
    @SerializedName("ServiceCallId")
    private String ServiceCallId;
    @Expose
    @SerializedName("LgrId")
    private String LgrId;
    /**
     * This JSON key contains a space, "Customer Code", unlike every other key here. Renaming the
     * field is harmless, but the annotation text must stay exactly as it is.
     */
    @Expose
    @SerializedName("Customer Code")
    private String CustomerCode;
    @Expose
    @SerializedName("IsVisited")
    private String IsVisited;
    @Expose
    @SerializedName("ChildSubCallStatusId")
    private String ChildSubCallStatusId;

    @Expose
    @SerializedName("ApprovalRemark")
    private String ApprovalRemark;

    @Expose
    @SerializedName("AssignLocation")
    private String AssignLocation;

    @Expose
    @SerializedName("BeforeDay")
    private String BeforeDay;

    @Expose
    @SerializedName("AfterDay")
    private String AfterDay;

    /**
     * BeforeDay, AfterDay and DateCompare are kept as sent, so any day arithmetic or comparison
     * must parse them and decide what to do with null.
     */
    @Expose
    @SerializedName("DateCompare")
    private String DateCompare;



    /**
     * RemarksReson and IsChargeble keep the keys' own spelling. The annotation, not the field
     * name, must match what the server sends.
     */
    @Expose
    @SerializedName("RemarksReson")
    private String RemarksReson;

    @Expose
    @SerializedName("IsChargeble")
    private String IsChargeble;

    public String getRemarksReson() {
        return RemarksReson;
    }

    public void setRemarksReson(String remarksReson) {
        RemarksReson = remarksReson;
    }

    public String getIsChargeble() {
        return IsChargeble;
    }

    public void setIsChargeble(String isChargeble) {
        IsChargeble = isChargeble;
    }

    /**
     * The next-visit and reminder values arrive as separate date and time strings, so building one
     * moment means joining each Dt with its Tm and parsing the pair together.
     */
    @Expose
    @SerializedName("NextConfirmVisitOnDt")
    private String NextConfirmVisitOnDt;
    @Expose
    @SerializedName("NextConfirmVisitOnTm")
    private String NextConfirmVisitOnTm;
    @Expose
    @SerializedName("CallReminderToMeOnDt")
    private String CallReminderToMeOnDt;
    @Expose
    @SerializedName("CallReminderToMeOnTm")
    private String CallReminderToMeOnTm;

    @Expose
    @SerializedName("ScheduledCall")
    private String ScheduledCall;

    /**
     * PendingAssign, ScheduledCall and CustomerTypeId are plain strings too; a null value means
     * the key was missing from the record.
     */
    @Expose
    @SerializedName("PendingAssign")
    private String PendingAssign;


    public String getNextConfirmVisitOnDt() {
        return NextConfirmVisitOnDt;
    }

    public void setNextConfirmVisitOnDt(String nextConfirmVisitOnDt) {
        NextConfirmVisitOnDt = nextConfirmVisitOnDt;
    }

    public String getNextConfirmVisitOnTm() {
        return NextConfirmVisitOnTm;
    }

    public void setNextConfirmVisitOnTm(String nextConfirmVisitOnTm) {
        NextConfirmVisitOnTm = nextConfirmVisitOnTm;
    }

    public String getCallReminderToMeOnDt() {
        return CallReminderToMeOnDt;
    }

    public void setCallReminderToMeOnDt(String callReminderToMeOnDt) {
        CallReminderToMeOnDt = callReminderToMeOnDt;
    }

    public String getCallReminderToMeOnTm() {
        return CallReminderToMeOnTm;
    }

    public void setCallReminderToMeOnTm(String callReminderToMeOnTm) {
        CallReminderToMeOnTm = callReminderToMeOnTm;
    }

    public String getScheduledCall() {
        return ScheduledCall;
    }

    public void setScheduledCall(String scheduledCall) {
        ScheduledCall = scheduledCall;
    }

    /**
     * Reads CustomerTypeId, which is declared below. Java allows a method to use a field declared
     * later in the class, and Gson maps the field regardless of its position.
     */
    public String getCustomerTypeId() {
        return CustomerTypeId;
    }

    public void setCustomerTypeId(String customerTypeId) {
        CustomerTypeId = customerTypeId;
    }

    @Expose
    @SerializedName("CustomerTypeId")
    private String CustomerTypeId;

    public String getPendingAssign() {
        return PendingAssign;
    }

    public void setPendingAssign(String pendingAssign) {
        PendingAssign = pendingAssign;
    }

    public String getNo() {
        return No;
    }

    /**
     * These parameters share the field's exact name, so this. is needed; without it the assignment
     * would write the parameter to itself and leave the field unchanged.
     */
    public void setNo(String No) {
        this.No = No;
    }

    public String getDt() {
        return Dt;
    }

    public void setDt(String Dt) {
        this.Dt = Dt;
    }

    public String getLgrName() {
        return LgrName;
    }

    public void setLgrName(String LgrName) {
        this.LgrName = LgrName;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String CustomerType) {
        this.CustomerType = CustomerType;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getCustomerContactPerson() {
        return CustomerContactPerson;
    }

    public void setCustomerContactPerson(String CustomerContactPerson) {
        this.CustomerContactPerson = CustomerContactPerson;
    }

    public String getCustomerContactPersonMobileNo() {
        return CustomerContactPersonMobileNo;
    }

    public void setCustomerContactPersonMobileNo(String CustomerContactPersonMobileNo) {
        this.CustomerContactPersonMobileNo = CustomerContactPersonMobileNo;
    }

    public String getComplaint() {
        return Complaint;
    }

    public void setComplaint(String Complaint) {
        this.Complaint = Complaint;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getMainStatus() {
        return MainStatus;
    }

    public void setMainStatus(String MainStatus) {
        this.MainStatus = MainStatus;
    }

    public String getCallTakenByEmpName() {
        return CallTakenByEmpName;
    }

    public void setCallTakenByEmpName(String CallTakenByEmpName) {
        this.CallTakenByEmpName = CallTakenByEmpName;
    }

    public String getCallTakenByEmpMoNo() {
        return CallTakenByEmpMoNo;
    }

    public void setCallTakenByEmpMoNo(String CallTakenByEmpMoNo) {
        this.CallTakenByEmpMoNo = CallTakenByEmpMoNo;
    }

    public String getSubStatus() {
        return SubStatus;
    }

    public void setSubStatus(String SubStatus) {
        this.SubStatus = SubStatus;
    }

    public String getVisitLnId() {
        return VisitLnId;
    }

    public void setVisitLnId(String VisitLnId) {
        this.VisitLnId = VisitLnId;
    }

    public String getIsStarted() {
        return IsStarted;
    }

    public void setIsStarted(String IsStarted) {
        this.IsStarted = IsStarted;
    }

    public String getDivTextListId() {
        return DivTextListId;
    }

    public void setDivTextListId(String DivTextListId) {
        this.DivTextListId = DivTextListId;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String Priority) {
        this.Priority = Priority;
    }

    public String getSortPriority() {
        return SortPriority;
    }

    public void setSortPriority(String SortPriority) {
        this.SortPriority = SortPriority;
    }

    /**
     * Lat and Long arrive as text. Double.parseDouble throws on null, empty or non-numeric values,
     * so converting them to coordinates needs a guard.
     */
    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    public String getLong() {
        return Long;
    }

    /**
     * Uses this.Long because the parameter and the field share the name Long, and inside this
     * method the bare name means the parameter.
     */
    public void setLong(String Long) {
        this.Long = Long;
    }

    public String getCallType() {
        return CallType;
    }

    public void setCallType(String CallType) {
        this.CallType = CallType;
    }

    public String getSortCallType() {
        return SortCallType;
    }

    public void setSortCallType(String SortCallType) {
        this.SortCallType = SortCallType;
    }

    /**
     * Declared after its accessors, which does not affect Gson; it maps "SortCallType" here like
     * any other field. Compared as text, "10" sorts before "9", so numeric ordering needs parsing
     * first.
     */
    @Expose
    @SerializedName("SortCallType")
    private String SortCallType;

    public String getModel() {
        return Model;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String ModelId) {
        this.ModelId = ModelId;
    }

    public String getMachineNo() {
        return MachineNo;
    }

    public void setMachineNo(String MachineNo) {
        this.MachineNo = MachineNo;
    }

    public String getServiceCallId() {
        return ServiceCallId;
    }

    public void setServiceCallId(String ServiceCallId) {
        this.ServiceCallId = ServiceCallId;
    }

    public String getLgrId() {
        return LgrId;
    }

    public void setLgrId(String LgrId) {
        this.LgrId = LgrId;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String CustomerCode) {
        this.CustomerCode = CustomerCode;
    }

    public String getIsVisited() {
        return IsVisited;
    }

    /**
     * The parameter starts in lower case, so the bare IsVisited on the left is the field. Renaming
     * the parameter to IsVisited would need this. for the assignment to keep working.
     */
    public void setIsVisited(String isVisited) {
        IsVisited = isVisited;
    }

    public String getChildSubCallStatusId() {
        return ChildSubCallStatusId;
    }

    public void setChildSubCallStatusId(String childSubCallStatusId) {
        ChildSubCallStatusId = childSubCallStatusId;
    }

    public String getAssignLocation() {
        return AssignLocation;
    }

    public void setAssignLocation(String assignLocation) {
        AssignLocation = assignLocation;
    }

    public String getApprovalRemark() {
        return ApprovalRemark;
    }

    public void setApprovalRemark(String approvalRemark) {
        ApprovalRemark = approvalRemark;
    }

    public String getBeforeDay() {
        return BeforeDay;
    }

    public void setBeforeDay(String beforeDay) {
        BeforeDay = beforeDay;
    }

    public String getAfterDay() {
        return AfterDay;
    }

    public void setAfterDay(String afterDay) {
        AfterDay = afterDay;
    }

    public String getDateCompare() {
        return DateCompare;
    }

    public void setDateCompare(String dateCompare) {
        DateCompare = dateCompare;
    }

    public String getServiceCallTypeId() {
        return ServiceCallTypeId;
    }

    public void setServiceCallTypeId(String serviceCallTypeId) {
        ServiceCallTypeId = serviceCallTypeId;
    }
}
