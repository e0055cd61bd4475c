/*
 * Gson-mapped reply of a department-list request: a status string, a message string and a list of
 * department rows, each carrying department id, name, text list id, text, service call id and
 * number, all kept as strings. Gson fills the fields by their serialized names; the getters and
 * setters only read and write those fields.
 */
package obteza.orionro.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDepartmentListResponse {


       @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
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
     * Nested static, so Gson can create rows without an outer instance; every key absent from a
     * row's JSON leaves that field null.
     */
    public static class ResultBean {
        @SerializedName("DeptId")
        private String DeptId;
        @SerializedName("Name")
        private String Name;
        @SerializedName("TextListId")
        private String TextListId;
        @SerializedName("Text")
        private String Text;
        @SerializedName("ServiceCallId")
        private String ServiceCallId;
        @SerializedName("No")
        private String No;

        public String getDeptId() {
            return DeptId;
        }

        public void setDeptId(String DeptId) {
            this.DeptId = DeptId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTextListId() {
            return TextListId;
        }

        public void setTextListId(String TextListId) {
            this.TextListId = TextListId;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public String getServiceCallId() {
            return ServiceCallId;
        }

        public void setServiceCallId(String ServiceCallId) {
            this.ServiceCallId = ServiceCallId;
        }

        public String getNo() {
            return No;
        }

        public void setNo(String No) {
            this.No = No;
        }
    }
}
