/*
 * Gson model that wraps one trip number read from the TripNo key. The Expose mark matters only to
 * a Gson built to skip unmarked fields.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripNoObject {
    @Expose
    @SerializedName("TripNo")
    private String tripNo;


    public String getTripNo() {
        return tripNo;
    }

    public void setTripNo(String tripNo) {
        this.tripNo = tripNo;
    }
}
