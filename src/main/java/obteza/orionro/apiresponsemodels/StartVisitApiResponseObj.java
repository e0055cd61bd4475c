/*
 * Holds the fields of a visit-start response as Gson reads them. These are the service call and
 * visit line ids, the appointment and start dates, the start time, and the user id, employee id
 * and employee name recorded as closing the call. Every value is a String, so ids and dates must
 * be parsed by the caller, and keys absent from the JSON leave their fields null.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class StartVisitApiResponseObj {
    @SerializedName("ServiceCallId")
    private String ServiceCallId;
    @SerializedName("VisitLnId")
    private String VisitLnId;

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

    public String getCallClosedByEmpName() {
        return CallClosedByEmpName;
    }

    public void setCallClosedByEmpName(String callClosedByEmpName) {
        CallClosedByEmpName = callClosedByEmpName;
    }

    /**
     * These fields sit below the accessors. Gson maps every declared field by its annotation
     * wherever it appears, so moving declarations does not change decoding.
     */
    @SerializedName("AppointmentDt")
    private String AppointmentDt;
    @SerializedName("StartDt")
    private String StartDt;
    /**
     * Start date and start time arrive as two separate strings. Nothing here checks their format
     * or combines them into one moment.
     */
    @SerializedName("StartTime")
    private String StartTime;
    /**
     * The user id, employee id and employee name are stored independently. Nothing here checks
     * that they describe the same person.
     */
    @SerializedName("CallClosedByUserId")
    private String CallClosedByUserId;
    @SerializedName("CallClosedByEmpId")
    private String CallClosedByEmpId;
    @SerializedName("CallClosedByEmpName")
    private String CallClosedByEmpName;
}
