/*
 * Shows the signed-in employee's material indent statuses for a date range, fetched from the
 * server and listed in a RecyclerView. The range lives in two EditTexts and two string fields, is
 * seeded from shared preferences (or defaults), and changes through a date picker whose result
 * lands in onDateSet. Every load goes through getPendingCallList, which checks that both dates are
 * non-empty, then calls the status API asynchronously and fills or hides the list. Loads are
 * started from onCreate, pull-to-refresh, date selection, onResume and a successful activity
 * result. The ORMLite helper is taken in onCreate and released in onDestroy.
 */
package obteza.orionro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import obteza.orionro.adapters.MaterialReqSatatusAdapter;
import obteza.orionro.apiresponsemodels.MaterialStatusAPIResopnse;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.events.GetPendingCallEvent;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialRequisitionStatus extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    private Context context;
    private DatabaseHelper databaseHelper = null;
    /**
     * Read from the "UserName" entry of the login JSON and sent as the employee parameter of every
     * status request; stays null if that entry is missing.
     */
    public String empId = null;

    private RecyclerView mRecyclerView;
    private CardView alertCard;

    @BindView(R.id.fromdate)
    EditText fromdate;
    @BindView(R.id.toDate)
    EditText toDate;
    private RecyclerView.LayoutManager mLayoutManager;

    private SwipeRefreshLayout swipeRefreshLayoutln;

    private PreferenceHelper sharedpreference;
    /**
     * The current range as dd-MMM-yyyy strings, reused by refresh, onResume and onActivityResult.
     */
    private String fromdateStrin,todateStrin;
    /**
     * Set by the field click listeners just before the picker opens and read in onDateSet to
     * decide which field the picked date belongs to. Being static, its value is shared by all
     * instances.
     */
    private static String DATE_TIME_TAG = "";
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_requisition_status);
        ButterKnife.bind(this);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Indent Status");
        actionBar.setElevation(0);
        // init must run before the date code below, because it sets context and sharedpreference.
        init();
        createdbhelper();

        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(context);
            empId = jsonObject.getString("UserName");
            Log.d("tag", "empId is" + empId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The default from-date is day 1 of the current month.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        Date startDate = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy",Locale.ENGLISH);


        // The key itself is the fallback value, so getting the key back means no from-date has
        // been saved yet.
        fromdateStrin = sharedpreference.LoadStringPref("MATERIALSTATUS_FROMDATE","MATERIALSTATUS_FROMDATE");
        if(!fromdateStrin.equalsIgnoreCase("MATERIALSTATUS_FROMDATE")){
            fromdate.setText(fromdateStrin);
        }else{
            fromdateStrin=sdf.format(startDate);
            fromdate.setText(fromdateStrin);
            // Only the default from-date is saved here; the refresh listener reads the from-date
            // back from preferences.
            CommonUses.insertsharedpreference(sharedpreference,"MATERIALSTATUS_FROMDATE",fromdateStrin);
        }

        todateStrin = sharedpreference.LoadStringPref("MATERIALSTATUS_TODATE","MATERIALSTATUS_TODATE");
        if(!todateStrin.equalsIgnoreCase("MATERIALSTATUS_TODATE")){
            toDate.setText(todateStrin);
        }else{
            // The default to-date, today, is not saved, so it is recomputed on each launch until
            // the user picks one.
            todateStrin=sdf.format(Calendar.getInstance().getTime());
            toDate.setText(todateStrin);
        }
        
        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "fromDate";
                showDatePicker("From Date");

            }

        });


        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "toDate";
                showDatePicker("To Date");
            }
        });
        swipeRefreshLayoutln.setColorSchemeResources(R.color.tabindicator,
                R.color.red,
                R.color.callcounterbg);

        // Refresh re-reads the saved from-date but uses the in-memory to-date.
        swipeRefreshLayoutln.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                fromdateStrin=sharedpreference.LoadStringPref("MATERIALSTATUS_FROMDATE", "MATERIALSTATUS_FROMDATE");
                getPendingCallList(fromdateStrin, todateStrin);
            }
        });

        // The first load takes the to-date from the field text rather than todateStrin.
        getPendingCallList(fromdateStrin, toDate.getText().toString().trim());
    }

    private void init() {
        context = this;
        sharedpreference = new PreferenceHelper(MaterialRequisitionStatus.this, "OrionRo");
        sharedpreference.initPref();
        mRecyclerView = (RecyclerView) findViewById(R.id.materialrecyclerView);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);

        alertCard = (CardView) findViewById(R.id.materialalertCard);

        swipeRefreshLayoutln = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

    }

    /**
     * ORMLite's OpenHelperManager hands out a shared helper; the null check keeps this activity to
     * one acquisition, matching the single release in onDestroy.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after release keeps the helper from being released twice.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    /**
     * The picker opens on yesterday's date; the title tells which field is being set.
     */
    private void showDatePicker(String from_date) {
        Calendar now = Calendar.getInstance() ;
        now.add(Calendar.DATE, -1);
        DatePickerDialog dpd = DatePickerDialog.newInstance(MaterialRequisitionStatus.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setThemeDark(true);
        dpd.vibrate(false);
        dpd.dismissOnPause(true);
        dpd.showYearPickerFirst(false);
        dpd.setAccentColor(Color.parseColor("#49a487"));
        dpd.setTitle(from_date);
        dpd.setOnDateSetListener(this);
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {


        // The picker's month is zero-based. For example, monthOfYear 2 with dayOfMonth 7 becomes
        // "07/03/" plus the year, which is then converted from dd/MM/yyyy to dd-MMM-yyyy.
        monthOfYear = monthOfYear + 1;
        String day;
        String month;

        if (monthOfYear < 10) {
            month = "0" + String.valueOf(monthOfYear);
        } else {
            month = String.valueOf(monthOfYear);
        }


        if (dayOfMonth < 10) {
            day = "0" + String.valueOf(dayOfMonth);
        } else {
            day = String.valueOf(dayOfMonth);
        }

        String mSelectedDate = day + "/" + month + "/" + year;

        if (DATE_TIME_TAG.equalsIgnoreCase("fromDate")) {

            String covertDate=CommonUses.convertDateFormat(mSelectedDate, "dd/MM/yyyy","dd-MMM-yyyy");
            fromdate.setText(covertDate);
            fromdateStrin=covertDate;

            // The picked from-date is saved and loaded at once, without comparing it to the
            // to-date.
            CommonUses.insertsharedpreference(sharedpreference,"MATERIALSTATUS_FROMDATE",covertDate);
            getPendingCallList(covertDate, toDate.getText().toString().trim());
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("toDate")) {
            String covertDate=CommonUses.convertDateFormat(mSelectedDate, "dd/MM/yyyy","dd-MMM-yyyy");
            toDate.setText(covertDate);
            // Equal dates skip the comparison and are saved and loaded directly. Differing dates go
            // through the comparison first; a rejected to-date stays in the field but is neither
            // saved nor requested.
            if (fromdate.getText().toString().trim().equalsIgnoreCase(toDate.getText().toString().trim())
                    || CommonUses.datecomparision(fromdate.getText().toString(),toDate.getText().toString().trim(),"dd-MMM-yyyy")) {
                todateStrin=covertDate;
                CommonUses.insertsharedpreference(sharedpreference,"MATERIALSTATUS_TODATE",covertDate);
                getPendingCallList(fromdate.getText().toString().trim(),covertDate);
            } else {
                toDate.setError("To date should be greater than From date");
                toDate.requestFocus();
                CommonUses.showToast(MaterialRequisitionStatus.this, "To date should be greater than From date");
            }
        }

    }



    /**
     * Does nothing if either date is null or empty. Otherwise it shows a progress dialog that
     * cannot be cancelled, then enqueues the request; Retrofit on Android delivers the callback on
     * the main thread, so it can update views directly.
     */
    private void getPendingCallList(String fromdate, String todate) {
        if (checkdateValidation(fromdate, todate)) {
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            FileUploadService fileUploadService = ApiClient.getClient().create(FileUploadService.class);
            Call<MaterialStatusAPIResopnse> listCall = fileUploadService.getMaterialStatisListAPI(empId, fromdate, todate);
            listCall.enqueue(new Callback<MaterialStatusAPIResopnse>() {
                @Override
                public void onResponse(Call<MaterialStatusAPIResopnse> call, Response<MaterialStatusAPIResopnse> response) {
                    // Success needs both the HTTP code 200 and a body status of "200"; any other
                    // body status goes to printErrorMessage.
                    if (response.code() == 200) {
                        if (response.body().getStatus().equalsIgnoreCase("200")) {
                            Gson gson = new Gson();
                            MaterialStatusAPIResopnse allleaveplanResopnse = response.body();
                            List<MaterialStatusAPIResopnse.ResultBean> arraylist = allleaveplanResopnse.getResult();

                            // An empty result hides the list.
                            if (arraylist.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // A new adapter is built for each load, so the list always
                                // reflects only the latest response.
                                RecyclerView.Adapter mAdapter = new MaterialReqSatatusAdapter(context, arraylist);
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();

                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                            }


                        } else {
                            // The from-date field is passed in as the view used to report the
                            // error.
                            CommonUses.printErrorMessage(response, MaterialRequisitionStatus.this.fromdate);
                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    } else {
                        CommonUses.printErrorMessage(response, MaterialRequisitionStatus.this.fromdate);
                    }
                    // Reached after every response branch, so the dialog and the refresh spinner
                    // both stop whatever the outcome.
                    progress.dismiss();
                    swipeRefreshLayoutln.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<MaterialStatusAPIResopnse> call, Throwable t) {
                    progress.dismiss();
                    swipeRefreshLayoutln.setRefreshing(false);
                    // On a network failure, an event carrying "0" is posted and the list is
                    // hidden.
                    EventBus.getDefault().post(new GetPendingCallEvent(String.valueOf(0)));
                    mRecyclerView.setVisibility(View.GONE);
                }
            });


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the stored range only when the returning activity reports RESULT_OK.
        if (resultCode == RESULT_OK) {
            getPendingCallList(fromdateStrin, todateStrin);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the in-memory range each time the activity comes to the front.
        getPendingCallList(fromdateStrin, todateStrin);
    }

    /**
     * Checks only for null or empty text; date order is checked in onDateSet.
     */
    private boolean checkdateValidation(String fromDateTxt, String toDateTxt) {

        if (fromDateTxt == null || toDateTxt == null || fromDateTxt.isEmpty() || toDateTxt.isEmpty()) {

            return false;
        }

        return true;
    }
}
