/*
 * Gson-mapped reply holding a status, a message and a list of voucher types. Each type carries its
 * own id, a name, a parent voucher type id, a numbering type, a default flag, insert and update
 * timestamps, and the ids of the users who inserted and last updated it. Every value is stored as
 * a string exactly as the JSON gives it, so flags, dates and ids need converting by whoever reads
 * them. Gson binds each field through its serialized name, so renaming a Java field alone leaves
 * the mapping intact, while changing an annotation value changes which JSON key is read.
 */
package obteza.orionro.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVoucherTypeResponse {


    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null if the JSON has no "result" key; callers must test for that before looping.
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
     * One voucher type row; missing keys leave their fields null.
     */
    public static class ResultBean {
        @SerializedName("VoucherTypeId")
        private String VoucherTypeId;
        @SerializedName("Name")
        private String Name;
        @SerializedName("ParentVoucherTypeId")
        private String ParentVoucherTypeId;
        @SerializedName("NumberingType")
        private String NumberingType;
        /**
         * Flag kept as raw text, so a test for it must compare against whatever string the JSON
         * sends rather than a boolean.
         */
        @SerializedName("IsDefault")
        private String IsDefault;
        /**
         * Timestamp text stored unparsed; any date logic must parse it with the matching pattern.
         */
        @SerializedName("InsertedOn")
        private String InsertedOn;
        @SerializedName("LastUpdatedOn")
        private String LastUpdatedOn;
        /**
         * User ids are kept as strings, like every other id here.
         */
        @SerializedName("InsertedByUserId")
        private String InsertedByUserId;
        @SerializedName("LastUpdatedByUserId")
        private String LastUpdatedByUserId;

        public String getVoucherTypeId() {
            return VoucherTypeId;
        }

        public void setVoucherTypeId(String VoucherTypeId) {
            this.VoucherTypeId = VoucherTypeId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getParentVoucherTypeId() {
            return ParentVoucherTypeId;
        }

        public void setParentVoucherTypeId(String ParentVoucherTypeId) {
            this.ParentVoucherTypeId = ParentVoucherTypeId;
        }

        public String getNumberingType() {
            return NumberingType;
        }

        public void setNumberingType(String NumberingType) {
            this.NumberingType = NumberingType;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }

        public String getInsertedOn() {
            return InsertedOn;
        }

        public void setInsertedOn(String InsertedOn) {
            this.InsertedOn = InsertedOn;
        }

        public String getLastUpdatedOn() {
            return LastUpdatedOn;
        }

        public void setLastUpdatedOn(String LastUpdatedOn) {
            this.LastUpdatedOn = LastUpdatedOn;
        }

        public String getInsertedByUserId() {
            return InsertedByUserId;
        }

        public void setInsertedByUserId(String InsertedByUserId) {
            this.InsertedByUserId = InsertedByUserId;
        }

        public String getLastUpdatedByUserId() {
            return LastUpdatedByUserId;
        }

        public void setLastUpdatedByUserId(String LastUpdatedByUserId) {
            this.LastUpdatedByUserId = LastUpdatedByUserId;
        }
    }
}
