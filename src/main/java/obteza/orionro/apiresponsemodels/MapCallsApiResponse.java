/*
 * Models a response envelope with a "status" string, a "message" string and a "result" array whose
 * elements Gson turns into ResultBean objects, one per record. Gson fills the private fields by
 * their @SerializedName keys, and callers then read status and message and walk getResult(). No
 * field carries @Expose, so this class fills only through a Gson instance that does not exclude
 * un-annotated fields. Every value, including coordinates and sort keys, is kept as a String.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapCallsApiResponse {

    /**
     * A missing key leaves status null, so a comparison should call equals on a constant rather
     * than on this value.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the key is absent and becomes an empty list for an empty JSON array, so
     * callers must handle both cases before iterating. getResult hands out this same list, so
     * changes made through it change this object.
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
     * Declared static so Gson can create it with no enclosing MapCallsApiResponse instance; a
     * non-static inner class would need one.
     */
    public static class ResultBean {

        @SerializedName("No")
        private String No;
        @SerializedName("Dt")
        private String Dt;
        @SerializedName("LgrName")
        private String LgrName;
        @SerializedName("CustomerType")
        private String CustomerType;
        @SerializedName("Address")
        private String Address;
        @SerializedName("CustomerContactPerson")
        private String CustomerContactPerson;
        @SerializedName("CustomerContactPersonMobileNo")
        private String CustomerContactPersonMobileNo;
        @SerializedName("Complaint")
        private String Complaint;
        @SerializedName("Remarks")
        private String Remarks;
        @SerializedName("MainStatus")
        private String MainStatus;
        @SerializedName("CallTakenByEmpName")
        private String CallTakenByEmpName;
        @SerializedName("CallTakenByEmpMoNo")
        private String CallTakenByEmpMoNo;
        @SerializedName("DivTextListId")
        private String DivTextListId;
        @SerializedName("Priority")
        private String Priority;
        /**
         * Lat and Long arrive as text. Turning them into coordinates needs Double.parseDouble,
         * which throws on null, on an empty string or on non-numeric text, so the parse belongs
         * inside a guard.
         */
        @SerializedName("Lat")
        private String Lat;
        /**
         * Inside ResultBean this field obscures java.lang.Long: an expression such as
         * Long.parseLong(x) would resolve Long to this String field and fail to compile, so the
         * wrapper type must be written fully qualified here.
         */
        @SerializedName("Long")
        private String Long;
        @SerializedName("CallType")
        private String CallType;
        /**
         * SortPriority, SortCallType and CallSequence hold text, so ordering them directly
         * compares strings, and "10" sorts before "9". Parse them to numbers first when numeric
         * order is wanted.
         */
        @SerializedName("SortPriority")
        private String SortPriority;
        @SerializedName("Model")
        private String Model;
        @SerializedName("ModelId")
        private String ModelId;
        @SerializedName("MachineNo")
        private String MachineNo;
        /**
         * The key is the upper-case "TYPE". Gson matches keys exactly, so a response that sends
         * "Type" would leave this field null.
         */
        @SerializedName("TYPE")
        private String TYPE;
        @SerializedName("SortCallType")
        private String SortCallType;
        @SerializedName("CallSequence")
        private String CallSequence;
        /**
         * Declared last yet read first by the accessors below; field order has no effect on Gson's
         * key matching.
         */
        @SerializedName("ServiceCallId")
        private String ServiceCallId;

        public String getServiceCallId() {
            return ServiceCallId;
        }

        public void setServiceCallId(String serviceCallId) {
            ServiceCallId = serviceCallId;
        }

        public String getNo() {
            return No;
        }

        public void setNo(String no) {
            No = no;
        }

        public String getDt() {
            return Dt;
        }

        public void setDt(String dt) {
            Dt = dt;
        }

        public String getLgrName() {
            return LgrName;
        }

        public void setLgrName(String lgrName) {
            LgrName = lgrName;
        }

        public String getCustomerType() {
            return CustomerType;
        }

        public void setCustomerType(String customerType) {
            CustomerType = customerType;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getCustomerContactPerson() {
            return CustomerContactPerson;
        }

        public void setCustomerContactPerson(String customerContactPerson) {
            CustomerContactPerson = customerContactPerson;
        }

        public String getCustomerContactPersonMobileNo() {
            return CustomerContactPersonMobileNo;
        }

        public void setCustomerContactPersonMobileNo(String customerContactPersonMobileNo) {
            CustomerContactPersonMobileNo = customerContactPersonMobileNo;
        }

        public String getComplaint() {
            return Complaint;
        }

        public void setComplaint(String complaint) {
            Complaint = complaint;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getMainStatus() {
            return MainStatus;
        }

        public void setMainStatus(String mainStatus) {
            MainStatus = mainStatus;
        }

        public String getCallTakenByEmpName() {
            return CallTakenByEmpName;
        }

        public void setCallTakenByEmpName(String callTakenByEmpName) {
            CallTakenByEmpName = callTakenByEmpName;
        }

        public String getCallTakenByEmpMoNo() {
            return CallTakenByEmpMoNo;
        }

        public void setCallTakenByEmpMoNo(String callTakenByEmpMoNo) {
            CallTakenByEmpMoNo = callTakenByEmpMoNo;
        }

        public String getDivTextListId() {
            return DivTextListId;
        }

        public void setDivTextListId(String divTextListId) {
            DivTextListId = divTextListId;
        }

        public String getPriority() {
            return Priority;
        }

        public void setPriority(String priority) {
            Priority = priority;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String lat) {
            Lat = lat;
        }

        public String getLong() {
            return Long;
        }

        /**
         * The parameter is named mLong, not Long, so the unqualified name on the left resolves to
         * the field. With a parameter named Long, this line would assign the parameter to itself.
         */
        public void setLong(String mLong) {
            Long = mLong;
        }

        public String getCallType() {
            return CallType;
        }

        public void setCallType(String callType) {
            CallType = callType;
        }

        public String getSortPriority() {
            return SortPriority;
        }

        public void setSortPriority(String sortPriority) {
            SortPriority = sortPriority;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public String getModelId() {
            return ModelId;
        }

        public void setModelId(String modelId) {
            ModelId = modelId;
        }

        public String getMachineNo() {
            return MachineNo;
        }

        public void setMachineNo(String machineNo) {
            MachineNo = machineNo;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String type) {
            TYPE = type;
        }

        public String getSortCallType() {
            return SortCallType;
        }

        public void setSortCallType(String sortCallType) {
            SortCallType = sortCallType;
        }

        public String getCallSequence() {
            return CallSequence;
        }

        public void setCallSequence(String callSequence) {
            CallSequence = callSequence;
        }
    }
}
