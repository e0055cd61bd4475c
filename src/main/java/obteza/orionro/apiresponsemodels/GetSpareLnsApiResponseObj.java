/*
 * Maps one JSON object onto thirteen string fields through Gson: a ServiceCallId with a
 * ServiceCallItmLnId and LnNo, an ItmId and ItmName, Qty, Rate, Amt and Notes, and
 * ReduceAmountFromInvoice, ReducedAmt, ReducedAmtDesc and Mode. All values are held as text and no
 * value is computed from another here, so any arithmetic on them is up to the caller. Gson sets
 * the fields directly by reflection, and a key the reply omits leaves its field null.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class GetSpareLnsApiResponseObj {

    @SerializedName("ServiceCallId")
    private String ServiceCallId;
    @SerializedName("ServiceCallItmLnId")
    private String ServiceCallItmLnId;
    @SerializedName("LnNo")
    private String LnNo;
    @SerializedName("ItmId")
    private String ItmId;
    @SerializedName("ItmName")
    private String ItmName;
    /**
     * Qty, Rate and Amt stay as strings, so a JSON Qty of 2 and Rate of 150 arrive as "2" and
     * "150", and Amt is whatever the server sent rather than their product.
     */
    @SerializedName("Qty")
    private String Qty;
    @SerializedName("Rate")
    private String Rate;
    @SerializedName("Amt")
    private String Amt;
    @SerializedName("Notes")
    private String Notes;
    /**
     * A JSON boolean here becomes "true" or "false", while a number becomes its digits, so checks
     * must match the form the server uses.
     */
    @SerializedName("ReduceAmountFromInvoice")
    private String ReduceAmountFromInvoice;
    @SerializedName("ReducedAmt")
    private String ReducedAmt;
    @SerializedName("ReducedAmtDesc")
    private String ReducedAmtDesc;
    /**
     * Mode is free text taken as sent; nothing in this class limits it to a fixed set of values.
     */
    @SerializedName("Mode")
    private String Mode;

    public String getServiceCallItmLnId() {
        return ServiceCallItmLnId;
    }

    /**
     * The parameter is lower-camel, so the field is set without this.
     */
    public void setServiceCallItmLnId(String serviceCallItmLnId) {
        ServiceCallItmLnId = serviceCallItmLnId;
    }

    public String getServiceCallId() {
        return ServiceCallId;
    }

    /**
     * The remaining setters need this. because each parameter has the same name as its field.
     */
    public void setServiceCallId(String ServiceCallId) {
        this.ServiceCallId = ServiceCallId;
    }

    public String getLnNo() {
        return LnNo;
    }

    public void setLnNo(String LnNo) {
        this.LnNo = LnNo;
    }

    public String getItmId() {
        return ItmId;
    }

    public void setItmId(String ItmId) {
        this.ItmId = ItmId;
    }

    public String getItmName() {
        return ItmName;
    }

    public void setItmName(String ItmName) {
        this.ItmName = ItmName;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String Qty) {
        this.Qty = Qty;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String Rate) {
        this.Rate = Rate;
    }

    public String getAmt() {
        return Amt;
    }

    public void setAmt(String Amt) {
        this.Amt = Amt;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String Notes) {
        this.Notes = Notes;
    }

    public String getReduceAmountFromInvoice() {
        return ReduceAmountFromInvoice;
    }

    public void setReduceAmountFromInvoice(String ReduceAmountFromInvoice) {
        this.ReduceAmountFromInvoice = ReduceAmountFromInvoice;
    }

    public String getReducedAmt() {
        return ReducedAmt;
    }

    public void setReducedAmt(String ReducedAmt) {
        this.ReducedAmt = ReducedAmt;
    }

    public String getReducedAmtDesc() {
        return ReducedAmtDesc;
    }

    public void setReducedAmtDesc(String ReducedAmtDesc) {
        this.ReducedAmtDesc = ReducedAmtDesc;
    }

    public String getMode() {
        return Mode;
    }

    public void setMode(String Mode) {
        this.Mode = Mode;
    }
}
