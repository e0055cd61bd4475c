/*
 * Holds one service call record decoded by Gson from JSON. It uses the same keys as the
 * queued-call model, including "Customer Code" and ServiceCallTypeId, but without the scheduled
 * call, next visit, reminder, visited and before/after-day keys. Each field is a String that stays
 * null when its key is missing. The accessors only store and return values, so any parsing of ids,
 * dates or coordinates is left to the code that reads them.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResolvedcallAPIResposneObj {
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
     * A JSON true or 1 arrives here as the string "true" or "1", since Gson turns booleans and
     * numbers into text for String fields. Test it with string comparison and allow for null.
     */
    @SerializedName("IsStarted")
    private String IsStarted;
    @SerializedName("DivTextListId")
    private String DivTextListId;
    @SerializedName("Priority")
    private String Priority;
    /**
     * Kept as text, so a string sort places "10" before "9". Convert to a number before ordering
     * if numeric order matters.
     */
    @SerializedName("SortPriority")
    private String SortPriority;
    @SerializedName("Lat")
    private String Lat;
    /**
     * This field named Long obscures java.lang.Long within the class. Any use of the wrapper
     * type's static methods here must be written as java.lang.Long, or the name resolves to this
     * String field.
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
     * The JSON key includes a space, and Gson matches it exactly; a key without the space leaves
     * this field null.
     */
    @SerializedName("Customer Code")
    private String CustomerCode;
    @SerializedName("IsChargeble")
    private String IsChargeble;
    @SerializedName("ApprovalRemark")
    private String ApprovalRemark;
    @SerializedName("RemarksReson")
    private String RemarksReson;
    @SerializedName("ServiceCallTypeId")
    @Expose
    private String ServiceCallTypeId;

    /**
     * Gson reads and writes the fields directly, not through these methods. The order or presence
     * of an accessor therefore does not change how JSON is decoded.
     */
    public String getRemarksReson() {
        return RemarksReson;
    }

    public void setRemarksReson(String remarksReson) {
        RemarksReson = remarksReson;
    }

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
     * With the parameter named aLong, the bare name Long refers to the field, so the assignment
     * stores the given value unchanged.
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

    public String getIsChargeble() {
        return IsChargeble;
    }

    public void setIsChargeble(String isChargeble) {
        IsChargeble = isChargeble;
    }

    public String getApprovalRemark() {
        return ApprovalRemark;
    }

    public void setApprovalRemark(String approvalRemark) {
        ApprovalRemark = approvalRemark;
    }

    public String getServiceCallTypeId() {
        return ServiceCallTypeId;
    }

    public void setServiceCallTypeId(String serviceCallTypeId) {
        ServiceCallTypeId = serviceCallTypeId;
    }
}
