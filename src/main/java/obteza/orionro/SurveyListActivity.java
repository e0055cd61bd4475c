/*
 * Shows the logged-in employee's surveys for a date range and an optional parent party, fetched
 * from the server into a RecyclerView. On creation, init prepares the list and database helper
 * and, when online, loads the parent-party names and ids first and then the surveys. The range is
 * kept in the dd-MMM-yyyy strings fromdateStrin and todateStrin, restored from shared preferences
 * or defaulted. Clicking a date field records the static DATE_TIME_TAG before opening the picker,
 * and onDateSet reads it to know which end changed. An accepted date, a party choice or a swipe
 * refresh each re-run getAllSurveyList, and both fetches share the progress field.
 */
package obteza.orionro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.adapters.SurveyListAdapter;
import obteza.orionro.apiresponsemodels.AllLgrAPIResponse;
import obteza.orionro.apiresponsemodels.AllLgrAPIResponseObj;
import obteza.orionro.apiresponsemodels.AllSurveyListResponse;
import obteza.orionro.callback.NetworkCallbackM;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyListActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Replaced by a new SurveyListAdapter on each successful fetch; onFailure notifies it after
     * emptying allsurveylist, which it was built over.
     */
    RecyclerView.Adapter mAdapter;
    /**
     * Last survey result from the server; onFailure empties it in place so the bound adapter shows
     * nothing.
     */
    List<AllSurveyListResponse.ResultBean> allsurveylist;
    @BindView(R.id.surveylist)
    RecyclerView surveylist;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private Context context;
    private RecyclerView.LayoutManager installationlayoutmnager;
    private PreferenceHelper sharedpreference;
    @BindView(R.id.fromdate)
    EditText fromdate;
    @BindView(R.id.toDate)
    EditText toDate;
    ProgressDialog progress;
    private RecyclerView.Adapter pendingcallAdapter;
    /**
     * Current range ends in dd-MMM-yyyy form; they are sent to the API and parsed by
     * showDatePicker as the picker's bounds.
     */
    private String fromdateStrin, todateStrin;
    /**
     * Static and set by the field click handlers to "fromDate" or "toDate" before the picker
     * opens; the initial empty value matches neither branch of onDateSet.
     */
    private static String DATE_TIME_TAG = "";
    private DatabaseHelper databaseHelper = null;
    @BindView(R.id.parentpartySpinner)
    EditText parentpartySpinner;
    private SpAdapter adapter;
    /**
     * Index into unionsIDList of the chosen parent party; -1 means none, and getAllSurveyList then
     * sends an empty union id.
     */
    int selectedUnionsPos = -1;
    /**
     * Names and ids are filled together by getALLUnionsList, so the same index refers to one party
     * in both lists.
     */
    private List<String> unionsList = new ArrayList<>();
    private List<String> unionsIDList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveylist_activity);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Survey List");
        getSupportActionBar().setElevation(0);

        init();
        // set Crashlytics User
        CommonICRMUses.setCrashlyticsUser(this);
        // Moving the calendar to day 1 gives the first day of the current month, the default
        // from-date.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.DAY_OF_MONTH, 1);
        Date previousMonthDate = now.getTime();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        // The key is also passed as the default value, so a result equal to it (ignoring case) is
        // treated as "nothing saved yet".
        fromdateStrin = sharedpreference.LoadStringPref("SURVEYLIST_FROMDATE", "SURVEYLIST_FROMDATE");
        if (!fromdateStrin.equalsIgnoreCase("SURVEYLIST_FROMDATE")) {
            fromdate.setText(fromdateStrin);
        } else {
            fromdateStrin = dateFormat.format(previousMonthDate);
            fromdate.setText(fromdateStrin);
            // Only the default from-date is saved; the to-date default below is not stored, so it
            // follows the current day until the user picks one.
            CommonUses.insertsharedpreference(sharedpreference, "SURVEYLIST_FROMDATE", fromdateStrin);
        }

        todateStrin = sharedpreference.LoadStringPref("SURVEYLIST_TODATE", "SURVEYLIST_TODATE");
        if (!todateStrin.equalsIgnoreCase("SURVEYLIST_TODATE")) {
            toDate.setText(todateStrin);
        } else {
            todateStrin = dateFormat.format(Calendar.getInstance().getTime());
            toDate.setText(todateStrin);
        }

        // Date Wise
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

        // The lambda reads the unionsList field on each click, so it sees the list that
        // getALLUnionsList rebuilds after this listener is set.
        parentpartySpinner.setOnClickListener(v -> openDialogforSpinner(unionsList, "Select Parent Party", parentpartySpinner));

        // Refresh the data
        swipeRefreshLayout.setColorSchemeResources(R.color.tabindicator, R.color.red,
                R.color.callcounterbg);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllSurveyList();
            }
        });
    }

    /**
     * Lists listofData in a dialog; a tap writes the chosen name into spinnerEdittext, records the
     * index and refetches. The index is used against unionsIDList, so it only lines up when
     * listofData is unionsList.
     */
    private void openDialogforSpinner(List<String> listofData, String title,  EditText spinnerEdittext) {
        hidekeyboardmethod();
        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();
        AlertDialog.Builder openDialogSpinner = new AlertDialog.Builder(context);
        openDialogSpinner.setTitle(title).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int pos) {
               spinnerEdittext.setText(listofData.get(pos));
               dialog.dismiss();
               // Must be stored before getAllSurveyList runs, since that method reads it to pick
               // the union id.
               selectedUnionsPos = pos;
               getAllSurveyList();
            }
        }).create().show();
    }

    /**
     * Hides the soft keyboard from whichever view has focus; with no focused view there is no
     * window token and nothing is done.
     */
    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the picker at today. The From picker cannot go past the current to-date, and the To
     * picker cannot go before the current from-date. If a stored string fails to parse, that bound
     * is skipped and only the stack trace is printed.
     */
    private void showDatePicker(String title) {
        final Calendar now = Calendar.getInstance();
        // Adding zero days leaves the calendar at the current date.
        now.add(Calendar.DATE, 0);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(SurveyListActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        datePickerDialog.setThemeDark(true);
        datePickerDialog.vibrate(false);
        datePickerDialog.dismissOnPause(true);
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setAccentColor(Color.parseColor("#49a487"));
        datePickerDialog.setTitle(title);

        if (title.equalsIgnoreCase("From Date")) {
            try {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date d = sdf.parse(todateStrin);
                cal.setTime(d);
                datePickerDialog.setMaxDate(cal);
                CommonUses.showToastwithDuration(5000, "Here You cannot select From Date which comes after selected Done To Date.", this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (title.equalsIgnoreCase("To Date")) {
            try {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date d = sdf.parse(fromdateStrin);
                cal.setTime(d);
                datePickerDialog.setMinDate(cal);
                CommonUses.showToastwithDuration(5000, "Here You cannot select To Date which comes before selected Done From Date.", this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        datePickerDialog.setOnDateSetListener(this);
        // The picker is a framework dialog fragment, so it is shown through getFragmentManager
        // rather than the support manager.
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Reads EmpId from the login object, leaving it empty if that fails. It picks the union id
     * only when a party is selected, shows a blocking progress dialog and requests surveys
     * asynchronously. Every path below dismisses the dialog and stops the refresh spinner, and
     * neither callback checks whether the activity is still alive.
     */
    private void getAllSurveyList() {
        String loginResponse = "";
        String empid = "", unionID = "";
        try {
            loginResponse = CommonICRMUses.getLoginObj(this).getString("EmpId");
            empid = loginResponse;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedUnionsPos != -1){
            unionID = unionsIDList.get(selectedUnionsPos);
        }


        progress = new ProgressDialog(context);
        progress.setMessage("Getting Surveys...");
        progress.setCancelable(false);
        progress.show();

        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            String finalEmpid = empid;
            String finalUnionID = unionID;
            Call<AllSurveyListResponse> call = apiService.gettingsurveys(fromdateStrin, todateStrin, finalEmpid, finalUnionID);
            call.enqueue(new Callback<AllSurveyListResponse>() {
                @Override
                public void onResponse(Call<AllSurveyListResponse> call, Response<AllSurveyListResponse> response) {
                    // A non-200 reply leaves the previous list on screen and only ends the loading
                    // state.
                    if (response.code() == 200) {
                        AllSurveyListResponse allSurveyListResponse = response.body();
                        allsurveylist = allSurveyListResponse.getResult();
                        // Any result, empty or not, installs a new adapter.
                        if (allsurveylist != null) {
                            mAdapter = new SurveyListAdapter(context, allsurveylist);
                            surveylist.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                    progress.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<AllSurveyListResponse> call, Throwable error) {
                    try {
                        if (allsurveylist != null) {
                            int size = allsurveylist.size();
                            if (size > 0) {
                                // Size is taken first, so removing index 0 that many times empties
                                // the list; for example, with 5 items, 5 removals follow and then
                                // a single range notification covering positions 0 to 4.
                                for (int i = 0; i < size; i++) {
                                    allsurveylist.remove(0);
                                }
                                mAdapter.notifyItemRangeRemoved(0, size);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    progress.dismiss();
                    swipeRefreshLayout.setRefreshing(false);
                    CommonUses.showToast(SurveyListActivity.this, "No Records Found");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
            swipeRefreshLayout.setRefreshing(false);
            CommonUses.showToast(SurveyListActivity.this, "No Records Found");
        }

    }

    /**
     * Must run after ButterKnife.bind, because it sets the layout manager on the bound surveylist,
     * and it assigns context first because the rest of the activity uses it.
     */
    private void init() {
        context = this;
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();
        installationlayoutmnager = new LinearLayoutManager(context);
        RecyclerView.LayoutManager recyclerViewlayoutManager = installationlayoutmnager;
        surveylist.setLayoutManager(recyclerViewlayoutManager);
        createdbhelper();
        ConnectionDetector cd = new ConnectionDetector(context);
        boolean isinternetpresent = cd.isConnectingToInternet();
        // When offline, neither list loads: the party dialog stays empty until a later fetch
        // succeeds, and only a swipe refresh or a date change will request surveys.
        if (isinternetpresent) {
            // load the unions first, then the surveys
            getALLUnionsList(new NetworkCallbackM() {
                @Override
                public void success() {
                    getAllSurveyList();
                }
            });
        }else {
            CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the getHelper call in createdbhelper, releasing the helper only if one was
        // obtained.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * The picker reports a zero-based month, so it is incremented and zero-padded; for example,
     * monthOfYear 2 and dayOfMonth 7 become "07/03/" followed by the year, which is then converted
     * to dd-MMM-yyyy.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String month, day;
        monthOfYear += 1;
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

        String date = day + "/" + month + "/" + year;

        if (DATE_TIME_TAG.equalsIgnoreCase("fromDate")) {
            String dateStringFromDate = CommonUses.convertDateFormat(date, "dd/MM/yyyy",
                    "dd-MMM-yyyy");


            // The field shows the new date before it is validated, so a rejected pick stays
            // visible with an error while fromdateStrin keeps the old value used for fetching.
            fromdate.setText(dateStringFromDate);


            // Equal dates are accepted without comparison. Otherwise a false result rejects the
            // pick and leaves the previous range in force.
            if (fromdate.getText().toString().trim().equalsIgnoreCase(
                    toDate.getText().toString().trim())
                    || CommonUses.datecomparision(fromdate.getText().toString(),
                    toDate.getText().toString().trim(),
                    "dd-MMM-yyyy")) {
                // The new value is saved and copied into fromdateStrin before the fetch, because
                // getAllSurveyList reads fromdateStrin.
                CommonUses.insertsharedpreference(sharedpreference, "SURVEYLIST_FROMDATE",
                        dateStringFromDate);
                fromdateStrin = dateStringFromDate;
                getAllSurveyList();
            } else {
                fromdate.setError("From date should be less than To date");
                fromdate.requestFocus();
                CommonUses.showToast(this, "From date should be less than To date");
            }
        }
        // A separate if rather than an else; DATE_TIME_TAG holds one value, so at most one branch
        // runs.
        if (DATE_TIME_TAG.equalsIgnoreCase("toDate")){
            String dateStringToDate = CommonUses.convertDateFormat(
                    date, "dd/MM/yyyy",
                    "dd-MMM-yyyy");
            toDate.setText(dateStringToDate);

            // Same rules as the from-branch: equal dates are accepted, and a false
            // comparison rejects the pick.
            if (fromdate.getText().toString().trim().equalsIgnoreCase(
                    toDate.getText().toString().trim())
                    || CommonUses.datecomparision(fromdate.getText().toString(),
                    toDate.getText().toString().trim(),
                    "dd-MMM-yyyy")) {
                CommonUses.insertsharedpreference(sharedpreference, "SURVEYLIST_TODATE",
                        dateStringToDate);
                // Updated before the fetch, because getAllSurveyList sends todateStrin.
                todateStrin = dateStringToDate;
                getAllSurveyList();
            } else {
                toDate.setError("To date should be greater than From date");
                toDate.requestFocus();
                CommonUses.showToast(this, "To date should be greater than From date");
            }
        }

    }

    /**
     * Obtains the ORMLite helper once; onDestroy releases it and sets the field back to null.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar up arrow enabled in onCreate acts as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the party list, passing a fixed string argument, and rebuilds unionsList and
     * unionsIDList in parallel from each entry's name and id. networkCallbackM.success() is called
     * after both a response and a failure, so surveys load either way, but not when the try block
     * throws. init ignores the returned value.
     */
    private boolean getALLUnionsList(NetworkCallbackM networkCallbackM) {
        boolean[] flag = {false};
        // Shares the progress field with getAllSurveyList; the dialog is dismissed before
        // success() runs, because that method replaces the field with its own dialog.
        progress = new ProgressDialog(context);
        progress.setMessage("Getting Unions...");
        progress.setCancelable(false);
        progress.show();
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<AllLgrAPIResponse> call = apiService.getallcustomers("5501D4AF-3594-40E9-8E12-548A4757724B");
            call.enqueue(new Callback<AllLgrAPIResponse>() {
                @Override
                public void onResponse(Call<AllLgrAPIResponse> call, Response<AllLgrAPIResponse> response) {
                    if (response.code() == 200) {
                        AllLgrAPIResponse allLgrAPIResponse = response.body();
                        List<AllLgrAPIResponseObj> result = allLgrAPIResponse.getResult();
                        // An empty result keeps the previous lists, so the party dialog and any
                        // selected index stay as they were.
                        if (result.size() > 0) {
                            unionsList = new ArrayList<>();
                            unionsIDList = new ArrayList<>();
                            for (AllLgrAPIResponseObj unions : result) {
                                unionsList.add(unions.getName());
                                unionsIDList.add(unions.getLgrId());
                            }

                        }
                    }
                    progress.dismiss();
                    flag[0] = true;
                    networkCallbackM.success();
                }

                @Override
                public void onFailure(Call<AllLgrAPIResponse> call, Throwable t) {
                    progress.dismiss();
                    flag[0] = true;
                    networkCallbackM.success();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
        return flag[0];
    }
}
