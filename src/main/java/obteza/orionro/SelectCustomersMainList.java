/*
 * Lets the user pick one customer from the local database and returns the choice to the calling
 * screen. onCreate opens the ORMLite helper and lists every customer whose UnionLgrID equals the
 * UnionLgrId extra of the launching intent. Once the screen is resumed, typing in the search box
 * replaces that list with customers whose names match. Each refresh goes through setAdapterList,
 * which builds a new CustomerListAdapter with this activity as its listener. A tap reaches
 * onSelected, which reads the clicked customer from the current adapter, and goOut sends it back
 * as intent extras under result code 111.
 */
package obteza.orionro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import obteza.orionro.adapters.CustomerListAdapter;
import obteza.orionro.database.CustomersDbHelper;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.PreferenceHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SelectCustomersMainList extends AppCompatActivity implements CustomerListAdapter.OnItemSelectedListener {

    private Context context;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private TextView count,moduleName;
    private Menu menuNew;
    private EditText edittextsearch;
    /**
     * Rebuilt on every list refresh, and onSelected reads the clicked values from whichever
     * adapter is current.
     */
    CustomerListAdapter customerListadapter;
    /**
     * Passed to setResult when a customer is picked, so the caller must compare against this value
     * rather than RESULT_OK.
     */
    public static final int RESULTCODE_CUSTOMERS  = 111;
    private PreferenceHelper sharedpreference;
    /**
     * Value of the UnionLgrId extra, used only to filter the first list shown in onCreate.
     */
    private String unionlgrId;
    /**
     * Set to this activity in onCreate and handed to each new adapter, so taps in the list call
     * onSelected.
     */
    CustomerListAdapter.OnItemSelectedListener listener;

    /******LOCAL DATABASE HELPER*************/
    private DatabaseHelper databaseHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_items_mainlist);
        context = this;
        createdbhelper();
        edittextsearch = (EditText) findViewById(R.id.edittextsearch);
        moduleName=(TextView)findViewById(R.id.typeofdetails);
        count=(TextView)findViewById(R.id.countertext);
        listener=this;
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        CommonICRMUses.setCrashlyticsUser(SelectCustomersMainList.this);
        sharedpreference=new PreferenceHelper(this,"OrionRo");
        sharedpreference.initPref();
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        /***GETTING FROM PREVIOUS INTENT****/
        unionlgrId=getIntent().getExtras().getString("UnionLgrId");
        // Any failure in this block, including an SQLException from the query, is only printed,
        // and the list is left without an adapter.
        try {
            getSupportActionBar().setTitle("Customers");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);
            List<CustomersDbHelper> allProducts = databaseHelper.getCustomersDao().query(getUnionsDataquery(unionlgrId,context));
            // When no customer matches, no adapter is set and the count text keeps its layout
            // value.
            if(allProducts.size()>0){
                setAdapterList(allProducts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleName.setText("Customers");
    }

    @Override
    public void onSelected() {
        // These getters give the row last clicked in the current adapter, and String.valueOf turns
        // each one into text for the intent.
        String _customerId=String.valueOf(customerListadapter.getclickedcustomerId());
        String _customerName=String.valueOf(customerListadapter.getCustomerName());
        String _contactPInput=String.valueOf(customerListadapter.getContactPersonName());
        String _contactNoInput=String.valueOf(customerListadapter.getContactNumber());
        goOut(_customerId,_customerName,_contactPInput,_contactNoInput);
        Log.d("DAsd","ADS");
    }

    public void goOut(String _customerId,String _customerName,String _contactPInput,String _contactNoInput){
        // Reuses the launching intent, so its UnionLgrId extra goes back to the caller along with
        // the four customer extras.
        Intent intent=getIntent();
        intent.putExtra("CustomerId",_customerId);
        intent.putExtra("CustomerName",_customerName);
        intent.putExtra("ContactPersonName",_contactPInput);
        intent.putExtra("ContactNumber",_contactNoInput);
        setResult(RESULTCODE_CUSTOMERS,intent);
        finish();
    }
    /***CREATE LOCAL DB HELPER****/
    private void createdbhelper(){
        // The null check stops the calls from both onCreate and onResume from taking extra helper
        // references, so the single releaseHelper in onDestroy balances the one getHelper.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        createdbhelper();
        // Runs the search again on resume when the box already holds text, so the list matches the
        // query shown.
        if(!edittextsearch.getText().toString().trim().isEmpty()){
            getandsetSearchResult();
        }
        edittextsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Queries on every text change, so each keystroke reloads the list, and clearing
                // the box runs a search for an empty string.
                getandsetSearchResult();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



    /**
     * Splits the rows into four parallel lists in which index i of each list belongs to the same
     * customer. It then installs a fresh adapter and shows the row count, so an empty list clears
     * the view and shows 0.
     */
    private void setAdapterList(List<CustomersDbHelper> allProducts) {
        ArrayList<String> nameArray = new ArrayList<>();
        ArrayList<String> customerIDArray = new ArrayList<>();
        ArrayList<String> custermerPersonArray = new ArrayList<>();
        ArrayList<String> contactNoArray = new ArrayList<>();

        for(CustomersDbHelper customersDbHelper : allProducts){
            nameArray.add(customersDbHelper.getName());
            customerIDArray.add(customersDbHelper.getLgrId());
            custermerPersonArray.add(customersDbHelper.getContactPerson());
            contactNoArray.add(customersDbHelper.getContactNo());
        }
        customerListadapter = new CustomerListAdapter(context, nameArray,customerIDArray,custermerPersonArray,contactNoArray,databaseHelper,listener);
        mRecyclerView.setAdapter(customerListadapter);
        customerListadapter.notifyDataSetChanged();
        count.setText(String.valueOf(allProducts.size()));
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            // Drops the reference taken in createdbhelper, and nulling the field prevents a second
            // release.
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // Going back this way finishes without setResult, so the caller receives
                // RESULT_CANCELED instead of RESULTCODE_CUSTOMERS.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*** QUERY FOR CUSTOMERS WHOSE NAME CONTAINS THE SEARCH TEXT****/
    public static PreparedQuery<CustomersDbHelper> getSearchItemQuery(String searchText,Context context)throws SQLException {
        // The search text is bound through SelectArg as a query argument rather than joined into
        // the SQL, and the % wildcards on both sides match it anywhere in Name: "ab" becomes
        // "%ab%", which matches "Cabot". Only Name is filtered, so results are not limited to
        // unionlgrId.
        QueryBuilder<CustomersDbHelper, Integer> qb = CommonUses.getHelper(context).getCustomersDao().queryBuilder();
        qb.where().like("Name", new SelectArg("%"+searchText+"%"));
        return qb.prepare();

    }

    private void getandsetSearchResult(){
        try {
            // Unlike onCreate, results go to setAdapterList even when empty, and a query failure
            // is printed and leaves the current list in place.
            List<CustomersDbHelper> products = CommonUses.getHelper(context).getCustomersDao().query(getSearchItemQuery(edittextsearch.getText().toString().trim(),context));
            setAdapterList(products);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static PreparedQuery<CustomersDbHelper> getUnionsDataquery(String unionLgrID,Context context)throws SQLException {
        QueryBuilder<CustomersDbHelper, Integer> qb = CommonUses.getHelper(context).getCustomersDao().queryBuilder();
        // Matches the UnionLgrID column exactly, and the caller runs the prepared query against
        // the customers DAO.
        qb.where().eq("UnionLgrID",unionLgrID);
        return qb.prepare();

    }
}
