/*
 * Shows a screen of installations between a from date and a to date, optionally filtered by a
 * parent party picked from a dialog, and fetched from the server with Retrofit. On start, init
 * loads the party names and IDs first, and only when that call ends, by response or failure, does
 * it request the installation list. Both dates live as dd-MMM-yyyy strings in fields and in shared
 * preferences, so a chosen range survives restarts. Each date pick, party pick or swipe refresh
 * calls getAllInstallationList again with the current fields, and DATE_TIME_TAG tells onDateSet
 * which date field opened the picker.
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

import butterknife.ButterKnife;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import obteza.orionro.adapters.InstallationListAdapter;
import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.apiresponsemodels.AllInstallationListResponse;
import obteza.orionro.apiresponsemodels.AllLgrAPIResponse;
import obteza.orionro.apiresponsemodels.AllLgrAPIResponseObj;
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

public class InstallationListActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    // Views are bound by InstallationListActivity_ViewBinding
    RecyclerView installaitonlist;
    EditText fromdate;
    EditText toDate;
    EditText parentpartySpinner;
    SwipeRefreshLayout swipeRefreshLayoutln;
    private Context context;
    private RecyclerView.LayoutManager installationlayoutmnager;
    private RecyclerView.Adapter pendingcallAdapter;
    private PreferenceHelper sharedpreference;
    private DatabaseHelper databaseHelper = null;
    /**
     * Static, so it is shared by every instance of this screen; it is set just before a picker
     * opens and read back in onDateSet.
     */
    private static String DATE_TIME_TAG = "";
    private SpAdapter adapter;
    /**
     * -1 means no party is chosen and an empty party ID is sent; otherwise it indexes both
     * unionsList and unionsIDList, which are filled side by side.
     */
    int selectedUnionsPos = -1;
    /**
     * Display names shown in the party dialog, kept in the same order as unionsIDList so one
     * position gives both name and ID.
     */
    private List<String> unionsList = new ArrayList<>();
    private List<String> unionsIDList = new ArrayList<>();
    /**
     * The last list received; it is kept so that a failed reload can empty the rows already shown.
     */
    List<AllInstallationListResponse.ResultBean> allinstallationList;
    /**
     * The range sent to the server, as dd-MMM-yyyy strings; these fields, not the EditText
     * contents, go into the request.
     */
    private String fromdateStrin, todateStrin;
    RecyclerView.Adapter mAdapter;
    /**
     * Shared by both network calls; each call replaces it with a new dialog before showing it.
     */
    ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.installationlist_activity);
        // Binding must come before init, because init sets the layout manager on installaitonlist.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Installation List");
        getSupportActionBar().setElevation(0);
        // init creates sharedpreference, so it has to run before the saved dates are read below.
        init();
        Calendar c = Calendar.getInstance();
        // Moves today back to day 1 of the same month; e.g. on the 17th this gives the 1st, the
        // default start of the range.
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfThisMonth = c.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        // The key itself is passed as the default, so getting the key back means no from date was
        // saved yet.
        fromdateStrin = sharedpreference.LoadStringPref("INSTALLATION_LIST_FROMDATE",
                "INSTALLATION_LIST_FROMDATE");
        if (!fromdateStrin.equalsIgnoreCase("INSTALLATION_LIST_FROMDATE")) {
            fromdate.setText(fromdateStrin);

        } else {
            fromdateStrin = formatter.format(firstDayOfThisMonth);
            fromdate.setText(fromdateStrin);
            // Only the default from date is saved; the default to date below is not, so a later
            // launch takes that day's date again.
            CommonUses.insertsharedpreference(sharedpreference,
                    "INSTALLATION_LIST_FROMDATE", fromdateStrin);
        }

        todateStrin = sharedpreference.LoadStringPref("INSTALLATION_LIST_TODATE",
                "INSTALLATION_LIST_TODATE");
        if (!todateStrin.equalsIgnoreCase("INSTALLATION_LIST_TODATE")) {
            toDate.setText(todateStrin);

        } else {
            todateStrin = formatter.format(Calendar.getInstance().getTime());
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
                //To Date
                DATE_TIME_TAG = "toDate";
                showDatePicker("To Date");
            }
        });
        // The dialog lists unionsList, which stays empty until the unions response has filled it.
        parentpartySpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogforSpinner(unionsList, "Select Parent Party", parentpartySpinner);
            }
        });
        swipeRefreshLayoutln.setColorSchemeResources(R.color.tabindicator, R.color.red, R.color.callcounterbg);
        // A pull to refresh reloads with the current dates and party; the spinner is stopped in
        // each outcome of getAllInstallationList.
        swipeRefreshLayoutln.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAllInstallationList();
            }
        });
    }

    /**
     * Shows listofData in a dialog; picking row i copies its text into spinnerEdittext, stores i
     * as selectedUnionsPos and reloads installations with the matching party ID.
     */
    private void openDialogforSpinner(final List<String> listofData, String Title, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();
        new AlertDialog.Builder(context).setTitle(Title).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                spinnerEdittext.setText(listofData.get(i));
                dialogInterface.dismiss();
                selectedUnionsPos = i;
                getAllInstallationList();
            }
        }).create().show();

    }


    /**
     * Does nothing when no view has focus, since there is then no window token to hide the
     * keyboard from.
     */
    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the picker on today's date; the From picker is capped at the current to date and the
     * To picker starts no earlier than the current from date.
     */
    private void showDatePicker(String title) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE, 0);
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setThemeDark(true);
        dpd.vibrate(false);
        dpd.dismissOnPause(true);
        dpd.showYearPickerFirst(false);
        dpd.setAccentColor(Color.parseColor("#49a487"));
        dpd.setTitle(title);
        if (title.equalsIgnoreCase("From Date")) {
            try {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                // If todateStrin cannot be parsed, the catch below logs it and the picker opens
                // with no upper limit.
                c.setTime(format.parse(todateStrin));
                dpd.setMaxDate(c);
                CommonUses.showToastwithDuration(5000, "Here You cannot select From Date which comes after selected Done To Date.", this);
            } catch (Exception el) {
                el.printStackTrace();
            }
        }
        if (title.equalsIgnoreCase("To Date")) {
            try {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                // Same fallback for the lower limit when fromdateStrin cannot be parsed.
                c.setTime(format.parse(fromdateStrin));
                dpd.setMinDate(c);
                CommonUses.showToastwithDuration(5000, "Here You cannot select To Date which comes before selected Done From Date.", this);
            } catch (Exception el) {
                el.printStackTrace();
            }
        }
        // The activity itself receives the picked date in onDateSet.
        dpd.setOnDateSetListener(this);
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Sends the current range, employee ID and party ID, then replaces the list adapter with the
     * rows returned.
     */
    private void getAllInstallationList() {
        String empId = "", unionsStr = "";
        try {
            // If the login object or its EmpId is unavailable, the error is logged and an empty
            // employee ID is sent.
            empId = CommonICRMUses.getLoginObj(this).getString("EmpId");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (selectedUnionsPos != -1) {
            unionsStr = unionsIDList.get(selectedUnionsPos);
        }
        progress = new ProgressDialog(context);
        progress.setMessage("Getting Installations...");
        // Non-cancellable, so the user waits until one of the callbacks below dismisses it.
        progress.setCancelable(false);
        progress.show();
        try {
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            Call<AllInstallationListResponse> call = api.gettinginstallations(fromdateStrin, todateStrin, empId, unionsStr);
            call.enqueue(new Callback<AllInstallationListResponse>() {
                @Override
                public void onResponse(Call<AllInstallationListResponse> call, Response<AllInstallationListResponse> response) {
                    // Rows are replaced only on HTTP 200 with a non-empty result; an empty result
                    // keeps the adapter already set, so earlier rows stay on screen.
                    if (response.code() == 200) {
                        AllInstallationListResponse resHomeScreen = response.body();
                        allinstallationList = resHomeScreen.getResult();
                        if (allinstallationList.size() > 0) {
                            mAdapter = new InstallationListAdapter(context, allinstallationList);
                            installaitonlist.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();

                        }
                    }
                    // Dismissing here and in onFailure ends the dialog and the refresh spinner on
                    // both outcomes.
                    progress.dismiss();
                    swipeRefreshLayoutln.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<AllInstallationListResponse> call, Throwable t) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                    try {
                        if (allinstallationList != null) {
                            int size = allinstallationList.size();
                            if (size > 0) {
                                // Empties the list one head item at a time, then reports rows 0 to
                                // size-1 as removed; e.g. size 3 removes three items and reports
                                // range (0, 3).
                                for (int i = 0; i < size; i++) {
                                    allinstallationList.remove(0);
                                }
                                mAdapter.notifyItemRangeRemoved(0, size);
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    progress.dismiss();
                    swipeRefreshLayoutln.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            progress.dismiss();
            swipeRefreshLayoutln.setRefreshing(false);
        }
    }


    private void init() {
        // Set first because the helpers below and both network calls use context.
        context = this;
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();
        installationlayoutmnager = new LinearLayoutManager(context);
        installaitonlist.setLayoutManager(installationlayoutmnager);
        createdbhelper();
        ConnectionDetector cd = new ConnectionDetector(context);
        // Without a connection neither call is made, and the list stays empty until a refresh or a
        // new pick.
        if (cd.isConnectingToInternet()) {
            // Installations are requested only after the unions call returns, so unionsIDList is
            // filled before a party can be chosen.
            getALLUnionsList(new NetworkCallbackM() {
                @Override
                public void success() {
                    getAllInstallationList();
                }
            });

        } else {
            CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * The picker's month is 0-based; e.g. the 5th of March arrives as month 2 and day 5, is padded
     * to 05/03/year, then converted to 05-Mar-year.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date, month;
        monthOfYear = monthOfYear + 1;
        if (monthOfYear < 10) {
            month = "0" + String.valueOf(monthOfYear);
        } else {
            month = String.valueOf(monthOfYear);
        }
        if (dayOfMonth < 10) {
            date = "0" + String.valueOf(dayOfMonth);
        } else {
            date = String.valueOf(dayOfMonth);

        }
        String reportDate = date + "/" + month + "/" + year;
        // The from date is saved and used right away, with no check against the to date, since the
        // picker already caps it.
        if (DATE_TIME_TAG.equalsIgnoreCase("fromDate")) {
            String startDate = CommonUses.convertDateFormat(reportDate, "dd/MM/yyyy", "dd-MMM-yyyy");
            fromdate.setText(startDate);
            fromdateStrin = startDate;
            CommonUses.insertsharedpreference(sharedpreference, "INSTALLATION_LIST_FROMDATE", startDate);
            getAllInstallationList();
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("toDate")) {
            String dateto = CommonUses.convertDateFormat(reportDate, "dd/MM/yyyy", "dd-MMM-yyyy");
            // The field is updated before the check because the comparison reads both EditText
            // texts.
            toDate.setText(dateto);
            // When both dates are equal, the new to date is saved and the list is reloaded without
            // the comparison. When datecomparision returns false, todateStrin and the saved
            // preference keep their previous value even though the field shows the new text.
            if (fromdate.getText().toString().trim().equalsIgnoreCase(toDate.getText().toString().trim())
                    || CommonUses.datecomparision(fromdate.getText().toString(),
                    toDate.getText().toString().trim(), "dd-MMM-yyyy")) {
                CommonUses.insertsharedpreference(sharedpreference, "INSTALLATION_LIST_TODATE", dateto);
                todateStrin = dateto;
                getAllInstallationList();
            } else {
                // The error is shown on the field and the list is not reloaded.
                toDate.setError("To date should be greater than From date");
                toDate.requestFocus();
                CommonUses.showToast(this, "To date should be greater than From date");
            }

        }
    }

    /**
     * Creates the helper only once per activity; it is released in onDestroy.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing and clearing the reference keeps the release to one per helper taken.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Fetches the parties and fills unionsList and unionsIDList, then calls networkCallbackM
     * whether the request succeeded or failed, so the installation list always loads afterwards.
     */
    private boolean getALLUnionsList(final NetworkCallbackM networkCallbackM) {
        // A one-element array, so the anonymous callback can change it.
        final boolean[] flag = {false};
        progress = new ProgressDialog(context);
        progress.setMessage("Getting Unions...");
        progress.setCancelable(false);
        progress.show();
        try {
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            Call<AllLgrAPIResponse> call = api.getallcustomers("00000000-0000-0000-0000-000000000000");
            call.enqueue(new Callback<AllLgrAPIResponse>() {
                @Override
                public void onResponse(Call<AllLgrAPIResponse> call, Response<AllLgrAPIResponse> response) {
                    if (response.code() == 200) {
                        AllLgrAPIResponse resHomeScreen = response.body();
                        List<AllLgrAPIResponseObj> objList = resHomeScreen.getResult();
                        // Both lists are replaced only for a non-empty result, and rebuilt
                        // together so each name's position matches its ID's.
                        if (objList.size() > 0) {
                            unionsList = new ArrayList<>();
                            unionsIDList = new ArrayList<>();
                            for (AllLgrAPIResponseObj obj : objList) {
                                unionsList.add(obj.getName());
                                unionsIDList.add(obj.getLgrId());
                            }
                        }
                    }
                    progress.dismiss();
                    flag[0] = true;
                    // Called after the dialog is dismissed, so the installations dialog that
                    // follows does not overlap it.
                    networkCallbackM.success();
                }

                @Override
                public void onFailure(Call<AllLgrAPIResponse> call, Throwable t) {
                    progress.dismiss();
                    flag[0] = true;
                    // Installations still load without a party list when this call fails.
                    networkCallbackM.success();
                }
            });
        } catch (Exception ex) {
            // If the call cannot be built, the callback is never run, so the installation list is
            // not requested.
            ex.printStackTrace();
            progress.dismiss();
        }
        return flag[0];
    }
}
