/*
 * Runs a pick-one-item screen that another activity starts for a result, with the mode chosen by
 * the "Type" extra. An employee list comes from a web API; six fixed numeric ranges are built in
 * memory for water readings; any other type lists rows from the local ORMLite table whose Type
 * column equals that extra. The activity is the click listener for all three adapter kinds, so
 * every tap reaches onSelected, which reads the pick back from the current adapter and passes it
 * to goOut. goOut puts the pick on the result intent and finishes, except for the employee mode,
 * where it first posts a call-assignment request and closes only when that request returns 200.
 * The database helper is taken in onCreate or onResume and released in onDestroy, which also posts
 * a refresh event chosen by the "pageName" extra.
 */
package obteza.orionro.stopcall;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import obteza.orionro.R;
import obteza.orionro.adapters.EmpListListAdapter;
import obteza.orionro.adapters.InspectListAdapter;
import obteza.orionro.adapters.ProblemListAdapter;
import obteza.orionro.adapters.QueuedCallListAdapter;
import obteza.orionro.apiresponsemodels.AllEmployeesApiResponse;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.database.ProbDefeSoluDbHelper;
import obteza.orionro.events.CallPendingFragmentEvent;
import obteza.orionro.events.CallResolvedFragmentEvent;
import obteza.orionro.events.StartCallClickEventCallback;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.PreferenceHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectPDSListActivity extends AppCompatActivity implements EmpListListAdapter.OnItemSelectedListener2,ProblemListAdapter.OnItemSelectedListener, SearchView.OnQueryTextListener,InspectListAdapter.OnItemSelectedListener1{
    /**
     * Result codes, not request codes as the names suggest: goOut passes them to setResult, so the
     * caller tells which kind of value came back by the resultCode it receives, e.g. 111 for a
     * Problem pick.
     */
    public static final int REQUEST_PROBLEM_REQUESTCODE = 111;
    public static final int REQUEST_DEFECT_REQUESTCODE = 222;
    public static final int REQUEST_SOLUTION_REQUESTCODE = 333;

    /**
     * Result codes for the six numeric reading modes, one per typeOfPage value, set in goOut.
     */
    public static final int REQUEST_INLETPRESURE_CODE = 999;
    public static final int REQUEST_INLETWATER_CODE = 991;
    public static final int REQUEST_ROWATER_CODE = 992;
    public static final int REQUEST_REJECTIONWATER_CODE = 993;
    public static final int REQUEST_FLOWROWATER_CODE = 994;
    public static final int REQUEST_FLOWREJECTIONROWATER_CODE = 995;
    private Context context;
    private EditText edittextsearch;
    private TextView count;

    private PreferenceHelper sharedpreference;

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private List<AllEmployeesApiResponse.ResultBean> studentsList,studentsList1;
    private Menu menuNew;
    /**
     * Login UserName, sent as the parameter of both employee-list API calls; it stays null if the
     * login object lacks that key.
     */
    public String empID;

    private DatabaseHelper databaseHelper = null;
    public SearchView edittextsearchView;

    /**
     * All three point at this activity and are handed to the adapters so their item taps call back
     * into onSelected.
     */
    ProblemListAdapter.OnItemSelectedListener listener;
    InspectListAdapter.OnItemSelectedListener1 listener1;
    EmpListListAdapter.OnItemSelectedListener2 listener2;
    ProblemListAdapter pdsListAdapter;
    EmpListListAdapter  empListAdapter;
    public QueuedCallListAdapter queuedCallListAdapter;
    InspectListAdapter inspectListAdapter;

    private List<String> callMainstatusIdList = new ArrayList<>();
    private List<String> callMainstaussList = new ArrayList<>();
    public List<String> employeesNameList = new ArrayList<>();
    public List<String> employeesIdList = new ArrayList<>();

    public ProgressDialog progress;
    /**
     * Mode key from the "Type" extra; onCreate, onResume, onSelected and goOut all branch on it
     * with the same string values.
     */
    private String typeOfPage ="";
    /**
     * Service call id from the "serviceCallId" extra, used only as the ServiceCallId part of the
     * assignment request.
     */
    private String serivceCAllID ="";
    /**
     * "Q" or "R" makes onDestroy post a pending or resolved refresh event; other values post
     * nothing.
     */
    public String pageName;

    /**
     * Option lists for the numeric reading modes, filled once in onCreate with the string form of
     * each value in their ranges.
     */
    private List<String> unionsListinletPresure = new ArrayList<>(1);
    private List<String> unionsListinletWaterTds = new ArrayList<>(1);
    private List<String> unionsListroWaterTds = new ArrayList<>(1);
    private List<String> unionsListrejectionTDS = new ArrayList<>(1);
    private List<String> unionsListroWater = new ArrayList<>(1);
    private List<String> unionsListRoWaterRejectWater = new ArrayList<>(1);

    private SwipeRefreshLayout swipeRefreshLayoutln;
    private TextView moduleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the layout must be set before the findViewById calls, and the
        // extras must be read before the mode branch uses typeOfPage.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_items_mainlist);

        // context is set first: createdbhelper passes that field to OpenHelperManager.
        context=this;
        createdbhelper();

        edittextsearch = (EditText) findViewById(R.id.edittextsearch);
        moduleName = (TextView) findViewById(R.id.typeofdetails);
        edittextsearchView = (SearchView)findViewById(R.id.edittextsearchView);
        count= (TextView) findViewById(R.id.countertext);
        swipeRefreshLayoutln = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        typeOfPage =getIntent().getStringExtra("Type");
        serivceCAllID =getIntent().getStringExtra("serviceCallId");
        // getExtras() is null when the starting intent carries no extras at all, so this line
        // relies on the caller always passing some.
        pageName = getIntent().getExtras().getString("pageName");
        try {
            // The login object is read first because empID must be set before
            // getAllEmployeesListAPI1 sends it just below; a JSONException leaves empID null and
            // the request still goes out.
            JSONObject logoObj=  CommonICRMUses.getLoginObj(context);
            empID=logoObj.getString("UserName");
            Log.d("tag","empId is for assign "+empID);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs for every mode, not only the employee list, and caches the raw employee response in
        // preferences under "Storeemplist".
        getAllEmployeesListAPI1();

        unionsListinletPresure.clear();
        // 0 through 20 in steps of 1, so 21 entries; the log line reports the size after every
        // add.
        for (int i = 0; i <= 20; i++) {
            String values = String.valueOf(i);
            unionsListinletPresure.add(values);
            Log.d("tag", "unilist Size is " + unionsListinletPresure.size());
        }

        unionsListinletWaterTds.clear();

        // 0 through 5000 in steps of 100, giving 51 entries.
        for (int i = 0; i <= 5000; i+= 100) {
            String values = String.valueOf(i);
            unionsListinletWaterTds.add(values);
        }

        unionsListroWaterTds.clear();

        // 0 through 500 in steps of 10, giving 51 entries.
        for (int i = 0; i <= 500; i+= 10) {
            String values = String.valueOf(i);
            unionsListroWaterTds.add(values);
        }

        unionsListrejectionTDS.clear();

        // Same 0 to 5000 by 100 range as the inlet TDS list, 51 entries.
        for (int i = 0; i <= 5000; i+= 100) {
            String values = String.valueOf(i);
            unionsListrejectionTDS.add(values);
        }

        unionsListroWater.clear();

        // 0 through 100 in steps of 1, 101 entries; the reject flow list below uses the same
        // range.
        for (int i = 0; i <= 100; i++) {
            String values = String.valueOf(i);
            unionsListroWater.add(values);
        }

        unionsListRoWaterRejectWater.clear();

        for (int i = 0; i <= 100; i++) {
            String values = String.valueOf(i);
            unionsListRoWaterRejectWater.add(values);
        }

        // Filtering runs only through this plain text box, via the watchers that onResume adds;
        // the SearchView is hidden.
        edittextsearch.setVisibility(View.VISIBLE);
        edittextsearchView.setVisibility(View.GONE);

        listener = SelectPDSListActivity.this;
        listener1 = SelectPDSListActivity.this;
        listener2 = SelectPDSListActivity.this;

        // The layout manager is attached before any adapter is set, since the mode branch below
        // may set one right away.
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        CommonICRMUses.setCrashlyticsUser(this);
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // The whole branch is inside one try, so a failing query or a null typeOfPage
        // (NullPointerException) is logged and leaves an empty list instead of crashing onCreate.
        try {
            if (typeOfPage.equals("empList")){
                getSupportActionBar().setTitle("Assign To");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setElevation(0);
                edittextsearch.setHint("Employees");
                // The adapter is set later, in the response callback, so the list stays empty
                // until the request returns a non-empty result.
                getAllEmployeesListAPI();
                moduleName.setText("Assign To");

            }
            else if (typeOfPage.equals("inletPresure")){
                getSupportActionBar().setTitle("Inlet Pressure");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setElevation(0);
                setAdapterListForInspect(unionsListinletPresure);
                // A numeric keyboard suits these lists because every entry is a non-negative whole
                // number.
                edittextsearch.setInputType(InputType.TYPE_CLASS_NUMBER );

                moduleName.setText("Inlet Pressure");
            }
            else if (typeOfPage.equals("inletWaterTds")){
                getSupportActionBar().setTitle("Inlet Water TDS");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setElevation(0);
                setAdapterListForInspect(unionsListinletWaterTds);
                edittextsearch.setInputType(InputType.TYPE_CLASS_NUMBER );

                moduleName.setText("Inlet Water TDS");
            }
            else if (typeOfPage.equals("roWaterTds")){
                getSupportActionBar().setTitle("Ro Water TDS");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setElevation(0);
                setAdapterListForInspect(unionsListroWaterTds);
                edittextsearch.setInputType(InputType.TYPE_CLASS_NUMBER );
                moduleName.setText("Ro Water TDS");
            }
            else if (typeOfPage.equals("rejectionWaterTds")){
                getSupportActionBar().setTitle("Rejection Water TDS");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setElevation(0);
                setAdapterListForInspect(unionsListrejectionTDS);
                edittextsearch.setInputType(InputType.TYPE_CLASS_NUMBER );
                moduleName.setText("Rejection Water TDS");
            }
            else if (typeOfPage.equals("roWater")){
                getSupportActionBar().setTitle("Ro Water Flow Rate");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setElevation(0);
                setAdapterListForInspect(unionsListroWater);
                edittextsearch.setInputType(InputType.TYPE_CLASS_NUMBER );
                moduleName.setText("Ro Water Flow Rate");
            }
            else if (typeOfPage.equals("rejectionRoWater")){
                getSupportActionBar().setTitle("Reject Water Flow Rate");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setElevation(0);
                setAdapterListForInspect(unionsListRoWaterRejectWater);
                edittextsearch.setInputType(InputType.TYPE_CLASS_NUMBER );
                moduleName.setText("Reject Water Flow Rate");
            }
            else {
                // Any other type, e.g. "Problem", becomes the bar title, and the list shows every
                // local row whose Type column equals that string exactly.
                getSupportActionBar().setTitle(typeOfPage);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setElevation(0);
                setAdapterList(databaseHelper.getProbDefeSoluDao().query(getTypedwholeLIst(typeOfPage, context)));
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onSelected() {
        if (typeOfPage.equals("inletPresure")) {
            String getinletPresure = String.valueOf(inspectListAdapter.getItemname());
            goOut(typeOfPage, "", getinletPresure);
            Log.d("DAsd", "ADS");
        }else if (typeOfPage.equals("inletWaterTds")) {
            String getinletPresure = String.valueOf(inspectListAdapter.getItemname());
            goOut(typeOfPage, "", getinletPresure);
            Log.d("DAsd", "ADS");
        } else if (typeOfPage.equals("roWaterTds")) {
            String getinletPresure = String.valueOf(inspectListAdapter.getItemname());
            goOut(typeOfPage, "", getinletPresure);
            Log.d("DAsd", "ADS");
        } else if (typeOfPage.equals("rejectionWaterTds")) {
            String getinletPresure = String.valueOf(inspectListAdapter.getItemname());
            goOut(typeOfPage, "", getinletPresure);
            Log.d("DAsd", "ADS");
        } else if (typeOfPage.equals("roWater")) {
            String getinletPresure = String.valueOf(inspectListAdapter.getItemname());
            goOut(typeOfPage, "", getinletPresure);
            Log.d("DAsd", "ADS");
        } else if (typeOfPage.equals("rejectionRoWater")) {
            String getinletPresure = String.valueOf(inspectListAdapter.getItemname());
            goOut(typeOfPage, "", getinletPresure);
            Log.d("DAsd", "ADS");
        }
        else if (typeOfPage.equals("empList")){

            // An assignment asks for confirmation first; Cancel only closes the dialog and leaves
            // the list open for another pick.
            new AlertDialog.Builder(this)
                    .setTitle("Assign To")
                    .setMessage("Would you like Assign Call to " +  empListAdapter.getItemname() + " ?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            // The employee id becomes goOut's pdsID argument and the display name
                            // its itemname, matching the parallel lists built in setAdapterList1.
                            String getempname = String.valueOf(empListAdapter.getClickedItemId());
                            String getempnam1 = String.valueOf(empListAdapter.getItemname());
                            goOut(typeOfPage, getempname, getempnam1);
                            Log.d("DAsd", "ADS");

                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .show();

        }
        else {
            // Default branch covers the local-table types, passing the row's PdsId and name.
            String pdsID =String.valueOf(pdsListAdapter.getClickedItemId());
            String itemname= String.valueOf(pdsListAdapter.getItemname());
            goOut(typeOfPage ,pdsID,itemname);
            Log.d("DAsd","ADS");
        }
    }
    /**
     * Fills the result intent and picks the result code from the page type; types are compared
     * ignoring case, unlike the exact equals in onCreate.
     */
    public void goOut(String typeofpages,String pdsID,String itemname) {
        // The incoming intent is reused as the result, so the caller also gets back the extras it
        // passed, such as "Type" and "serviceCallId", beside the three added here.
        Intent intent= getIntent();
        intent.putExtra("type", typeofpages);
        intent.putExtra("itemId", pdsID);
        intent.putExtra("itemName", itemname);
        // A type that matches none of these checks, e.g. "Cause", finishes without setResult, so
        // the caller receives RESULT_CANCELED with no data.
        if (typeofpages.equalsIgnoreCase("Problem")) {
            this.setResult(SelectPDSListActivity.REQUEST_PROBLEM_REQUESTCODE, intent);}
        if (typeofpages.equalsIgnoreCase("Defect")) {
            this.setResult(SelectPDSListActivity.REQUEST_DEFECT_REQUESTCODE, intent);}
        if (typeofpages.equalsIgnoreCase("Solution")) {
            this.setResult(SelectPDSListActivity.REQUEST_SOLUTION_REQUESTCODE, intent);}

        // The employee mode sets no result code; it stores the picked id and name under "EmplID"
        // and "EmplName" and then starts the server assignment.
        if(typeofpages.equalsIgnoreCase("empList")){
            CommonUses.insertsharedpreference(sharedpreference,"EmplID",pdsID);
            CommonUses.insertsharedpreference(sharedpreference,"EmplName",itemname);
            sharedpreference.initPref();
            sharedpreference.SaveStringPref("EmplID",pdsID);
            sharedpreference.SaveStringPref("EmplName",itemname);
            sharedpreference.ApplyPref();
            sharedpreference.LoadStringPref("EmplID","");
            sharedpreference.LoadStringPref("EmplName","");

        // Fixed call-status id sent as the CallStatusTextListId part of the assignment request.
        String callassignID= "d159e96b-705f-4632-a194-07296cc7684e";
            assignCallApiCall(callassignID,serivceCAllID,pdsID);

            Log.d("tag","empId is"+pdsID);
            Log.d("tag","empId is"+itemname);

        }
        if (typeofpages.equalsIgnoreCase("inletPresure")) {
            this.setResult(SelectPDSListActivity.REQUEST_INLETPRESURE_CODE, intent);}
        if (typeofpages.equalsIgnoreCase("inletWaterTds")) {
            this.setResult(SelectPDSListActivity.REQUEST_INLETWATER_CODE, intent);}
        if (typeofpages.equalsIgnoreCase("roWaterTds")) {
            this.setResult(SelectPDSListActivity.REQUEST_ROWATER_CODE, intent);}
        if (typeofpages.equalsIgnoreCase("rejectionWaterTds")) {
            this.setResult(SelectPDSListActivity.REQUEST_REJECTIONWATER_CODE, intent);}
        if (typeofpages.equalsIgnoreCase("roWater")) {
            this.setResult(SelectPDSListActivity.REQUEST_FLOWROWATER_CODE, intent);}
        if (typeofpages.equalsIgnoreCase("rejectionRoWater")) {
            this.setResult(SelectPDSListActivity.REQUEST_FLOWREJECTIONROWATER_CODE, intent);}
        // An assignment closes the screen only after its request returns 200, so its progress and
        // any alert stay on a live screen.
        if (!typeofpages.equalsIgnoreCase("empList")) {
            finish();
        }

    }

    private void createdbhelper()
    {
        if (databaseHelper == null) { databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        createdbhelper();


        // Employee and numeric modes filter inside the adapter, so nothing is queried; the null
        // check covers typing before the employee request has set its adapter.
        if (typeOfPage.equals("empList")){

            edittextsearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (empListAdapter!=null){
                        empListAdapter.getFilter().filter(s);

                    }

                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        else if (typeOfPage.equals("inletPresure")){

            edittextsearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (inspectListAdapter!=null){
                        inspectListAdapter.getFilter().filter(s);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        else if (typeOfPage.equals("inletWaterTds")){

            edittextsearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (inspectListAdapter!=null){
                        inspectListAdapter.getFilter().filter(s);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        else if (typeOfPage.equals("roWaterTds")){

            edittextsearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (inspectListAdapter!=null){
                        inspectListAdapter.getFilter().filter(s);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        else if (typeOfPage.equals("rejectionWaterTds")){

            edittextsearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (inspectListAdapter!=null){
                        inspectListAdapter.getFilter().filter(s);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        else if (typeOfPage.equals("roWater")){

            edittextsearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (inspectListAdapter!=null){
                        inspectListAdapter.getFilter().filter(s);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        else if (typeOfPage.equals("rejectionRoWater")){

            edittextsearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (inspectListAdapter!=null){
                        inspectListAdapter.getFilter().filter(s);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        else {

            // Local-table modes redo the database search first when the box already holds text,
            // e.g. after coming back to this screen, so the list matches what is typed.
            if(edittextsearch.getText().toString().trim().isEmpty()){ } else {
                getandsetSearchResult(); }
            edittextsearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Each keystroke runs a new LIKE query and replaces the adapter, which also
                    // updates the counter.
                    getandsetSearchResult();
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }

    }

    /**
     * Splits the rows into two parallel lists, names and PdsIds, with matching indexes, so the
     * adapter can report the id of a tapped name. The counter shows the size of the list passed
     * in.
     */
    private void setAdapterList(List<ProbDefeSoluDbHelper> list){
        ArrayList<String> drawersList=new ArrayList<>();
        ArrayList<String> drawersIDs=new ArrayList<>();
        for(ProbDefeSoluDbHelper euni:list){
            drawersList.add(euni.getName());
            drawersIDs.add(euni.getPdsId());
        }
        pdsListAdapter =new ProblemListAdapter(context,drawersList,drawersIDs,typeOfPage, databaseHelper,listener);

        mRecyclerView.setAdapter(pdsListAdapter);
        pdsListAdapter.notifyDataSetChanged();
        count.setText(String.valueOf(list.size()));
    }

    /**
     * Same parallel name and EmpId lists for employees; later adapter filtering does not change
     * the counter, which keeps the full result size.
     */
    private void setAdapterList1(List<AllEmployeesApiResponse.ResultBean> list){
        ArrayList<String> drawersList=new ArrayList<>();
        ArrayList<String> drawersIDs=new ArrayList<>();
        for(AllEmployeesApiResponse.ResultBean euni:list){
            drawersList.add(euni.getName());
            drawersIDs.add(euni.getEmpId());
        }
        empListAdapter =new EmpListListAdapter(context,drawersList,drawersIDs,typeOfPage, databaseHelper,listener2);

        mRecyclerView.setAdapter(empListAdapter);
        empListAdapter.notifyDataSetChanged();
        count.setText(String.valueOf(list.size()));
    }

    /**
     * Copies the values into a new list so the adapter gets its own list, separate from the range
     * field; the counter shows the full range size, e.g. 21 for inlet pressure.
     */
    private void setAdapterListForInspect(List<String> pdfUrllist) {
        ArrayList<String> drawersList = new ArrayList<>();
        for (String euni : pdfUrllist) {
            drawersList.add(euni.toString());
        }
        inspectListAdapter = new InspectListAdapter(context, drawersList, listener1);

        mRecyclerView.setAdapter(inspectListAdapter);
        inspectListAdapter.notifyDataSetChanged();
        count.setText(String.valueOf(pdfUrllist.size()));
    }
    @Override
    public void onStart(){
        super.onStart();

    }
    @Override
    public void onStop(){
        super.onStop();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home){

            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a query for every row whose Type column equals type exactly, using the DAO from
     * CommonUses.getHelper, not the activity's own helper field.
     */
    public static PreparedQuery<ProbDefeSoluDbHelper> getTypedwholeLIst(String type, Context context) throws SQLException {
        QueryBuilder<ProbDefeSoluDbHelper, Integer> qb= CommonUses.getHelper(context).getProbDefeSoluDao().queryBuilder();
        qb.where().eq("Type",type);
        return qb.prepare();
    }

    /**
     * Adds a Name LIKE match on top of the Type filter, e.g. text "leak" gives "%leak%" and
     * matches any name containing it; an empty text gives "%%", which matches every non-null name
     * of that type.
     */
    public static PreparedQuery<ProbDefeSoluDbHelper> getSearchItemQuery(String text, String type, Context context) throws SQLException {
        QueryBuilder<ProbDefeSoluDbHelper, Integer> qb= CommonUses.getHelper(context).getProbDefeSoluDao().queryBuilder();
        qb.where().eq("Type",type).and().like("Name", "%"+ text+"%");
        return qb.prepare();
    }

    /**
     * Trims the box text before searching, so spaces alone act as an empty search; any query error
     * is logged and the current list stays.
     */
    private void getandsetSearchResult() {
        try {
            setAdapterList(CommonUses.getHelper(context).getProbDefeSoluDao().query(getSearchItemQuery(edittextsearch.getText().toString().trim(),typeOfPage,context)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getAllEmployeesListAPI() {
        // The dialog cannot be dismissed by the user; both callbacks cancel it, so it closes on
        // success, failure and any non-200 reply.
        ProgressDialog mprogr= new ProgressDialog(context);
        mprogr.setMessage("Loading...");
        mprogr.setCancelable(false);
        mprogr.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<AllEmployeesApiResponse> call = apiService.getALlEmpsList(empID);
        call.enqueue(new Callback<AllEmployeesApiResponse>() {
            @Override
            public void onResponse(Call<AllEmployeesApiResponse> call, Response<AllEmployeesApiResponse> response) {
                // Needs both the HTTP code and the body's status to be "200", and at least one
                // employee; otherwise no adapter is set and the list stays empty.
                if (response.code()==200 ){ AllEmployeesApiResponse data = response.body();
                    if (data.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<AllEmployeesApiResponse.ResultBean> results = data.getResult();
                        if (results.size() > 0) {
                            setAdapterList1(results);
                        }
                    }

                }
                mprogr.cancel();
            }
            @Override
            public void onFailure(Call<AllEmployeesApiResponse> call, Throwable t) {
                mprogr.cancel();
            }
        });

    }

    /**
     * Same request shape as the employee list call, but the body is kept as raw JSON and saved
     * whole in preferences instead of being shown.
     */
    private void getAllEmployeesListAPI1() {
        ProgressDialog mprogr= new ProgressDialog(context);
        mprogr.setMessage("Loading...");
        mprogr.setCancelable(false);
        mprogr.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<ResponseBody> call = apiService.getALlEmpsList1(empID);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code()==200 ){
                    try {
                        // The body stream can be read only once, so it is copied to a string
                        // before parsing.
                        String jsonData = response.body().string();//copy the response to string
                        JSONObject Jobject = new JSONObject(jsonData);
                        if (Jobject.getString("status").equalsIgnoreCase("200") ){
                            JSONArray results = new JSONArray();
                            sharedpreference.initPref();
                            sharedpreference.SaveStringPref("Storeemplist", String.valueOf(Jobject));
                            sharedpreference.ApplyPref();

                        }

                    }catch (Exception e) {

                    }

                    }
                    mprogr.cancel();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mprogr.cancel();
            }
        });

    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (pdsListAdapter!=null){
            pdsListAdapter.getFilter().filter(s);
        }
        return true;
    }


    /**
     * Posts a multipart request that assigns the service call to the picked employee. Login ids
     * and the app version fall back to empty strings when they cannot be read, and the request is
     * still sent with them.
     */
    private void assignCallApiCall(String callsTatusId, String serviceCallId, String assignEmpId) {
        String userId="";
        String empId ="";
        String appVersionName ="";
        try{

            JSONObject logoObj= CommonICRMUses.getLoginObj(context);
            userId=logoObj.getString("UserId");
            empId=logoObj.getString("EmpId");
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionName=pInfo.versionName;
        }catch (Exception e) {
            e.printStackTrace();
        }

        ProgressDialog mprogr= new ProgressDialog(context);
        mprogr.setMessage("Loading...");
        mprogr.setCancelable(false);
        mprogr.show();
        FileUploadService service =ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("ServiceCallId", NetworkUtils.createPartFromString(serviceCallId));
        map.put("CallStatusTextListId", NetworkUtils.createPartFromString(callsTatusId));
        map.put("UserId", NetworkUtils.createPartFromString(userId));
        map.put("AssignToEmpId", NetworkUtils.createPartFromString(assignEmpId));
        map.put("CallSequence", NetworkUtils.createPartFromString(""));
        map.put("Version", NetworkUtils.createPartFromString(appVersionName));
        map.put("EmpId", NetworkUtils.createPartFromString(empId));

        // The second argument is passed as null, so the request carries only the text parts in the
        // map.
        Call<ResponseBody> call = service.assigncall(map,null);


        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog closes before the outcome is handled, so the alert or toast below is
                // not shown under it.
                mprogr.cancel();
                if (response.code()==200) {

                    // Success notifies subscribers with a "CallStart" event, clears the stored
                    // pick and closes the screen; with no setResult, the caller gets
                    // RESULT_CANCELED.
                    CommonUses.showToastwithDuration(2000,"Call Assigned Successfully.", context);
                    EventBus.getDefault().post(new StartCallClickEventCallback("CallStart"));
                    sharedpreference.removestring("EmplID");
                    sharedpreference.removestring("EmplName");
                    finish();

                }else if(response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503){
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");

                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else {
                    CommonUses.showToastErrorMesage(context,response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures land here, also leaving the screen open for
                // another try.
                mprogr.cancel();
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        // The try catches the NullPointerException thrown when no "pageName" extra was passed; "Q"
        // posts a pending-list event and "R" a resolved-list event, each with "true".
        try {

            if (pageName.equals("Q")) {
                EventBus.getDefault().post(new CallPendingFragmentEvent("true"));
            } else if (pageName.equals("R")) {
                EventBus.getDefault().post(new CallResolvedFragmentEvent("true"));
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
