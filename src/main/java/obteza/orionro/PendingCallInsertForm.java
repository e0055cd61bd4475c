/*
 * An Android activity that collects the closing details of a field service visit and posts them to
 * the server as a multipart form. On creation it fetches two status lists, prefills times and
 * dates from a start-visit response saved in shared preferences, and connects each date or time
 * field to a picker dialog. The static DATE_TIME_TAG records which field opened a picker, so the
 * shared onDateSet and onTimeSet callbacks know which field to fill. Saving runs an internet
 * check, then checkValidation, then postCallDetails. On HTTP 200 it removes the saved visit keys
 * and restarts MainActivity as a fresh task.
 */
package obteza.orionro;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.apiresponsemodels.SubStatusAPIResponse;
import obteza.orionro.apiresponsemodels.SubstatusAPIResposneObj;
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

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both picker listener interfaces so that it can pass itself to every time and date
 * picker, and all picker results return to onTimeSet or onDateSet.
 */
public class PendingCallInsertForm extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    private TextView imageName;
    /**
     * The date and time fields are filled by the prefill in onCreate or by the picker callbacks.
     * The others are typed by the user, and checkValidation requires all of them to be non-empty.
     */
    private EditText startOnTime,appointmentDateEt,enddate,startOnDate,closeOnDate,tcrNumber,manualServiecallNu,fieldVisitBy,fromlocationEt,toLocationEt,kelimeter;
    /**
     * Acts as a spinner. A click opens a list dialog through openDialogforSpinner, and the chosen
     * text is written into this field.
     */
    private EditText callsubstatusSpinner;
    private EditText callmainstatusSpinner;

    private Context context;
    private SpAdapter adapter;

    private Button saveButton;
    private  String pendingCallObjstring;
    /**
     * Parallel lists: index i of substatusIdList and substaussList come from the same API item.
     * Both start empty and are replaced with new list objects when getSubstatusAPI succeeds with a
     * non-empty result.
     */
    private List<String> substatusIdList=new ArrayList<>();
    private List<String> substaussList=new ArrayList<>();

    /**
     * Parallel id and text lists for the main call status, filled by getMainCallstatusAPI in the
     * same way as the sub status lists.
     */
    private List<String> callMainstatusIdList=new ArrayList<>();
    private List<String> callMainstaussList=new ArrayList<>();

    /**
     * Static, so it is shared by every instance of this activity. Each click listener sets it just
     * before showing a picker, and the callbacks compare it case-insensitively against the same
     * literals. An empty tag matches no branch, so the result is then ignored.
     */
    private static String DATE_TIME_TAG = "";
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * The 12-hour time strings that are posted as StartTime and ClosedTime. They are kept apart
     * from the visible field text and are set by the prefill or by onTimeSet.
     */
    private String startOnTimeFinalString = "";
    private String closeOnTimeFinalString = "";
    private EditText closeonTime;

    /**
     * Supplies VisitLnId, CallClosedByUserId and ServiceCallId for the post. After onCreate it is
     * either the parsed saved response or an empty object, never null.
     */
    private JSONObject startvisitResponseObj;
    private static final int PERMISSION_REQUEST_CODE = 200;
    private  PreferenceHelper sharedpreference;
    /**
     * Dialog positions, defaulting to 0. postCallDetails uses them to index the matching id lists.
     */
    private int subcallstatusselectedpos=0;
    private int callmaintatusselectedpos=0;


    //for camera
    protected static final int REQUEST_CAMERA = 1888;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pendingcall_insertform);

        // Reads the customer name from the launching intent's extras and shows it in the action
        // bar title.
        String customername_tobepass=getIntent().getExtras().getString("CUSTOMERNAME_TOBEPASS");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Call Details ("+customername_tobepass+")");
        // Must run first: it assigns context, which the two API calls use for their progress
        // dialogs, and it finds the views that the listeners below are attached to.
        init();
        // Both requests are enqueued asynchronously. Each shows its own non-cancelable progress
        // dialog until its callback runs.
        getSubstatusAPI();
        getMainCallstatusAPI();
        CommonICRMUses.setCrashlyticsUser(PendingCallInsertForm.this);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before validation, so with no connection the user gets
                // only the toast and no field errors.
                ConnectionDetector connectionDetector=new ConnectionDetector(context);
                if(connectionDetector.isConnectingToInternet()){
                    // The keyboard is hidden and the form posted only when every check in
                    // checkValidation passes.
                    if (checkValidation()) {
                        hidekeyboardmethod();
                        postCallDetails();
                    }
                }else {
                    CommonUses.showToast(context,"No internet connection. Please check your internet connection.");
                }
            }
        });
        // Replaces the helper created in init. initPref is called before the first LoadStringPref
        // below.
        sharedpreference = new PreferenceHelper(context,"OrionRo");
        sharedpreference.initPref();
        // Read here and parsed later by getPendingcallDt each time a date picker opens. With no
        // saved value the default "" makes the JSONObject constructor throw, and showDatePicker
        // then shows no picker.
        pendingCallObjstring=sharedpreference.LoadStringPref("PENDING_CALL_OBJ","");
        startOnTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag has to be set before the picker is shown so that onTimeSet fills this
                // field.
                DATE_TIME_TAG = "startOnTime";
                showToTimePicker("Start Time");
            }
        });
        closeonTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DATE_TIME_TAG = "closeOnTime";
                showToTimePicker("Close Time");
            }
        });
        // The four date fields share one picker setup and differ only in the tag and the title.
        appointmentDateEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "appointmentDate";
                showDatePicker("Appointment Date");

            }
        });
        enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "endDate";
                showDatePicker("End Date");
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
                // Passes whichever list object the field holds at click time. A click before the
                // API response arrives therefore shows the initial empty list.
                openDialogforSpinner(substaussList,"Select Sub Status",callsubstatusSpinner);
            }
        });

        callmainstatusSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title string passed here must match the one tested in openDialogforSpinner,
                // or the chosen position is not recorded.
                openDialogforSpinner(callMainstaussList,"Select Call Main Status",callmainstatusSpinner);
            }
        });
        // Set Value In Views
        try {
            // The default value is not valid JSON, so with no saved response the JSONObject
            // constructor throws. Every prefill below is then skipped, and the catch leaves
            // startvisitResponseObj as an empty object for postCallDetails.
            String startvisitobj=sharedpreference.LoadStringPref("STARTVISIT_API_REPONSE","STARTVISIT_API_REPONSE");
            startvisitResponseObj=new JSONObject(startvisitobj);

            sharedpreference.LoadStringPref("startTimeMinutes","startTimeMinutes");
            // The stored stop time is shown as it is, with no format conversion, and the same
            // string becomes the close time to post.
            String stopTimeDate= sharedpreference.LoadStringPref("stopTimeMinutes","stopTimeMinutes");

            sharedpreference.LoadStringPref("startTimeDates","startTimeDates");
            String stopTimeDates= sharedpreference.LoadStringPref("stopTimeDates","stopTimeDates");
            sharedpreference.LoadStringPref("timerId","stopTimeDates");

            // StartTime from the start-visit response is converted to "h:mm a". It is kept both as
            // display text and as the final string, so a start time the user does not change is
            // still posted.
            startOnTimeFinalString=CommonUses.convertTimeFormat(startvisitResponseObj.optString("StartTime"),"dd-MM-yyyy K:mm:ss","h:mm a");
            closeOnTimeFinalString=stopTimeDate;

            startOnTime.setText(startOnTimeFinalString);
            closeonTime.setText(closeOnTimeFinalString);

            // StartDt is shown as "dd-MMM-yyyy", the format that the date comparisons in
            // checkValidation parse.
            startOnDate.setText(CommonUses.convertDateFormat(startvisitResponseObj.optString("StartDt"),"dd-MM-yyyy hh:mm:ss","dd-MMM-yyyy"));
            // The one stored stop date fills both the end date and the close date.
            enddate.setText(stopTimeDates);
            closeOnDate.setText(stopTimeDates);

            fieldVisitBy.setText(startvisitResponseObj.optString("CallClosedByEmpName"));

            appointmentDateEt.setText(CommonUses.convertDateFormat(startvisitResponseObj.optString("AppointmentDt"),"dd-MM-yyyy hh:mm:ss","dd-MMM-yyyy"));

        }catch (Exception each){
            each.printStackTrace();
            // Only replaces the object when the constructor failed. If a later prefill line threw,
            // the parsed response is kept.
            if (startvisitResponseObj == null) {
                startvisitResponseObj = new JSONObject();
            }
        }
        // Ask Permission
        if (!checkPermission()) {
            requestPermission();
        }
    }

    private void init() {
        // This activity is the context used for dialogs, toasts, the connection check and the API
        // helpers.
        context=PendingCallInsertForm.this;
        sharedpreference=new PreferenceHelper(this,"OrionRo");
        //buttons
         saveButton=(Button)findViewById(R.id.saveButtonbt);

         // The ids are looked up in the pendingcall_insertform layout set in onCreate, so this
         // must run after setContentView.
         startOnTime=(EditText)findViewById(R.id.startOnTime);
         closeonTime=(EditText)findViewById(R.id.closeonTime);
         appointmentDateEt=(EditText)findViewById(R.id.appointmentDateEt);

        enddate=(EditText)findViewById(R.id.enddate);
        startOnDate=(EditText) findViewById(R.id.startDate);
        closeOnDate=(EditText)findViewById(R.id.closeDate);
        tcrNumber=(EditText) findViewById(R.id.tcrNumber);
        manualServiecallNu=(EditText) findViewById(R.id.manualServiecallNu);
        fieldVisitBy=(EditText) findViewById(R.id.fieldVisitBy);
        fromlocationEt=(EditText) findViewById(R.id.fromlocationEt);
        toLocationEt=(EditText) findViewById(R.id.toLocationEt);
        kelimeter=(EditText) findViewById(R.id.kelometerEt);
        callsubstatusSpinner=(EditText)findViewById(R.id.callsubstatusSpinner);
        callmainstatusSpinner=(EditText)findViewById(R.id.callmainstatusSpinner);
        imageName= (TextView) findViewById(R.id.imageName);
    }

    /**
     * Loads LatoRegular.ttf from the assets and applies it to the save button and the two given
     * radio buttons.
     */
    private void settypeface(RadioButton yesRadioButton,RadioButton noRadioButton) {

        Typeface tf = Typeface.createFromAsset(getAssets(), "LatoRegular.ttf");
        saveButton.setTypeface(tf);
        yesRadioButton.setTypeface(tf);
        noRadioButton.setTypeface(tf);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Uses the window token of the focused view. If nothing has focus there is no token and
     * nothing is done.
     */
    private void hidekeyboardmethod() {
        // hide keyboard
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //respond to menu item selection
        switch (id) {
            // The action bar's up arrow, enabled in onCreate, behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    private void showToTimePicker(String title) {
        Calendar calendar2 = Calendar.getInstance();
        // Starts at the current hour and minute in 12-hour mode (the false argument), with seconds
        // disabled.
        TimePickerDialog timePickerDialog = TimePickerDialog
                .newInstance(PendingCallInsertForm.this, calendar2.get(Calendar.HOUR_OF_DAY),
                        calendar2.get(Calendar.MINUTE), false);
        timePickerDialog.setThemeDark(true);
        timePickerDialog.vibrate(false);
        timePickerDialog.dismissOnPause(true);
        timePickerDialog.enableSeconds(false);
        timePickerDialog.enableMinutes(true);
        timePickerDialog.setAccentColor(Color.parseColor("#49a487"));
        timePickerDialog.setTitle(title);
        // Cancelling does nothing, so the field keeps its previous text.
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });


        timePickerDialog.setOnTimeSetListener(this);
        timePickerDialog.show(PendingCallInsertForm.this.getFragmentManager(), "Timepickerdialog");
    }
    private void showDatePicker(String title) {
        try {

            // Read first: if the saved pending call JSON or its Dt value cannot be parsed, the
            // catch below runs and no picker is shown.
            Calendar pendingCalldate=getPendingcallDt() ;

            Calendar now = Calendar.getInstance();
            // The initial selection is yesterday. The instance-qualified DATE and MONTH are the
            // static Calendar constants.
            now.add(now.DATE, -1);
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    PendingCallInsertForm.this,
                    now.get(Calendar.YEAR), // Initial year selection
                    now.get(now.MONTH), // Initial month selection
                    now.get(now.DATE) // Initial day selection
            );

            dpd.setThemeDark(true);
            dpd.vibrate(false);
            dpd.dismissOnPause(true);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#49a487"));
            dpd.setTitle(title);
            // Days before the pending call's date cannot be selected.
            dpd.setMinDate(pendingCalldate);

            dpd.setOnDateSetListener(this);
            dpd.show(PendingCallInsertForm.this.getFragmentManager(), "Datepickerdialog");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {

        // Zero-pads both parts: hour 9 and minute 5 give "09:05".
        String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
        String minuteString = minute < 10 ? "0" + minute : "" + minute;
        String time = hourString + ":" + minuteString ;

        String convertedTimeTo12HourString="";
        // Parses the 24-hour text and formats it as "h:mm a". For example 14:05 gives "2:05 PM",
        // with the AM/PM text taken from the default locale.
        SimpleDateFormat parseFormat = new SimpleDateFormat("H:mm");
        Date date = null;
        try {
            date = parseFormat.parse(time);
            // Prints the parsed Date and a "K:mm a" form to standard output. Neither value is
            // used.
            System.out.println(date);
            System.out.println(new SimpleDateFormat("K:mm a").format(date));

             convertedTimeTo12HourString=new SimpleDateFormat("h:mm a").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try{
            // The visible text comes from CommonUses.convertTimeFormat, while the string to post
            // comes from the local format above, so the two are set separately.
            if(DATE_TIME_TAG.equalsIgnoreCase("startOnTime")) {
                startOnTime.setText(CommonUses.convertTimeFormat(time,"HH:mm","h:mm a"));
                startOnTimeFinalString = convertedTimeTo12HourString;
            }
            if(DATE_TIME_TAG.equalsIgnoreCase("closeOnTime")){
                closeonTime.setText(CommonUses.convertTimeFormat(time,"HH:mm","h:mm a"));
                closeOnTimeFinalString=convertedTimeTo12HourString;
            }
        }catch (Exception each){
            each.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so index 2 becomes 3.
        monthOfYear = monthOfYear + 1;
        String Month = monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
        String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
        // Builds "dd/MM/yyyy". Day 7 with month index 2 gives "07/03/" followed by the year, and
        // each branch shows this as "dd-MMM-yyyy".
        String date = day + "/" + Month+ "/" + year;
        // The four checks are independent, but the tag holds a single value, so at most one field
        // is written.
        if(DATE_TIME_TAG.equalsIgnoreCase("appointmentDate")) {
            appointmentDateEt.setText(CommonUses.convertDateFormat(date,"dd/MM/yyyy","dd-MMM-yyyy"));
        }
        if(DATE_TIME_TAG.equalsIgnoreCase("endDate")) {
            enddate.setText(CommonUses.convertDateFormat(date,"dd/MM/yyyy","dd-MMM-yyyy"));
        }
        if(DATE_TIME_TAG.equalsIgnoreCase("startOnDate")) {
            startOnDate.setText(CommonUses.convertDateFormat(date,"dd/MM/yyyy","dd-MMM-yyyy"));
        }
        if(DATE_TIME_TAG.equalsIgnoreCase("closeOnDate")){
            closeOnDate.setText(CommonUses.convertDateFormat(date,"dd/MM/yyyy","dd-MMM-yyyy"));
        }
    }
    /**
     * A new SpAdapter is built for each call. The selection handler writes the chosen text into
     * the given field and uses the dialog title to decide which position field records the index.
     */
    private void openDialogforSpinner(final List<String>listofData,final String dialogTitle, final EditText spinnerEdittext){
        hidekeyboardmethod();
        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();
        AlertDialog.Builder builder=new AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        spinnerEdittext.setText(listofData.get(which));
                        dialog.dismiss();
                        // Only these two titles record a position. Any other title fills the text
                        // only.
                        if(dialogTitle.equalsIgnoreCase("Select Call Main Status")){
                            callmaintatusselectedpos=which;
                        }
                        if(dialogTitle.equalsIgnoreCase("Select Sub Status")){
                            subcallstatusselectedpos=which;
                        }
                    }
                });

        builder.create().show();

    }
    /**
     * True only when both storage permissions and the camera permission are all granted.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }
    private void requestPermission() {
        // The order write storage, read storage, camera fixes the indexes 0, 1 and 2 of
        // grantResults in the callback.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                PERMISSION_REQUEST_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    // The three flags read grantResults in the order in which requestPermission
                    // asked.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraPermissionAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (locationAccepted && cameraAccepted && cameraPermissionAccepted)
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();

                    else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                        if (Build.VERSION.SDK_INT >= 23) {
                            // The explanation dialog appears only when the system reports that a
                            // rationale should be shown for the camera. OK re-requests with the
                            // same code, so the result comes back here.
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= 23) {
                                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                                // Returning here leaves the method just as the break would.
                                return;
                            }
                        }
                    }
                }


                break;
        }
    }
    /**
     * Uses the framework AlertDialog. Cancel has no listener and only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new android.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
    /**
     * The checks run in the on-screen order. The first empty or inconsistent field gets an error,
     * focus and a toast, then false is returned, so the user sees one problem at a time.
     */
    private  boolean checkValidation() {
        if (tcrNumber.getText().toString().trim().isEmpty()) {
            tcrNumber.setError("Please Enter TCR No.");
            tcrNumber.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Enter TCR No.");
            return false;
        }if (manualServiecallNu.getText().toString().trim().isEmpty()) {
            manualServiecallNu.setError("Please Enter Manual Service Call No.");
            manualServiecallNu.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Enter Manual Service Call No.");
            return false;
        }
        if (appointmentDateEt.getText().toString().trim().isEmpty()) {
            appointmentDateEt.setError("Please Select Appointment Date");
            appointmentDateEt.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Select Appointment Date");
            return false;
        }
        if (fieldVisitBy.getText().toString().trim().isEmpty()) {
            fieldVisitBy.setError("Please Enter Field Visit By");
            fieldVisitBy.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Enter Field Visit By");
            return false;
        }

        if (startOnDate.getText().toString().trim().isEmpty()) {
            startOnDate.setError("Please Select Start Date");
            startOnDate.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Select Start Date");
            return false;
        }
        if (startOnTime.getText().toString().trim().isEmpty()) {
            startOnTime.setError("Please Select Start Time");
            startOnTime.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Select Start Time");
            return false;
        }
        if (closeOnDate.getText().toString().trim().isEmpty()) {
            closeOnDate.setError("Please Select Close date");
            closeOnDate.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Select Close date");
            return false;
        }

        if (closeonTime.getText().toString().trim().isEmpty()) {
            closeonTime.setError("Please Select Close Time");
            closeonTime.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Select Close Time");
            return false;
        }
        if (enddate.getText().toString().trim().isEmpty()) {
            enddate.setError("Please Select End date");
            enddate.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Select End date");
            return false;
        }

        if (callsubstatusSpinner.getText().toString().trim().isEmpty()) {
            callsubstatusSpinner.setError("Please Select Call Sub Status");
            callsubstatusSpinner.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Select Call Sub Status");
            return false;
        }
        if (callmainstatusSpinner.getText().toString().trim().isEmpty()) {
            callmainstatusSpinner.setError("Please Select Call Main Status");
            callmainstatusSpinner.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Select Call Main Status");
            return false;
        }
        if (fromlocationEt.getText().toString().trim().isEmpty()) {
            fromlocationEt.setError("Please Enter From Location");
            fromlocationEt.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Enter From Location");
            return false;
        }
        if (toLocationEt.getText().toString().trim().isEmpty()) {
            toLocationEt.setError("Please Enter To Location");
            toLocationEt.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Enter To Location");
            return false;
        }
        if (kelimeter.getText().toString().trim().isEmpty()) {
            kelimeter.setError("Please Enter Kelometer");
            kelimeter.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this, "Please Enter Kelometer");
            return false;
        }
        // Passes when the two date texts are equal or when CommonUses.datecomparision returns true
        // for them in "dd-MMM-yyyy". The empty block is the pass branch.
        if(startOnDate.getText().toString().trim().equalsIgnoreCase(closeOnDate.getText().toString().trim()) ||
                CommonUses.datecomparision(startOnDate.getText().toString(), closeOnDate.getText().toString().trim(), "dd-MMM-yyyy")) {

        }else {
            closeOnDate.setError("Close date should be greater than start date");
            closeOnDate.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this,"Close date should be greater than start date");
            return false;
        }
        // Applies the same start-date rule to the end date.
        if(startOnDate.getText().toString().trim().equalsIgnoreCase(enddate.getText().toString().trim()) ||
                CommonUses.datecomparision(startOnDate.getText().toString(), enddate.getText().toString().trim(), "dd-MMM-yyyy")) {

        }else {
            enddate.setError("End date should be greater than start date");
            enddate.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this,"End date should be greater than start date");
            return false;
        }
        // Compared in "h:mm a", the display format set by the prefill and by onTimeSet. Clock
        // times are compared only when the start and close dates are the same.
        if(!startOnDate.getText().toString().trim().equalsIgnoreCase(closeOnDate.getText().toString().trim()) ||
                startOnTime.getText().toString().trim().equalsIgnoreCase(closeonTime.getText().toString().trim()) ||
                CommonUses.datecomparision(startOnTime.getText().toString(), closeonTime.getText().toString().trim(), "h:mm a")) {

        }else {
            closeonTime.setError("Close time should be greater than start time");
            closeonTime.requestFocus();
            CommonUses.showToast(PendingCallInsertForm.this,"Close time should be greater than start time");
            return false;
        }

        return true;
    }

    /**
     * Parses the "Dt" value of the saved pending call with "dd-MM-yyyy hh:mm:ss", and the time of
     * day is kept in the Calendar. A missing key gives "" from optString and a ParseException.
     * Text that is not JSON gives a JSONException.
     */
    private Calendar getPendingcallDt() throws JSONException, ParseException {
        JSONObject pendingCallResObj=new JSONObject(pendingCallObjstring);
        String pendingCallDt= pendingCallResObj.optString("Dt");
        Date date= new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").parse(pendingCallDt);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;

    }

    /**
     * Only an HTTP 200 whose body status is "200" and whose result is non-empty replaces the
     * lists. An empty result keeps the current lists, and the progress dialog is cancelled on
     * every path.
     */
    private void getSubstatusAPI() {
        final ProgressDialog progress;
        progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SubStatusAPIResponse> call = apiInterface.getsubstatuscalls();
        call.enqueue(new Callback<SubStatusAPIResponse>() {
            @Override
            public void onResponse(Call<SubStatusAPIResponse> call, Response<SubStatusAPIResponse> response) {
                // There are two levels of success: the HTTP code, then the status string inside
                // the body.
                if (response.code() == 200) {
                    SubStatusAPIResponse substatusResponse = response.body();
                    if (substatusResponse.getStatus().equalsIgnoreCase("200")) {
                        List<SubstatusAPIResposneObj> substatusobjList = substatusResponse.getResult();
                        if (substatusobjList.size() > 0) {
                            // New list objects are assigned rather than clearing the old ones,
                            // which is why the dialogs take the lists from the fields at click
                            // time.
                            substatusIdList = new ArrayList<String>();
                            substaussList = new ArrayList<String>();
                            for (SubstatusAPIResposneObj each : substatusobjList) {
                                substatusIdList.add(each.getTextListId());
                                substaussList.add(each.getText());
                            }
                        }
                    }else{

                        // The error message is shown against the startOnTime view.
                        CommonUses.printErrorMessage(response,startOnTime);
                    }
                } else {
                    CommonUses.printErrorMessage(response,startOnTime);
                }
                progress.cancel();
            }
            @Override
            public void onFailure(Call<SubStatusAPIResponse> call, Throwable t) {
                progress.cancel();
                CommonUses.showSnackbar(saveButton,"No data Available. ");
            }
        });
    }
    private void getMainCallstatusAPI() {
        final ProgressDialog progress;
        progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Same request and parsing as getSubstatusAPI, through getmaincallStatus, filling the main
        // status lists.
        Call<SubStatusAPIResponse> call = apiInterface.getmaincallStatus();
        call.enqueue(new Callback<SubStatusAPIResponse>() {
            @Override
            public void onResponse(Call<SubStatusAPIResponse> call, Response<SubStatusAPIResponse> response) {
                if (response.code() == 200) {
                    SubStatusAPIResponse substatusResponse = response.body();
                    if (substatusResponse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<SubstatusAPIResposneObj> substatusobjList = substatusResponse.getResult();
                        if (substatusobjList.size() > 0) {
                            callMainstatusIdList = new ArrayList<String>();
                            callMainstaussList = new ArrayList<String>();
                            for (SubstatusAPIResposneObj each : substatusobjList) {
                                callMainstatusIdList.add(each.getTextListId());
                                callMainstaussList.add(each.getText());
                            }
                        }
                    }else {
                        CommonUses.printErrorMessage(response,startOnTime);
                    }
                } else {
                    CommonUses.printErrorMessage(response,startOnTime);
                }
                progress.cancel();
            }
            @Override
            public void onFailure(Call<SubStatusAPIResponse> call, Throwable t) {
                progress.cancel();
                CommonUses.showSnackbar(saveButton,"Something Wrong. Please Try Again.");
            }
        });
    }

    /**
     * Builds one text part per form value. Typed values are trimmed, and the three ids come from
     * the start-visit response, where optString gives "" for a missing key. The times are posted
     * from the final strings rather than from the field text.
     */
    private void postCallDetails() {
        final ProgressDialog progress;
        progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        FileUploadService service =ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> newPartMap = new HashMap<String, RequestBody>();
        newPartMap.put("VisitLnId", NetworkUtils.createPartFromString(startvisitResponseObj.optString("VisitLnId")));
        newPartMap.put("CallClosedByUserId", NetworkUtils.createPartFromString(startvisitResponseObj.optString("CallClosedByUserId")));
        newPartMap.put("ServiceCallId", NetworkUtils.createPartFromString(startvisitResponseObj.optString("ServiceCallId")));
        newPartMap.put("TCRNo", NetworkUtils.createPartFromString(tcrNumber.getText().toString().trim()));
        newPartMap.put("ServiceCallNo", NetworkUtils.createPartFromString(manualServiecallNu.getText().toString().trim()));
        newPartMap.put("AppointmentDt", NetworkUtils.createPartFromString(appointmentDateEt.getText().toString().trim()));
        newPartMap.put("StartDt", NetworkUtils.createPartFromString(startOnDate.getText().toString().trim()));
        newPartMap.put("ClosedDt", NetworkUtils.createPartFromString(closeOnDate.getText().toString().trim()));
        newPartMap.put("EndDt", NetworkUtils.createPartFromString(enddate.getText().toString().trim()));
        // Each stored position indexes its id list, which was filled in step with the text list, so
        // picking the third entry in a dialog sends the third TextListId. Validation only checks
        // that the field text is non-empty.
        newPartMap.put("SubCallStatusTextListId", NetworkUtils.createPartFromString(substatusIdList.get(subcallstatusselectedpos)));
        newPartMap.put("CallStatusTextListId", NetworkUtils.createPartFromString(callMainstatusIdList.get(callmaintatusselectedpos)));
        newPartMap.put("FromLocation", NetworkUtils.createPartFromString(fromlocationEt.getText().toString().trim()));
        newPartMap.put("ToLocation", NetworkUtils.createPartFromString(toLocationEt.getText().toString().trim()));
        newPartMap.put("KM", NetworkUtils.createPartFromString(kelimeter.getText().toString().trim()));
        //StartTime  ClosedTime
        String startTime=getPMReplaceString(getAMReplaceString(startOnTimeFinalString));
        String closeTime=getPMReplaceString(getAMReplaceString(closeOnTimeFinalString));
        newPartMap.put("StartTime", NetworkUtils.createPartFromString(startTime));
        newPartMap.put("ClosedTime", NetworkUtils.createPartFromString(closeTime));
        Call<ResponseBody> call = service.insertvisitLn(newPartMap, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On success the eight visit-related preference keys are removed so that the next
                // visit starts without stale data. MainActivity is then started as the root of a
                // new task, which clears this activity from the back stack.
                if (response.code() == 200) {
                    try {
                        sharedpreference.removestring("startTimeMinutes");
                        sharedpreference.removestring("startTimeDates");
                        sharedpreference.removestring("stopTimeMinutes");
                        sharedpreference.removestring("stopTimeDates");
                        sharedpreference.removestring("timerId");
                        sharedpreference.removestring("CallTimer");
                        sharedpreference.removestring("PENDING_CALL_OBJ");
                        sharedpreference.removestring("STARTVISIT_API_REPONSE");

                        Intent intent = new Intent(PendingCallInsertForm.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingCallInsertForm.this.startActivity(intent);
                        finish();

                    }catch (Exception each){
                        each.printStackTrace();
                    }
                    // Runs even if the try block threw, so the activity always closes after an
                    // HTTP 200.
                    finish();
                    CommonUses.showToast(context,"Call Completed Successfully.");
                }else {
                    // The server codes 500 to 503 get an alert dialog. Any other non-200 response
                    // is handed to showToastErrorMesage.
                    if(response.code()==500 || response.code()==501 || response.code()== 502 || response.code()==503){
                        android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK",null);
                        builder.show();
                    }else {
                        CommonUses.showToastErrorMesage(context,response);

                    }
                }
                // Cancelled after every response branch, and also in onFailure, so the
                // non-cancelable dialog never stays open.
                progress.cancel();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                CommonUses.showToast(context,"Something Wrong. Please Try Again.");
            }
        });
    }
    private String getPMReplaceString(String time) {
        // replaceAll takes a regular expression, and the replacement "PM" has no special
        // characters.
        return time.replaceAll("p.m.","PM");
    }

    private String getAMReplaceString(String time) {
        return time.replaceAll("a.m.","AM");
    }
}
