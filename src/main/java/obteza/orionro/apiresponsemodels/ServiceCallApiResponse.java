/*
 * Models a JSON envelope holding a status string, a message string and a result array. Gson
 * decodes each array element into a ResultBean carrying a service call id, call number, date,
 * name, from and to locations, and a KM figure. All values, including the distance, are kept as
 * strings.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceCallApiResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Gson builds this list from the JSON array. An empty array gives an empty list, while a
     * missing or null key gives null, so check for null before iterating.
     */
    @SerializedName("result")
    private List<ResultBean> result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen through
     * this object too.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Being static, this class has a no-argument constructor that needs no enclosing
     * ServiceCallApiResponse. That lets Gson create one instance per array element.
     */
    public static class ResultBean {

        @SerializedName("ServiceCallId")
        private String ServiceCallId;
        @SerializedName("CallNo")
        private String CallNo;
        @SerializedName("Dt")
        private String Dt;
        @SerializedName("Name")
        private String Name;
        @SerializedName("FromLocation")
        private String FromLocation;
        @SerializedName("ToLocation")
        private String ToLocation;
        /**
         * The distance is text. A value such as "12.5" must be parsed before adding it up, and a
         * missing key leaves null.
         */
        @SerializedName("KM")
        private String KM;

        public String getServiceCallId() {
            return ServiceCallId;
        }

        public void setServiceCallId(String ServiceCallId) {
            this.ServiceCallId = ServiceCallId;
        }

        public String getCallNo() {
            return CallNo;
        }

        public void setCallNo(String CallNo) {
            this.CallNo = CallNo;
        }

        public String getDt() {
            return Dt;
        }

        public void setDt(String Dt) {
            this.Dt = Dt;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getFromLocation() {
            return FromLocation;
        }

        public void setFromLocation(String FromLocation) {
            this.FromLocation = FromLocation;
        }

        public String getToLocation() {
            return ToLocation;
        }

        public void setToLocation(String ToLocation) {
            this.ToLocation = ToLocation;
        }

        public String getKM() {
            return KM;
        }

        public void setKM(String KM) {
            this.KM = KM;
        }
    }
}
