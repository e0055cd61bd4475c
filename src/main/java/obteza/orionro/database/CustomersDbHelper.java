/*
 * ORMLite entity for a customer row holding LgrId, Name, contact person, contact number,
 * UnionLgrID and UnionLgrName, all as strings. Objects are built with the full constructor before
 * insert. ORMLite uses the empty constructor when it reads rows back, and the database sets the
 * integer id.
 */
package obteza.orionro.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CustomersDbHelper implements Serializable {
    public static final String ID_FIELD = "id";

    private static final long serialVersionUID = -222864131214757024L;
    /**
     * Generated on insert and never set by either constructor, so it stays 0 on a new object until
     * the DAO creates the row.
     */
    @DatabaseField(columnName = ID_FIELD, generatedId = true)
    public int id;
    @DatabaseField(columnName = "LgrId")
    public String LgrId;
    @DatabaseField(columnName = "Name")
    public String Name;
    @DatabaseField(columnName = "ContactPerson")
    public String ContactPerson;
    @DatabaseField(columnName = "ContactNo")
    public String ContactNo;
    /**
     * Column names are set explicitly, so renaming the Java fields leaves the stored columns
     * unchanged.
     */
    @DatabaseField(columnName = "UnionLgrID")
    public String UnionLgrID;
    @DatabaseField(columnName = "UnionLgrName")
    public String UnionLgrName;

    public CustomersDbHelper() {
    }

    /**
     * Takes its six values in column order and leaves the id to the database.
     */
    public CustomersDbHelper(String lgrId, String name, String contactPerson, String contactNo, String unionLgrID, String unionLgrName) {
        LgrId = lgrId;
        Name = name;
        ContactPerson = contactPerson;
        ContactNo = contactNo;
        UnionLgrID = unionLgrID;
        UnionLgrName = unionLgrName;
    }

    public int getId() {
        return id;
    }

    public String getLgrId() {
        return LgrId;
    }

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

    public String getUnionLgrID() {
        return UnionLgrID;
    }

    public void setUnionLgrID(String unionLgrID) {
        UnionLgrID = unionLgrID;
    }

    public String getUnionLgrName() {
        return UnionLgrName;
    }

    public void setUnionLgrName(String unionLgrName) {
        UnionLgrName = unionLgrName;
    }

}
