/*
 * Opens the app's SQLite database through ORMLite. On first use it creates the BarcodeDbHelper,
 * ProbDefeSoluDbHelper, CustomersDbHelper and NotiNewDbHelper tables, and it recreates them empty
 * whenever the version number rises. Callers get typed DAOs from lazy getters, which fetch each
 * one once and then reuse it. Two helpers clear tables by keyword, and a generic query turns a
 * distinct column selection into a JSON array of string-valued rows.
 */
package obteza.orionro.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import org.json.JSONArray;
import org.json.JSONObject;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {


    public static final String DATABASE_NAME = "orionicrmapp.db";
    /**
     * Raising this value makes Android call onUpgrade on the next open, which drops every table
     * and so discards all stored rows.
     */
    private static final int DATABASE_VERSION = 1;
    private ConnectionSource connectionSource;
    private Dao<BarcodeDbHelper, Integer> barcodeDao;
    private Dao<NotiNewDbHelper, Integer> notificationDao;
    private Dao<ProbDefeSoluDbHelper, Integer> probDefeSoluDao;
    private Dao<CustomersDbHelper, Integer> customersDao;
    private Dao<NotiNewDbHelper, Integer> notiNewDao;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // Any SQLException is caught and logged, so a failure part way through leaves the
            // earlier tables created and the later ones missing.
            TableUtils.createTable(connectionSource, BarcodeDbHelper.class);
            TableUtils.createTable(connectionSource, ProbDefeSoluDbHelper.class);
            TableUtils.createTable(connectionSource, CustomersDbHelper.class);
            TableUtils.createTable(connectionSource, NotiNewDbHelper.class);
            this.connectionSource = connectionSource;
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Unable to create datbases", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // Dropping with errors ignored lets an upgrade proceed even if a table was never
            // created. onCreate then rebuilds all four tables empty.
            TableUtils.dropTable(connectionSource, BarcodeDbHelper.class, true);
            TableUtils.dropTable(connectionSource, ProbDefeSoluDbHelper.class, true);
            TableUtils.dropTable(connectionSource, CustomersDbHelper.class, true);
            TableUtils.dropTable(connectionSource, NotiNewDbHelper.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Unable to upgrade database from version " + oldVer + " to new "
                    + newVer, e);
        }
    }

    /**
     * Runs a SELECT DISTINCT on tableName and copies each row into a JSONObject keyed by column
     * name, reading every value with getString. The having argument is passed as the WHERE
     * selection, no HAVING clause is sent, and groupBy goes to GROUP BY. For example, rows with
     * Type A, A and B, queried for the column Type, give [{Type:A},{Type:B}].
     */
    public JSONArray getDistinct(String[] columns, String groupBy, String having, String tableName) {
        JSONArray resultSet = new JSONArray();
        Cursor cur = null;
        try {
            final SQLiteDatabase sqLiteDatabase = getReadableDatabase();
            cur = sqLiteDatabase.query(true, tableName,
                    columns, having, null, groupBy, null, null, null);

            // On an empty result, moveToFirst leaves the cursor past the last row, so the loop
            // never runs and an empty array is returned.
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                JSONObject rowObject = new JSONObject();
                for (int i = 0; i < cur.getColumnCount(); i++) {
                    rowObject.put(cur.getColumnName(i), cur.getString(i));
                }
                resultSet.put(rowObject);
                cur.moveToNext();
            }
        } catch (Exception e) {
            // A failure is only logged. The rows gathered so far are still returned, which may be
            // none.
            Log.d("e", e.toString());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return resultSet;
    }

    /**
     * Each DAO getter fetches its DAO on the first call and reuses it afterwards. There is no
     * locking, so concurrent first calls may each fetch one.
     */
    public Dao<BarcodeDbHelper, Integer> getBarcodeDao() throws SQLException {
        if (barcodeDao == null) {
            barcodeDao = getDao(BarcodeDbHelper.class);
        }
        return barcodeDao;
    }

    public Dao<NotiNewDbHelper, Integer> getNotificationDao() throws SQLException {
        if (notificationDao == null) {
            notificationDao = getDao(NotiNewDbHelper.class);
        }
        return notificationDao;
    }
    public Dao<ProbDefeSoluDbHelper, Integer> getProbDefeSoluDao() throws SQLException {
        if (probDefeSoluDao == null) {
            probDefeSoluDao = getDao(ProbDefeSoluDbHelper.class);
        }
        return probDefeSoluDao;
    }
    public Dao<CustomersDbHelper, Integer> getCustomersDao() throws SQLException {
        if (customersDao == null) {
            customersDao = getDao(CustomersDbHelper.class);
        }
        return customersDao;
    }
    public Dao<NotiNewDbHelper, Integer> getNotiNewDao() throws SQLException {
        if (notiNewDao == null) {
            notiNewDao = getDao(NotiNewDbHelper.class);
        }
        return notiNewDao;
    }
    /**
     * Clears rows but keeps the tables. The value is matched ignoring case: Barcode, Problem and
     * Customers each clear one table, All clears those three plus NotiNewDbHelper, and any other
     * value does nothing. The DAOs come from the databaseHelper argument, not from this instance.
     * A table that fails to clear stops the rest, and the exception is only printed.
     */
    public void deleteDataTables(DatabaseHelper databaseHelper, String value) {
        try {

            if (value.equalsIgnoreCase("Barcode")) {
                TableUtils.clearTable(databaseHelper.getBarcodeDao().getConnectionSource(), BarcodeDbHelper.class);
            }
            if (value.equalsIgnoreCase("Problem")) {
                TableUtils.clearTable(databaseHelper.getProbDefeSoluDao().getConnectionSource(), ProbDefeSoluDbHelper.class);
            }
            if (value.equalsIgnoreCase("Customers")) {
                TableUtils.clearTable(databaseHelper.getCustomersDao().getConnectionSource(), CustomersDbHelper.class);
            }
            if (value.equalsIgnoreCase("All")) {
                TableUtils.clearTable(databaseHelper.getBarcodeDao().getConnectionSource(), BarcodeDbHelper.class);
                TableUtils.clearTable(databaseHelper.getProbDefeSoluDao().getConnectionSource(), ProbDefeSoluDbHelper.class);
                TableUtils.clearTable(databaseHelper.getCustomersDao().getConnectionSource(), CustomersDbHelper.class);
                TableUtils.clearTable(databaseHelper.getNotiNewDao().getConnectionSource(), NotiNewDbHelper.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the NotiNewDbHelper table through the given helper's DAO, printing and swallowing
     * any error.
     */
    public void deleteNotificationDb(Context activitfyContext, DatabaseHelper databaseHelper) {
        try {
            TableUtils.clearTable(databaseHelper.getNotiNewDao().getConnectionSource(), NotiNewDbHelper.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
