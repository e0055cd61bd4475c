/*
 * ORMLite entity for one stored notification row with thirteen string columns: the date, the
 * request and part details, message, type, status, call and customer data, approval remark, and
 * the next confirmed visit time and date. The long constructor fills every column in one step
 * before insert. ORMLite uses the empty constructor and the public fields when it loads rows. The
 * database generates the integer id.
 */
package obteza.orionro.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class NotiNewDbHelper implements Serializable {
    public static final String ID_FIELD = "id";

    private static final long serialVersionUID = -222864131214757024L;
    /**
     * Set by the database on insert, so it is 0 on an object that has not been created yet.
     */
    @DatabaseField(columnName = ID_FIELD, generatedId = true)
    public int id;
    /**
     * Column names are given explicitly, so renaming a field does not change the stored column.
     */
    @DatabaseField(columnName = "Dt")
    public String Dt;
    @DatabaseField(columnName = "RequestID")
    public String RequestID;
    @DatabaseField(columnName = "RequestedPartName")
    public String RequestedPartName;
    @DatabaseField(columnName = "Message")
    public String Message;
    @DatabaseField(columnName = "NotificationType")
    public String NotificationType;
    @DatabaseField(columnName = "Status")
    public String Status;
    @DatabaseField(columnName = "NewCallId")
    public String NewCallId;
    @DatabaseField(columnName = "CustomerName")
    public String CustomerName;
    @DatabaseField(columnName = "ServiceCallNo")
    public String ServiceCallNo;
    @DatabaseField(columnName = "complaintDetails")
    public String complaintDetails;
    @DatabaseField(columnName = "ApprovalRemark")
    public String ApprovalRemark;
    @DatabaseField(columnName = "NextConfirmVisitOnTm")
    public String NextConfirmVisitOnTm;
    /**
     * The time and date of the next visit are separate string columns, stored as given with no
     * parsing.
     */
    @DatabaseField(columnName = "NextConfirmVisitOnDt")
    public String NextConfirmVisitOnDt;


    public NotiNewDbHelper() {
    }

    /**
     * Takes all thirteen column values in declaration order, from dt through nextConfirmVisitOnDt.
     * Every argument is a String, so a swapped pair still compiles, and the order must be matched
     * with care.
     */
    public NotiNewDbHelper(String dt, String requestID, String requestedPartName, String message, String notificationType, String status, String newCallId, String customerName, String serviceCallNo, String complaintDetails, String approvalRemark, String nextConfirmVisitOnTm, String nextConfirmVisitOnDt) {
        Dt = dt;
        RequestID = requestID;
        RequestedPartName = requestedPartName;
        Message = message;
        NotificationType = notificationType;
        Status = status;
        NewCallId = newCallId;
        CustomerName = customerName;
        ServiceCallNo = serviceCallNo;
        this.complaintDetails = complaintDetails;
        ApprovalRemark = approvalRemark;
        NextConfirmVisitOnTm = nextConfirmVisitOnTm;
        NextConfirmVisitOnDt = nextConfirmVisitOnDt;
    }

    /**
     * Returns the generated row id. There is no setter for it, because the database assigns it.
     */
    public int getId() {
        return id;
    }

    public String getDt() {
        return Dt;
    }

    public String getRequestID() {
        return RequestID;
    }

    public String getRequestedPartName() {
        return RequestedPartName;
    }

    public String getMessage() {
        return Message;
    }

    public String getNotificationType() {
        return NotificationType;
    }

    public String getStatus() {
        return Status;
    }

    public String getNewCallId() {
        return NewCallId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setDt(String dt) {
        Dt = dt;
    }

    public void setRequestID(String requestID) {
        RequestID = requestID;
    }

    public void setRequestedPartName(String requestedPartName) {
        RequestedPartName = requestedPartName;
    }

    public void setNewCallId(String newCallId) {
        NewCallId = newCallId;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setNotificationType(String notificationType) {
        NotificationType = notificationType;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getServiceCallNo() {
        return ServiceCallNo;
    }

    public void setServiceCallNo(String serviceCallNo) {
        ServiceCallNo = serviceCallNo;
    }

    public String getComplaintDetails() {
        return complaintDetails;
    }

    public void setComplaintDetails(String complaintDetails) {
        this.complaintDetails = complaintDetails;
    }

    public String getApprovalRemark() {
        return ApprovalRemark;
    }

    public void setApprovalRemark(String approvalRemark) {
        ApprovalRemark = approvalRemark;
    }

    /**
     * Reads the NextConfirmVisitOnTm column despite its name, and pairs with
     * getNextConfirmVisitOnDt to give the time and date halves.
     */
    public String getCallReminderToMeOnTm() {
        return NextConfirmVisitOnTm;
    }

    /**
     * Writes NextConfirmVisitOnTm, the same column that getCallReminderToMeOnTm reads back.
     */
    public void setCallReminderToMeOnTm(String callReminderToMeOnTm) {
        NextConfirmVisitOnTm = callReminderToMeOnTm;
    }

    public String getNextConfirmVisitOnDt() {
        return NextConfirmVisitOnDt;
    }

    public void setNextConfirmVisitOnDt(String nextConfirmVisitOnDt) {
        NextConfirmVisitOnDt = nextConfirmVisitOnDt;
    }
}
