/*
 * Models a login reply envelope. Gson fills status and message as text and turns the result array
 * into a list of ResultBean entries, each holding one user's account fields. Nothing here checks
 * status or guarantees that result has entries, so callers must handle a null or empty list before
 * taking an element from it.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginAPIResposne {


    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * If the reply has no result key, or result is JSON null, this list is null rather than empty.
     * An empty array gives an empty list.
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
     * This class is static so that Gson can create entries without an instance of the outer class;
     * Gson cannot deserialize a non-static inner class on its own, because its constructor needs a
     * reference to the containing object.
     */
    public static class ResultBean {

        @SerializedName("UserName")
        private String UserName;
        @SerializedName("Password")
        private String Password;
        @SerializedName("EmpId")
        private String EmpId;
        @SerializedName("FullName")
        private String FullName;
        @SerializedName("UserId")
        private String UserId;
        /**
         * FCMID and IMEI exist only in this entry type, not in LoginAPIResposneObj.
         */
        @SerializedName("FCMID")
        private String FCMID;
        @SerializedName("IMEI")
        private String IMEI;

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getEmpId() {
            return EmpId;
        }

        public void setEmpId(String empId) {
            EmpId = empId;
        }

        public String getFullName() {
            return FullName;
        }

        public void setFullName(String fullName) {
            FullName = fullName;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }

        public String getFCMID() {
            return FCMID;
        }

        /**
         * The parameter shares the field's name, so this. is needed for the write to reach the
         * field.
         */
        public void setFCMID(String FCMID) {
            this.FCMID = FCMID;
        }

        public String getIMEI() {
            return IMEI;
        }

        public void setIMEI(String IMEI) {
            this.IMEI = IMEI;
        }
    }
}
