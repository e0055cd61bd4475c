/*
 * Gson-mapped reply holding a status, a message and a list of expense lines, each tying a weekly
 * tour detail id and an expense id to a travel date, start and end place, a distance and a total
 * amount. Every value, including the date, distance and total, arrives and is kept as a string, so
 * any date handling or arithmetic has to parse it first. Gson matches each field to the JSON key
 * named in its annotation.
 */
package obteza.orionro.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetExpenseLnsApiResponse {


    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply lacks a "result" key; an empty JSON array yields an empty list.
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
     * One expense line; any key the JSON leaves out stays null in its field.
     */
    public static class ResultBean {
        @SerializedName("WklyTourDetailId")
        private String WklyTourDetailId;
        @SerializedName("ExpenseId")
        private String ExpenseId;
        @SerializedName("TravelDt")
        private String TravelDt;
        @SerializedName("FromPlace")
        private String FromPlace;
        @SerializedName("ToPlace")
        private String ToPlace;
        /**
         * Distance as text; a value such as "12.5" has to be parsed before summing.
         */
        @SerializedName("KM")
        private String KM;
        /**
         * Amount as text, parsed by the caller for any totals.
         */
        @SerializedName("TotalExpenses")
        private String TotalExpenses;

        public String getExpenseId() {
            return ExpenseId;
        }

        public void setExpenseId(String ExpenseId) {
            this.ExpenseId = ExpenseId;
        }

        public String getWklyTourDetailId() {
            return WklyTourDetailId;
        }

        public void setWklyTourDetailId(String WklyTourDetailId) {
            this.WklyTourDetailId = WklyTourDetailId;
        }

        public String getTravelDt() {
            return TravelDt;
        }

        public void setTravelDt(String TravelDt) {
            this.TravelDt = TravelDt;
        }

        public String getFromPlace() {
            return FromPlace;
        }

        public void setFromPlace(String FromPlace) {
            this.FromPlace = FromPlace;
        }

        public String getToPlace() {
            return ToPlace;
        }

        public void setToPlace(String ToPlace) {
            this.ToPlace = ToPlace;
        }

        public String getKM() {
            return KM;
        }

        public void setKM(String KM) {
            this.KM = KM;
        }

        public String getTotalExpenses() {
            return TotalExpenses;
        }

        public void setTotalExpenses(String TotalExpenses) {
            this.TotalExpenses = TotalExpenses;
        }
    }
}
