/*
 * Holds the visit details returned when a visit is stopped, filled by Gson from the JSON key named
 * in each annotation and read back through getters and setters. It carries the same keys as
 * StartedVisitDetailsApiResponseObj except IsStarted.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String, so numeric ids in the JSON are kept as their text.
 */
public class StopVisitApiResponseObj {
    @SerializedName("VisitLnId")
    private String VisitLnId;
    @SerializedName("ServiceCallId")
    private String ServiceCallId;
    @SerializedName("AppointmentDt")
    private String AppointmentDt;
    /**
     * StartDt and StartTime come back as separate unparsed strings.
     */
    @SerializedName("StartDt")
    private String StartDt;
    @SerializedName("StartTime")
    private String StartTime;
    /**
     * The three closed-by fields stay null when the response omits those keys, so callers must
     * check them before displaying or comparing them.
     */
    @SerializedName("CallClosedByUserId")
    private String CallClosedByUserId;
    @SerializedName("CallClosedByEmpId")
    private String CallClosedByEmpId;
    @SerializedName("CallClosedByEmpName")
    private String CallClosedByEmpName;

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
}
