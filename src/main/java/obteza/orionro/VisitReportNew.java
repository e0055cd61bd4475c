/*
 * Shows and submits a visit report for a service call. The screen is pre-filled from a start-visit
 * response stored in preferences, from intent extras and from the server clock, and the user
 * completes the rest through pickers and a sub-status list. onCreate binds the views and starts
 * two asynchronous requests: one loads sub-status names and IDs into two parallel lists, the other
 * writes the server time into the close date and close time fields. Every date and time field
 * opens a picker, and the static DATE_TIME_TAG, set just before the picker opens, tells onDateSet
 * and onTimeSet which field receives the result. On save the connection is checked,
 * checkValidation stops at the first empty or out-of-order field, and postCallDetails sends the
 * field texts with IDs from the stored start-visit JSON, closing the screen once the server
 * reports status 200.
 */
package obteza.orionro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.apiresponsemodels.SubStatusAPIResponse;
import obteza.orionro.apiresponsemodels.SubstatusAPIResposneObj;
import obteza.orionro.dto.ServerTimeResponse;
import obteza.orionro.dto.ServertimeObj;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.PreferenceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for both picker types, so every picker result arrives in
 * onTimeSet or onDateSet whichever field opened it; the target field is recovered from
 * DATE_TIME_TAG.
 */
