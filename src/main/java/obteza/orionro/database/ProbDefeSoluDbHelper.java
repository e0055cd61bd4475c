/*
 * ORMLite entity storing a Type, a Name and a pdsId string per row, with an integer id generated
 * by the database.
 */
package obteza.orionro.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ProbDefeSoluDbHelper implements Serializable {

    public static final String ID_FIELD = "id";

    private static final long serialVersionUID = -222864131214757024L;
    @DatabaseField(columnName = ID_FIELD, generatedId = true)
    public int id;
    @DatabaseField(columnName = "Type")
    public String Type;
    @DatabaseField(columnName = "Name")
    public String Name;
    @DatabaseField(columnName = "pdsId")
    public String pdsId;

    /**
     * ORMLite needs this constructor to create objects when it loads rows.
     */
    public ProbDefeSoluDbHelper() {
    }

    /**
     * The parameter PdsId fills the pdsId field. Arguments go in type, name, id order, and the row
     * id is left to the database.
     */
    public ProbDefeSoluDbHelper(String type, String name, String PdsId) {
        Type = type;
        Name = name;
        pdsId = PdsId;
    }


    public int getId() {
        return id;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
    public String getPdsId() {
        return pdsId;
    }

    public void setPdsId(String pdsId) {
        this.pdsId = pdsId;
    }

}
