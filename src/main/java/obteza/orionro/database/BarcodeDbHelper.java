/*
 * ORMLite entity storing one barcode string per row, keyed by a generated integer id.
 */
package obteza.orionro.database;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BarcodeDbHelper implements Serializable {
    public static final String ID_FIELD = "id";

    private static final long serialVersionUID = -222864131214757024L;
    /**
     * The database assigns the id on insert, so a new object holds 0 until the DAO creates its
     * row.
     */
    @DatabaseField(columnName = ID_FIELD, generatedId = true)
    public int id;
    @DatabaseField(columnName = "Barcode")
    public String Barcode;

    /**
     * ORMLite needs this no-argument constructor to build objects when it reads rows.
     */
    public BarcodeDbHelper() {
    }

    public BarcodeDbHelper(String barcode) {
        this.Barcode = barcode;
    }

    public int getId() {
        return id;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

}
