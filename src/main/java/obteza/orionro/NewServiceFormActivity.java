/*
 * Shows and submits the closing form for a service visit. It prefills the start, appointment and
 * close date and time fields from a saved start-visit JSON response, the server clock and saved
 * stop-time preferences. The user picks a call sub-status and then a status reason from lists
 * fetched from the server, and the whole form is posted as a multipart request. Location comes
 * from a fused location client: the settings check and the connection callbacks start updates, and
 * each fix is stored in mCurrentLocation and reverse-geocoded into getAdress, which must be set
 * before a submit is allowed. All network calls are asynchronous, so their results land in fields
 * that later clicks read.
 */
package obteza.orionro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import obteza.orionro.adapters.IOAdapter;
import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.apiresponsemodels.StatusResponceAPIResponse;
import obteza.orionro.apiresponsemodels.StatusResponceAPIResposneObj;
import obteza.orionro.apiresponsemodels.SubStatusAPIResponse;
import obteza.orionro.apiresponsemodels.SubstatusAPIResposneObj;
import obteza.orionro.callback.NetworkCallbackM;
import obteza.orionro.dto.SampleSearchModel;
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

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.io.IOException;
import java.text.DateFormat;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity itself implements the picker, Google API connection, location listener and
 * settings-result interfaces, so each of those services calls back into this one instance. The
 * registrations happen in buildGoogleApiClient, goAndDetectLocation, checkLocationSettings and the
 * two picker methods.
 */
public class NewServiceFormActivity extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult> {
    /**
     * Static, so one value is shared by every instance of this activity. onDateSet and onTimeSet
     * compare it, ignoring case, with tags such as "startOnDate" or "closeOnTime" to choose the
     * field a picked value fills; a value that matches no tag leaves every field unchanged.
     */
    private static String DATE_TIME_TAG = "";
    /**
     * Used with UPDATE_INTERVAL_IN_MILLISECONDS in createLocationRequest: updates are asked for
     * every 10 seconds, but may arrive as often as every 5 seconds when fixes become available
     * sooner.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Must equal the request code that onResult passes to startResolutionForResult (the literal
     * 1), so that onActivityResult recognises the return from the location settings dialog.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Compared in onRequestPermissionsResult; only a grant under this code leads to
     * goAndDetectLocation.
     */
    public static final int REQUEST_PERMISSION_LOCATION = 10;
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Holds the IsValidation flag of the picked sub-status, copied in openDialogforSpinner. It
     * stays null until a sub-status is picked, and checkValidation requires a status reason only
     * when it equals "True".
     */
    public String Isvalidation;
    private SpAdapter adapter;
    private EditText appointmentDateEt;
    TextView callNumber;
    private EditText callsubstatusSpinner;
    private String calltypeToPass;
    private EditText closeOnDate;
    private EditText closeonTime;
    private Context context;
    public int count;
    TextView customerName;
    private String dateTimeStr;
    public LinearLayout editTextAppointment;
    private EditText enddate;
    EditText fieldVisitBy;
    public LinearLayout fieldVisitByLinear;
    private EditText fromlocationEt;
    public String getAdress;
    private IOAdapter ioAdapter;
    private EditText kelimeter;
    /**
     * Latest fix: seeded from the last known location in onConnected, then replaced by each
     * onLocationChanged. It is null until one of those runs, which is why every read of it sits
     * inside a try block.
     */
    protected Location mCurrentLocation;
    protected GoogleApiClient mGoogleApiClient;
    protected String mLastUpdateTime;
    protected LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;
    /**
     * A boxed Boolean that starts as null. It is set true when a requestLocationUpdates result
     * arrives and false when the removal result arrives.
     */
    protected Boolean mRequestingLocationUpdates;
    private EditText manualServiecallNu;
    /**
     * Pending-call JSON read from preferences in onCreate; getPendingcallDt parses its Dt field.
     */
    private String pendingCallObjstring;
    private ArrayList<SampleSearchModel> productSearchableList;
    private EditText remarksEt;
    private Button saveButton;
    private String selectcheckflowRoWater;
    private String selectedProductId;
    private String selectedinletPresureValueStr;
    private String selectinletWaterTds;
    private String selectroWater;
    private String selectroWaterTds;
    Button serviceForem;
    private PreferenceHelper sharedpreference;
    public LinearLayout startAndStopdetails;
    private EditText startOnDate;
    private EditText startOnTime;
    public LinearLayout startStopLinear;
    /**
     * Parsed start-visit response loaded from preferences. setDetailsValues and onResume fill the
     * form from it, and submitVisitLnApiCall copies VisitLnId, ServiceCallId and
     * CallClosedByUserId from it.
     */
    private JSONObject startvisitResponseObj;
    private EditText statusReasone;
    /**
     * Text-list id of the picked sub-status; it is the argument passed to statusreasonAPI.
     */
    public String substatusID;
    private EditText tcrNumber;
    private EditText toLocationEt;
    /**
     * Sent as SubCallStatusReasonTextListId. It is "" until a reason is picked in the "Status
     * Reason" dialog.
     */
    public String statusResponceID = "";
    /**
     * Sent as the Lat and Long parts. Both start as "" and are only ever assigned through
     * String.valueOf, so neither is ever null.
     */
    String lat = "";
    String log = "";
    int selectedUnionsPos = -1;
    private List<Integer> unionsList = new ArrayList(1);
    private String startOnTimeFinalString = "";
    private String closeOnTimeFinalString = "";
    /**
     * Index into substatusIdList of the picked sub-status. It starts at 0 and is read by
     * submitVisitLnApiCall.
     */
    private int subcallstatusselectedpos = 0;
    private int statusReasponcepos = 0;
    /**
     * substatusIdList, substaussList and isValidation are rebuilt together by getSubstatusAPI, so
     * one index names the same sub-status in all three. The dialog shows substaussList, and the
     * tapped index is used to read the other two.
     */
    private List<String> substatusIdList = new ArrayList();
    private List<String> substaussList = new ArrayList();
    private List<String> isValidation = new ArrayList();
    /**
     * statusReasponceIdList, statusReasponceList and remarks follow the same index rule for the
     * reasons of the currently picked sub-status.
     */
    private List<String> statusReasponceIdList = new ArrayList();
    private List<String> statusReasponceList = new ArrayList();
    private List<String> remarks = new ArrayList();
    /**
     * productIdList and productNameList are filled in the same order as productSearchableList by
     * getProductsListApi.
     */
    private List<String> productIdList = new ArrayList();
    private List<String> productNameList = new ArrayList();