public class VisitReportNew extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    private Button saveButton;
    /**
     * Names the field the next picker result goes to: startOnTime, closeOnTime, appointmentDate,
     * startOnDate or closeOnDate. Each click listener sets it before opening a picker. Being
     * static, it is shared by all instances of this screen and keeps its last value between them.
     */
    private static String DATE_TIME_TAG = "";
    private Context context;
    /**
     * callsubstatusSpinner is an EditText that opens a list dialog on click; its text is only
     * checked for emptiness, while the ID sent on save comes from subcallstatusselectedpos.
     */
    private EditText startOnTime, closeonTime, appointmentDateEt, startOnDate, closeOnDate, tcrNumber, fieldVisitBy, fromlocationEt, toLocationEt, kelimeter, enddate, callsubstatusSpinner, manualServiecallNu;
    private SpAdapter adapter;
    private PreferenceHelper sharedpreference;
    /**
     * Sub-status IDs and names are filled together in one loop, so index i in this list matches
     * index i in substaussList; subcallstatusselectedpos indexes both.
     */
    private List<String> substatusIdList = new ArrayList<>();
    private List<String> substaussList = new ArrayList<>();
    /**
     * Hold the start and close times as loaded or picked; postCallDetails does not read them and
     * sends the field texts instead.
     */
    private String startOnTimeFinalString = "", closeOnTimeFinalString = "";
    /**
     * Row chosen in the sub-status dialog; it starts at 0 and is written only by that dialog.
     */
    private int subcallstatusselectedpos = 0;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Parsed from the STARTVISIT_API_REPONSE preference in onCreate and again in onResume; it
     * supplies the shown start and appointment values and the VisitLnId, ServiceCallId and
     * CallClosedByUserId sent on save.
     */
    private JSONObject startvisitResponseObj;
    private TextView customerName, callNumber;
    private String selectedProductId;
    /**
     * JSON text stored under PENDING_CALL_OBJ, or an empty string when nothing is stored; its Dt
     * value is the earliest date the date pickers allow.
     */
    private String pendingCallObjstring;
    /**
     * Raw server time string from the first entry of the server-time response.
     */
    private String dateTimeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visit_reportnew);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Visit Details ");
        getSupportActionBar().setElevation(0);
        // init must run first because it assigns context and all the view fields that the requests
        // and listeners below use.
        init();

        // Both requests are asynchronous, so their callbacks can run after onResume; the
        // server-time callback then overwrites the close date and time that onResume wrote.
        getSubstatusAPI();
        getServerTimeAPI();
        CommonICRMUses.setCrashlyticsUser(this);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap; without a connection nothing is validated or sent.
                if (new ConnectionDetector(context).isConnectingToInternet()) {
                    // checkValidation shows its own error on the failing field, so a false result
                    // needs no message here.
                    if(checkValidation()){
                        hidekeyboardmethod();
                        postCallDetails();
                    }
                } else {
                    CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
                }
            }
        });

        // Created again after init and initialised before PENDING_CALL_OBJ is read; the date
        // pickers' lower limit depends on that value.
        sharedpreference = new PreferenceHelper(context, "OrionRo");
        sharedpreference.initPref();
        pendingCallObjstring = sharedpreference.LoadStringPref("PENDING_CALL_OBJ", "");

        startOnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag must be set before the picker opens because onTimeSet learns the target
                // field only from it.
                DATE_TIME_TAG = "startOnTime";
                showToTimePicker("Start Time");

            }
        });

        closeonTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "closeOnTime";
                showToTimePicker("Close Time");

            }
        });

        appointmentDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "appointmentDate";
                showDatePicker("Appointment Date");

            }
        });

        startOnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "startOnDate";
                showDatePicker("Start Date");

            }
        });

        closeOnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "closeOnDate";
                showDatePicker("Close Date");

            }
        });

        callsubstatusSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // substaussList is read when the field is tapped, so the dialog shows whatever
                // list the sub-status request has installed by then, or the empty initial list
                // before it answers.
                openDialogforSpinner(substaussList, "Select Sub Status", callsubstatusSpinner);
            }
        });

        try {
            // The default is the key name itself, which is not JSON, so when nothing is stored the
            // JSONObject constructor throws and the catch skips the rest of this block, including
            // the customer name, call number and product ID.
            String startResponseObj = sharedpreference.LoadStringPref("STARTVISIT_API_REPONSE", "STARTVISIT_API_REPONSE");
            Log.d("startResponseObjMAIN", startResponseObj);
            startvisitResponseObj = new JSONObject(startResponseObj);

            String startTimeMinutes = sharedpreference.LoadStringPref("startTimeMinutes", "startTimeMinutes");
            String stopTimeMinutes = sharedpreference.LoadStringPref("stopTimeMinutes", "stopTimeMinutes");

            String startTimeDates = sharedpreference.LoadStringPref("startTimeDates", "startTimeDates");
            String stopTimeDates = sharedpreference.LoadStringPref("stopTimeDates", "stopTimeDates");

            String timerId = sharedpreference.LoadStringPref("timerId", "stopTimeDates");


            // Stored times come in two shapes: with slashes they are month-first with AM/PM,
            // otherwise day-first with K hours (0 to 11). A StartTime ending in 2:05:00 PM is
            // shown as 2:05 PM.
            if (startvisitResponseObj.optString("StartTime").contains("/")) {
                startOnTimeFinalString = CommonUses.convertTimeFormat(startvisitResponseObj.optString("StartTime"), "MM/dd/yyyy h:mm:ss a", "h:mm a");
            } else {
                startOnTimeFinalString = CommonUses.convertTimeFormat(startvisitResponseObj.optString("StartTime"), "dd-MM-yyyy K:mm:ss", "h:mm a");
            }
            closeOnTimeFinalString = stopTimeMinutes;
            startOnTime.setText(startOnTimeFinalString);


            // Dates are rewritten as dd-MMM-yyyy, the form the date picker writes and
            // checkValidation compares.
            if (startvisitResponseObj.optString("StartDt").contains("/")) {
                startOnDate.setText(CommonUses.convertDateFormat(startvisitResponseObj.optString("StartDt"), "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy"));
            } else {
                startOnDate.setText(CommonUses.convertDateFormat(startvisitResponseObj.optString("StartDt"), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy"));
            }

            fieldVisitBy.setText(startvisitResponseObj.optString("CallClosedByEmpName"));
            if (startvisitResponseObj.optString("AppointmentDt").contains("/")) {
                appointmentDateEt.setText(CommonUses.convertDateFormat(startvisitResponseObj.optString("AppointmentDt"), "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy"));
            } else {
                appointmentDateEt.setText(CommonUses.convertDateFormat(startvisitResponseObj.optString("AppointmentDt"), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy"));
            }
            // getExtras() is used without a null check, so this screen needs to be started with
            // these three extras; a missing bundle throws into the catch below.
            customerName.setText(getIntent().getExtras().getString("CUSTOMERNAME_TOBEPASS"));
            callNumber.setText(getIntent().getExtras().getString("CALLNUMBER_TOPASSS"));
            selectedProductId = getIntent().getExtras().getString("MODELID_TOPASSS");
            Log.d("startvisitObjTOSTRING", startvisitResponseObj.toString());
            Log.d("AppointmentDt", startvisitResponseObj.optString("AppointmentDt"));

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("tag1", "exeption is " + e.getMessage());
        }
    }

    /**
     * Binds the layout views and sets context; the PreferenceHelper made here is replaced and
     * initialised in onCreate before any preference read.
     */
    private void init() {
        context = this;
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        saveButton = (Button) findViewById(R.id.saveButtonbt);
        startOnTime = (EditText) findViewById(R.id.startOnTime);
        closeonTime = (EditText) findViewById(R.id.closeonTime);
        appointmentDateEt = (EditText) findViewById(R.id.appointmentDateEt);
        startOnDate = (EditText) findViewById(R.id.startDate);
        closeOnDate = (EditText) findViewById(R.id.closeDate);
        tcrNumber = (EditText) findViewById(R.id.tcrNumber);
        manualServiecallNu = (EditText) findViewById(R.id.manualServiecallNu);
        fieldVisitBy = (EditText) findViewById(R.id.fieldVisitBy);
        fromlocationEt = (EditText) findViewById(R.id.fromlocationEt);
        toLocationEt = (EditText) findViewById(R.id.toLocationEt);
        kelimeter = (EditText) findViewById(R.id.kelometerEt);
        callsubstatusSpinner = (EditText) findViewById(R.id.callsubstatusSpinner);
        customerName = (TextView) findViewById(R.id.customerName);
        callNumber = (TextView) findViewById(R.id.callNumber);
    }

    /**
     * Loads the font from the app assets and applies it to the save button and the two radio
     * buttons passed in.
     */
    private void settypeface(RadioButton callalarmRB, RadioButton timerRB) {
        Typeface customFontheading = Typeface.createFromAsset(getAssets(), "LatoRegular.ttf");
        saveButton.setTypeface(customFontheading);
        callalarmRB.setTypeface(customFontheading);
        timerRB.setTypeface(customFontheading);
    }


    /**
     * Repeats the start-visit load from onCreate each time the screen comes to the foreground, so
     * picks made for start date, start time or appointment date are replaced by the stored values.
     * Unlike onCreate it also fills the close date from the stopTimeDates preference.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            String startResponseObj = sharedpreference.LoadStringPref("STARTVISIT_API_REPONSE", "STARTVISIT_API_REPONSE");
            startvisitResponseObj = new JSONObject(startResponseObj);

            String startTimeMinutes = sharedpreference.LoadStringPref("startTimeMinutes", "startTimeMinutes");
            String stopTimeMinutes = sharedpreference.LoadStringPref("stopTimeMinutes", "stopTimeMinutes");

            String startTimeDates = sharedpreference.LoadStringPref("startTimeDates", "startTimeDates");
            String stopTimeDates = sharedpreference.LoadStringPref("stopTimeDates", "stopTimeDates");

            String timerId = sharedpreference.LoadStringPref("timerId", "stopTimeDates");


            if (startvisitResponseObj.optString("StartTime").contains("/")) {
                startOnTimeFinalString = CommonUses.convertTimeFormat(startvisitResponseObj.optString("StartTime"), "MM/dd/yyyy h:mm:ss a", "h:mm a");
            } else {
                startOnTimeFinalString = CommonUses.convertTimeFormat(startvisitResponseObj.optString("StartTime"), "dd-MM-yyyy K:mm:ss", "h:mm a");
            }
            closeOnTimeFinalString = stopTimeMinutes;
            startOnTime.setText(startOnTimeFinalString);


            if (startvisitResponseObj.optString("StartDt").contains("/")) {
                startOnDate.setText(CommonUses.convertDateFormat(startvisitResponseObj.optString("StartDt"), "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy"));
            } else {
                startOnDate.setText(CommonUses.convertDateFormat(startvisitResponseObj.optString("StartDt"), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy"));
            }

            // With nothing stored the default is the key name, so the close date field shows that
            // text until the server-time callback or the picker replaces it.
            closeOnDate.setText(stopTimeDates);
            fieldVisitBy.setText(startvisitResponseObj.optString("CallClosedByEmpName"));
            if (startvisitResponseObj.optString("AppointmentDt").contains("/")) {
                appointmentDateEt.setText(CommonUses.convertDateFormat(startvisitResponseObj.optString("AppointmentDt"), "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy"));
            } else {
                appointmentDateEt.setText(CommonUses.convertDateFormat(startvisitResponseObj.optString("AppointmentDt"), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("tag1", "exeption is" + e.getMessage());
        }
    }


    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        // Nothing is hidden when no view holds focus.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action bar's up arrow, enabled in onCreate, behaves like the back button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    private void showToTimePicker(String timerTitle) {
        Calendar now = Calendar.getInstance();
        // Opens at the current time in 12-hour mode; seconds are disabled, so onTimeSet receives
        // only a usable hour and minute.
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
        tpd.setThemeDark(true);
        tpd.vibrate(false);
        // The picker is closed when the activity pauses.
        tpd.dismissOnPause(true);
        tpd.enableSeconds(false);
        tpd.enableMinutes(true);
        tpd.setAccentColor(Color.parseColor("#49a487"));
        tpd.setTitle(timerTitle);
        // Cancelling does nothing, so the field keeps its previous value.
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        tpd.setOnTimeSetListener(this);
        tpd.show(getFragmentManager(), "Timepickerdialog");
    }

    /**
     * If the pending call object is empty or its date does not parse, getPendingcallDt throws. The
     * catch then shows a message and no picker is shown.
     */
    private void showDatePicker(String title) {
        try {
            Calendar dateCalFromPendingCall = getPendingcallDt();
            Calendar now = Calendar.getInstance();
            now.add(Calendar.DATE, 0);
            // The picker starts at today, and since today is also the maximum, future dates cannot
            // be picked.
            DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            dpd.setThemeDark(true);
            dpd.vibrate(false);
            dpd.dismissOnPause(true);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#49a487"));
            dpd.setTitle(title);
            // selectable range: from the pending call date up to today
            dpd.setMinDate(dateCalFromPendingCall);
            dpd.setMaxDate(now);
            dpd.setOnDateSetListener(this);
            dpd.show(getFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
            CommonUses.showToast(context, "Pending call date not available. Date cannot be selected.");
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        String hourOfDayStr = "";
        // Hour and minute are zero-padded so the time string is always HH:mm, for example hour 9
        // and minute 5 give 09:05.
        hourOfDayStr = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        String time = hourOfDayStr + ":" + minuteStr;

        String timeSet = "";
        String _24HourTime = time;
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("H:mm", Locale.ENGLISH);
        // K counts hours from 0 to 11, so 14:05 becomes 2:05 PM, but 00:30 becomes 0:30 AM in
        // timeSet while the field, written with h:mm a, shows 12:30 AM.
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("K:mm a", Locale.ENGLISH);
        Date _24HourDt = null;
        try {
            _24HourDt = _24HourSDF.parse(_24HourTime);
            System.out.println(_24HourDt);
            System.out.println(_12HourSDF.format(_24HourDt));
            timeSet = new SimpleDateFormat("K:mm a", Locale.ENGLISH).format(_24HourDt);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // Only the field named by DATE_TIME_TAG is written; a tag left over from a date picker
            // matches neither branch.
            if (DATE_TIME_TAG.equalsIgnoreCase("startOnTime")) {
                startOnTime.setText(CommonUses.convertTimeFormat(time, "HH:mm", "h:mm a"));
                startOnTimeFinalString = timeSet;
            }

            if (DATE_TIME_TAG.equalsIgnoreCase("closeOnTime")) {
                closeonTime.setText(CommonUses.convertTimeFormat(time, "HH:mm", "h:mm a"));
                closeOnTimeFinalString = timeSet;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String monthOfYearStr = "";
        // monthOfYear is zero-based, so it is shifted by one and both parts are padded:
        // monthOfYear 2 and day 7 build 07/03/year, which the conversion below turns into
        // 07-Mar-year.
        monthOfYearStr = (monthOfYear + 1) < 10 ? "0" + String.valueOf((monthOfYear + 1)) : String.valueOf((monthOfYear + 1));
        String dayOfMonthStr = "";
        dayOfMonthStr = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
        String selectedDate = dayOfMonthStr + "/" + monthOfYearStr + "/" + year;
        if (DATE_TIME_TAG.equalsIgnoreCase("appointmentDate")) {
            appointmentDateEt.setText(CommonUses.convertDateFormat(selectedDate, "dd/MM/yyyy", "dd-MMM-yyyy"));

        }

        if (DATE_TIME_TAG.equalsIgnoreCase("endDate")) {

        }

        if (DATE_TIME_TAG.equalsIgnoreCase("startOnDate")) {
            startOnDate.setText(CommonUses.convertDateFormat(selectedDate, "dd/MM/yyyy", "dd-MMM-yyyy"));
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("closeOnDate")) {
            closeOnDate.setText(CommonUses.convertDateFormat(selectedDate, "dd/MM/yyyy", "dd-MMM-yyyy"));
        }
    }

    private void openDialogforSpinner(final List<String> listofData, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        // A new adapter is built for each opening, so the dialog always lists the entries passed
        // in at that moment.
        adapter = new SpAdapter(context, listofData);

        adapter.notifyDataSetChanged();

        AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        spinnerEdittext.setText(listofData.get(item));
                        dialog.dismiss();
                        if (dialogTitle.equalsIgnoreCase("Select Sub Status")) {
                            // Only the sub-status dialog records the position, and postCallDetails
                            // uses it to pick the ID at the same index in substatusIdList.
                            subcallstatusselectedpos = item;
                        }
                    }
                });
        dialog.create().show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks fields in screen order and returns false at the first failure, after setting an error
     * on that field, focusing it and showing a toast, so only one problem is reported per tap.
     */
    private boolean checkValidation() {
        boolean procced = true;

        if (manualServiecallNu.getText().toString().trim().isEmpty()) {
            procced = false;
            manualServiecallNu.setError("Please Enter Manual Service Call No.");
            manualServiecallNu.requestFocus();
            CommonUses.showToast(this, "Please Enter Manual Service Call No.");
            return procced;

        }

        if (appointmentDateEt.getText().toString().trim().isEmpty()) {
            procced = false;
            appointmentDateEt.setError("Please Select Appointment Date");
            appointmentDateEt.requestFocus();
            CommonUses.showToast(this, "Please Select Appointment Date");
            return procced;

        }

        if (fieldVisitBy.getText().toString().trim().isEmpty()) {
            procced = false;
            fieldVisitBy.setError("Please Enter Field Visit By");
            fieldVisitBy.requestFocus();
            CommonUses.showToast(this, "Please Enter Field Visit By");
            return procced;

        }


        if (startOnDate.getText().toString().trim().isEmpty()) {
            procced = false;
            startOnDate.setError("Please Select Start Date");
            startOnDate.requestFocus();
            CommonUses.showToast(this, "Please Select Start Date");
            return procced;

        }


        if (startOnTime.getText().toString().trim().isEmpty()) {
            procced = false;
            startOnTime.setError("Please Select Start Time");
            startOnTime.requestFocus();
            CommonUses.showToast(this, "Please Select Start Time");
            return procced;

        }

        if (closeOnDate.getText().toString().trim().isEmpty()) {
            procced = false;
            closeOnDate.setError("Please Select Close date");
            closeOnDate.requestFocus();
            CommonUses.showToast(this, "Please Select Close date");
            return procced;


        }


        if (closeonTime.getText().toString().trim().isEmpty()) {
            procced = false;
            closeonTime.setError("Please Select Close Time");
            closeonTime.requestFocus();
            CommonUses.showToast(this, "Please Select Close Time");
            return procced;

        }


        if (callsubstatusSpinner.getText().toString().trim().isEmpty()) {
            procced = false;
            callsubstatusSpinner.setError("Please Select Call Sub Status");
            callsubstatusSpinner.requestFocus();
            CommonUses.showToast(this, "Please Select Call Sub Status");
            return procced;

        }

        if (fromlocationEt.getText().toString().trim().isEmpty()) {
            procced = false;
            fromlocationEt.setError("Please Enter From Location");
            fromlocationEt.requestFocus();
            CommonUses.showToast(this, "Please Enter From Location");
            return procced;

        }

        if (toLocationEt.getText().toString().trim().isEmpty()) {
            procced = false;
            toLocationEt.setError("Please Enter To Location");
            toLocationEt.requestFocus();
            CommonUses.showToast(this, "Please Enter To Location");
            return procced;

        }


        if (kelimeter.getText().toString().trim().isEmpty()) {
            procced = false;
            kelimeter.setError("Please Enter Kelometer");
            kelimeter.requestFocus();
            CommonUses.showToast(this, "Please Enter Kelometer");
            return procced;

        }

        // Both dates are in dd-MMM-yyyy. Identical text passes at once; otherwise
        // CommonUses.datecomparision decides, and a false result rejects the close date. Times are
        // never compared, so the same date with a close time before the start time still passes.
        if (startOnDate.getText().toString().trim().equalsIgnoreCase(closeOnDate.getText().toString().trim())) {

        } else if (CommonUses.datecomparision(startOnDate.getText().toString(), closeOnDate.getText().toString().trim(), "dd-MMM-yyyy")) {

        } else {
            procced = false;
            closeOnDate.setError("Close date should be greater than start date");
            closeOnDate.requestFocus();
            CommonUses.showToast(this, "Close date should be greater than start date");
            return procced;
        }


        return procced;
    }

    private Calendar getPendingcallDt() throws JSONException, ParseException {
        // Any JSONException or ParseException here goes to the caller instead of being handled.
        JSONObject pendingcallObj = new JSONObject(pendingCallObjstring);
        // optString gives an empty string for a missing Dt, and that fails to parse.
        String pendingCallDtStr = pendingcallObj.optString("Dt");
        // The pending-call date is read day-first with an English locale, unlike the month-first
        // slash format handled elsewhere.
        SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
        Date date = input.parse(pendingCallDtStr);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    private void getSubstatusAPI() {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        // The dialog cannot be dismissed by the user; both callbacks cancel it.
        dialog.setCancelable(false);
        dialog.show();
        Call<SubStatusAPIResponse> call;
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        call = apiService.getsubstatuscalls();
        call.enqueue(new Callback<SubStatusAPIResponse>() {

            @Override
            public void onResponse(Call<SubStatusAPIResponse> call, Response<SubStatusAPIResponse> response) {
                if (response.code() == 200) {
                    SubStatusAPIResponse jsonResponse = response.body();
                    if (jsonResponse.getStatus().equalsIgnoreCase("200")) {
                        List<SubstatusAPIResposneObj> result = jsonResponse.getResult();
                        // An empty result keeps the previous lists, so the dialog can open with no
                        // rows.
                        if (result.size() > 0) {
                            // Fresh lists replace the old ones, and filling both in one loop keeps
                            // names and IDs aligned by index.
                            substatusIdList = new ArrayList<>();
                            substaussList = new ArrayList<>();
                            for (SubstatusAPIResposneObj obj : result) {
                                substatusIdList.add(obj.getTextListId());
                                substaussList.add(obj.getText());
                            }
                        }
                    } else {
                        CommonUses.printErrorMessage(response, startOnTime);
                    }
                } else {
                    CommonUses.printErrorMessage(response, startOnTime);
                }
                dialog.cancel();
            }


            @Override
            public void onFailure(Call<SubStatusAPIResponse> call, Throwable t) {
                dialog.cancel();
                // On failure the lists stay as they were, and the sub-status dialog shows no rows.
                CommonUses.showSnackbar(saveButton, "No data Available. ");
            }
        });
    }


    private void postCallDetails() {

        String userId = "", empId = "";
        String version = "";
        // If the login object or package info cannot be read, EmpId and Version remain empty
        // strings and the request is still sent.
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(this);
            userId = jsonObject.getString("UserId");
            empId = jsonObject.getString("EmpId");
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }


        Call<ResponseBody> call;
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();

        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);

        // Each value becomes its own multipart part, built from trimmed field text in the form the
        // field shows, so dates go as dd-MMM-yyyy and times in the 12-hour form the picker or
        // server-time callback wrote.
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("EmpId", NetworkUtils.createPartFromString(empId));
        requestBodyMap.put("Version", NetworkUtils.createPartFromString(version));
        requestBodyMap.put("VisitLnId", NetworkUtils.createPartFromString(startvisitResponseObj.optString("VisitLnId")));
        requestBodyMap.put("ServiceCallId", NetworkUtils.createPartFromString(startvisitResponseObj.optString("ServiceCallId")));
        requestBodyMap.put("AppointmentDt", NetworkUtils.createPartFromString(appointmentDateEt.getText().toString().trim()));
        requestBodyMap.put("StartDt", NetworkUtils.createPartFromString(startOnDate.getText().toString().trim()));
        requestBodyMap.put("ManualServiceCallNo", NetworkUtils.createPartFromString(manualServiecallNu.getText().toString().trim()));
        requestBodyMap.put("StartTime", NetworkUtils.createPartFromString(startOnTime.getText().toString().trim()));
        requestBodyMap.put("ClosedDt", NetworkUtils.createPartFromString(closeOnDate.getText().toString().trim()));
        requestBodyMap.put("ClosedTime", NetworkUtils.createPartFromString(closeonTime.getText().toString().trim()));
        requestBodyMap.put("FromLocation", NetworkUtils.createPartFromString(fromlocationEt.getText().toString().trim()));
        requestBodyMap.put("ToLocation", NetworkUtils.createPartFromString(toLocationEt.getText().toString().trim()));
        requestBodyMap.put("KM", NetworkUtils.createPartFromString(kelimeter.getText().toString().trim()));
        requestBodyMap.put("EndDt", NetworkUtils.createPartFromString(""));
        // Maps the chosen row back to its ID by index in the parallel list.
        requestBodyMap.put("SubCallStatusTextListId", NetworkUtils.createPartFromString(substatusIdList.get(subcallstatusselectedpos)));
        requestBodyMap.put("CallClosedByUserId", NetworkUtils.createPartFromString(startvisitResponseObj.optString("CallClosedByUserId")));
        requestBodyMap.put("ServiceCallType", NetworkUtils.createPartFromString("Complaint"));
        requestBodyMap.put("ItmId", NetworkUtils.createPartFromString(selectedProductId));


        call = service.insertvisitLn(requestBodyMap, null);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> res) {
                // The dialog is closed before any branch, so it never stays up whatever the
                // outcome.
                dialog.cancel();
                if (res.code() == 200) {

                    try {
                        JSONObject jsonRESULTS = new JSONObject(res.body().string());
                        // HTTP 200 alone is not treated as success; the body's status field must
                        // also read 200.
                        if (jsonRESULTS.optString("status").equalsIgnoreCase("200")) {
                            CommonUses.showToastwithDuration(5000, "Data Saved Successfully.", context);
                            finish();
                        } else {
                            CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                    }

                } else if (res.code() == 500 || res.code() == 501 ||
                        res.code() == 502 || res.code() == 503) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else {
                    CommonUses.showToastErrorMesage(context, res);

                }
                // The screen closes only after a confirmed save. Any other outcome keeps it open
                // so the user can save again.
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure leaves the screen open with the entered data.
                dialog.cancel();
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });

    }

    private String getPMReplaceString(String text) {
        // replaceAll treats its first argument as a regular expression, so each dot matches any
        // single character, not only a literal period.
        String textStr = text.replaceAll("p.m.", "PM");
        return textStr;
    }

    private String getAMReplaceString(String text) {
        // Same regular-expression matching as getPMReplaceString, here for the morning marker.
        String textStr = text.replaceAll("a.m.", "AM");
        return textStr;
    }


    /**
     * Fetches the server time with no progress dialog; a failed call leaves the close fields as
     * they were.
     */
    private void getServerTimeAPI() {
        Call<ServerTimeResponse> call;
        try {
            FileUploadService Service =
                    ApiClient.getClient().create(FileUploadService.class);

            call = Service.serverTime();
            call.enqueue(new Callback<ServerTimeResponse>() {

                @Override
                public void onResponse(Call<ServerTimeResponse> call, Response<ServerTimeResponse> response) {
                    if (response.code() == 200) {
                        ServerTimeResponse jsonResponse = response.body();
                        List<ServertimeObj> result = jsonResponse.getResult();
                        // Only the first entry of the result is used.
                        if (result.size() > 0) {
                            dateTimeStr = result.get(0).getServerTime();
                            // A slash means month-first with AM/PM, otherwise day-first 24-hour.
                            // The output KK:mm a gives two-digit hours from 00 to 11, so 14:05:00
                            // becomes 02:05 PM.
                            if (dateTimeStr.contains("/")) {
                                closeonTime.setText(CommonUses.convertDateFormat(dateTimeStr, "MM/dd/yyyy hh:mm:ss a", "KK:mm a"));
                            } else {
                                closeonTime.setText(CommonUses.convertDateFormat(dateTimeStr, "dd-MM-yyyy HH:mm:ss", "KK:mm a"));
                            }

                            if (dateTimeStr.contains("/")) {
                                // Writes the close date as dd-MMM-yyyy, the same form the date
                                // picker writes.
                                closeOnDate.setText(CommonUses.convertDateFormat(dateTimeStr, "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy"));
                                closeonTime.setText(CommonUses.convertDateFormat(dateTimeStr, "MM/dd/yyyy hh:mm:ss a", "KK:mm a"));
                            } else {
                                // Day-first branch producing the same two outputs as the slash
                                // branch.
                                closeOnDate.setText(CommonUses.convertDateFormat(dateTimeStr, "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy"));
                                closeonTime.setText(CommonUses.convertDateFormat(dateTimeStr, "dd-MM-yyyy HH:mm:ss", "KK:mm a"));
                            }

                        }
                    }

                }

                // Failures are ignored, so the close date and time keep whatever onResume or the
                // user put there.
                @Override
                public void onFailure(Call<ServerTimeResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
