/*
 * Holds one service call record decoded by Gson from a JSON response. Gson matches each key named
 * in @SerializedName to the field below it and fills that field by reflection, creating the object
 * through the implicit no-argument constructor. Every field is a String, so dates, times, ids,
 * coordinates and flags keep their text form and must be parsed by whoever reads them. A key
 * absent from the JSON leaves its field null. The getters and setters only read and store the
 * fields, with no checks or conversion, so an object can also be built or edited by hand.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QueuedcallAPIResposneObj {
    /**
     * The JSON key comes from the annotation string, not from the field name. Renaming the field
     * keeps the mapping, while editing the string changes which key is read. A key that no longer
     * matches leaves this field null without any error.
     */
    @SerializedName("ServiceCallId")
    private String ServiceCallId;
    @SerializedName("No")
    private String No;
    @SerializedName("Dt")
    private String Dt;
    @SerializedName("LgrName")
    private String LgrName;
    @SerializedName("CustomerType")
    private String CustomerType;
    @SerializedName("Address")
    private String Address;
    @SerializedName("CustomerContactPerson")
    private String CustomerContactPerson;
    @SerializedName("CustomerContactPersonMobileNo")
    private String CustomerContactPersonMobileNo;
    @SerializedName("Complaint")
    private String Complaint;
    @SerializedName("Remarks")
    private String Remarks;
    @SerializedName("MainStatus")
    private String MainStatus;
    @SerializedName("CallTakenByEmpName")
    private String CallTakenByEmpName;
    @SerializedName("CallTakenByEmpMoNo")
    private String CallTakenByEmpMoNo;
    @SerializedName("SubStatus")
    private String SubStatus;
    @SerializedName("VisitLnId")
    private String VisitLnId;
    /**
     * A JSON boolean or number in this key is stored as its text, such as "true" or "1", because
     * Gson reads booleans and numbers into String fields. Any test on this flag must therefore be
     * a string comparison, and a missing key gives null rather than false.
     */
    @SerializedName("IsStarted")
    private String IsStarted;
    @SerializedName("DivTextListId")
    private String DivTextListId;
    @SerializedName("Priority")
    private String Priority;
    /**
     * Held as text, so compareTo orders these values character by character, not by number. For
     * example, "10" comes before "9" because '1' is less than '9'. Parse to an integer first when
     * a numeric order is wanted.
     */
    @SerializedName("SortPriority")
    private String SortPriority;
    /**
     * Coordinates arrive as text. Double.parseDouble throws NumberFormatException on an empty or
     * non-numeric string, and NullPointerException when the key was missing and the field is null.
     */
    @SerializedName("Lat")
    private String Lat;
    /**
     * A field named Long obscures the type java.lang.Long inside this class. An expression such as
     * Long.parseLong(x) written here would resolve Long to this String field and fail to compile,
     * so write java.lang.Long in full within this class.
     */
    @SerializedName("Long")
    private String Long;
    @SerializedName("CallType")
    private String CallType;
    @SerializedName("SortCallType")
    private String SortCallType;
    @SerializedName("Model")
    private String Model;
    @SerializedName("ModelId")
    private String ModelId;
    @SerializedName("MachineNo")
    private String MachineNo;
    @SerializedName("CustomerTypeId")
    private String CustomerTypeId;
    @SerializedName("LgrId")
    private String LgrId;
    /**
     * The key contains a space, and Gson matches keys exactly. This field is filled only from a
     * key spelled "Customer Code" with that space; "CustomerCode" would leave it null.
     */
    @SerializedName("Customer Code")
    private String CustomerCode;
    @SerializedName("ScheduledCall")
    private String ScheduledCall;
    /**
     * The next confirmed visit and the reminder below each come as separate date and time strings.
     * Nothing here checks their format or joins them, so combining or parsing each pair falls to
     * the caller.
     */
    @SerializedName("NextConfirmVisitOnDt")
    private String NextConfirmVisitOnDt;
    @SerializedName("NextConfirmVisitOnTm")
    private String NextConfirmVisitOnTm;
    @SerializedName("CallReminderToMeOnDt")
    private String CallReminderToMeOnDt;
    @SerializedName("CallReminderToMeOnTm")
    private String CallReminderToMeOnTm;
    @SerializedName("RemarksReson")
    private String RemarksReson;
    @SerializedName("IsChargeble")
    private String IsChargeble;
    @SerializedName("IsVisited")
    private String IsVisited;
    @SerializedName("ApprovalRemark")
    private String ApprovalRemark;

    @SerializedName("BeforeDay")
    @Expose
    private String BeforeDay;
    @SerializedName("AfterDay")
    @Expose
    private String AfterDay;
    @SerializedName("DateCompare")
    @Expose
    private String DateCompare;
    @SerializedName("ServiceCallTypeId")
    @Expose
    private String ServiceCallTypeId;

    /**
     * Each getter returns the stored reference as it is, and each setter overwrites it, with no
     * trimming, validation or null check.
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

    public String getLong() {
        return Long;
    }

    /**
     * Because the parameter is named aLong, the bare name Long on the left refers to the field.
     * The value is stored as given, null included.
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

    public String getIsVisited() {
        return IsVisited;
    }

    public void setIsVisited(String isVisited) {
        IsVisited = isVisited;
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