    /**
     * Binds views, starts the server-time, sub-status and product fetches and the location setup,
     * then wires the click handlers and fills the form. Every network and location result arrives
     * later through callbacks, after this method has returned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_survey_form);
        ButterKnife.bind(this);

        context = this;
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        startOnTime = findViewById(R.id.startOnTime);
        closeonTime = findViewById(R.id.closeonTime);
        remarksEt = findViewById(R.id.remarks);
        appointmentDateEt = findViewById(R.id.appointmentDateEt);
        startOnDate = findViewById(R.id.startDate);
        closeOnDate = findViewById(R.id.closeDate);
        callsubstatusSpinner = findViewById(R.id.callsubstatusSpinner);
        statusReasone = findViewById(R.id.statusReasone);
        productSearchableList = new ArrayList();
        manualServiecallNu = findViewById(R.id.manualServiecallNu);
        fromlocationEt = findViewById(R.id.fromlocationEt);
        toLocationEt = findViewById(R.id.toLocationEt);
        kelimeter = findViewById(R.id.kelometerEt);
        editTextAppointment = findViewById(R.id.editTextAppointment);
        startAndStopdetails = findViewById(R.id.startAndStopdetails);
        fieldVisitByLinear = findViewById(R.id.fieldVisitByLinears);
        // These three sections start hidden, and this class never sets them visible again.
        editTextAppointment.setVisibility(View.GONE);
        startAndStopdetails.setVisibility(View.GONE);
        fieldVisitByLinear.setVisibility(View.GONE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle((CharSequence) "Visit Details");
        getSupportActionBar().setElevation(0.0f);
        // Both calls return at once. The server-time response later overwrites the close date and
        // close time fields. The sub-status lists stay empty until their response arrives, so the
        // sub-status dialog opened before then shows no rows.
        getServerTimeAPI();
        getSubstatusAPI();


        // Client, request and settings request must exist before checkLocationSettings uses them.
        // The settings result arrives in onResult, which starts updates when the settings pass.
        buildGoogleApiClient();
        createLocationRequest();
        buildLocationSettingsRequest();
        checkLocationSettings();

        // The client connects only when Play services reports success; otherwise onConnected never
        // runs and mCurrentLocation is not seeded from the last known fix.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status == ConnectionResult.SUCCESS)
            mGoogleApiClient.connect();

        // connect() returns before the connection is made, so this check normally fails at this
        // point. Updates then start from onResult or onActivityResult instead.
        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates)
            startLocationUpdates();
        // The callback body is empty. The product id, name and searchable lists are filled inside
        // getProductsListApi itself.
        getProductsListApi(new NetworkCallbackM() {
            @Override
            public void success() {
            }
        });
        // context and the preference helper are assigned again here. initPref runs before the
        // pending call object is loaded.
        CommonICRMUses.setCrashlyticsUser(this);
        context = this;
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();
        pendingCallObjstring = sharedpreference.LoadStringPref("PENDING_CALL_OBJ", "");

        // The title string also acts as the key that openDialogforSpinner uses to decide what a
        // pick does, so it must match the text compared there.
        callsubstatusSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openDialogforSpinner(substaussList, "Select Call Sub Status", callsubstatusSpinner);
            }
        });

        // The reason field's error is cleared before the dialog opens. The title "Status Reason"
        // selects the reason branch in openDialogforSpinner.
        statusReasone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusReasone.setError(null);
                openDialogforSpinner(statusReasponceList, "Status Reason", statusReasone);
            }
        });

        saveButton = findViewById(R.id.saveButtonbt);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless checkValidation returns true.
                if (checkValidation()) {
                    submitVisitLnApiCall();
                }
            }
        });
        // Fills the form from the saved start-visit response and the intent extras. onResume
        // repeats most of this right after onCreate returns.
        setDetailsValues();
        serviceForem = findViewById(R.id.saveButtonbt);
        // Connection callbacks arrive later on the main thread, so mCurrentLocation is normally
        // still null here. The resulting exception is caught, and the address comes from
        // updateLocationUI once a fix exists.
        try {
            Double lat = mCurrentLocation.getLatitude();
            Double lang = mCurrentLocation.getLongitude();
            Log.d("tag", "visit details lat in qr is" + lat);
            Log.d("tag", "visit details long in qr is" + lang);
            getAddress(mCurrentLocation.getLatitude(),
                    mCurrentLocation.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one, giving it an error,
     * focus and a toast. The status reason is checked last, and only for sub-statuses flagged
     * "True". Any exception thrown during the checks is printed and the method then returns true,
     * so the submit goes ahead.
     */
    private boolean checkValidation() {
        try {
            if (appointmentDateEt.getText().toString().trim().isEmpty()) {
                appointmentDateEt.setError("Please Select Appointment Date");
                appointmentDateEt.requestFocus();
                CommonUses.showToast(this, "Please Select Appointment Date");
                return false;
            } else if (fieldVisitBy.getText().toString().trim().isEmpty()) {
                fieldVisitBy.setError("Please Enter Field Visit By");
                fieldVisitBy.requestFocus();
                CommonUses.showToast(this, "Please Select Field Visit By");
                return false;
            } else if (startOnDate.getText().toString().trim().isEmpty()) {
                startOnDate.setError("Please Select Start Date");
                startOnDate.requestFocus();
                CommonUses.showToast(this, "Please Select Start DAte");
                return false;
            } else if (manualServiecallNu.getText().toString().trim().isEmpty()) {
                manualServiecallNu.setError("Please Enter Manual Service Call No.");
                manualServiecallNu.requestFocus();
                CommonUses.showToast(this, "Please Enter Manual Service Call No.");
                return false;
            } else if (closeOnDate.getText().toString().trim().isEmpty()) {
                closeOnDate.setError("Please Select Close date");
                closeOnDate.requestFocus();
                CommonUses.showToast(this, "Please Select Close Date");
                return false;
            } else if (startOnTime.getText().toString().trim().isEmpty()) {
                startOnTime.setError("Please Select Start Time");
                startOnTime.requestFocus();
                CommonUses.showToast(this, "Please Select Start Time");
                return false;
            } else if (closeonTime.getText().toString().trim().isEmpty()) {
                closeonTime.setError("Please Select Close Time");
                closeonTime.requestFocus();
                CommonUses.showToast(this, "Please Select Close Time");
                return false;
            } else if (callsubstatusSpinner.getText().toString().trim().isEmpty()) {
                callsubstatusSpinner.setError("Please Select Call Sub Status");
                callsubstatusSpinner.requestFocus();
                CommonUses.showToast(this, "Please Select Call Sub Status");
                return false;
            } else if (fromlocationEt.getText().toString().trim().isEmpty()) {
                fromlocationEt.setError("Please Enter From Location");
                fromlocationEt.requestFocus();
                CommonUses.showToast(this, "Please Enter From Location");
                return false;
            } else if (toLocationEt.getText().toString().trim().isEmpty()) {
                toLocationEt.setError("Please Enter To Location");
                toLocationEt.requestFocus();
                CommonUses.showToast(this, "Please Enter To Location");
                return false;
            } else if (kelimeter.getText().toString().trim().isEmpty()) {
                kelimeter.setError("Please Enter Kelometer");
                kelimeter.requestFocus();
                CommonUses.showToast(this, "Please Enter Kelometer");
                return false;
            } else if (Isvalidation.equals("True")) {

                // Reached only when Isvalidation equals "True" with exactly that case. A flag such
                // as "true" skips the reason check and passes.
                if (statusReasone.getText().toString().trim().isEmpty()) {
                    statusReasone.setError("Please Enter Status Reason");
                    statusReasone.requestFocus();
                    CommonUses.showToast(this, "Please Enter Status Reason");
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Posts the form as a multipart map through insertvisitLn. The HTTP code decides the first
     * branch, and for code 200 the status field inside the JSON body decides the outcome.
     */
    private void submitVisitLnApiCall() {
        // With no fix, the exception is swallowed and lat and log keep their earlier values, which
        // are "" before the first successful read.
        try {
            lat = String.valueOf(mCurrentLocation.getLatitude());
            Log.d("tag new survey form", "" + lat);
            log = String.valueOf(mCurrentLocation.getLongitude());
            Log.d("tag new survey form", "" + log);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // lat and log are never null, so in practice this guard only blocks sending until
        // getAddress has stored an address.
        if (!(lat == null || log == null || getAdress == null)) {
            String empId = "";
            String appVersion = "";
            try {

                // If the login object or the package lookup fails, empId and appVersion stay ""
                // and are still sent.
                JSONObject loginObj = CommonICRMUses.getLoginObj(this);
                loginObj.getString("UserId");
                empId = loginObj.getString("EmpId");
                appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog cannot be cancelled and is closed only in onResponse or onFailure, so the
            // form stays blocked until the call ends.
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("EmpId", NetworkUtils.createPartFromString(empId));
            Log.d("tag", "empId is " + empId);
            map.put("Version", NetworkUtils.createPartFromString(appVersion));
            Log.d("tag", "visitlnID is " + appVersion);
            // startvisitResponseObj must already be set by setDetailsValues or onResume; optString
            // gives "" for a missing key.
            map.put("VisitLnId", NetworkUtils.createPartFromString(startvisitResponseObj.optString("VisitLnId")));
            Log.d("tag", "visitlnID is " + startvisitResponseObj.optString("VisitLnId"));
            map.put("ServiceCallId", NetworkUtils.createPartFromString(startvisitResponseObj.optString("ServiceCallId")));
            Log.d("tag", "ServiceCallId is " + startvisitResponseObj.optString("ServiceCallId"));
            map.put("AppointmentDt", NetworkUtils.createPartFromString(appointmentDateEt.getText().toString().trim()));
            map.put("StartDt", NetworkUtils.createPartFromString(startOnDate.getText().toString().trim()));
            map.put("ManualServiceCallNo", NetworkUtils.createPartFromString(manualServiecallNu.getText().toString().trim()));
            map.put("StartTime", NetworkUtils.createPartFromString(startOnTime.getText().toString().trim()));
            map.put("ClosedDt", NetworkUtils.createPartFromString(closeOnDate.getText().toString().trim()));
            map.put("ClosedTime", NetworkUtils.createPartFromString(closeonTime.getText().toString().trim()));
            map.put("FromLocation", NetworkUtils.createPartFromString(fromlocationEt.getText().toString().trim()));
            map.put("Lat", NetworkUtils.createPartFromString(lat));
            map.put("ToLocation", NetworkUtils.createPartFromString(toLocationEt.getText().toString().trim()));
            map.put("Long", NetworkUtils.createPartFromString(log));
            map.put("KM", NetworkUtils.createPartFromString(kelimeter.getText().toString().trim()));
            // statusResponceID is "" when no reason has been picked.
            map.put("SubCallStatusReasonTextListId", NetworkUtils.createPartFromString(statusResponceID));
            map.put("Remarks", NetworkUtils.createPartFromString(remarksEt.getText().toString().trim()));
            // The remarks are written to preferences before the request is sent, so they are
            // stored even when the call fails.
            sharedpreference.initPref();
            sharedpreference.SaveStringPref("visitRemarks", remarksEt.getText().toString().trim());
            sharedpreference.ApplyPref();
            // EndDt is always sent as an empty string.
            map.put("EndDt", NetworkUtils.createPartFromString(""));
            // The index comes from the sub-status dialog and starts at 0.
            map.put("SubCallStatusTextListId", NetworkUtils.createPartFromString(substatusIdList.get(subcallstatusselectedpos)));
            Log.d("tag", "SubCallStatusTextListId is " + NetworkUtils.createPartFromString(substatusIdList.get(subcallstatusselectedpos)));
            map.put("CallClosedByUserId", NetworkUtils.createPartFromString(startvisitResponseObj.optString("CallClosedByUserId")));
            Log.d("tag", "CallClosedByUserId is " + startvisitResponseObj.optString("CallClosedByUserId"));
            // ServiceCallType is fixed to "Complaint"; calltypeToPass is not used here.
            map.put("ServiceCallType", NetworkUtils.createPartFromString("Complaint"));
            // selectedProductId comes from the MODELID_TOPASSS extra, or from the product search
            // dialog if one was used.
            map.put("ItmId", NetworkUtils.createPartFromString(selectedProductId));
            map.put("StopFromLatLongAddress", NetworkUtils.createPartFromString(getAdress));
            Log.d("tag", "selectedProductId is " + selectedProductId);
            Log.d("tag", "adress visit is " + getAdress);
            service.insertvisitLn(map, null).enqueue(new retrofit2.Callback<ResponseBody>() {
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    progress.cancel();
                    // An HTTP 200 can still carry a failure, because the body's status field
                    // decides. "200" records the stop state and finishes the activity, while "210"
                    // and every other value show the body's message and keep the form open.
                    if (response.code() == 200) {
                        try {
                            JSONObject jo = new JSONObject(response.body().string());
                            if (jo.optString("status").equalsIgnoreCase("200")) {
                                // Writes the keys DontShow, calltype (set to the sub-status text)
                                // and CallStartOrStop ("Stop") before the activity finishes.
                                CommonUses.insertsharedpreference(sharedpreference, "DontShow", "DontShowr");
                                CommonUses.insertsharedpreference(sharedpreference, "calltype", callsubstatusSpinner.getText().toString().trim());
                                CommonUses.insertsharedpreference(sharedpreference, "CallStartOrStop", "Stop");
                                CommonUses.showToastwithDuration(5000, "Data Saved Successfully.", NewServiceFormActivity.this.context);
                                finish();
                            } else if (jo.optString("status").equalsIgnoreCase("210")) {
                                CommonUses.showToastwithDuration(2500, jo.getString("message"), NewServiceFormActivity.this.context);
                            } else {
                                CommonUses.showToastwithDuration(2500, jo.getString("message"), NewServiceFormActivity.this.context);
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or that lacks message, only gets printed
                            // here. The progress dialog is already closed and the form stays as it
                            // was.
                            e.printStackTrace();
                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        // Codes 500 to 503 get this fixed alert; any other non-200 code goes to
                        // showToastErrorMesage.
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewServiceFormActivity.this.context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK", (DialogInterface.OnClickListener) null);
                        builder.show();
                    } else {
                        CommonUses.showToastErrorMesage(NewServiceFormActivity.this.context, response);
                    }
                }

                // Transport failures land here after the dialog is closed, and the user can tap
                // save again.
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progress.cancel();
                    CommonUses.showToast(NewServiceFormActivity.this.context, "Something Wrong. Please Try Again.");
                }
            });
        } else {

            // Reached while no address has been geocoded yet.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Alert");
            builder.setMessage("location Was Not Found. Please Try Again.");
            builder.setPositiveButton("OK", null);
            builder.show();
        }
    }

    /**
     * Copies start time, start date, visit-by name and appointment date from the saved JSON, then
     * customer name, call number, product id and call type from the intent extras. Everything runs
     * in one try block, so the first exception skips all remaining assignments. If the stored
     * value is not JSON, new JSONObject throws and nothing is filled.
     */
    private void setDetailsValues() {
        try {
            String response = this.sharedpreference.LoadStringPref("STARTVISIT_API_REPONSE", "STARTVISIT_API_REPONSE");
            Log.d("startResponseObjMAIN", response);
            this.startvisitResponseObj = new JSONObject(response);
            // A slash marks the month-first form with an AM/PM marker. Anything else is read as
            // day-first with no marker. In the marked form h is the 1 to 12 hour, so "12:30:00 PM"
            // becomes "12:30".
            if (this.startvisitResponseObj.optString("StartTime").contains("/")) {
                this.startOnTimeFinalString = CommonUses.convertTimeFormat(this.startvisitResponseObj.optString("StartTime"), "MM/dd/yyyy h:mm:ss a", "HH:mm");
            } else {
                // This form parses the hour with K, the 0 to 11 hour. The server-time dash form in
                // getServerTimeAPI uses HH, the 0 to 23 hour.
                this.startOnTimeFinalString = CommonUses.convertTimeFormat(this.startvisitResponseObj.optString("StartTime"), "dd-MM-yyyy K:mm:ss", "HH:mm");
            }
            this.startOnTime.setText(this.startOnTimeFinalString);
            if (this.startvisitResponseObj.optString("StartDt").contains("/")) {
                // Dates use hh, the 1 to 12 hour, as StartTime's marked form does. Both forms display as
                // dd-MMM-yyyy.
                this.startOnDate.setText(CommonUses.convertDateFormat(this.startvisitResponseObj.optString("StartDt"), "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy"));
            } else {
                this.startOnDate.setText(CommonUses.convertDateFormat(this.startvisitResponseObj.optString("StartDt"), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy"));
            }
            Log.d("tag", "close time is in setDetail" + dateTimeStr);
            this.fieldVisitBy.setText(this.startvisitResponseObj.optString("CallClosedByEmpName"));
            if (this.startvisitResponseObj.optString("AppointmentDt").contains("/")) {
                this.appointmentDateEt.setText(CommonUses.convertDateFormat(this.startvisitResponseObj.optString("AppointmentDt"), "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy"));
            } else {
                this.appointmentDateEt.setText(CommonUses.convertDateFormat(this.startvisitResponseObj.optString("AppointmentDt"), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy"));
            }
            // getExtras() returns null when the intent carries no extras. The call then throws,
            // and the catch leaves selectedProductId and calltypeToPass unset.
            this.customerName.setText(getIntent().getExtras().getString("CUSTOMERNAME_TOBEPASS"));
            this.callNumber.setText(getIntent().getExtras().getString("CALLNUMBER_TOPASSS"));
            this.selectedProductId = getIntent().getExtras().getString("MODELID_TOPASSS");
            this.calltypeToPass = getIntent().getExtras().getString("CALLTYPE_TOPASS");
            Log.d("startvisitObjTOSTRING", this.startvisitResponseObj.toString());
            Log.d("AppointmentDt", this.startvisitResponseObj.optString("AppointmentDt"));
            Log.d("AppointmentDtFORMAT", CommonUses.convertDateFormat(this.startvisitResponseObj.optString("AppointmentDt"), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
            // The raw appointment date is logged only if parsing got far enough to create the
            // object.
            if (this.startvisitResponseObj != null) {
                Log.d("AppointmentDtException", this.startvisitResponseObj.optString("AppointmentDt"));
            }
        }
    }

    /**
     * Shows listofData in a list dialog and writes the tapped text into spinnerEdittext.
     * dialogTitle then picks the action. "Select Call Sub Status" stores the index, id and flag,
     * clears the reason field, the remarks and the reason lists, and fetches the reasons for that
     * id. "Status Reason" stores the reason id and fills the remarks field with the text at the
     * same index in remarks.
     */
    private void openDialogforSpinner(final List<String> listofData, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();
        new android.support.v7.app.AlertDialog.Builder(context).setTitle(dialogTitle).setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                spinnerEdittext.setText((CharSequence) listofData.get(index));
                dialog.dismiss();
                if (dialogTitle.equalsIgnoreCase("Select Call Sub Status")) {
                    subcallstatusselectedpos = index;
                    callsubstatusSpinner.setError(null);
                    substatusID = (String) substatusIdList.get(index);
                    Isvalidation = (String) isValidation.get(index);
                    statusReasone.setText("");
                    remarksEt.setText("");
                    // These lists are cleared because statusreasonAPI appends to remarks rather
                    // than replacing it. Without the clear, remarks from an earlier sub-status
                    // would shift against the new reason lists. Until the reasons arrive, the
                    // reason dialog shows no rows.
                    statusReasponceIdList.clear();
                    statusReasponceList.clear();
                    remarks.clear();
                    statusreasonAPI(substatusID);


                } else if (dialogTitle.equalsIgnoreCase("Status Reason")) {
                    remarksEt.setError(null);
                    statusReasponcepos = index;
                    statusResponceID = (String) statusReasponceIdList.get(index);
                    Log.d("tag", " " + statusResponceID);

                    remarksEt.setText("");
                    remarksEt.setText((CharSequence) remarks.get(index));

                }
            }
        }).create().show();
    }

    /**
     * Hides the soft keyboard using the focused view's window token before a dialog opens. With
     * nothing focused it does nothing.
     */
    private void hidekeyboardmethod() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the date picker preset to yesterday and sends the picked date to onDateSet.
     * Calendar.add rolls across months, so on the 1st the preset is the previous month's last day.
     * getPendingcallDt runs first and its result is discarded. If the saved pending call is not
     * JSON, or its Dt does not parse, the exception lands in the catch and no picker is shown.
     */
    private void showDatePicker(String dialogTitle) {
        try {
            getPendingcallDt();
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.setThemeDark(true);
            datePickerDialog.vibrate(false);
            datePickerDialog.dismissOnPause(true);
            datePickerDialog.showYearPickerFirst(false);
            datePickerDialog.setAccentColor(Color.parseColor("#49a487"));
            datePickerDialog.setTitle(dialogTitle);
            datePickerDialog.setOnDateSetListener(this);
            datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing Dt makes optString return "", which parse rejects with ParseException. A string
     * that is not JSON throws JSONException earlier; callers must handle both.
     */
    private Calendar getPendingcallDt() throws JSONException, ParseException {
        String dateStr = new JSONObject(pendingCallObjstring).optString("Dt");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        Date date = simpleDateFormat.parse(dateStr);
        Calendar pendingCallCal = Calendar.getInstance();
        pendingCallCal.setTime(date);
        return pendingCallCal;
    }


    /**
     * Only the action bar's home arrow is handled here, as a back press; every other item goes to
     * the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * Builds dd/MM/yyyy from the picker's zero-based month, padding to two digits, then reformats
     * it to dd-MMM-yyyy for the field that DATE_TIME_TAG names. For example, monthOfYear 0 and
     * dayOfMonth 5 give "05/01/" followed by the year.
     */
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String monthStr;
        String dayStr;
        String str;
        int i = monthOfYear + 1;
        if (i < 10) {
            monthStr = "0" + String.valueOf(i);
        } else {
            monthStr = String.valueOf(i);
        }
        if (dayOfMonth < 10) {
            str = "0" + String.valueOf(dayOfMonth);
        } else {
            str = String.valueOf(dayOfMonth);
        }
        dayStr = str;
        String dateStr = dayStr + "/" + monthStr + "/" + year;
        if (DATE_TIME_TAG.equalsIgnoreCase("appointmentDate")) {

            appointmentDateEt.setText(CommonUses.convertDateFormat(dateStr, "dd/MM/yyyy", "dd-MMM-yyyy"));
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("endDate")) {

            enddate.setText(CommonUses.convertDateFormat(dateStr, "dd/MM/yyyy", "dd-MMM-yyyy"));
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("startOnDate"))
        {
            startOnDate.setText(CommonUses.convertDateFormat(dateStr, "dd/MM/yyyy", "dd-MMM-yyyy"));
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("closeOnDate")) {
            closeOnDate.setText(CommonUses.convertDateFormat(dateStr, "dd/MM/yyyy", "dd-MMM-yyyy"));
        }

    }

    /**
     * Runs after onCreate and on every return to the activity. It reloads start time, start date,
     * visit-by and appointment date from the saved start-visit JSON, takes the close date from the
     * stopTimeDates preference, then geocodes the current fix. The server-time callback started in
     * onCreate also writes the close date, so whichever finishes later sets the field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            String response = this.sharedpreference.LoadStringPref("STARTVISIT_API_REPONSE", "STARTVISIT_API_REPONSE");
            this.startvisitResponseObj = new JSONObject(response);
            String stopTimeMin = this.sharedpreference.LoadStringPref("stopTimeMinutes", "stopTimeMinutes");
            String stopTimDate = this.sharedpreference.LoadStringPref("stopTimeDates", "stopTimeDates");
            if (this.startvisitResponseObj.optString("StartTime").contains("/")) {
                this.startOnTimeFinalString = CommonUses.convertTimeFormat(this.startvisitResponseObj.optString("StartTime"), "MM/dd/yyyy h:mm:ss a", "HH:mm");
            } else {
                this.startOnTimeFinalString = CommonUses.convertTimeFormat(this.startvisitResponseObj.optString("StartTime"), "dd-MM-yyyy K:mm:ss", "HH:mm");
            }
            // Only the stored close-time string changes here; the close time field keeps the value
            // set by the server-time call or the picker.
            this.closeOnTimeFinalString = stopTimeMin;
            this.startOnTime.setText(this.startOnTimeFinalString);
            Log.d("tag", "close time is in onresume" + dateTimeStr);

            if (this.startvisitResponseObj.optString("StartDt").contains("/")) {
                this.startOnDate.setText(CommonUses.convertDateFormat(this.startvisitResponseObj.optString("StartDt"), "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy"));
            } else {
                this.startOnDate.setText(CommonUses.convertDateFormat(this.startvisitResponseObj.optString("StartDt"), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy"));
            }
            this.closeOnDate.setText(stopTimDate);

            this.fieldVisitBy.setText(this.startvisitResponseObj.optString("CallClosedByEmpName"));
            if (this.startvisitResponseObj.optString("AppointmentDt").contains("/")) {
                this.appointmentDateEt.setText(CommonUses.convertDateFormat(this.startvisitResponseObj.optString("AppointmentDt"), "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy"));
            } else {
                this.appointmentDateEt.setText(CommonUses.convertDateFormat(this.startvisitResponseObj.optString("AppointmentDt"), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy"));
            }
            this.customerName.setText(getIntent().getExtras().getString("CUSTOMERNAME_TOBEPASS"));
            this.callNumber.setText(getIntent().getExtras().getString("CALLNUMBER_TOPASSS"));
            // Unlike in onCreate, a fix may exist by now, so this usually refreshes getAdress.
            // With no fix, the exception is caught after the fields above have been set.
            Double lat = mCurrentLocation.getLatitude();
            Double lang = mCurrentLocation.getLongitude();
            Log.d("tag", "visit details lat in qr is" + lat);
            Log.d("tag", "visit details long in qr is" + lang);
            getAddress(mCurrentLocation.getLatitude(),
                    mCurrentLocation.getLongitude());

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("tag", "exeption is " + e.getMessage());
        }
    }

    /**
     * Opens a 12-hour time picker preset to the current hour and minute, with minutes on and
     * seconds off. The picked time goes to onTimeSet, and cancelling does nothing.
     */
    private void showToTimePicker(String dialogTitle) {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timePickerDialog.setThemeDark(true);
        timePickerDialog.vibrate(false);
        timePickerDialog.dismissOnPause(true);
        timePickerDialog.enableSeconds(false);
        timePickerDialog.enableMinutes(true);
        timePickerDialog.setAccentColor(Color.parseColor("#49a487"));
        timePickerDialog.setTitle(dialogTitle);
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        timePickerDialog.setOnTimeSetListener(this);
        timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
    }

    /**
     * Pads hour and minute to two digits and shows the 24-hour text in the field named by
     * DATE_TIME_TAG. A 12-hour copy with a marker goes into the matching final string. For
     * example, hour 14 and minute 5 give "14:05" in the field and "2:05 PM" stored, with the
     * marker text following the default locale.
     */
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hour, int minute, int millisecond) {
        String h;
        String m;
        String convertedTimeWithState = "";
        if (hour < 10) {
            h = "0" + hour;
        } else {
            h = "" + hour;
        }
        if (minute < 10) {
            m = "0" + minute;
        } else {
            m = "" + minute;
        }
        String time = h + ":" + m;
        try {
            Date date = new SimpleDateFormat("H:mm").parse(time);
            System.out.println(date);
            System.out.println(new SimpleDateFormat("K:mm a").format(date));
            convertedTimeWithState = new SimpleDateFormat("h:mm a").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        try {

            if (DATE_TIME_TAG.equalsIgnoreCase("startOnTime")) {
                startOnTime.setText(CommonUses.convertTimeFormat(time, "HH:mm", "HH:mm"));
                startOnTimeFinalString = convertedTimeWithState;
            }
            if (DATE_TIME_TAG.equalsIgnoreCase("closeOnTime")) {
                closeonTime.setText(CommonUses.convertTimeFormat(time, "HH:mm", "HH:mm"));
                closeOnTimeFinalString = convertedTimeWithState;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the sub-statuses and rebuilds the three parallel lists from each entry's text-list
     * id, text and validation flag. The lists are replaced only when the result has entries, so an
     * empty result keeps what was loaded before. A non-200 HTTP code, or a body status other than
     * "200", goes to printErrorMessage with startOnTime as its view.
     */
    private void getSubstatusAPI() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        retrofit2.Call<SubStatusAPIResponse> call = apiInterface.getsubstatuscalls();
        call.enqueue(new retrofit2.Callback<SubStatusAPIResponse>() {
            public void onResponse(retrofit2.Call<SubStatusAPIResponse> call, Response<SubStatusAPIResponse> response) {
                if (response.code() != 200) {
                    CommonUses.printErrorMessage(response, startOnTime);
                } else if (response.body().getStatus().equalsIgnoreCase("200")) {
                    List<SubstatusAPIResposneObj> result = response.body().getResult();
                    if (result.size() > 0) {
                        // New lists are assigned rather than cleared. This works because
                        // openDialogforSpinner builds a fresh adapter from the current list every
                        // time it opens.
                        substatusIdList = new ArrayList<>();
                        substaussList = new ArrayList<>();
                        isValidation = new ArrayList<>();
                        for (SubstatusAPIResposneObj aResult : result) {
                            substatusIdList.add(aResult.getTextListId());
                            substaussList.add(aResult.getText());
                            isValidation.add(aResult.getIsValidation());
                        }
                    }
                } else {
                    CommonUses.printErrorMessage(response, startOnTime);
                }
            }

            public void onFailure(retrofit2.Call<SubStatusAPIResponse> call, Throwable t) {
                CommonUses.showSnackbar(saveButton, "No data Available. ");
            }
        });
    }

    /**
     * Fetches the reasons for one sub-status id. It is called from the sub-status pick, after the
     * three reason lists were cleared, so an empty result leaves them all empty. Errors are
     * reported the same way as in getSubstatusAPI.
     */
    private void statusreasonAPI(String subcallstatusIdstr) {
        try {
            Log.d("tag", "substatus id " + subcallstatusIdstr);
            retrofit2.Call<StatusResponceAPIResponse> call = ApiClient.getClient().create(ApiInterface.class).getStatusResponce(subcallstatusIdstr);
            call.enqueue(new retrofit2.Callback<StatusResponceAPIResponse>() {
                public void onResponse(retrofit2.Call<StatusResponceAPIResponse> call, Response<StatusResponceAPIResponse> response) {
                    if (response.code() != 200) {
                        CommonUses.printErrorMessage(response, startOnTime);
                    } else if (response.body().getStatus().equalsIgnoreCase("200")) {
                        List<StatusResponceAPIResposneObj> result = response.body().getResult();
                        if (result.size() > 0) {
                            // The id and text lists are replaced, while remarks is appended to;
                            // all three get one entry per result item, in the same order.
                            statusReasponceIdList = new ArrayList<>();
                            statusReasponceList = new ArrayList<>();
                            for (StatusResponceAPIResposneObj aResult : result) {
                                statusReasponceIdList.add(aResult.getTextListId());
                                statusReasponceList.add(aResult.getText());
                                remarks.add(aResult.getRemarks());
                            }
                        }
                    } else {
                        CommonUses.printErrorMessage(response, startOnTime);
                    }
                }

                public void onFailure(retrofit2.Call<StatusResponceAPIResponse> call, Throwable t) {
                    CommonUses.showSnackbar(saveButton, "No data Available. ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the server clock and fills close date and close time from the first entry. The slash
     * form is month-first with hh and an AM/PM marker; the dash form is day-first with the 24-hour
     * HH. So a dash value ending "17:45:10" and a slash value ending "05:45:10 PM" both show
     * "17:45".
     */
    private void getServerTimeAPI() {
        try {
            retrofit2.Call<ServerTimeResponse> call = ApiClient.getClient().create(FileUploadService.class).serverTime();
            call.enqueue(new retrofit2.Callback<ServerTimeResponse>() {
                public void onResponse(retrofit2.Call<ServerTimeResponse> call, Response<ServerTimeResponse> response) {
                    // A non-200 code leaves the close fields untouched and shows nothing, unlike a
                    // transport failure, which shows a toast.
                    if (response.code() != 200) {
                        return;
                    }
                    // Only index 0 is read, and only when the list has entries.
                    List<ServertimeObj> mSales = response.body().getResult();
                    if (mSales.size() > 0) {
                        NewServiceFormActivity.this.dateTimeStr = mSales.get(0).getServerTime();
                        if (NewServiceFormActivity.this.dateTimeStr.contains("/")) {
                            NewServiceFormActivity.this.closeonTime.setText(CommonUses.convertDateFormat(NewServiceFormActivity.this.dateTimeStr, "MM/dd/yyyy hh:mm:ss a", "HH:mm"));
                        } else {
                            NewServiceFormActivity.this.closeonTime.setText(CommonUses.convertDateFormat(NewServiceFormActivity.this.dateTimeStr, "dd-MM-yyyy HH:mm:ss", "HH:mm"));
                        }
                        if (NewServiceFormActivity.this.dateTimeStr.contains("/")) {
                            NewServiceFormActivity.this.closeOnDate.setText(CommonUses.convertDateFormat(NewServiceFormActivity.this.dateTimeStr, "MM/dd/yyyy hh:mm:ss a", "dd-MMM-yyyy"));
                            NewServiceFormActivity.this.closeonTime.setText(CommonUses.convertDateFormat(NewServiceFormActivity.this.dateTimeStr, "MM/dd/yyyy hh:mm:ss a", "HH:mm"));
                        } else {
                            NewServiceFormActivity.this.closeOnDate.setText(CommonUses.convertDateFormat(NewServiceFormActivity.this.dateTimeStr, "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy"));
                            NewServiceFormActivity.this.closeonTime.setText(CommonUses.convertDateFormat(NewServiceFormActivity.this.dateTimeStr, "dd-MM-yyyy HH:mm:ss", "HH:mm"));
                        }
                        Log.d("tag", "date timer is in api " + NewServiceFormActivity.this.dateTimeStr);
                    }
                }

                public void onFailure(retrofit2.Call<ServerTimeResponse> call, Throwable t) {
                    Toast.makeText(NewServiceFormActivity.this, "If you not get close date or time than please re-open this page.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            // Covers exceptions thrown while building or enqueuing the call, and shows the same
            // hint as onFailure.
            ex.printStackTrace();
            Toast.makeText(NewServiceFormActivity.this, "If you not get close date or time than please re-open this page.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rewrites each "p.m." as "PM". replaceAll treats the pattern as a regex, so each dot matches
     * any single character.
     */
    private String getPMReplaceString(String replacePM) {
        return replacePM.replaceAll("p.m.", "PM");
    }

    /**
     * Same as getPMReplaceString, for "a.m." and "AM".
     */
    private String getAMReplaceString(String replaceAM) {
        return replaceAM.replaceAll("a.m.", "AM");
    }

    /**
     * Shows integer choices, writes the picked number into inletPresureEt and records its index in
     * selectedUnionsPos. The number is then stored as text in one of five fields, chosen by a
     * case-insensitive title match; a title that matches none updates only the text and the index.
     */
    private void openDialogforSpinner1(final List<Integer> unionsList, final String dialogTitle, final EditText inletPresureEt) {
        this.ioAdapter = new IOAdapter(this.context, unionsList);
        this.ioAdapter.notifyDataSetChanged();
        new android.support.v7.app.AlertDialog.Builder(this.context).setTitle(dialogTitle).setAdapter(this.ioAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                inletPresureEt.setText(Integer.toString(((Integer) unionsList.get(i)).intValue()));
                dialog.dismiss();
                NewServiceFormActivity.this.selectedUnionsPos = i;
                if (dialogTitle.equalsIgnoreCase("Inlet Presuure in PSI")) {
                    NewServiceFormActivity.this.selectedinletPresureValueStr =String.valueOf(unionsList.get(i).toString());
                    NewServiceFormActivity.this.selectedinletPresureValueStr.toString();
                }
                if (dialogTitle.equalsIgnoreCase("Inlet Water TDS in ppm")) {
                    NewServiceFormActivity.this.selectinletWaterTds = String.valueOf(unionsList.get(i).toString());
                }
                if (dialogTitle.equalsIgnoreCase("RO Water TDS in ppm")) {
                    NewServiceFormActivity.this.selectroWaterTds = String.valueOf(unionsList.get(i).toString());
                }
                if (dialogTitle.equalsIgnoreCase("Rate RO Water 100 ml/sec")) {
                    NewServiceFormActivity.this.selectroWater = String.valueOf(unionsList.get(i).toString());
                }
                if (dialogTitle.equalsIgnoreCase("Rate Reject Water 100 ml/sec")) {
                    NewServiceFormActivity.this.selectcheckflowRoWater=  String.valueOf(unionsList.get(i).toString());
                }
            }
        }).create().show();
    }

    /**
     * Loads item names and ids, but only when the body's status is "200".
     * networkCallback.success() is called after every response and every failure, so it signals
     * that the call finished, not that it succeeded.
     */
    private boolean getProductsListApi(final NetworkCallbackM networkCallback) {
        // The callbacks write into this array, but the method returns right after enqueue, before
        // either callback runs, so it returns false.
        final boolean[] serverError = {false};
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Getting Item Names...");
        progress.setCancelable(false);
        progress.show();
        retrofit2.Call<ResponseBody> call = ApiClient.getClient().create(FileUploadService.class).getItemName2();
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jo = new JSONObject(response.body().string());
                        if (jo.getString("status").equalsIgnoreCase("200")) {
                            JSONArray jArray = new JSONArray(jo.optString("result"));
                            productIdList = new ArrayList<>();
                            productNameList = new ArrayList<>();
                            // productSearchableList is cleared and refilled in place, while the id
                            // and name lists are replaced. All three end up in the same order.
                            productSearchableList.clear();
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jsonObject = jArray.optJSONObject(i);
                                // optString gives "" for a missing Name or ItmId, so every array
                                // entry still adds a row.
                                productSearchableList.add(new SampleSearchModel(jsonObject.optString("Name"), jsonObject.optString("ItmId")));
                                productNameList.add(jsonObject.optString("Name"));
                                productIdList.add(jsonObject.optString("ItmId"));
                            }
                        }
                        progress.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                // The loading dialog is not cancelable, so close it on every response
                progress.cancel();
                serverError[0] = true;
                networkCallback.success();
            }

            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                serverError[0] = true;
                networkCallback.success();
            }
        });
        return serverError[0];
    }


    /**
     * Opens a searchable list and always writes the picked title into the field. For the
     * "Products" title, the id becomes selectedProductId only when a connection is present.
     * Otherwise a snackbar shows and the earlier id stays, so the shown text and the id sent on
     * submit can differ.
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> searchableList, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        new SimpleSearchDialogCompat(this, dialogTitle, "Search for " + dialogTitle + "...", null, searchableList, new SearchResultListener<SampleSearchModel>() {
            public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat, SampleSearchModel item, int i) {
                spinnerEdittext.setText(item.getTitle());
                baseSearchDialogCompat.dismiss();
                item.getTitle();
                String selectedId = item.getmId();
                if (dialogTitle.equals("Products")) {
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        selectedProductId = selectedId;
                    } else {
                        CommonUses.showMessageSnackbarForError(context, closeOnDate, "No internet connection. Please check your internet connection.");
                    }
                }
            }
        }).show();
    }

    /**
     * Registers this activity for connection success and failure and adds the location API, but
     * does not connect; onCreate connects afterwards.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.i("tag", "Building GoogleApiClient");
        this.mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    /**
     * Requests high-accuracy fixes at the intervals set by the two constants.
     */
    protected void createLocationRequest() {
        this.mLocationRequest = new LocationRequest();
        this.mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        this.mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        this.mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Wraps the single location request, so the settings check tests exactly what the updates will
     * ask for.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(this.mLocationRequest);
        this.mLocationSettingsRequest = builder.build();
    }

    /**
     * The result is delivered to onResult(LocationSettingsResult) on this activity.
     */
    protected void checkLocationSettings() {
        LocationServices.SettingsApi.checkLocationSettings(this.mGoogleApiClient, this.mLocationSettingsRequest).setResultCallback(this);
    }

    /**
     * Proceeds only when fine location permission is already granted; this method does not ask for
     * it.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            goAndDetectLocation();
        }
    }

    /**
     * Accepts either fine or coarse permission, unlike startLocationUpdates. Fixes then arrive in
     * onLocationChanged.
     */
    public void goAndDetectLocation() {
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(this.mGoogleApiClient, this.mLocationRequest, this).setResultCallback(new ResultCallback<Status>() {
                public void onResult(Status status) {
                    // Set to true whatever the returned status says.
                    NewServiceFormActivity.this.mRequestingLocationUpdates = true;


                }
            });
        }
    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(this.mGoogleApiClient, this).setResultCallback(new ResultCallback<Status>() {
            public void onResult(Status status) {
                NewServiceFormActivity.this.mRequestingLocationUpdates = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates start only after a successful return from the settings resolution opened in
        // onResult; any other result code leaves updates off.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onDestroy() {
        // Updates are removed before disconnecting, while the client can still take the call. An
        // unconnected client skips both steps.
        if (this.mGoogleApiClient != null && this.mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
            this.mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked.
        if (requestCode == REQUEST_PERMISSION_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            goAndDetectLocation();
        }
    }

    /**
     * Seeds mCurrentLocation with the last known fix, but only when none is stored yet and fine
     * permission is held, then geocodes it. getLastLocation may return null, and updateLocationUI
     * then does nothing.
     */
    public void onConnected(Bundle connectionHint) {
        Log.i("tag", "Connected to GoogleApiClient");
        if (this.mCurrentLocation == null && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            if (this.mCurrentLocation == null) {
                this.mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(this.mGoogleApiClient);
                DateFormat dateFormat = SimpleDateFormat.getTimeInstance();
                this.mLastUpdateTime = dateFormat.format(new Date());
            }
            updateLocationUI();
        }
    }

    public void onConnectionSuspended(int i) {
        Log.i("tag", "Connection suspended");
    }

    public void onConnectionFailed(ConnectionResult result) {
        Log.i("tag", "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    /**
     * Case 0 starts updates. Case 6 opens the system dialog, whose result returns to
     * onActivityResult with request code 1. The other cases only log or return.
     */
    public void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case 0:
                Log.i("tag", "All location settings are satisfied.");
                startLocationUpdates();
                return;
            case 6:
                Log.i("tag", "Location settings are not satisfied. Show the user a dialog toupgrade location settings ");
                try {


                    Toast.makeText(this, "Location dialog will be open", Toast.LENGTH_SHORT).show();

                    status.startResolutionForResult(this, 1);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    Log.i("tag", "PendingIntent unable to execute request.");
                    return;
                }
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i("tag", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                return;
            default:
                return;
        }
    }

    /**
     * Each fix replaces the stored location and time and runs the geocoding again, so getAdress
     * tracks the latest position between updates.
     */
    public void onLocationChanged(Location location) {
        this.mCurrentLocation = location;
        this.mLastUpdateTime = SimpleDateFormat.getTimeInstance().format(new Date());
        updateLocationUI();
    }

    /**
     * Does nothing while no fix exists; otherwise it runs two geocoder lookups for the same point.
     */
    private void updateLocationUI() {
        if (this.mCurrentLocation != null) {
            updateCityAndPincode(this.mCurrentLocation.getLatitude(), this.mCurrentLocation.getLongitude());
            getAddress(this.mCurrentLocation.getLatitude(),
                    this.mCurrentLocation.getLongitude());
        }
    }

    private void updateCityAndPincode(double latitude, double longitude) {
        try {
            List<Address> address = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            address.size();
        } catch (Exception e) {
        }
    }

    /**
     * Reverse-geocodes one result and joins its first address line, admin area and sub-admin area
     * with newlines into getAdress. That value is sent as StopFromLatLongAddress, and the submit
     * refuses to send until it is set. Geocoder.getFromLocation blocks the calling thread, which
     * here is the main thread of the lifecycle and location callbacks.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            // An empty or null result keeps the previous getAdress. An IOException also keeps it
            // and shows its message in a toast.
            if (addresses != null && addresses.size() > 0) {
                Address obj = addresses.get(0);
                String add = obj.getAddressLine(0);
                add = add + "\n" + obj.getAdminArea();
                add = add + "\n" + obj.getSubAdminArea();

                Log.v("IGA", "Address"+add);
                getAdress = add;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    private void submitVisitlnDetails() {
    }
}
