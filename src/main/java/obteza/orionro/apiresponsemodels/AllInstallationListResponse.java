/*
 * Holds a parsed JSON reply made of status and message strings and a result array, with each array
 * element turned into a nested ResultBean of eight string fields. Gson fills the fields by
 * reflection through the @SerializedName keys, so the setters serve only code that builds or edits
 * an instance by hand. A key missing from the JSON leaves its field null, and keys with no
 * matching field are skipped.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllInstallationListResponse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no result key or sends null, while an empty JSON array gives an
     * empty list, so callers must handle both before looping.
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
     * Declared static so Gson can construct it without an enclosing AllInstallationListResponse;
     * each element of the result array becomes one instance.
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
        @SerializedName("StartDt")
        private String StartDt;
        @SerializedName("EndDt")
        private String EndDt;
        @SerializedName("EmpId")
        private String EmpId;
        @SerializedName("EmployeeName")
        private String EmployeeName;

        public String getNo() {
            return No;
        }

        /**
         * this. is needed here and in the other setters because each parameter shares its field's
         * exact name; without it the value would be assigned back to the parameter and the field
         * would stay unchanged.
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

        public String getStartDt() {
            return StartDt;
        }

        public void setStartDt(String StartDt) {
            this.StartDt = StartDt;
        }

        public String getEndDt() {
            return EndDt;
        }

        public void setEndDt(String EndDt) {
            this.EndDt = EndDt;
        }

        public String getEmpId() {
            return EmpId;
        }

        public void setEmpId(String EmpId) {
            this.EmpId = EmpId;
        }

        public String getEmployeeName() {
            return EmployeeName;
        }

        public void setEmployeeName(String EmployeeName) {
            this.EmployeeName = EmployeeName;
        }
    }
}
