/*
 * Holds a user's login fields as a flat object that Gson maps from the keys in its @SerializedName
 * annotations. It has five of the seven keys in LoginAPIResposne.ResultBean, lacking FCMID and
 * IMEI. Gson skips keys that have no matching field, so those two values are dropped when a reply
 * is parsed into this class.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class LoginAPIResposneObj {

    @SerializedName("UserId")
    private String UserId;
    @SerializedName("EmpId")
    private String EmpId;
    @SerializedName("FullName")
    private String FullName;
    @SerializedName("UserName")
    private String UserName;
    @SerializedName("Password")
    private String Password;

    public String getUserName() {
        return UserName;
    }

    /**
     * The parameter shares the field's name, so this. is required here; the other setters use bare
     * assignments because their parameters start with a lowercase letter.
     */
    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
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

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
