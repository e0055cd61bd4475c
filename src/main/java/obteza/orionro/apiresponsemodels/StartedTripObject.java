/*
 * Holds one trip record that Gson reads from JSON: trip id, number, linked service call id and
 * number, start date, time, location and remarks, and a type with its list id. Every field is
 * marked @Expose, so the record maps the same whether or not the Gson instance excludes fields
 * lacking that annotation. All values are strings, and missing keys leave null.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartedTripObject {
    @SerializedName("TripId")
    @Expose
    private String tripId;
    @SerializedName("No")
    @Expose
    private String no;
    @SerializedName("ServiceCallId")
    @Expose
    private String serviceCallId;
    @SerializedName("StartDt")
    @Expose
    private String startDt;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    /**
     * The start location is plain text, and nothing here splits it into coordinates or validates
     * it.
     */
    @SerializedName("StartFromLocation")
    @Expose
    private String startFromLocation;
    /**
     * The type arrives both as a list id and as its text in the Type key below. The two are stored
     * separately, and nothing here keeps them consistent.
     */
    @SerializedName("TypeTextListId")
    @Expose
    private String TypeTextListId;
    /**
     * The service call appears twice, once by id above and once by number here. Each is filled
     * only from its own key.
     */
    @SerializedName("ServiceCallNo")
    @Expose
    private String ServiceCallNo;
    @SerializedName("StartRemarks")
    @Expose
    private String StartRemarks;
    @SerializedName("Type")
    @Expose
    private String Type;

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getServiceCallId() {
        return serviceCallId;
    }

    public void setServiceCallId(String serviceCallId) {
        this.serviceCallId = serviceCallId;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartFromLocation() {
        return startFromLocation;
    }

    public void setStartFromLocation(String startFromLocation) {
        this.startFromLocation = startFromLocation;
    }

    public String getTypeTextListId() {
        return TypeTextListId;
    }

    public void setTypeTextListId(String typeTextListId) {
        TypeTextListId = typeTextListId;
    }

    public String getServiceCallNo() {
        return ServiceCallNo;
    }

    public void setServiceCallNo(String serviceCallNo) {
        ServiceCallNo = serviceCallNo;
    }

    public String getStartRemarks() {
        return StartRemarks;
    }

    public void setStartRemarks(String startRemarks) {
        StartRemarks = startRemarks;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
