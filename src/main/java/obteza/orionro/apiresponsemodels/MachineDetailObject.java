/*
 * Holds one JSON object of string values read by Gson, covering the "AMC" keys (type, description,
 * remarks, dates, line id), the "Wrnty" keys, and machine identity keys such as "No", "SRNo" and
 * "InstalledOn". Gson fills the private fields by reflection through the @SerializedName keys, and
 * callers read them back through the getters. Each setter only overwrites its own field, so no
 * call order is needed. Every field carries @Expose, so the object still fills when Gson is built
 * to skip un-annotated fields.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MachineDetailObject {
    /**
     * The JSON key, not the Java field name, decides the match, and Gson compares keys
     * case-sensitively: "AMCDesc" fills aMCDesc, while "amcdesc" would leave it null. A key absent
     * from the response also leaves its field null.
     */
    @Expose
    @SerializedName("AMCDesc")
    private String aMCDesc;
    @Expose
    @SerializedName("AMCRemarks")
    private String aMCRemarks;
    @Expose
    @SerializedName("AMCType")
    private String aMCType;
    @Expose
    @SerializedName("AmcLnId")
    private String amcLnId;
    /**
     * FromDt, ToDt, GeneratedDt and InstalledOn stay as the raw text that was sent, with no
     * parsing here, so any date arithmetic must parse them first and cope with null.
     */
    @Expose
    @SerializedName("FromDt")
    private String fromDt;
    @Expose
    @SerializedName("GeneratedDt")
    private String generatedDt;
    @Expose
    @SerializedName("InstalledOn")
    private String installedOn;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("Name1")
    private String name1;
    @Expose
    @SerializedName("No")
    private String no;
    @Expose
    @SerializedName("ProductInAMC")
    private String productInAMC;
    @Expose
    @SerializedName("ProductInWrnty")
    private String productInWrnty;
    @Expose
    @SerializedName("SRNo")
    private String sRNo;
    @Expose
    @SerializedName("ToDt")
    private String toDt;
    @Expose
    @SerializedName("WrntyDesc")
    private String wrntyDesc;
    /**
     * WrntyPeriod is kept as text as well, so a value such as "12" must be parsed before it can be
     * used as a number, and the parse throws on null or empty text.
     */
    @Expose
    @SerializedName("WrntyPeriod")
    private String wrntyPeriod;
    @Expose
    @SerializedName("WrntyRemarks")
    private String wrntyRemarks;
    @Expose
    @SerializedName("WrntyType")
    private String wrntyType;

    /**
     * The capitalised field name has no effect on the mapping, which comes only from the key
     * "AmcWarrantyStatus".
     */
    @Expose
    @SerializedName("AmcWarrantyStatus")
    private String AmcWarrantyStatus;

    public String getGeneratedDt() {
        return generatedDt;
    }

    public void setGeneratedDt(String generatedDt) {
        this.generatedDt = generatedDt;
    }
    public String getAmcLnId() {
        return amcLnId;
    }

    public void setAmcLnId(String amcLnId) {
        this.amcLnId = amcLnId;
    }

    public String getWrntyPeriod() {
        return wrntyPeriod;
    }

    public void setWrntyPeriod(String wrntyPeriod) {
        this.wrntyPeriod = wrntyPeriod;
    }

    public String getFromDt() {
        return fromDt;
    }

    public void setFromDt(String fromDt) {
        this.fromDt = fromDt;
    }

    public String getToDt() {
        return toDt;
    }

    public void setToDt(String toDt) {
        this.toDt = toDt;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAMCType() {
        return aMCType;
    }

    public void setAMCType(String aMCType) {
        this.aMCType = aMCType;
    }

    public String getAMCDesc() {
        return aMCDesc;
    }

    public void setAMCDesc(String aMCDesc) {
        this.aMCDesc = aMCDesc;
    }

    public String getAMCRemarks() {
        return aMCRemarks;
    }

    public void setAMCRemarks(String aMCRemarks) {
        this.aMCRemarks = aMCRemarks;
    }

    public String getProductInAMC() {
        return productInAMC;
    }

    public void setProductInAMC(String productInAMC) {
        this.productInAMC = productInAMC;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getSRNo() {
        return sRNo;
    }

    public void setSRNo(String sRNo) {
        this.sRNo = sRNo;
    }

    public String getInstalledOn() {
        return installedOn;
    }

    public void setInstalledOn(String installedOn) {
        this.installedOn = installedOn;
    }

    public String getWrntyType() {
        return wrntyType;
    }

    public void setWrntyType(String wrntyType) {
        this.wrntyType = wrntyType;
    }

    public String getWrntyDesc() {
        return wrntyDesc;
    }

    public void setWrntyDesc(String wrntyDesc) {
        this.wrntyDesc = wrntyDesc;
    }

    public String getWrntyRemarks() {
        return wrntyRemarks;
    }

    public void setWrntyRemarks(String wrntyRemarks) {
        this.wrntyRemarks = wrntyRemarks;
    }

    public String getProductInWrnty() {
        return productInWrnty;
    }

    public void setProductInWrnty(String productInWrnty) {
        this.productInWrnty = productInWrnty;
    }

    public String getAmcWarrantyStatus() {
        return AmcWarrantyStatus;
    }

    /**
     * The parameter differs from the field only by case, so the unqualified name on the left
     * already refers to the field and no this. is needed.
     */
    public void setAmcWarrantyStatus(String amcWarrantyStatus) {
        AmcWarrantyStatus = amcWarrantyStatus;
    }
}
