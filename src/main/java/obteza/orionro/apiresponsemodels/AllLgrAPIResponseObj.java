/*
 * Maps one JSON object with LgrId, Name, ContactPerson and ContactNo keys onto four string fields
 * through Gson, leaving any field null whose key is absent.
 */
package obteza.orionro.apiresponsemodels;

import com.google.gson.annotations.SerializedName;

public class AllLgrAPIResponseObj {

    @SerializedName("LgrId")
    private String LgrId;
    @SerializedName("Name")
    private String Name;
    @SerializedName("ContactPerson")
    private String ContactPerson;
    @SerializedName("ContactNo")
    private String ContactNo;

    public String getLgrId() {
        return LgrId;
    }

    /**
     * The parameter is lower-camel while the field is capitalised, so this bare assignment reaches
     * the field without this.
     */
    public void setLgrId(String lgrId) {
        LgrId = lgrId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactNo() {
        return ContactNo;
    }

    public void setContactNo(String contactNo) {
        ContactNo = contactNo;
    }
}
