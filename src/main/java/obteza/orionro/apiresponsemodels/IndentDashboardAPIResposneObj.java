/*
 * Carries one row of a dashboard listing for a service call, as parsed from JSON by Gson. Gson
 * writes each private field straight from the key named in its @SerializedName annotation. Every
 * field also carries @Expose, so the class parses the same way whether or not the Gson instance is
 * built to skip fields without that annotation. All values are Strings, including coordinates,
 * ids, flags, sort keys and date and time pairs, and the accessors only pass them through.
 * Ordering, parsing and status decisions are therefore left to the callers.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IndentDashboardAPIResposneObj {

    @SerializedName("Address")
    @Expose
    private String Address;
    @SerializedName("ApprovalRemark")
    @Expose
    private String ApprovalRemark;
    @SerializedName("AssignLocation")
    @Expose
    private String AssignLocation;
    /**
     * Reminder and next-visit moments are split into separate date and time strings. Combining
     * them needs both halves, and either can be null on its own.
     */
    @SerializedName("CallReminderToMeOnDt")
    @Expose
    private String CallReminderToMeOnDt;
    @SerializedName("CallReminderToMeOnTm")
    @Expose
    private String CallReminderToMeOnTm;
    /**
     * The mobile number is kept as text, so leading zeros or a plus sign survive exactly as
     * received.
     */
    @SerializedName("CallTakenByEmpMoNo")
    @Expose
    private String CallTakenByEmpMoNo;
    @SerializedName("CallTakenByEmpName")
    @Expose
    private String CallTakenByEmpName;
    @SerializedName("CallType")
    @Expose
    private String CallType;
    @SerializedName("ChildSubCallStatusId")
    @Expose
    private String ChildSubCallStatusId;
    @SerializedName("Complaint")
    @Expose
    private String Complaint;
    /**
     * This JSON key contains a space, so the annotation must keep it exactly, space included, for
     * the field to be filled.
     */
    @SerializedName("Customer Code")
    @Expose
    private String CustomerCode;
    @SerializedName("CustomerContactPerson")
    @Expose
    private String CustomerContactPerson;
    @SerializedName("CustomerContactPersonMobileNo")
    @Expose
    private String CustomerContactPersonMobileNo;
    @SerializedName("CustomerType")
    @Expose
    private String CustomerType;
    @SerializedName("CustomerTypeId")
    @Expose
    private String CustomerTypeId;
    @SerializedName("DivTextListId")
    @Expose
    private String DivTextListId;
    /**
     * The row's date pairs with No as the call's number and date, and it has no separate time
     * field.
     */
    @SerializedName("Dt")
    @Expose
    private String Dt;
    /**
     * Each of these flags is text rather than a boolean, and the annotation keeps the server's own
     * spelling of the key. Correcting the spelling would stop the field from being filled.
     */
    @SerializedName("IsChargeble")
    @Expose
    private String IsChargeble;
    @SerializedName("IsStarted")
    @Expose
    private String IsStarted;
    @SerializedName("IsVisited")
    @Expose
    private String IsVisited;
    /**
     * Coordinates arrive as text and must be parsed before use on a map. An absent key leaves
     * null, and Double.parseDouble(null) throws NullPointerException, so check for null first.
     */
    @SerializedName("Lat")
    @Expose
    private String Lat;
    @SerializedName("LgrId")
    @Expose
    private String LgrId;
    @SerializedName("LgrName")
    @Expose
    private String LgrName;
    /**
     * Inside this class, the simple name Long in an expression resolves to this field, not to
     * java.lang.Long. Static calls on the boxed type here must be written as java.lang.Long.
     */
    @SerializedName("Long")
    @Expose
    private String Long;
    @SerializedName("MachineNo")
    @Expose
    private String MachineNo;
    @SerializedName("MainStatus")
    @Expose
    private String MainStatus;
    @SerializedName("Model")
    @Expose
    private String Model;
    @SerializedName("ModelId")
    @Expose
    private String ModelId;
    @SerializedName("NextConfirmVisitOnDt")
    @Expose
    private String NextConfirmVisitOnDt;
    @SerializedName("NextConfirmVisitOnTm")
    @Expose
    private String NextConfirmVisitOnTm;
    @SerializedName("No")
    @Expose
    private String No;
    @SerializedName("PendingAssign")
    @Expose
    private String PendingAssign;
    @SerializedName("Priority")
    @Expose
    private String Priority;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("RemarksReson")
    @Expose
    private String RemarksReson;
    @SerializedName("ScheduledCall")
    @Expose
    private String ScheduledCall;
    @SerializedName("ServiceCallId")
    @Expose
    private String ServiceCallId;
    /**
     * The sort keys are Strings, so comparing them directly orders "10" before "9". A numeric
     * ordering needs them parsed first.
     */
    @SerializedName("SortCallType")
    @Expose
    private String SortCallType;
    @SerializedName("SortPriority")
    @Expose
    private String SortPriority;
    /**
     * MainStatus, SubStatus and ChildSubCallStatusId are three independent keys. Nothing here ties
     * a sub-status to its main status.
     */
    @SerializedName("SubStatus")
    @Expose
    private String SubStatus;
    /**
     * VisitLnId and ServiceCallId use the same key names as in GetVisitLnsApiResponseObj. Both are
     * Strings, so matching rows across the two models needs equals rather than ==.
     */
    @SerializedName("VisitLnId")
    @Expose
    private String VisitLnId;

    /**
     * Each accessor reads or writes one field with no checks. The bare assignments work because
     * each parameter's name differs from its field's name.
     */
    public String getServiceCallId() {
        return ServiceCallId;
    }

    public void setServiceCallId(String serviceCallId) {
        ServiceCallId = serviceCallId;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getDt() {
        return Dt;
    }

    public void setDt(String dt) {
        Dt = dt;
    }

    public String getLgrName() {
        return LgrName;
    }

    public void setLgrName(String lgrName) {
        LgrName = lgrName;
    }

    public String getCustomerType() {
        return CustomerType;
    }

    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCustomerContactPerson() {
        return CustomerContactPerson;
    }

    public void setCustomerContactPerson(String customerContactPerson) {
        CustomerContactPerson = customerContactPerson;
    }

    public String getCustomerContactPersonMobileNo() {
        return CustomerContactPersonMobileNo;
    }

    public void setCustomerContactPersonMobileNo(String customerContactPersonMobileNo) {
        CustomerContactPersonMobileNo = customerContactPersonMobileNo;
    }

    public String getComplaint() {
        return Complaint;
    }

    public void setComplaint(String complaint) {
        Complaint = complaint;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getMainStatus() {
        return MainStatus;
    }

    public void setMainStatus(String mainStatus) {
        MainStatus = mainStatus;
    }

    public String getCallTakenByEmpName() {
        return CallTakenByEmpName;
    }

    public void setCallTakenByEmpName(String callTakenByEmpName) {
        CallTakenByEmpName = callTakenByEmpName;
    }

    public String getCallTakenByEmpMoNo() {
        return CallTakenByEmpMoNo;
    }

    public void setCallTakenByEmpMoNo(String callTakenByEmpMoNo) {
        CallTakenByEmpMoNo = callTakenByEmpMoNo;
    }

    public String getSubStatus() {
        return SubStatus;
    }

    public void setSubStatus(String subStatus) {
        SubStatus = subStatus;
    }

    public String getVisitLnId() {
        return VisitLnId;
    }

    public void setVisitLnId(String visitLnId) {
        VisitLnId = visitLnId;
    }

    public String getIsStarted() {
        return IsStarted;
    }

    public void setIsStarted(String isStarted) {
        IsStarted = isStarted;
    }

    public String getDivTextListId() {
        return DivTextListId;
    }

    public void setDivTextListId(String divTextListId) {
        DivTextListId = divTextListId;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        Priority = priority;
    }

    public String getSortPriority() {
        return SortPriority;
    }

    public void setSortPriority(String sortPriority) {
        SortPriority = sortPriority;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    /**
     * Returns the longitude text, not a java.lang.Long value.
     */
    public String getLong() {
        return Long;
    }

    /**
     * The parameter is named aLong because a parameter named Long would shadow the field and make
     * the bare assignment write only to itself.
     */
    public void setLong(String aLong) {
        Long = aLong;
    }

    public String getCallType() {
        return CallType;
    }

    public void setCallType(String callType) {
        CallType = callType;
    }

    public String getSortCallType() {
        return SortCallType;
    }

    public void setSortCallType(String sortCallType) {
        SortCallType = sortCallType;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public String getMachineNo() {
        return MachineNo;
    }

    public void setMachineNo(String machineNo) {
        MachineNo = machineNo;
    }

    public String getCustomerTypeId() {
        return CustomerTypeId;
    }

    public void setCustomerTypeId(String customerTypeId) {
        CustomerTypeId = customerTypeId;
    }

    public String getLgrId() {
        return LgrId;
    }

    public void setLgrId(String lgrId) {
        LgrId = lgrId;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public String getScheduledCall() {
        return ScheduledCall;
    }

    public void setScheduledCall(String scheduledCall) {
        ScheduledCall = scheduledCall;
    }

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

    public String getPendingAssign() {
        return PendingAssign;
    }

    public void setPendingAssign(String pendingAssign) {
        PendingAssign = pendingAssign;
    }

    public String getIsVisited() {
        return IsVisited;
    }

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
}
