/*
 * Holds the details of a started visit as Gson parses them from a JSON response, and hands them
 * out through plain getters and setters. Each field is filled from the JSON key named in its
 * annotation. A key missing from the response leaves that field null.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class StartedVisitDetailsApiResponseObj {
    /**
     * The JSON key must match exactly, including case, for Gson to fill this field.
     */
    @SerializedName("VisitLnId")
    private String VisitLnId;
    @SerializedName("ServiceCallId")
    private String ServiceCallId;
    @SerializedName("AppointmentDt")
    private String AppointmentDt;
    /**
     * The start date and the start time arrive as two separate strings, and nothing here parses or
     * combines them, so callers must handle their format.
     */
    @SerializedName("StartDt")
    private String StartDt;
    @SerializedName("StartTime")
    private String StartTime;
    @SerializedName("CallClosedByUserId")
    private String CallClosedByUserId;
    @SerializedName("CallClosedByEmpId")
    private String CallClosedByEmpId;
    @SerializedName("CallClosedByEmpName")
    private String CallClosedByEmpName;
    /**
     * Kept as a string rather than a boolean, so callers compare its text. Gson's string reading
     * also accepts a JSON true or false and stores it as text.
     */
    @SerializedName("IsStarted")
    private String IsStarted;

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

    public String getIsStarted() {
        return IsStarted;
    }

    public void setIsStarted(String isStarted) {
        IsStarted = isStarted;
    }
}
