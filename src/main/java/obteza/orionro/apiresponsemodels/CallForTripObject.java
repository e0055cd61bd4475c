/*
 * Carries the ServiceCallId and No keys of one JSON object as two strings.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallForTripObject {

    @SerializedName("ServiceCallId")
    @Expose
    private String serviceCallId;
    @SerializedName("No")
    @Expose
    private String no;

    public String getServiceCallId() {
        return serviceCallId;
    }

    public void setServiceCallId(String serviceCallId) {
        this.serviceCallId = serviceCallId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

}
