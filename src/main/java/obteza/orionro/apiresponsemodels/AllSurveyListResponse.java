/*
 * Holds a parsed JSON reply with status and message strings and a result array, where each element
 * becomes a nested ResultBean of seven string fields. Gson fills the fields by reflection using
 * the @SerializedName keys, so the setters matter only when code builds an instance itself. Dates
 * such as Dt and DoneDt stay as the raw text sent, so any parsing or comparison is left to the
 * caller.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllSurveyListResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the result key is absent or null, and an empty list for an empty JSON array;
     * callers need to treat both as no rows.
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

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static so Gson can create it without an outer AllSurveyListResponse instance; one instance
     * is built per element of result.
     */
    public static class ResultBean {

        @SerializedName("No")
        private String No;
        @SerializedName("Dt")
        private String Dt;
        @SerializedName("CustomerName")
        private String CustomerName;
        @SerializedName("ParentParty")
        private String ParentParty;
        @SerializedName("DoneDt")
        private String DoneDt;
        @SerializedName("DoneByEmpId")
        private String DoneByEmpId;
        @SerializedName("DoneByEmployee")
        private String DoneByEmployee;

        public String getNo() {
            return No;
        }

        /**
         * Because the parameter has the same name as the field, this. is required or the field
         * would never be set.
         */
        public void setNo(String No) {
            this.No = No;
        }

        public String getDt() {
            return Dt;
        }

        public void setDt(String Dt) {
            this.Dt = Dt;
        }

        public String getDoneDt() {
            return DoneDt;
        }

        /**
         * This setter takes a lower-camel parameter, so the field can be assigned without this,
         * unlike its neighbours.
         */
        public void setDoneDt(String doneDt) {
            DoneDt = doneDt;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public String getParentParty() {
            return ParentParty;
        }

        public void setParentParty(String ParentParty) {
            this.ParentParty = ParentParty;
        }

        public String getDoneByEmpId() {
            return DoneByEmpId;
        }

        public void setDoneByEmpId(String DoneByEmpId) {
            this.DoneByEmpId = DoneByEmpId;
        }

        public String getDoneByEmployee() {
            return DoneByEmployee;
        }

        public void setDoneByEmployee(String DoneByEmployee) {
            this.DoneByEmployee = DoneByEmployee;
        }
    }
}
