/*
 * Models a response envelope whose "status" and "message" strings sit beside a "result" array that
 * Gson maps to ResultBean objects, one per record. Each record holds id and number strings, a
 * date, a customer name, from and to departments, a model, a quantity and approval values. Gson
 * fills the fields by their @SerializedName keys, and callers read them through the getters. No
 * field carries @Expose, so a Gson instance that skips un-annotated fields would leave everything
 * null.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialStatusAPIResopnse {

    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the key is missing and empty for an empty array. The getter returns this same
     * list, not a copy.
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
     * Static, so Gson can build it without an enclosing response object.
     */
    public static class ResultBean {

        @SerializedName("IndentId")
        private String IndentId;
        @SerializedName("No")
        private String No;
        @SerializedName("NoByDept")
        private String NoByDept;
        @SerializedName("Dt")
        private String Dt;
        @SerializedName("CustomerName")
        private String CustomerName;
        @SerializedName("FromDept")
        private String FromDept;
        /**
         * The key is "Todept" with a lower-case d, unlike "FromDept". Gson matches keys exactly,
         * so the spelling here must follow the server's.
         */
        @SerializedName("Todept")
        private String Todept;
        @SerializedName("Model")
        private String Model;
        /**
         * Qty is text, so arithmetic needs Integer.parseInt or similar, which throws on null, on
         * empty text or on decimal text such as "2.5".
         */
        @SerializedName("Qty")
        private String Qty;
        /**
         * ApprovedDisapproved and ApprovedDisapprovedOn are raw strings with no parsing, so any
         * date or state check must handle null when a record carries neither key.
         */
        @SerializedName("ApprovedDisapproved")
        private String ApprovedDisapproved;
        @SerializedName("ApprovedDisapprovedOn")
        private String ApprovedDisapprovedOn;
        @SerializedName("IndentFor")
        private String IndentFor;

        public String getIndentId() {
            return IndentId;
        }

        public void setIndentId(String indentId) {
            IndentId = indentId;
        }

        public String getNo() {
            return No;
        }

        public void setNo(String no) {
            No = no;
        }

        public String getNoByDept() {
            return NoByDept;
        }

        public void setNoByDept(String noByDept) {
            NoByDept = noByDept;
        }

        public String getDt() {
            return Dt;
        }

        public void setDt(String dt) {
            Dt = dt;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getFromDept() {
            return FromDept;
        }

        public void setFromDept(String fromDept) {
            FromDept = fromDept;
        }

        public String getTodept() {
            return Todept;
        }

        public void setTodept(String todept) {
            Todept = todept;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public String getQty() {
            return Qty;
        }

        public void setQty(String qty) {
            Qty = qty;
        }

        public String getApprovedDisapproved() {
            return ApprovedDisapproved;
        }

        public void setApprovedDisapproved(String approvedDisapproved) {
            ApprovedDisapproved = approvedDisapproved;
        }

        public String getApprovedDisapprovedOn() {
            return ApprovedDisapprovedOn;
        }

        public void setApprovedDisapprovedOn(String approvedDisapprovedOn) {
            ApprovedDisapprovedOn = approvedDisapprovedOn;
        }

        public String getIndentFor() {
            return IndentFor;
        }

        public void setIndentFor(String indentFor) {
            IndentFor = indentFor;
        }
    }
}
