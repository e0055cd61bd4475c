/*
 * Shows one queued service call, read as JSON from preferences, lets the technician review its
 * visit, problem and spare lines, attach up to three photos and pick a main status, then posts the
 * result and returns to MainActivity. init fills the header from pendingCallObj and
 * serviceCallIDStr, which the line loaders, the photo upload and postCallDetails read afterwards,
 * so it has to run before them. getMainCallstatusAPI builds two parallel lists of status ids and
 * names, and the index callmaintatusselectedpos into them decides which id postCallDetails sends.
 * The save listener gates that post on the call date, the counts problemCallSize and visitcallSize
 * set by the line loaders, and the remarks. Photo taps set one of three slot flags that
 * onActivityResult, compressImage and askForResolution read to place, store and upload the
 * picture; a subclass can change the stored-call key and the closing event by overriding
 * callObjKey and homeTabEvent.
 */
package obteza.orionro;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nanchen.compresshelper.CompressHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.apiresponsemodels.DefectslistApiResponse;
import obteza.orionro.apiresponsemodels.DefectslistApiResponseObj;
import obteza.orionro.apiresponsemodels.GetProblemLnsApiResponse;
import obteza.orionro.apiresponsemodels.GetProblemLnsApiResponseObj;
import obteza.orionro.apiresponsemodels.GetSpareLnsApiResponse;
import obteza.orionro.apiresponsemodels.GetSpareLnsApiResponseObj;
import obteza.orionro.apiresponsemodels.GetVisitLnsApiResponse;
import obteza.orionro.apiresponsemodels.GetVisitLnsApiResponseObj;
import obteza.orionro.apiresponsemodels.ProblemslistApiResponse;
import obteza.orionro.apiresponsemodels.ProblemslistApiResponseObj;
import obteza.orionro.apiresponsemodels.SolutionlistApiResponseObj;
import obteza.orionro.apiresponsemodels.SolutionslistApiResponse;
import obteza.orionro.apiresponsemodels.StartedVisitDetailsApiResponse;
import obteza.orionro.apiresponsemodels.StartedVisitDetailsApiResponseObj;
import obteza.orionro.apiresponsemodels.SubStatusAPIResponse;
import obteza.orionro.apiresponsemodels.SubstatusAPIResposneObj;
import obteza.orionro.apiresponsemodels.SyncNewPdsTimeResponse;
import obteza.orionro.callback.NetworkCallbackM;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.database.ProbDefeSoluDbHelper;
import obteza.orionro.dto.ServerTimeResponse;
import obteza.orionro.dto.ServertimeObj;
import obteza.orionro.events.CallPendingFragmentEvent;
import obteza.orionro.stopcall.ProblemDetailsActivity2;
import obteza.orionro.stopcall.SubmitDetailsActivity;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.PreferenceHelper;
import obteza.orionro.util.ProgressRequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Submit the call details and move to mainActivity for the callDetailsActivity
 *
 */
public class SubmitQueuedcallDetailsActivity extends AppCompatActivity implements ProgressRequestBody.UploadCallbacks, TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    /**
     * Ids and display names of the call main statuses, kept as parallel lists: the name at index i
     * belongs to the id at index i. getMainCallstatusAPI rebuilds both from the server,
     * openDialogforSpinner shows the names, and postCallDetails sends the id at
     * callmaintatusselectedpos, so the two lists must keep the same length and order.
     */
    private List<String> callMainstatusIdList = new ArrayList<>();
    private List<String> callMainstaussList = new ArrayList<>();
    private SpAdapter adapter;
    EditText remarksEt;
    LinearLayout remarksLn;
    /**
     * Index into the two status lists of the status to submit. It starts at 0,
     * getMainCallstatusAPI moves it to the entry whose name matches the call's stored MainStatus
     * ignoring case, and a pick in the status dialog overwrites it. If no name matches, it keeps
     * its previous value.
     */
    private int callmaintatusselectedpos = 0;

    // View Reports section
    private LinearLayout visitreportLn, visitreportBarLn, nextVisitStatus;
    /**
     * Colour strip for the call; init tints it by priority and then, for the listed call type ids,
     * by call type.
     */
    public View statusView;
    /**
     * Expanded state of the three report sections. expandOrCollapsenew collapses a section when
     * its flag is true and expands it when false, then flips the flag. The line loaders set the
     * flag to false after filling a section, so the next tap on that bar expands it.
     */
    private boolean visitreportBarexpand = true;
    private boolean problemdetailsBarexpand = true;
    private boolean sparedetailsBarexpand = true;
    //ImageView
    public ImageView addInspectOnly;
    public EditText et_endDate,et_endTime,reminderDate,reminderTime;
    public String currentDateTimeString, todayDateis,date,dateCompare;
    /**
     * Whether a next visit is scheduled, held as the text True or False rather than a boolean,
     * because postCallDetails sends it as is in the ScheduledCall part and also reads it to decide
     * whether to send the picker fields or empty values.
     */
    public String setSheduleCall = "False";
    /**
     * Number of problem lines and visit lines the server last returned for this call. They change
     * only when a loader receives a non-empty list, so after a failed or empty load they keep the
     * earlier count, 0 on first open. The save listener reads them for the Resolved and Cancelled
     * rules.
     */
    public int problemCallSize;
    public int visitcallSize;
    /**
     * Next visit and reminder values passed in by the caller; when buttonOnOff is True they fill
     * the four picker fields in onCreate, converted to dd-MMM-yyyy and HH:mm.
     */
    public String VisitDate = "",VisitTime = "",ReminderTime = "",ReminderDate = "";
    public String callTypeID,visitCall,beforeDate,afterDate;
    // Submit the call
    private Button saveButton;
    private EditText callmainstatusSpinner;
    public EditText finalremarks;
    private TextView visitreportCnt,problemdetailscount,sparedetailsCnt;
    private String serviceCallIDStr = "";
    /**
     * Paths of the compressed files shown in the three photo slots, set by askForResolution when a
     * slot is filled.
     */
    private String selectedpicturePath1 = "",selectedpicturePath2 = "",selectedpicturePath3= "";
    //Reports Section
    private LinearLayout problemReportln, spairReportLn, problemReportBarln, spairReportBarLn,photo1Linear,photo2Linear,photo3Linear;
    /**
     * Set by openDialogforSpinner when the picked status id equals one fixed id;
     * checkSubmitValidation then demands text in remarksEt before the submit can go ahead.
     */
    boolean cancelSelected = false;
    /**
     * Which photo slot the current camera or gallery result belongs to. Each slot's tap listener
     * sets its own flag and clears the other two, and askForResolution clears all three once a
     * slot is filled, so one result is applied to one slot.
     */
    private boolean photo1clicked = false, photo2clicked = false,photo3clicked = false;
    private int visitreportlnSize = 0, problemDetailsLnSize = 0, sparedetailsLnSize = 0;
    /**
     * ORMLite helper, null until createdbhelper runs and set back to null when onDestroy releases
     * it.
     */
    private DatabaseHelper databaseHelper = null;
    private ImageView recorded_pic1,recorded_pic2,recorded_pic3;
    private static final int PERMISSION_REQUEST_CODE = 200;
    public AlertDialog.Builder alert;
    // PERMISSION
    private static String DATE_TIME_TAG = "";
    /**
     * Request code for gallery picks; REQUEST_CAMERA is a separate code, so onActivityResult can
     * tell the two sources apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * imageUriglobal is the MediaStore row selectImage creates before opening the camera; the
     * camera writes the photo there and onActivityResult copies it into the flagged slot's Uri.
     */
    private Uri imageUriglobal ,selectedImageUri1,selectedImageUri2,selectedImageUri3;
    private TextView imageName1,imageName2,imageName3;
    /**
     * Full-size bitmaps decoded from the picked image for each slot; askForResolution writes a
     * low-quality copy of the flagged one through saveToInternalStorage1.
     */
    private Bitmap thumbnail1,thumbnail2,thumbnail3;
    private File imgFile1,imgFile2,imgFile3;
    public  Switch sButton;
    /**
     * Set to this activity in init and used for dialogs, toasts and content queries throughout the
     * class.
     */
    private Context context;
    private String dateTimeStr;

    private LinearLayout  remarksLinear;
    private TextView contactpersonName,callNumber,complaintTv, phoneNumber,  remarksTv, addressTv, priorityTv;
    private TextView  customerName;
    /**
     * Upload progress dialog; submitPhoto creates a new one per upload, the ProgressRequestBody
     * callbacks move its bar, and the upload callbacks cancel it.
     */
    ProgressDialog progressBar;
    private PreferenceHelper sharedpreference;

    /**
     * Initialize views, views listeners
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_queued_detailsactivity);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Service Call Details");
        getSupportActionBar().setElevation(0);
        // init has to come first: it sets context and sharedpreference, finds the views and loads
        // pendingCallObj, which the later steps in this method read.
        init();

        hidekeyboardmethod();
        // The next-visit panel stays hidden until the switch is turned on, either by the user or
        // by the buttonOnOff extra further down.
        nextVisitStatus.setVisibility(View.GONE);
        sButton = (Switch)findViewById(R.id.btn_generate);
        // One builder is shared by the submit checks; each use sets title, message and button
        // again before showing, so earlier text does not carry over.
        alert = new AlertDialog.Builder(context);
        // Today Date Api
        todayDateis=sharedpreference.LoadStringPref("todayDateis", "todayDateis");
        currentDateTimeString = (todayDateis.contains("/")?
                new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.ENGLISH):
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)).format(new Date(System.currentTimeMillis()));
        // comparing date
        SimpleDateFormat sdf = todayDateis.contains("/")?
                new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a",Locale.ENGLISH):
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.ENGLISH);
        // Target pattern dd-MMM-yyyy, the one later passed to CommonUses.datecomparision, so the
        // call date and today's date are compared in the same form; day 5 of January becomes
        // 05-Jan followed by the year.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        // If parsing fails, for example when the preference is missing and the key text itself
        // comes back as default, todayDateis keeps its raw value and the catch only logs.
        try {
            Date date = sdf.parse(todayDateis);
            String stringDate = sdf1.format(date);
            todayDateis = stringDate;
            Log.d("tag","todayDateis api date "+todayDateis);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("tag","api date exeption"+e.getMessage());
        }
        Date selectedDate = new Date();
        Log.d("tag2", "Today date in submit page"+todayDateis);
        // The call's own date Dt gets the same treatment: its separator picks the input pattern
        // and it is rewritten as dd-MMM-yyyy, or left raw if it does not parse.
        date = pendingCallObj.optString("Dt").toString();
        // The caller must pass these extras as strings, empty where not set, since equals is
        // called below on beforedate, afterDate, dateCompare and buttonOnOff; the visit and
        // reminder values are read when buttonOnOff is True.
        VisitDate = getIntent().getExtras().getString("visitDate");
        VisitTime = getIntent().getExtras().getString("visitTime");
        ReminderTime = getIntent().getExtras().getString("reminderTime");
        ReminderDate = getIntent().getExtras().getString("reminderDate");
        setSheduleCall = getIntent().getExtras().getString("buttonOnOff");
        dateCompare = getIntent().getExtras().getString("dateCompare");
        afterDate = getIntent().getExtras().getString("afterDate");
        beforeDate = getIntent().getExtras().getString("beforedate");
        callTypeID = getIntent().getExtras().getString("callTypeID");

        SimpleDateFormat format = date.contains("/")?
                new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a",Locale.ENGLISH):
                new SimpleDateFormat("dd-MM-yyyy HH:mm:ss",Locale.ENGLISH);
        SimpleDateFormat format2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        try {

            Date date2 = format.parse(date);
            date= format2.format(date2);
            Log.d("tag","api date "+date);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("tag","api date exeption"+e.getMessage());
        }
        // An empty buttonOnOff means no schedule, so the field falls back to False.
        if (setSheduleCall.equals("")) {
            setSheduleCall = "False";
        }
        // Visibility of the inspect button. With no date range passed, it shows when
        // CommonUses.datecomparision accepts the call date against today; with both range dates
        // passed, the caller's dateCompare decides, 1 showing it and 0 hiding it. With just one of
        // the two range dates set, the button keeps its layout visibility.
        if(beforeDate.equals("") && afterDate.equals("")){
         if(CommonUses.datecomparision(date, todayDateis,"dd-MMM-yyyy") ){
                addInspectOnly.setVisibility(View.VISIBLE);
            }else{
                addInspectOnly.setVisibility(View.GONE);
            }
        }
        else if(!beforeDate.equals("") && !afterDate.equals("")){
            if (dateCompare.equals("0")){
                addInspectOnly.setVisibility(View.GONE);
            }
            else if(dateCompare.equals("1")){
                addInspectOnly.setVisibility(View.VISIBLE);
            }
        }
        // Touch-mode focus is turned on when the remarks field is tapped, so it can take keyboard
        // input from then on.
        finalremarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalremarks.setFocusableInTouchMode(true);
            }
        });
        // Turning the switch on shows the next-visit panel and marks the call as scheduled;
        // postCallDetails reads setSheduleCall to choose between the picker values and empty
        // strings.
        sButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {
                if (isChecked) {
                    nextVisitStatus.setVisibility(View.VISIBLE);
                    setSheduleCall = "True";
                } else {
                    nextVisitStatus.setVisibility(View.GONE);
                    setSheduleCall = "False";
                }
            }
        });
        // Loads the status list, opens the database helper and starts the three line loaders; the
        // requests run asynchronously and may answer in any order. onResume runs right after
        // onCreate and starts the line loaders again, which is why each loader clears its
        // container before adding rows.
        getMainCallstatusAPI();
        createdbhelper();
        getVisitLnsAPIcall();
        getProblemLnsAPIcall();
        getSpareLnsAPICall();
        // The three report bodies start hidden; tapping a bar after its loader has filled it calls
        // expand, since the loader set the section's flag to false.
        spairReportLn.setVisibility(View.GONE);
        visitreportLn.setVisibility(View.GONE);
        problemReportln.setVisibility(View.GONE);
        // For a scheduled call the fields are filled from the passed values. Slash-style input is
        // read as MM/dd/yyyy with an AM/PM marker, using hh for the times, otherwise as dd-MM-yyyy
        // with 24-hour HH; dates show as dd-MMM-yyyy and times as HH:mm, so a slash-style time of
        // 02:30:00 PM shows as 14:30.
        if(setSheduleCall.equals("True")){
            sButton.setChecked(true);
            nextVisitStatus.setVisibility(View.VISIBLE);
            if (VisitDate.contains("/")){
                et_endDate.setText(CommonUses.convertDateFormat(VisitDate,"MM/dd/yyyy HH:mm:ss a","dd-MMM-yyyy"));
                et_endTime.setText(CommonUses.convertDateFormat(VisitTime,"MM/dd/yyyy hh:mm:ss a","HH:mm"));
                reminderDate.setText(CommonUses.convertDateFormat(ReminderDate,"MM/dd/yyyy HH:mm:ss a","dd-MMM-yyyy"));
                reminderTime.setText(CommonUses.convertDateFormat(ReminderTime,"MM/dd/yyyy hh:mm:ss a","HH:mm"));
            }
            else {
                et_endDate.setText(CommonUses.convertDateFormat(VisitDate,"dd-MM-yyyy HH:mm:ss","dd-MMM-yyyy"));
                et_endTime.setText(CommonUses.convertDateFormat(VisitTime,"dd-MM-yyyy HH:mm:ss","HH:mm"));
                reminderDate.setText(CommonUses.convertDateFormat(ReminderDate,"dd-MM-yyyy HH:mm:ss","dd-MMM-yyyy"));
                reminderTime.setText(CommonUses.convertDateFormat(ReminderTime,"dd-MM-yyyy HH:mm:ss","HH:mm"));
            }
        }else{
            // Pre-fill the next visit and reminder fields with the server time
            getServerTimeAPI();
        }
        CommonICRMUses.setCrashlyticsUser(this);
        // Until onResume replaces this listener, tapping the status field just shows an alert;
        // onResume picks the real behaviour from the CallStartOrStop preference.
        callmainstatusSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                builder.setTitle("Alert");
                builder.setMessage("Please stope service call");
                builder.setPositiveButton("OK", null);
                builder.show();
            }
        });
        //inspect button click
        addInspectOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // (for NotClickableInspectForm)
                Intent intent = new Intent(context, InspectOnlyActivity.class);
                // The extras name the call for InspectOnlyActivity and set NotClickableInspectForm
                // to Yes for the form it shows.
                intent.putExtra("inspect", "Resolve");
                intent.putExtra("CUSTOMERNAME_TOBEPASS", pendingCallObj.optString("LgrName"));
                intent.putExtra("CALLNUMBER_TOPASSS",  pendingCallObj.optString("No"));
                intent.putExtra("NotClickableInspectForm", "Yes");
                startActivity(intent);
            }
        });
        // Submit flow: needs a connection, then checkSubmitValidation, then rules that depend on
        // the chosen status. Resolved and Cancelled are checked against the call date, the line
        // counts and the remarks; every other status is posted directly by postCallDetails.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new ConnectionDetector(SubmitQueuedcallDetailsActivity.this.context)
                        .isConnectingToInternet()) {
                     if (checkSubmitValidation()) {
                         hidekeyboardmethod();
                         // The call date is derived again from Dt into a local date, with the same
                         // separator-based pattern choice as in onCreate, giving dd-MMM-yyyy for
                         // the date check below.
                         SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                         String date = pendingCallObj.optString("Dt").toString();
                         SimpleDateFormat format2 = date.contains("/") ?
                                 new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.ENGLISH) :
                                 new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);

                         try {

                             Date date2 = format2.parse(date);
                             date = format.format(date2);
                             Log.d("tag", "api date " + date);
                         } catch (Exception e) {
                             e.printStackTrace();
                             Log.d("tag", "api date exeption" + e.getMessage());
                         }
                         Log.d("tag", "Cardview date in queue "+date );
                         if (callmainstatusSpinner.getText().toString().equals("Resolved") ||
                                 callmainstatusSpinner.getText().toString().equals("Cancelled")) {
                             // Three date cases: no range passed compares the call date with
                             // todayDateis, a full range relies on the caller's dateCompare, and
                             // exactly one range date set skips the date check and goes straight
                             // to the line and remarks rules.
                             if (beforeDate.equals("") && afterDate.equals("")) {
                                 if (!CommonUses.datecomparision(date, todayDateis, "dd-MMM-yyyy")) {
                                     alert.setTitle("Alert");
                                     alert.setMessage("Not allow for future date call.");
                                     alert.setPositiveButton("OK", null);
                                     alert.show();
                                 } else {
                                     // Resolving with no problem lines is refused unless the call
                                     // type id equals one fixed id, and that exception still needs
                                     // remarks. A Resolved call that has problem lines falls
                                     // through to the final else and posts without a remarks
                                     // check.
                                     if (problemCallSize == 0 && callmainstatusSpinner.getText().toString().equals("Resolved")) {
                                         if (!callTypeID.equals("a2db913a-ae49-4370-b650-bef74fb66692")) {
                                             alert.setTitle("Alert");
                                             alert.setMessage("You must have 1 problem details.");
                                             alert.setPositiveButton("OK", null);
                                             alert.show();
                                         } else if (finalremarks.getText().toString().trim().isEmpty()) {
                                             finalremarks.setError("Please Enter Remarks");
                                             finalremarks.requestFocus();
                                             CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks");
                                         } else {
                                             postCallDetails();
                                         }
                                     } else if (callmainstatusSpinner.getText().toString().equals("Cancelled")) {
                                         // Cancelling needs non-empty remarks whether or not the
                                         // call has visit lines; when they are missing the remarks
                                         // field is flagged and focused and a toast is shown.
                                         if (visitcallSize == 0) {
                                             if (finalremarks.getText().toString().trim().isEmpty()) {
                                                 finalremarks.setError("Please Enter Remarks");
                                                 finalremarks.requestFocus();
                                                 CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks");
                                             } else {
                                                 postCallDetails();
                                             }
                                         } else {
                                             if (finalremarks.getText().toString().trim().isEmpty()) {
                                                 if (finalremarks.getText().toString().trim().isEmpty()) {
                                                     finalremarks.setError("Please Enter Remarks");
                                                     finalremarks.requestFocus();
                                                     CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks");
                                                 } else {
                                                     postCallDetails();
                                                 }
                                             } else {
                                                 postCallDetails();
                                             }
                                         }
                                     } else {
                                         postCallDetails();
                                     }
                                 }
                             } else if (!beforeDate.equals("") && !afterDate.equals("")) {
                                 // With a range passed, dateCompare 0 blocks the submit as a
                                 // future call and 1 applies the same line and remarks rules as
                                 // above; any other value leaves the tap without effect.
                                 if (dateCompare.equals("0")) {
                                     alert.setTitle("Alert");
                                     alert.setMessage("Not allow for future date call.");
                                     alert.setPositiveButton("OK", null);
                                     alert.show();
                                 } else if (dateCompare.equals("1")) {
                                     if (problemCallSize == 0 && callmainstatusSpinner.getText().toString().equals("Resolved")) {
                                         if (!callTypeID.equals("a2db913a-ae49-4370-b650-bef74fb66692")) {
                                             alert.setTitle("Alert");
                                             alert.setMessage("You must have 1 problem details.");
                                             alert.setPositiveButton("OK", null);
                                             alert.show();
                                         } else if (finalremarks.getText().toString().trim().isEmpty()) {
                                             finalremarks.setError("Please Enter Remarks");
                                             finalremarks.requestFocus();
                                             CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks");
                                         } else {
                                             postCallDetails();
                                         }
                                     } else if (callmainstatusSpinner.getText().toString().equals("Cancelled")) {
                                         if (visitcallSize == 0) {
                                             if (finalremarks.getText().toString().trim().isEmpty()) {
                                                 finalremarks.setError("Please Enter Remarks");
                                                 finalremarks.requestFocus();
                                                 CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks");
                                             } else {
                                                 postCallDetails();
                                             }
                                         } else {
                                             if (finalremarks.getText().toString().trim().isEmpty()) {
                                                 if (finalremarks.getText().toString().trim().isEmpty()) {
                                                     finalremarks.setError("Please Enter Remarks");
                                                     finalremarks.requestFocus();
                                                     CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks");
                                                 } else {
                                                     postCallDetails();
                                                 }
                                             } else {
                                                 postCallDetails();
                                             }
                                         }
                                     } else {
                                         postCallDetails();
                                     }
                                 }
                             } else {
                                 // One range date alone is set, so no date check applies here; the
                                 // Resolved and Cancelled rules match those of the other two
                                 // branches.
                                 if (problemCallSize == 0 && callmainstatusSpinner.getText().toString().equals("Resolved")) {
                                     if (!callTypeID.equals("a2db913a-ae49-4370-b650-bef74fb66692")) {
                                         alert.setTitle("Alert");
                                         alert.setMessage("You must have 1 problem details.");
                                         alert.setPositiveButton("OK", null);
                                         alert.show();
                                     } else if (finalremarks.getText().toString().trim().isEmpty()) {
                                         finalremarks.setError("Please Enter Remarks");
                                         finalremarks.requestFocus();
                                         CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks");
                                     } else {
                                         postCallDetails();
                                     }
                                 } else if (callmainstatusSpinner.getText().toString().equals("Cancelled")) {
                                     if (visitcallSize == 0) {
                                         if (finalremarks.getText().toString().trim().isEmpty()) {
                                             finalremarks.setError("Please Enter Remarks");
                                             finalremarks.requestFocus();
                                             CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks");
                                         } else {
                                             postCallDetails();
                                         }
                                     } else {
                                         if (finalremarks.getText().toString().trim().isEmpty()) {
                                             if (finalremarks.getText().toString().trim().isEmpty()) {
                                                 finalremarks.setError("Please Enter Remarks");
                                                 finalremarks.requestFocus();
                                                 CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks");
                                             } else {
                                                 postCallDetails();
                                             }
                                         } else {
                                             postCallDetails();
                                         }
                                     }
                                 } else {
                                     postCallDetails();
                                 }
                             }
                         } else {
                             /**
                              * Pending or Transfer
                              */
                             postCallDetails();
                         }
                     }
                } else {
                    // Offline taps show this toast and nothing is validated or sent.
                    CommonUses.showToast(SubmitQueuedcallDetailsActivity.this.context,
                            "No internet connection. Please check your internet connection.");
                }
            }
        });
        //Reports section Views Expansion
        visitreportBarLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the section's current flag; expandOrCollapsenew animates and then flips
                // the flag, with 1, 2 and 3 naming the visit, problem and spare sections.
                expandOrCollapsenew(visitreportLn, visitreportBarexpand, 1);
            }
        });
        problemReportBarln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapsenew(problemReportln, problemdetailsBarexpand, 2);
            }
        });
        spairReportBarLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapsenew(spairReportLn, sparedetailsBarexpand, 3);
            }
        });
        //seter listener for photo selection
        recorded_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks slot 1 as the target so the coming camera or gallery result lands in the
                // first photo; the other two listeners do the same for their slots.
                photo1clicked = true;
                photo2clicked = false;
                photo3clicked = false;
                selectImage();
            }
        });
        recorded_pic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photo1clicked = false;
                photo2clicked = true;
                photo3clicked = false;
                selectImage();
            }
        });
        recorded_pic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photo1clicked = false;
                photo2clicked = false;
                photo3clicked = true;
                selectImage();
            }
        });
        /*** Request permission***/
        if (!checkPermission()) {
            // Asks for storage and camera together when any of the three is missing; the answer
            // arrives in onRequestPermissionsResult.
            requestPermission();// Code for permission
        }
        //Detecting the Current date and current time
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // App Indexing client; onStart connects it and onStop disconnects it, so it must exist
        // before onStart, which the platform calls after onCreate.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();


        // Date Picker Start Date
        et_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets DATE_TIME_TAG before opening the picker so onDateSet knows to write the
                // visit date; the other three listeners follow the same pattern for their fields.
                DATE_TIME_TAG = "endDate";
                showDatePicker("Visit Date");
            }
        });
        reminderDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "reminderDate";
                showDatePicker("Remider Date");
            }
        });
        reminderTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "reminderTime";
                showToTimePicker("Remider Time");
            }
        });
        et_endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "startOnTime";
                showToTimePicker("Visit Time");
            }
        });

        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();


    }
    /*** Delete and insert table***/
    protected void deleteandinsertproblemdefectsolution() {
        // Clears the stored Problem data through the database helper, then starts the problem,
        // solution and defect download chain, which ends by opening ProblemDetailsActivity2.
        // createdbhelper must have run first, since databaseHelper is used here.
        databaseHelper.deleteDataTables(databaseHelper, "Problem");
        getProblemDefectSolutionApiCall();
    }

    /**
     * Initialize all views of layout Submit queued call details
     */
    private void init() {
        // context is set before anything else because later dialogs, toasts and content queries in
        // this class use it.
        context = this;
        // Preferences are read from the file named OrionRo.
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();
        remarksLinear =(LinearLayout)findViewById(R.id.remarksLinear);
        saveButton = findViewById(R.id
                .saveButtonbt);
        finalremarks=(EditText)findViewById(R.id
                .finalremarks);
        problemReportBarln = findViewById(R.id
                .problemDetailsBarLn);
        spairReportLn = findViewById(R.id
                .spairReportLn);
        visitreportBarLn = findViewById(R.id
                .visitreportBarLn);
        problemReportBarln = findViewById(R.id
                .problemDetailsBarLn);
        visitreportLn = findViewById(R.id
                .visitreportLn);
        problemReportln = findViewById(R.id
                .problemReportln);
        spairReportLn = findViewById(R.id
                .spairReportLn);
        addInspectOnly = findViewById(R.id.addInspectOnly);

        visitreportCnt = findViewById(R.id
                .visitreportCnt);
        problemdetailscount = findViewById(R.id
                .problemdetailscount);
        sparedetailsCnt = findViewById(R.id
                .sparedetailsCnt);
        photo1Linear = findViewById(R.id.photo1Linear);
        photo2Linear = findViewById(R.id.photo2Linear);
        photo3Linear = findViewById(R.id.photo3Linear);
        visitreportBarLn = findViewById(R.id
                .visitreportBarLn);
        problemReportBarln = findViewById(R.id
                .problemDetailsBarLn);
        spairReportBarLn = findViewById(R.id
                .spareDetailsBarLn);
        nextVisitStatus=(LinearLayout)findViewById(R.id
                .nextVisitStatus);

        statusView = findViewById(R.id
                .statusView);

        et_endDate = (EditText) findViewById(R.id.EndDate);
        et_endTime = (EditText) findViewById(R.id.EndOnTime);
        reminderDate = (EditText) findViewById(R.id.reminderDate);
        reminderTime = (EditText) findViewById(R.id.reminderTime);
        finalremarks = (EditText) findViewById(R.id.finalremarks);
        // Slots 2 and 3 start hidden; onActivityResult reveals slot 2 after a picture lands in
        // slot 1 and slot 3 after slot 2, so photos fill the slots in order.
        photo2Linear.setVisibility(View.GONE);
        photo3Linear.setVisibility(View.GONE);
        // Details TextViews
        callNumber = (TextView) findViewById(R.id
                .callNumber);

        customerName = (TextView) findViewById(R.id
                .customerName);
        contactpersonName = (TextView) findViewById(R.id.contactpersonName);

        phoneNumber = (TextView) findViewById(R.id
                .phoneNumber);

        complaintTv = (TextView) findViewById(R.id
               .complaintTv);

        priorityTv = (TextView) findViewById(R.id
                .priority);

        addressTv = (TextView) findViewById(R.id
                .addressTv);

        et_endDate = (EditText) findViewById(R.id.EndDate);
        et_endTime = (EditText) findViewById(R.id.EndOnTime);
        reminderDate =  (EditText)findViewById(R.id.reminderDate);
        reminderTime = (EditText) findViewById(R.id.reminderTime);
        recorded_pic1 =  (ImageView)findViewById(R.id.recorded_pic1);
        recorded_pic2 = (ImageView)findViewById(R.id.recorded_pic2);
        recorded_pic3 =  (ImageView)findViewById(R.id.recorded_pic3);
        imageName1 = (TextView)findViewById(R.id.imageName1);
        imageName2 = (TextView)findViewById(R.id.imageName2);
        imageName3 = (TextView)findViewById(R.id.imageName3);
        remarksTv =  (TextView) findViewById(R.id.remarksTv);

        callmainstatusSpinner = (EditText) findViewById(R.id.callmainstatusSpinner);
        // The call shown is the JSON stored under callObjKey. If the key is missing, the empty
        // default makes the JSONObject constructor throw; the catch below then leaves
        // pendingCallObj null and the header fields unset.
        pendingCallObjStr = sharedpreference.LoadStringPref(callObjKey(), "");

        try {
            pendingCallObj = new JSONObject(pendingCallObjStr);
            // Labels use optString, which gives an empty string for a missing key; getNAString
            // turns empty values into N/A for the fields that should not look blank.
            finalremarks.setText(pendingCallObj.optString("RemarksReson"));

            callNumber.setText(getNAString(pendingCallObj.optString("No")));
            customerName.setText(pendingCallObj.optString("LgrName"));
            contactpersonName.setText(pendingCallObj.optString("CustomerContactPerson"));
            phoneNumber.setText(getNAString(pendingCallObj.optString("CustomerContactPersonMobileNo")));
            complaintTv.setText(pendingCallObj.optString("Complaint"));
            remarksTv.setText(pendingCallObj.optString("Remarks"));
            // serviceCallIDStr keys the line loaders, the photo upload and the final submit; the
            // loaders do nothing while it is empty.
            serviceCallIDStr = pendingCallObj.optString("ServiceCallId");
            // The field shows the stored status name; getMainCallstatusAPI later finds the
            // matching index so the right id is posted even if the user never opens the status
            // dialog.
            callmainstatusSpinner.setText(pendingCallObj.optString("MainStatus"));
            priorityTv.setText("Priority : " + getNAString(pendingCallObj.optString("Priority")));
            addressTv.setText("Address : " + getNAString(pendingCallObj.optString("Address")));
            // Priority tint: the label's background is swapped for the rounded box drawable and
            // cast to GradientDrawable to recolour it, and the strip gets the priority colour. The
            // match ignores case; an unlisted priority keeps the layout colours.
            if (pendingCallObj.optString("Priority").equalsIgnoreCase("Medium")) {

                priorityTv.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) priorityTv.getBackground();
                drawable.setColor(Color.parseColor("#d5c6ffc6"));

                statusView.setBackgroundColor(getResources().getColor(R.color.Medium));

            }
            if (pendingCallObj.optString("Priority").equalsIgnoreCase("High")) {

                priorityTv.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) priorityTv.getBackground();
                drawable.setColor(Color.parseColor("#d4ffb6b6"));

                statusView.setBackgroundColor(getResources().getColor(R.color.High));

            }
            if (pendingCallObj.optString("Priority").equalsIgnoreCase("Normal")) {

                priorityTv.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) priorityTv.getBackground();
                drawable.setColor(Color.parseColor("#d5ffe96d"));

                statusView.setBackgroundColor(getResources().getColor(R.color.Normal));

            }
            if (pendingCallObj.optString("Priority").equalsIgnoreCase("Urgent")) {

                priorityTv.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) priorityTv.getBackground();
                drawable.setColor(Color.parseColor("#ffa5a7"));

                statusView.setBackgroundColor(getResources().getColor(R.color.Urgent));

            }

            // Call type checks come after the priority checks, so for these call type ids the
            // strip colour set by priority is replaced while the priority label keeps its tint.
            if (pendingCallObj.optString("ServiceCallTypeId").equalsIgnoreCase("90868bf8-7271-4ea8-80bc-3e255c5eb74b")) {
                statusView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
            }

            if (pendingCallObj.optString("ServiceCallTypeId").equalsIgnoreCase("aaacce6a-e8ba-4131-b9ab-5a018366b571")) {
                statusView.setBackgroundColor(context.getResources().getColor(R.color.complaintbg));
            }

            if (pendingCallObj.optString("ServiceCallTypeId").equalsIgnoreCase("5bd891af-4c73-4e6d-8df6-41a85edaf9c0")) {
                statusView.setBackgroundColor(context.getResources().getColor(R.color.servicebg));
            }

            if (pendingCallObj.optString("ServiceCallTypeId").equalsIgnoreCase("a2db913a-ae49-4370-b650-bef74fb66692")) {
                statusView.setBackgroundColor(context.getResources().getColor(R.color.callcounterbg));
            }

            if (pendingCallObj.optString("ServiceCallTypeId").equalsIgnoreCase("f9c86447-514c-4425-81c3-9455ed1f3e27")) {
                statusView.setBackgroundColor(context.getResources().getColor(R.color.logoGreyColor));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Online, the three line lists are reloaded on each resume, so lines added in another
        // screen show up on return. Offline, a toast is shown and the status field keeps the
        // listener it already has.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            getVisitLnsAPIcall();
            getSpareLnsAPICall();
            getProblemLnsAPIcall();
            // CallStartOrStop decides what tapping the status field does: Start shows the alert to
            // stop the visit first, while Stop or any other value, including the default returned
            // when the key is missing, opens the status picker.
            visitCall = sharedpreference.LoadStringPref("CallStartOrStop", "CallStartOrStop");
            Log.d("tag","visitCall"+visitCall);

            if (visitCall.equals("Stop")) {


                callmainstatusSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDialogforSpinner(callMainstaussList, "Select Call Main Status", callmainstatusSpinner);
                    }
                });
            } else if (visitCall.equals("Start")) {

                callmainstatusSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Please stope service call");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    }
                });
            } else {
                callmainstatusSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDialogforSpinner(callMainstaussList, "Select Call Main Status", callmainstatusSpinner);
                    }
                });

            }
            try {
                String typeIdIs = getIntent().getExtras().getString("CALLTYPE_FOR_DETAILS");

            } catch (Exception e) {
                e.printStackTrace();
            }
            // optString yields an empty string for a missing key, so the isEmpty test is what
            // limits this to calls with a visit line; that VisitLnId is what getStartedcalldetails
            // receives.
            if (pendingCallObj.optString("VisitLnId") != null && !pendingCallObj.optString("VisitLnId").isEmpty()) {
                getStartedcalldetails(pendingCallObj.optString("VisitLnId"));
            }

        } else {
            CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
        }
    }

    /*** Hides the soft keyboard ***/
    private void hidekeyboardmethod() {
        // Hides the keyboard for the focused view; with nothing focused it does nothing.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /*** Checks storage and camera permissions ***/
    private boolean checkPermission() {
        // True just when write storage, read storage and camera are granted together; a single
        // missing one makes the caller request all three.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result3 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED
                && result3 == PackageManager.PERMISSION_GRANTED;
    }
    /*** Checking permission and ask for the permission ***/
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
    }
    /*** Result permission and ask for the permission again ***/
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The three results are read by index in the order requestPermission asked for
                // them: write, read, camera. The length check keeps an empty array, as delivered
                // when the request is interrupted, from being indexed.
                if (grantResults.length > 0) {
                    boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    if (writeAccepted && readAccepted && cameraAccepted)
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
                    else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                        // On denial, the explaining dialog and a fresh request are offered while
                        // the platform still allows a rationale for the camera; once the user has
                        // chosen not to be asked again, shouldShowRequestPermissionRationale is
                        // false and just the toast remains.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{
                                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                    Manifest.permission.CAMERA},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;
        }
    }
    /*** Show Dismiss message dialog box ***/
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // OK runs the given listener, Cancel just closes the dialog.
        new android.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }
    /*** Open Expand collapse layout ***/
    public void expandOrCollapsenew(View v, boolean expand, int clickingvar) {
        // clickingvar picks the flag: 1 visit, 2 problem, 3 spare. Example: with
        // visitreportBarexpand false, a call with clickingvar 1 expands the view and sets that
        // flag to true; the next call, seeing true, collapses it and sets it back to false.
        if (!expand) {
            expand(v);
            if (clickingvar == 1)
                visitreportBarexpand = true;
            if (clickingvar == 2)
                problemdetailsBarexpand = true;
            if (clickingvar == 3)
                sparedetailsBarexpand = true;
        } else {
            collapse(v);
            if (clickingvar == 1)
                visitreportBarexpand = false;
            if (clickingvar == 2)
                problemdetailsBarexpand = false;
            if (clickingvar == 3)
                sparedetailsBarexpand = false;
        }
    }
    /*** Checks validation on every edittexts and spinner fields ***/
    private boolean checkSubmitValidation() {

        // The status field must not be empty; the field is flagged, focused and a toast is shown
        // before returning false.
        if (callmainstatusSpinner.getText().toString().trim().isEmpty()) {
                callmainstatusSpinner.setError("Please Select Call Main Status");
                callmainstatusSpinner.requestFocus();
                CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Select Call Main Status");
                return false;
            }

        // When the fixed cancel id was picked in the status dialog, the separate cancel remarks
        // field must also be filled.
        if (cancelSelected) {
            if (remarksEt.getText().toString().trim().isEmpty()) {
                remarksEt.setError("Please Enter Remarks for Cancel this call.");
                remarksEt.requestFocus();
                CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks for Cancel this call.");
                return false;
            }
        }
        return true;
    }
    /*** Handles the image taken by the camera or picked from the gallery ***/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled camera or gallery leaves the slots
        // untouched. The whole body sits in a try so an unexpected failure ends as a toast with
        // the exception message.
        if (resultCode == RESULT_OK) {
            try {
                // Camera result: the photo is at imageUriglobal, not in data, because selectImage
                // passed that Uri as EXTRA_OUTPUT. The file path comes from getPath, falling back
                // to the Uri's own path; the full image is decoded as the slot's bitmap and
                // compressImage then writes the compressed copy, shows it and uploads it.
                if (requestCode == REQUEST_CAMERA) {
                    String selectedImagePath="";
                    if(photo1clicked) {
                        selectedImageUri1 = imageUriglobal;
                        if (selectedImageUri1 != null) {
                            try {
                                selectedImagePath = selectedImageUri1.getPath();
                                String path = getPath(selectedImageUri1);
                                if (path != null) {
                                    selectedImagePath = path;
                                } else if (selectedImagePath == null) {
                                    Toast.makeText(getApplicationContext(), "Unknown path", Toast.LENGTH_LONG).show();
                                    selectedImagePath = null;
                                }
                                if (selectedImagePath != null) {
                                    thumbnail1 = BitmapFactory.decodeFile(selectedImagePath);
                                    // compressImage finishes through askForResolution, which fills
                                    // the flagged slot and clears all three flags, so the slot 2
                                    // and 3 blocks below find their flags false for this result.
                                    compressImage(selectedImagePath);
                                } else thumbnail1 = null;
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "Internal error", Toast.LENGTH_LONG).show();
                            }
                        }
                        // Slot 2 is revealed once slot 1 has been handled, letting the user add
                        // the next photo.
                        photo2Linear.setVisibility(View.VISIBLE);
                    }

                    if(photo2clicked) {
                        selectedImageUri2 = imageUriglobal;
                        if (selectedImageUri2 != null) {
                            try {
                                selectedImagePath = selectedImageUri2.getPath();
                                String path = getPath(selectedImageUri2);
                                if (path != null) {
                                    selectedImagePath = path;
                                } else if (selectedImagePath == null) {
                                    Toast.makeText(getApplicationContext(), "Unknown path", Toast.LENGTH_LONG).show();
                                    selectedImagePath = null;
                                }
                                if (selectedImagePath != null) {
                                    thumbnail2 = BitmapFactory.decodeFile(selectedImagePath);
                                    compressImage(selectedImagePath);
                                } else thumbnail2 = null;
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "Internal error", Toast.LENGTH_LONG).show();
                            }
                        }
                        photo3Linear.setVisibility(View.VISIBLE);
                    }

                    if(photo3clicked) {
                        selectedImageUri3 = imageUriglobal;
                        if (selectedImageUri3 != null) {
                            try {
                                selectedImagePath = selectedImageUri3.getPath();
                                String path = getPath(selectedImageUri3);
                                if (path != null) {
                                    selectedImagePath = path;
                                } else if (selectedImagePath == null) {
                                    Toast.makeText(getApplicationContext(), "Unknown path", Toast.LENGTH_LONG).show();
                                    selectedImagePath = null;
                                }
                                if (selectedImagePath != null) {
                                    thumbnail3 = BitmapFactory.decodeFile(selectedImagePath);
                                    compressImage(selectedImagePath);
                                } else thumbnail3 = null;
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "Internal error", Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                }
                else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                    // Gallery result: the picked Uri is queried for its MediaStore DATA column to
                    // get a file path. When the resolver returns no cursor, getImageContentUri
                    // looks up or inserts a MediaStore row for the Uri's path and that row is
                    // queried instead.
                    if(photo1clicked) {
                        selectedImageUri1 = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(selectedImageUri1, filePathColumn, null, null, null);
                        if(cursor != null) {
                            cursor.moveToFirst();
                        } else {
                            File file = new File(selectedImageUri1.getPath());
                            Uri imageContentUri = getImageContentUri(context, selectedImageUri1.getPath(), file);
                            cursor = context.getContentResolver().query(imageContentUri, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                        }
                        // The path is read from the cursor's first row; a cursor without rows
                        // makes getString throw, which ends in the outer catch's toast.
                        String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        thumbnail1 = BitmapFactory.decodeFile(picturePath);
                        if (picturePath != null) compressImage(picturePath);
                        cursor.close();
                        String timestamp = String.valueOf(System.currentTimeMillis()) + ".jpg";
                        askForResolution(picturePath, timestamp);
                        photo2Linear.setVisibility(View.VISIBLE);
                    }

                    if(photo2clicked) {
                        selectedImageUri2 = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(selectedImageUri2, filePathColumn, null, null, null);
                        if(cursor != null) {
                            cursor.moveToFirst();
                        } else {
                            File file = new File(selectedImageUri2.getPath());
                            Uri imageContentUri = getImageContentUri(context, selectedImageUri2.getPath(), file);
                            cursor = context.getContentResolver().query(imageContentUri, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                        }
                        String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        thumbnail2 = BitmapFactory.decodeFile(picturePath);
                        if (picturePath != null) compressImage(picturePath);
                        cursor.close();
                        String timestamp = String.valueOf(System.currentTimeMillis()) + ".jpg";
                        askForResolution(picturePath, timestamp);
                        photo3Linear.setVisibility(View.VISIBLE);
                    }

                    if(photo3clicked) {
                        selectedImageUri3 = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(selectedImageUri3, filePathColumn, null, null, null);
                        if(cursor != null) {
                            cursor.moveToFirst();
                        } else {
                            File file = new File(selectedImageUri3.getPath());
                            Uri imageContentUri = getImageContentUri(context, selectedImageUri3.getPath(), file);
                            cursor = context.getContentResolver().query(imageContentUri, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                        }
                        String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        thumbnail3 = BitmapFactory.decodeFile(picturePath);
                        if (picturePath != null) compressImage(picturePath);
                        cursor.close();
                        String timestamp = String.valueOf(System.currentTimeMillis()) + ".jpg";
                        askForResolution(picturePath, timestamp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     *Image Compression.
     **/
    public String compressImage(String imageUri) {
        String filePath = imageUri;
        Bitmap scaledBitmap = null;

        // First pass decodes bounds only: with inJustDecodeBounds the decode returns no bitmap but
        // fills outWidth and outHeight, so the image size is known without loading its pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / (float) actualHeight;
        // Fits the image inside maxWidth by maxHeight, 1280 by 1280, keeping its aspect ratio, so
        // maxRatio is 1. The divisions use the float bounds and are not truncated. Example: a 4000
        // by 3000 image has ratio 1.33, above 1, so the scale is 1280/4000 = 0.32, height becomes
        // 960 and width 1280; a 3000 by 4000 image becomes 960 by 1280. Images already within both
        // bounds keep their size.
        float maxRatio = maxWidth / maxHeight;
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                imgRatio = maxHeight / actualHeight;
                actualWidth = (int) (imgRatio * actualWidth);
                actualHeight = (int) maxHeight;
            } else if (imgRatio > maxRatio) {
                imgRatio = maxWidth / actualWidth;
                actualHeight = (int) (imgRatio * actualHeight);
                actualWidth = (int) maxWidth;
            } else {
                actualHeight = (int) maxHeight;
                actualWidth = (int) maxWidth;

            }
        }
        // The sample size comes from SubmitDetailsActivity.calculateInSampleSize for the target
        // size; the second decode then loads the image subsampled by that factor, and the canvas
        // below scales it to the exact target.
        options.inSampleSize = SubmitDetailsActivity.calculateInSampleSize(options, actualWidth, actualHeight);
        options.inJustDecodeBounds = false;

        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        // Out-of-memory errors from the decode and from allocating the target bitmap are caught
        // and printed, leaving the earlier value of that variable in place.
        try {
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        // ratioX and ratioY map the sampled bitmap, whose size the second decode wrote into
        // outWidth and outHeight, onto the target. The matrix scales about the target's centre and
        // the bitmap is drawn centred on that point, so after scaling it fills the target.
        // Example: a target width of 1280 from a sampled width of 2000 gives ratioX 0.64. The
        // target uses RGB_565, two bytes per pixel.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        if (bmp != null) {
            bmp.recycle();
        }
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);
            // EXIF orientation is applied by rotating the scaled bitmap: value 6 turns it 90
            // degrees, 3 turns it 180 and 8 turns it 270; any other value, including the 0 default
            // for a missing tag, gives an identity matrix and an unrotated copy. An unreadable
            // EXIF block leaves the bitmap as it is.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Output goes to Android/data/<package>/Files/Compressed on external storage, created on
        // first use, as IMG_<current millis>.jpg at JPEG quality 80. askForResolution then places
        // the result in the flagged slot and uploads it, and the path is returned.
        File folder = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getApplicationContext().getPackageName() + "/Files/Compressed");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String newFileName = "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        String outputFileUri = folder.getAbsolutePath() + "/" + newFileName;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outputFileUri);
            // write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        askForResolution(outputFileUri, newFileName);
        return outputFileUri;
    }
    /***
     *  Shows a list dialog and writes the chosen item into the given field
     * **/
    private void openDialogforSpinner(final List<String> listofData,String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        // A fresh SpAdapter over the given list is built for each opening, so the dialog reflects
        // the list as it stands at that moment.
        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();
        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(dialogTitle)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The picked name goes into the field. Only the status dialog updates
                        // callmaintatusselectedpos, but the cancel check that follows reads the id
                        // at that index for any dialog title, showing the cancel remarks when it
                        // equals the fixed id and hiding them otherwise.
                        spinnerEdittext.setText(listofData.get(i));
                        dialogInterface.dismiss();
                        if (dialogTitle.equalsIgnoreCase("Select Call Main Status")) {
                            callmaintatusselectedpos = i;
                        }
                        if (callMainstatusIdList.get(callmaintatusselectedpos)
                                .equalsIgnoreCase("5574658a-fc8e-4b9c-bdf5-753b0af1dd20")) {
                            cancelSelected = true;
                            remarksEt.setVisibility(View.VISIBLE);
                            remarksLn.setVisibility(View.VISIBLE);
                        } else {
                            cancelSelected = false;
                            remarksEt.setVisibility(View.GONE);
                            remarksLn.setVisibility(View.GONE);

                        }
                    }
                }).create();
        dialog.show();
    }
    /*** Loads the call main status list ***/
    private void getMainCallstatusAPI() {
        // Non-cancelable progress while the status list loads; it is cancelled in both the
        // response and the failure path.
        final ProgressDialog progress = new ProgressDialog(this.context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<SubStatusAPIResponse> call = apiService.getmaincallStatus();
        call.enqueue(new Callback<SubStatusAPIResponse>() {
            @Override
            public void onResponse(Call<SubStatusAPIResponse> call, Response<SubStatusAPIResponse> response) {
                // Both the HTTP code and the status field of the body must be 200 before the list
                // is used; an empty result leaves the previous lists and index unchanged.
                if (response.code() == 200) {
                    SubStatusAPIResponse jsonResponse = response.body();
                    if (jsonResponse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<SubstatusAPIResposneObj> substatusObjs = jsonResponse.getResult();
                        if (substatusObjs.size() > 0) {
                            // Both lists are replaced rather than appended to, so a reload cannot
                            // duplicate statuses; the stored MainStatus is matched ignoring case
                            // to preselect its index.
                            callMainstatusIdList = new ArrayList<String>();
                            callMainstaussList = new ArrayList<String>();
                            String callstatusStr = pendingCallObj.optString("MainStatus");
                            for (int i = 0; i < substatusObjs.size(); i++) {
                                SubstatusAPIResposneObj substatusObj = substatusObjs.get(i);
                                callMainstatusIdList.add(substatusObj.getTextListId());
                                callMainstaussList.add(substatusObj.getText());
                                if(substatusObj.getText().equalsIgnoreCase(callstatusStr)) {
                                    callmaintatusselectedpos = i;
                                }
                            }
                        }
                    }else{
                        CommonUses.printErrorMessage(response, callmainstatusSpinner);
                    }
                } else {
                    CommonUses.printErrorMessage(response, callmainstatusSpinner);
                }
                progress.cancel();
            }
            @Override
            public void onFailure(Call<SubStatusAPIResponse> call, Throwable t) {
                progress.cancel();
                CommonUses.showSnackbar(saveButton, "Something Wrong. Please Try Again.");
            }
        });
    }

    /*** Open the camera or gallery for pick the image or take the photo  ***/
    private void selectImage() {
        // The choice is matched by label text, so the three labels here and the comparisons below
        // must stay in step.
        final CharSequence[] items = {"Choose from Gallery", "Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    try {
                        // Take Photo inserts an empty MediaStore image row titled with the current
                        // millis and passes its Uri as EXTRA_OUTPUT, so the camera writes the
                        // full-size picture there. A SecurityException, raised when access is
                        // missing, ends in a toast instead of launching the camera.
                        String timestamp = String.valueOf(System.currentTimeMillis()) + ".jpg";
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, timestamp);
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
                        imageUriglobal = context.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriglobal);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        CommonUses.showToast(context, "You have to give permission for take image. Please Give permission.");
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    // Gallery pick from the external MediaStore images; the result comes back
                    // under RESULT_LOAD_IMAGE.
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    i.setType("image/*");
                    startActivityForResult(i, RESULT_LOAD_IMAGE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    private Uri getImageContentUri(Context context, String path, File imageFile) {
        // Finds the MediaStore id of the file by its absolute path and returns a content Uri for
        // it. With no match, a new row holding the given path is inserted when the file exists,
        // and null is returned when it does not. The cursor is closed on both paths.
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    private void askForResolution(String outputFileUri, String newFileName) {
        // Fills whichever slot is flagged: saves a low-quality copy of that slot's bitmap, shows
        // the image at outputFileUri, records the path and name, clears the flags and uploads the
        // file. Because the flags are cleared before the next check, one call fills at most one
        // slot. Exceptions are printed and the slot keeps whatever was set before the failure.
        try {
            if (photo1clicked) {
                imgFile1 = new File(saveToInternalStorage1(thumbnail1, this, "same"));
                recorded_pic1.setImageBitmap(BitmapFactory.decodeFile(outputFileUri));
                selectedpicturePath1 = outputFileUri;
                imageName1.setText(newFileName);
                removephotoclickedFlags();
                submitPhoto(selectedpicturePath1);
            }
            if (photo2clicked) {
                imgFile2 = new File(saveToInternalStorage1(thumbnail2,this, "same"));
                recorded_pic2.setImageBitmap(BitmapFactory.decodeFile(outputFileUri));
                selectedpicturePath2 = outputFileUri;
                imageName2.setText(newFileName);
                removephotoclickedFlags();
                submitPhoto(selectedpicturePath2);
            }
            if (photo3clicked) {
                imgFile3 = new File(saveToInternalStorage1(thumbnail3, this, "same"));
                recorded_pic3.setImageBitmap(BitmapFactory.decodeFile(outputFileUri));
                selectedpicturePath3 = outputFileUri;
                imageName3.setText(newFileName);
                removephotoclickedFlags();
                submitPhoto(selectedpicturePath3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void removephotoclickedFlags() {
        photo1clicked = false;
        photo2clicked = false;
        photo3clicked = false;
    }
    public static String saveToInternalStorage1(Bitmap bitmapImage,Context context,String value) {
        // Writes the bitmap as JPEG at quality 10, for either value of the flag, into
        // Pictures/imageDir on external storage, named by the current millis. The directory is not
        // created here; if the stream cannot be opened or the write fails, the error is printed,
        // the stream closed, and the path is returned regardless.
        ContextWrapper cw = new ContextWrapper(context);
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/imageDir");
        Date date = new Date();
        File mypath = new File(directory,date.getTime() + ".jpg");
        FileOutputStream fos = null;
        try {
            // Use the compress method on the BitMap object to write image to the OutputStream
            fos = new FileOutputStream(mypath);
            if (value.equalsIgnoreCase("low")) {
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            } else {
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return mypath.getAbsolutePath();
    }
    public void decodClieckedFIle(final String picturePath) {

        // Halves the bounds until both sides are under 1024, doubling i each time. Example: 4000
        // by 3000 becomes 2000 by 1500 with i at 2, then 1000 by 750 with i at 4, where the loop
        // stops. The file at picturePath is then handed to askForResolution under a millis-based
        // name.
        BitmapFactory.Options options = new BitmapFactory.Options();
        int i =1;
        options.inJustDecodeBounds = true;// - decode image bound only
        BitmapFactory.decodeFile(picturePath, options);
        // check size
        int width = options.outWidth;
        int height = options.outHeight;
        int requestedSize = 1024;
        while (width >= requestedSize || height >= requestedSize) {
            width = width / 2;
            height = height / 2;
            i <<= 1;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = i;

        // Get the current time
        String timestamp = String.valueOf(System.currentTimeMillis())+".jpg";
        askForResolution(picturePath, timestamp);
    }
    public String getPath(Uri uri) {
        // Reads the DATA column of the first row for the Uri through managedQuery, whose cursor
        // the activity manages; returns null when no cursor comes back.
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if( cursor != null ){
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return null;
    }

    /**
     * The stored call as JSON, set in init and read throughout; protected so a subclass can read
     * it.
     */
    protected JSONObject pendingCallObj;
    private String pendingCallObjStr;
    /**
     * Bounds in pixels for compressImage; both are 1280, so the target box is square.
     */
    private static final float maxHeight = 1280.0f;
    private static final float maxWidth = 1280.0f;
    /**
     * Request code for camera captures, distinct from RESULT_LOAD_IMAGE.
     */
    protected static final int REQUEST_CAMERA = 1888;
    private void makecoloredvalues(TextView quantityTv2, TextView itemNameTv2, TextView spareModeTv2, TextView ratevalueTv2, TextView amtvalueTv2, String colorCode) {
        // Colours the five values of a spare line with one hex colour string; Color.parseColor
        // throws for a malformed string.
        quantityTv2.setTextColor(Color.parseColor(colorCode));
        itemNameTv2.setTextColor(Color.parseColor(colorCode));
        spareModeTv2.setTextColor(Color.parseColor(colorCode));
        ratevalueTv2.setTextColor(Color.parseColor(colorCode));
        amtvalueTv2.setTextColor(Color.parseColor(colorCode));
    }
    private String getNAString(String value) {
        // Empty text is shown as N/A.
        String naString = value.isEmpty()?"N/A":value;
        return naString;
    }
    public static void expand(final View v) {
        // Measures the target height first, then sets the view to 1 pixel and visible so the
        // animation grows it from almost nothing. Each frame sets the height to targetHeight times
        // the progress; on the last frame it switches to WRAP_CONTENT so later content changes can
        // resize the view.
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }
    public static void collapse(final View v) {
        // Shrinks from the current measured height to zero over 500 ms and sets the view GONE on
        // the last frame; expand resets the height parameter, so a later expand starts fresh.
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(500);
        v.startAnimation(a);
    }
    /*** Compresses the picture and uploads it for the service call ***/
    private void submitPhoto(final String selectedpicturePath1) {
        // Uploads one picture for the call. The file is compressed again by CompressHelper into
        // the public Pictures folder, and the multipart request carries ServiceCallId,
        // CallClosedByUserId from the login object, and the image as fuUploadedPhoto.
        final File imgfileToUpload = new File(selectedpicturePath1);
        //Compressing the file
        File actualImage = imgfileToUpload;
        File compressedImage1 = new CompressHelper.Builder(SubmitQueuedcallDetailsActivity.this)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES)
                                .getAbsolutePath())
                .build()
                .compressToFile(actualImage);


        JSONObject loginObj = null;
        String userId = "";
        try {
            loginObj = CommonICRMUses.getLoginObj(this);
            // A login object without UserId leaves userId empty; the upload still goes ahead with
            // an empty part.
            userId = loginObj.getString("UserId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Horizontal progress dialog held in the field progressBar, which onProgressUpdate and
        // onFinish update while ProgressRequestBody streams the file.
        progressBar = new ProgressDialog(SubmitQueuedcallDetailsActivity.this);
        progressBar.setMessage("Uploading Image....");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setCancelable(false);
        progressBar.show();

        FileUploadService uploadService = ApiClient.getClient().create(FileUploadService.class);
        Call<ResponseBody> submitImage = null;

        HashMap<String, RequestBody>requstBody = new HashMap<>();
        RequestBody serviceCallId = NetworkUtils.createPartFromString(serviceCallIDStr);
        RequestBody callClosedByUserId = NetworkUtils.createPartFromString(userId);

        requstBody.put("ServiceCallId", serviceCallId);
        requstBody.put("CallClosedByUserId", callClosedByUserId);


        // The request is built when the compressed file exists. When it is missing a toast says
        // so, submitImage stays null, the enqueue below throws, and the outer catch cancels the
        // dialog.
        if (compressedImage1 != null) {
            if (compressedImage1.getAbsolutePath() != null && !compressedImage1.getAbsolutePath().isEmpty() && compressedImage1.exists()) {

                ProgressRequestBody fileBody = new ProgressRequestBody(compressedImage1, this);
                MultipartBody.Part filePart = MultipartBody.Part.createFormData("fuUploadedPhoto", compressedImage1.getName(), fileBody);
                submitImage = uploadService.submitimageapi(requstBody, filePart);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SubmitQueuedcallDetailsActivity.this, "Image not found.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
        try {
            submitImage.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        try {
                            String response1 = response.body().string();
                            final JSONObject imgObj = new JSONObject(response1);
                            // A body status of 209 shows the server's message and result; any
                            // other body status counts as success.
                            if (imgObj.optString("status").equalsIgnoreCase("209")) {
                                runOnUiThread(new Runnable() { @Override public void run() {
                                    Toast.makeText(SubmitQueuedcallDetailsActivity.this,
                                            imgObj.optString("message") + " \n " + imgObj.optString("result"), Toast.LENGTH_LONG).show();
                                }});
                            } else {
                                CommonUses.showToast(SubmitQueuedcallDetailsActivity.this.context, "Image Uploaded Successfully.");
                                CommonUses.showToast(SubmitQueuedcallDetailsActivity.this.context, "Image Uploaded Successfully.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        // Codes 500 to 503 show a fixed server alert; other codes go to
                        // CommonUses.printErrorMessage. The dialog is cancelled after any response
                        // and on failure.
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(SubmitQueuedcallDetailsActivity.this.context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    } else {
                        CommonUses.printErrorMessage(response, callmainstatusSpinner);
                    }
                    if (progressBar != null && progressBar.isShowing()) {
                        progressBar.cancel();
                    }


                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progressBar != null && progressBar.isShowing()) {
                        progressBar.cancel();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.cancel();
            }
        }
    }
    /**
     * Client for the App Indexing API; built in onCreate and connected between onStart and onStop.
     */
    private GoogleApiClient client;
    /*** App Indexing action for this page ***/
    public Action getIndexApiAction() {
        // Describes this screen as a viewed page for the App Indexing API; onStart and onStop pass
        // it to start and end.
        Thing object = new Thing.Builder()
                .setName("SubmitDetails Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Connect comes before start and end before disconnect, so the indexing calls are made on
        // a connected client.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }
    @Override
    public void onStop() {
        super.onStop();
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
    /*** Call the Upload call back***/
    @Override
    public void onProgressUpdate(int percentage) {
        // percentage comes from ProgressRequestBody as the file is written; it is ignored once the
        // dialog is gone.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.setProgress(percentage);
        }
    }
    /*** Call the Upload call back***/
    @Override
    public void onError() {

    }
    /*** Call the Upload call back***/
    @Override
    public void onFinish() {
        // Pins the bar at 100 when the body has been fully sent.
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.setProgress(100);
        }
    }
    /**
     * Post Details of call after submition
     */
    ProgressDialog progress;
    private void postCallDetails() {

        // Posts the final status of the call. The app's version name is sent with it and stays
        // empty if the package lookup fails.
        String versionName = "";
        try {
             versionName = SubmitQueuedcallDetailsActivity.this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
         } catch (Exception e) {
             e.printStackTrace();
         }
        JSONObject loginObj;
        // This local dialog, not the field of the same name, is the one cancelled in the callbacks
        // below.
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        try {

            loginObj = CommonICRMUses.getLoginObj(context);
            FileUploadService uploadService = ApiClient.getClient().create(FileUploadService.class);
            Call<ResponseBody> submitData = null;

            HashMap<String, RequestBody>requstBody = new HashMap<>();
            RequestBody serviceCallId = NetworkUtils.createPartFromString(serviceCallIDStr);
            // The status id at callmaintatusselectedpos; if the status list never loaded, this
            // index lookup throws and the outer catch cancels the dialog without posting.
            RequestBody CallStatusTextListId = NetworkUtils.createPartFromString(callMainstatusIdList.get(callmaintatusselectedpos));
            RequestBody UserId = NetworkUtils.createPartFromString(loginObj.getString("UserId"));
            RequestBody RemarksReson = NetworkUtils.createPartFromString(finalremarks.getText().toString().trim());
            RequestBody version = NetworkUtils.createPartFromString(versionName);
            RequestBody ScheduledCall =  NetworkUtils.createPartFromString(setSheduleCall);
            requstBody.put("ServiceCallId", serviceCallId);
            requstBody.put("CallStatusTextListId", CallStatusTextListId);
            requstBody.put("UserId", UserId);
            requstBody.put("RemarksReson", RemarksReson);
            requstBody.put("Version", version);
            requstBody.put("ScheduledCall",ScheduledCall);
            // Scheduled calls send the picker fields as displayed, dates as dd-MMM-yyyy and times
            // as HH:mm; unscheduled calls send the same four keys with empty values.
            if(setSheduleCall.equals("True")) {

                RequestBody NextConfirmVisitOnDt = NetworkUtils.createPartFromString(et_endDate.getText().toString().trim());
                RequestBody NextConfirmVisitOnTm = NetworkUtils.createPartFromString(et_endTime.getText().toString().trim());
                RequestBody CallReminderToMeOnDt = NetworkUtils.createPartFromString(reminderDate.getText().toString().trim());
                RequestBody CallReminderToMeOnTm = NetworkUtils.createPartFromString(reminderTime.getText().toString().trim());


                requstBody.put("NextConfirmVisitOnDt", NextConfirmVisitOnDt);
                requstBody.put("NextConfirmVisitOnTm", NextConfirmVisitOnTm);
                requstBody.put("CallReminderToMeOnDt", CallReminderToMeOnDt);
                requstBody.put("CallReminderToMeOnTm", CallReminderToMeOnTm);
            }else {

                RequestBody NextConfirmVisitOnDt = NetworkUtils.createPartFromString("");
                RequestBody NextConfirmVisitOnTm = NetworkUtils.createPartFromString("");
                RequestBody CallReminderToMeOnDt = NetworkUtils.createPartFromString("");
                RequestBody CallReminderToMeOnTm = NetworkUtils.createPartFromString("");


                requstBody.put("NextConfirmVisitOnDt", NextConfirmVisitOnDt);
                requstBody.put("NextConfirmVisitOnTm", NextConfirmVisitOnTm);
                requstBody.put("CallReminderToMeOnDt", CallReminderToMeOnDt);
                requstBody.put("CallReminderToMeOnTm", CallReminderToMeOnTm);


            }



            String salectedTextListId = callMainstatusIdList.get(callmaintatusselectedpos);
            // finalupdateApi is called with a null file part, so the request carries the text
            // parts alone.
            submitData = uploadService.finalupdateApi(requstBody, null);
            submitData.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Success clears the stored visit timer data, the PENDING_CALL_OBJ entry and
                    // the started-visit response written by getStartedcalldetails, then goes home.
                    if (response.code() == 200) {
                        // delete all preferences array
                        sharedpreference.removestring("startTimeMinutes");
                        sharedpreference.removestring("startTimeDates");
                        sharedpreference.removestring("stopTimeMinutes");
                        sharedpreference.removestring("stopTimeDates");
                        sharedpreference.removestring("timerId");
                        sharedpreference.removestring("CallTimer");
                        sharedpreference.removestring("PENDING_CALL_OBJ");
                        sharedpreference.removestring("STARTVISIT_API_REPONSE");


                        // Toast wording: with Pending or Queued in the status field, Call Transfer
                        // is shown unless the selected id is one fixed id, which shows nothing;
                        // any other status shows Call Completed.
                        if (callmainstatusSpinner.getText().toString().equals("Pending") ||
                                callmainstatusSpinner.getText().toString().equals("Queued")) {
                            if (!salectedTextListId.equals("c3d7befe-5916-4fd7-9afd-94d997c71d3b"))
                                CommonUses.showToast(context, "Call Transfer Successfully.");
                        } else {
                            CommonUses.showToast(context, "Call Completed Successfully.");

                        }
                        //To main activity
                        Intent i = new Intent(context, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK starts MainActivity as the root of a fresh
                        // task, so back does not return to this screen; onDestroy then posts the
                        // home tab event.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    } else {
                        CommonUses.showToastErrorMesage(context, response);
                    }
                    progress.cancel();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progress.cancel();
                    CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.cancel();
        }
    }

    /**
     * Requests the PDS sync status for the given type
     */
    private boolean getNewSyncPDS(String type) {
        // Posts Type and CurrentDate, formatted dd-MMM-yyyy HH:mm:ss, to the PDS status endpoint.
        // The result lives in a one-element array because the anonymous callback can write to an
        // array element but not to a local variable.
        final boolean returnstatement[] = {false};
        final ProgressDialog progressnew = new ProgressDialog(context);
        progressnew.setMessage("Loading...");
        progressnew.setCancelable(false);
        progressnew.show();
        try {
            FileUploadService uploadService = ApiClient.getClient().create(FileUploadService.class);
            Call<SyncNewPdsTimeResponse> call = null;
            HashMap<String, RequestBody>requstBody = new HashMap<>();
            RequestBody typeRequest = NetworkUtils.createPartFromString(type);
            RequestBody dateRequest = NetworkUtils.createPartFromString(CommonUses.getCurrentTimestamp("dd-MMM-yyyy HH:mm:ss"));
            requstBody.put("Type", typeRequest);
            requstBody.put("CurrentDate", dateRequest);
            call = uploadService.getallpdsStatusAPI(requstBody, null);
            call.enqueue(new Callback<SyncNewPdsTimeResponse>() {
                @Override
                public void onResponse(Call<SyncNewPdsTimeResponse> call, Response<SyncNewPdsTimeResponse> response) {
                    // HTTP 200 cancels the dialog and records true; codes 500 to 503 show the
                    // server alert; other codes show the error toast and record false, as does a
                    // failed request.
                    if (response.code() == 200) {
                        progressnew.cancel();
                        returnstatement[0] = true;
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    } else {
                        CommonUses.showToastErrorMesage(context, response);
                        progressnew.cancel();
                        returnstatement[0] = false;
                    }
                }

                @Override
                public void onFailure(Call<SyncNewPdsTimeResponse> call, Throwable t) {
                    progressnew.cancel();
                    returnstatement[0] = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progressnew.cancel();
        }
        return returnstatement[0];
    }

    @Override
    public void onBackPressed() {
        // Besides the default back handling, opens MainActivity as a fresh task root and finishes,
        // so back leads home rather than to the previous screen.
        super.onBackPressed();
        Intent i = new Intent(context, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * Get Started Call Details
     */
    private void getStartedcalldetails(String serviceCallId) {
        // Fetches the started visit for the id passed, the call's VisitLnId from onResume, using
        // the login EmpId as the device id parameter.
        final ProgressDialog progress = new ProgressDialog(this.context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        String deviceId = "";
        try {
            deviceId = CommonICRMUses.getLoginObj(context).getString("EmpId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<StartedVisitDetailsApiResponse> responseCall = apiInterface.getstartedvisitdetails(serviceCallId, deviceId);
        responseCall.enqueue(new Callback<StartedVisitDetailsApiResponse>() {
            @Override
            public void onResponse(Call<StartedVisitDetailsApiResponse> call, Response<StartedVisitDetailsApiResponse> response) {
                if (response.code() == 200) {
                    StartedVisitDetailsApiResponse startedResponse = response.body();
                    if (startedResponse.getStatus().equalsIgnoreCase("200")) {
                        List<StartedVisitDetailsApiResponseObj> startedObjlist = startedResponse.getResult();
                        // The first result is stored as JSON under STARTVISIT_API_REPONSE, with
                        // its start time, start date and service call id under the timer keys;
                        // postCallDetails removes these keys after a successful submit.
                        if (startedObjlist.size() > 0) {
                            StartedVisitDetailsApiResponseObj startvisitObj = startedObjlist.get(0);
                            // Converting Obj into String
                            String startVisitStr = new Gson().toJson(startvisitObj);
                            try {
                                sharedpreference.initPref();
                                Log.d("startvisitObjTOSTRING", startVisitStr);
                                CommonUses.insertsharedpreference(sharedpreference, "STARTVISIT_API_REPONSE", startVisitStr);
                                CommonUses.insertsharedpreference(sharedpreference, "startTimeMinutes", startvisitObj.getStartTime());
                                CommonUses.insertsharedpreference(sharedpreference, "startTimeDates", startvisitObj.getStartDt());
                                CommonUses.insertsharedpreference(sharedpreference, "timerId", startvisitObj.getServiceCallId());

                            } catch (Exception e) {
                                e.printStackTrace();
                                progress.dismiss();
                            }
                        }
                    } else {
                        CommonUses.showToastErrorMesage(context, response);
                    }
                } else {
                    CommonUses.showToastErrorMesage(context, response);
                }
                progress.cancel();
            }
            @Override
            public void onFailure(Call<StartedVisitDetailsApiResponse> call, Throwable t) {
                progress.cancel();
            }
        });
    }

    /**
     * create database helper instance
     */
    private void createdbhelper() {
        // OpenHelperManager counts users of the helper; this takes it once per activity, and
        // onDestroy releases it and clears the field, keeping the count balanced.
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }

    /**
     * makes ApiCall for problem catagories, solution, Defect
     */
    private void getProblemDefectSolutionApiCall() {
        // Shared field dialog: shown here and dismissed by getDefects when the chain finishes.
        progress = new ProgressDialog(this.context);
        progress.setMessage("Getting Data...");
        progress.setCancelable(false);
        progress.show();
        // Chains the three downloads: problems, then solutions, then defects, then
        // ProblemDetailsActivity2. Each step calls success on both response and failure, so the
        // chain reaches the next screen even when a download fails. Inserts run in InsertTask in
        // the background, so the next download may start before the previous insert ends.
        getProblemsAPICall(new NetworkCallbackM() {
            @Override
            public void success() {
                getSolutions();
            }
        });
    }
    private void getSolutions() {
        getSolutionsAPICall(new NetworkCallbackM() {
            @Override
            public void success() {
                getDefects();
            }
        });
    }
    private void getDefects() {
        getDefectsAPICall(new NetworkCallbackM() {
            @Override
            public void success() {
                // Opens ProblemDetailsActivity2 with the customer, call number and service call
                // id, asking for a result under code 112.
                progress.dismiss();
                Intent intent = new Intent(context, ProblemDetailsActivity2.class);
                intent.putExtra("CUSTOMERNAME_TOBEPASS", pendingCallObj.optString("LgrName"));
                intent.putExtra("CALLNUMBER_TOPASSS", pendingCallObj.optString("No"));
                intent.putExtra("SERVICECALLID_TOPASSS", pendingCallObj.optString("ServiceCallId"));
                startActivityForResult(intent, 112);
            }
        });
    }
    private boolean getProblemsAPICall(final NetworkCallbackM networkCallbackM) {
        // Fetches the Problem list and, when it is non-empty, stores it through InsertTask;
        // whatever the outcome, networkCallbackM.success moves the chain on. Codes 500 to 504 show
        // a fixed alert and other errors go to printErrorMessage.
        final boolean[] returnFlag = {false};
        //getting client object
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ProblemslistApiResponse> problemresult = apiInterface.getProblemListAPI("Problem");
        problemresult.enqueue(new Callback<ProblemslistApiResponse>() {
            @Override
            public void onResponse(Call<ProblemslistApiResponse> call, Response<ProblemslistApiResponse> response) {
                if (response.code() == 200) {
                    ProblemslistApiResponse problemlisyAPIResponse = response.body();
                    if (problemlisyAPIResponse.getStatus().equalsIgnoreCase("200")) {
                        List<ProblemslistApiResponseObj> problemslistObjs = problemlisyAPIResponse.getResult();
                        if (problemslistObjs.size() > 0) {
                            new InsertTask("Problem", problemslistObjs, null, null).execute();
                        }
                    } else {
                        //ERROR CALL SHOW TOAST
                        CommonUses.printErrorMessage(response, callmainstatusSpinner);
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else {
                    CommonUses.printErrorMessage(response, callmainstatusSpinner);
                }
                returnFlag[0] = true;
                networkCallbackM.success();
            }
            @Override
            public void onFailure(Call<ProblemslistApiResponse> call, Throwable t) {
                returnFlag[0] = true;
                networkCallbackM.success();
            }
        });
        return returnFlag[0];
    }
    private boolean getSolutionsAPICall(final NetworkCallbackM networkCallbackM) {
        // Same shape as getProblemsAPICall for the Solution list; the callback moves the chain on
        // whether the request succeeds or fails.
        final boolean[] returnFlag = {false};
        //getting client object
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<SolutionslistApiResponse> solutionresult = apiInterface.getSolutionsLIstAPI("Solution");
        solutionresult.enqueue(new Callback<SolutionslistApiResponse>() {
            @Override
            public void onResponse(Call<SolutionslistApiResponse> call, Response<SolutionslistApiResponse> response) {
                if (response.code() == 200) {
                    SolutionslistApiResponse SolutionlistAPiResponse = response.body();
                    if (SolutionlistAPiResponse.getStatus().equalsIgnoreCase("200")) {
                        List<SolutionlistApiResponseObj> problemslistObjs = SolutionlistAPiResponse.getResult();
                        if (problemslistObjs.size() > 0) {
                            new InsertTask("Solution", null, null, problemslistObjs).execute();
                        }
                    } else {
                        //ERROR CALL SHOW TOAST
                        CommonUses.printErrorMessage(response, callmainstatusSpinner);
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else {
                    CommonUses.printErrorMessage(response, callmainstatusSpinner);
                }
                returnFlag[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<SolutionslistApiResponse> call, Throwable t) {
                returnFlag[0] = true;
                networkCallbackM.success();
            }
        });
        return returnFlag[0];
    }
    private boolean getDefectsAPICall(final NetworkCallbackM networkCallbackM) {
        // Same shape again for the Defect list, the last download before ProblemDetailsActivity2
        // opens.
        final boolean[] returnFlag = {false};
        //getting client object
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<DefectslistApiResponse> defectresult = apiInterface.getDefectListAPI("Defect");
        defectresult.enqueue(new Callback<DefectslistApiResponse>() {
            @Override
            public void onResponse(Call<DefectslistApiResponse> call, Response<DefectslistApiResponse> response) {
                if (response.code() == 200) {
                    DefectslistApiResponse defectslistApiResponse = response.body();
                    if (defectslistApiResponse.getStatus().equalsIgnoreCase("200")) {
                        List<DefectslistApiResponseObj> defectslistObjs = defectslistApiResponse.getResult();
                        if (defectslistObjs.size() > 0) {
                            new InsertTask("Defect", null, defectslistObjs, null).execute();
                        }
                    } else {
                        //ERROR CALL SHOW TOAST
                        CommonUses.printErrorMessage(response, callmainstatusSpinner);
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else {
                    CommonUses.printErrorMessage(response, callmainstatusSpinner);
                }
                returnFlag[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<DefectslistApiResponse> call, Throwable t) {
                returnFlag[0] = true;
                networkCallbackM.success();
            }
        });
        return returnFlag[0];
    }
    /**
     * Writes one downloaded list into the local database off the main thread. type picks which
     * list is used, Problem, Defect or Solution, ignoring case; the other two lists are passed as
     * null. An exception makes doInBackground return false instead of true.
     */
    private class InsertTask extends AsyncTask<String, Void, Boolean> {
        String type;
        List<ProblemslistApiResponseObj> problemlist;
        List<DefectslistApiResponseObj> defectlist;
        List<SolutionlistApiResponseObj> solutionlist;

        public InsertTask(String typeIs, List<ProblemslistApiResponseObj> problemlist, List<DefectslistApiResponseObj> defectlist, List<SolutionlistApiResponseObj> solutionlist) {
            this.problemlist = problemlist;
            this.defectlist = defectlist;
            this.solutionlist = solutionlist;
            this.type = typeIs;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Boolean doInBackground(String... param) {
            boolean b = false;
            try {
                if (type.equalsIgnoreCase("Problem"))
                    insertProblemIntoDatabase(problemlist, type);
                if (type.equalsIgnoreCase("Defect"))
                    insertDefectIntoDatabase(defectlist, type);
                if (type.equalsIgnoreCase("Solution"))
                    insertSolutionIntoDatabase(solutionlist, type);
                b = true;
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    e.printStackTrace();
                }
            }
            return b;
        }
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
        }
    }
    //************************ Database  => Insert into database Problem, Defect, solutions ************************
    /**
     * inserting into database Problem, Defect, solutions
     */
    private void insertProblemIntoDatabase(List<ProblemslistApiResponseObj> problemlist, String typeIs) {
        // Each item becomes one ProbDefeSoluDbHelper row holding the type, the name and the server
        // id, created through the DAO. Each item has its own try, so a failing row is printed and
        // the rest still go in.
        int statesInfoListSize = problemlist.size();
        for (int i = 0; i < problemlist.size(); i++) {
            try {
                ProblemslistApiResponseObj pdsobj = problemlist.get(i);
                ProbDefeSoluDbHelper problem = new ProbDefeSoluDbHelper();
                problem.Type = typeIs;
                problem.Name = pdsobj.getName().replaceAll("u0026", "'");
                problem.pdsId = pdsobj.getProblemId();
                // this is from the table Entity
                try {
                    databaseHelper.getProbDefeSoluDao().create(problem);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void insertDefectIntoDatabase(List<DefectslistApiResponseObj> defectlist, String typeIs) {
        // Same per-item insert for defects, storing the name as received and the defect id as
        // pdsId.
        int statesInfoListSize = defectlist.size();
        for (int i = 0; i < defectlist.size(); i++) {
            try {
                DefectslistApiResponseObj pdsobj = defectlist.get(i);
                ProbDefeSoluDbHelper problem = new ProbDefeSoluDbHelper();
                problem.Type = typeIs;
                problem.Name = pdsobj.getName();
                problem.pdsId = pdsobj.getDefectId();
                // this is from the table Entity
                try {
                    databaseHelper.getProbDefeSoluDao().create(problem);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void insertSolutionIntoDatabase(List<SolutionlistApiResponseObj> solutionlist, String typeIs) {
        // Same per-item insert for solutions, storing the solution id as pdsId.
        int statesInfoListSize = solutionlist.size();
        for (int i = 0; i < solutionlist.size(); i++) {
            try {
                SolutionlistApiResponseObj pdsobj = solutionlist.get(i);
                ProbDefeSoluDbHelper problem = new ProbDefeSoluDbHelper();
                problem.Type = typeIs;
                problem.Name = pdsobj.getName();
                problem.pdsId = pdsobj.getSolutionId();
                // this is from the table Entity
                try {
                    databaseHelper.getProbDefeSoluDao().create(problem);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads and lists the visit lines of the service call
     */
    private void getVisitLnsAPIcall() {
        // Runs when a service call id is known. HTTP 210 hides the whole visit section, bar
        // included. On 200 with a body status of 200, the counters are set, the container is
        // cleared and one singlevisit_linear row is added per visit line.
        if (!serviceCallIDStr.isEmpty()) {
            final ProgressDialog progress = new ProgressDialog(this.context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<GetVisitLnsApiResponse> callrespone = apiInterface.getvisitlns(serviceCallIDStr);
            callrespone.enqueue(new Callback<GetVisitLnsApiResponse>() {
                @Override
                public void onResponse(Call<GetVisitLnsApiResponse> call, Response<GetVisitLnsApiResponse> response) {
                    int codeIs = response.code();
                    if (codeIs == 210) {
                        visitreportBarLn.setVisibility(View.GONE);
                        visitreportLn.setVisibility(View.GONE);
                    }
                    if (codeIs == 200) {
                        GetVisitLnsApiResponse vistLnResponse = response.body();
                        if (vistLnResponse.getStatus().equalsIgnoreCase("200")) {
                            List<GetVisitLnsApiResponseObj> visitLnsResponseobjs = vistLnResponse.getResult();
                            if (visitLnsResponseobjs.size() > 0) {
                                // visitcallSize feeds the Cancelled rule in the save listener; it
                                // is updated for a non-empty list alone.
                                visitcallSize = visitLnsResponseobjs.size();
                                visitreportlnSize = visitLnsResponseobjs.size();
                                visitreportLn.removeAllViews();
                                for (GetVisitLnsApiResponseObj visitLnsApiResponseObj : visitLnsResponseobjs) {
                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.singlevisit_linear, null);
                                    TextView startDateTv = view.findViewById(R.id.startdate);
                                    TextView closeDateTv = view.findViewById(R.id.closeDate);
                                    TextView startTimeTv = view.findViewById(R.id.startTime);
                                    TextView closeTimeTv = view.findViewById(R.id.closeTime);
                                    TextView statusTv = view.findViewById(R.id.status);
                                    TextView empNameTv = view.findViewById(R.id.empName);
                                    TextView visitRemarksTv = view.findViewById(R.id.visitRemarks);
                                    TextView subcallReasoneLn = view.findViewById(R.id.subcallReasone);

                                    // The start date's separator picks the input pattern for the
                                    // four values of the row: slash style MM/dd/yyyy with AM/PM
                                    // and hh for times, else dd-MM-yyyy with 24-hour HH. Dates
                                    // show as dd-MMM-yyyy and times as HH:mm, so a slash-style
                                    // time of 09:15:00 PM shows as 21:15.
                                    if (visitLnsApiResponseObj.getStartDt().contains("/")){
                                        startDateTv.setText(CommonUses.convertDateFormat(visitLnsApiResponseObj.getStartDt(),"MM/dd/yyyy HH:mm:ss a","dd-MMM-yyyy"));
                                        closeDateTv.setText(CommonUses.convertDateFormat(visitLnsApiResponseObj.getClosedDt(),"MM/dd/yyyy HH:mm:ss a","dd-MMM-yyyy"));
                                        startTimeTv.setText(CommonUses.convertDateFormat(visitLnsApiResponseObj.getStartTime(),"MM/dd/yyyy hh:mm:ss a","HH:mm"));
                                        closeTimeTv.setText(CommonUses.convertDateFormat(visitLnsApiResponseObj.getClosedTime(),"MM/dd/yyyy hh:mm:ss a","HH:mm"));
                                    }else {
                                        startDateTv.setText(CommonUses.convertDateFormat(visitLnsApiResponseObj.getStartDt(),"dd-MM-yyyy HH:mm:ss","dd-MMM-yyyy"));
                                        closeDateTv.setText(CommonUses.convertDateFormat(visitLnsApiResponseObj.getClosedDt(),"dd-MM-yyyy HH:mm:ss","dd-MMM-yyyy"));
                                        startTimeTv.setText(CommonUses.convertDateFormat(visitLnsApiResponseObj.getStartTime(),"dd-MM-yyyy HH:mm:ss","HH:mm"));
                                        closeTimeTv.setText(CommonUses.convertDateFormat(visitLnsApiResponseObj.getClosedTime(),"dd-MM-yyyy HH:mm:ss","HH:mm"));
                                    }

                                    statusTv.setText(visitLnsApiResponseObj.getSubCallStatus());
                                    empNameTv.setText(visitLnsApiResponseObj.getCallClosedByEmpName());
                                    visitRemarksTv.setText(visitLnsApiResponseObj.getRemarks());
                                    subcallReasoneLn.setText(visitLnsApiResponseObj.getSubCallReason());

                                    visitreportLn.addView(view);
                                }
                                // Marks the section collapsed so the next bar tap expands it; the
                                // count badge shows the number of lines.
                                visitreportBarexpand = false;
                                visitreportCnt.setText(String.valueOf(visitLnsResponseobjs.size()));
                            } else {
                                visitreportLn.setVisibility(View.GONE);
                                visitreportCnt.setText("0");
                            }
                        } else {
                            // failer call show toast
                            CommonUses.printErrorMessage(response, callmainstatusSpinner);
                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    } else {
                        CommonUses.printErrorMessage(response, callmainstatusSpinner);
                    }
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<GetVisitLnsApiResponse> call, Throwable t) {
                    // A failed request hides the list and shows 0 while visitcallSize keeps its
                    // previous value.
                    progress.dismiss();
                    visitreportLn.setVisibility(View.GONE);
                    visitreportCnt.setText("0");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the database helper taken in createdbhelper, then posts homeTabEvent on the
        // default EventBus; a null event posts nothing.
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        // Posts the event that brings home to this call's tab whenever this screen is destroyed,
        // including after a submit or back.
        Object homeTabEvent = homeTabEvent();
        if (homeTabEvent != null)
            EventBus.getDefault().post(homeTabEvent);
    }

    /** The event that brings home to the tab of the call shown: the queued calls tab here. */
    protected Object homeTabEvent() {
        return new CallPendingFragmentEvent("true");
    }

    /** Preference key of the JSON of the call shown on this screen. */
    protected String callObjKey() {
        return "PENDING_CALL_OBJ";
    }

    /**
     * Loads and lists the problem lines of the service call
     */
    private void getProblemLnsAPIcall() {
        // Same flow as the visit lines for problem lines: 210 hides the section, and a non-empty
        // 200 rebuilds it with one singleproblemreport_linear row per line. problemCallSize set
        // here drives the Resolved rule in the save listener.
        if (!serviceCallIDStr.isEmpty()) {
            final ProgressDialog progress = new ProgressDialog(this.context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<GetProblemLnsApiResponse> callrespone = apiInterface.getproblemlns(serviceCallIDStr);
            callrespone.enqueue(new Callback<GetProblemLnsApiResponse>() {
                @Override
                public void onResponse(Call<GetProblemLnsApiResponse> call, Response<GetProblemLnsApiResponse> response) {
                    int codeIs = response.code();
                    if (codeIs == 210) {
                        problemReportBarln.setVisibility(View.GONE);
                        problemReportln.setVisibility(View.GONE);
                    }
                    if (codeIs == 200) {
                        GetProblemLnsApiResponse problemlnsResponse = response.body();
                        if (problemlnsResponse.getStatus().equalsIgnoreCase("200")) {
                            List<GetProblemLnsApiResponseObj> probleLnsResponselist = problemlnsResponse.getResult();
                            if (probleLnsResponselist.size() > 0) {
                                problemCallSize = probleLnsResponselist.size();
                                problemDetailsLnSize = probleLnsResponselist.size();
                                problemReportln.removeAllViews();
                                for (GetProblemLnsApiResponseObj probleLnsApiResponseObj : probleLnsResponselist) {
                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.singleproblemreport_linear, null);
                                    TextView problemnameTv = view.findViewById(R.id.problemnameTv);
                                    TextView solutionNameTv = view.findViewById(R.id.solutionNameTv);
                                    TextView empNameTv = view.findViewById(R.id.empName);
                                    TextView problemRemarksTv = view.findViewById(R.id.problemRemarks);
                                    empNameTv.setText(probleLnsApiResponseObj.getEmployeeName());
                                    Log.d("tag", "emp name is " + probleLnsApiResponseObj.getEmployeeName());
                                    problemRemarksTv.setText(probleLnsApiResponseObj.getProblemRemarks());
                                    // Problem and solution names can be null, and their fields are
                                    // then left as laid out.
                                    if (probleLnsApiResponseObj.getProblemName() != null)
                                        problemnameTv.setText(probleLnsApiResponseObj.getProblemName().replaceAll("u0026", "'"));
                                    if (probleLnsApiResponseObj.getSolutionName() != null)
                                        solutionNameTv.setText(probleLnsApiResponseObj.getSolutionName().replaceAll("u0026", "'"));
                                    problemReportln.addView(view);
                                }
                                problemdetailsBarexpand = false;
                                problemdetailscount.setText(String.valueOf(probleLnsResponselist.size()));
                            } else {
                                problemReportln.setVisibility(View.GONE);
                                problemdetailscount.setText("0");
                            }
                        } else {
                            // failer call show toast
                            CommonUses.printErrorMessage(response, callmainstatusSpinner);
                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    } else {
                        CommonUses.printErrorMessage(response, callmainstatusSpinner);
                    }
                    progress.dismiss();
                }
                @Override
                public void onFailure(Call<GetProblemLnsApiResponse> call, Throwable t) {
                    progress.dismiss();
                    problemReportln.setVisibility(View.GONE);
                    problemdetailscount.setText("0");
                }
            });
        }
    }
    /**
     * Loads and lists the spare lines of the service call
     */
    private void getSpareLnsAPICall() {
        // Same flow for spare lines, with one more case: a body status of 210 inside an HTTP 200
        // also hides the section. A non-empty list makes the bar visible again before rebuilding
        // the rows.
        if (!serviceCallIDStr.isEmpty()) {
            final ProgressDialog progress = new ProgressDialog(this.context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            Log.d("tag", "service call id is" + serviceCallIDStr);
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<GetSpareLnsApiResponse> callrespone = apiInterface.getsparelns(serviceCallIDStr);
            callrespone.enqueue(new Callback<GetSpareLnsApiResponse>() {
                @Override
                public void onResponse(Call<GetSpareLnsApiResponse> call, Response<GetSpareLnsApiResponse> response) {
                    int codeIs = response.code();
                    if (codeIs == 210) {
                        spairReportBarLn.setVisibility(View.GONE);
                        spairReportLn.setVisibility(View.GONE);
                        Log.d("tag", "Gone");
                    }
                    if (codeIs == 200) {
                        Log.d("tag", "spare status code 200");
                        GetSpareLnsApiResponse sparelnsResponse = response.body();
                        if (sparelnsResponse.getStatus().equalsIgnoreCase("200")) {
                            List<GetSpareLnsApiResponseObj> spareLnsResponselist = sparelnsResponse.getResult();
                            if (spareLnsResponselist.size() > 0) {
                                spairReportBarLn.setVisibility(View.VISIBLE);
                                sparedetailsLnSize = spareLnsResponselist.size();
                                sparedetailsLnSize = spareLnsResponselist.size();
                                spairReportLn.removeAllViews();
                                for (GetSpareLnsApiResponseObj spareLnsApiResponseObj : spareLnsResponselist) {
                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.singlespairreport_linear, null);
                                    TextView spareModeTv2 = view.findViewById(R.id.spareModeTv);
                                    TextView itemNameTv2 = view.findViewById(R.id.spareItemNameTv);
                                    TextView quantityTv2 = view.findViewById(R.id.quantityvalueTv);
                                    TextView ratevalueTv2 = view.findViewById(R.id.ratevalueTv);
                                    TextView amtvalueTv2 = view.findViewById(R.id.amtvalueTv);
                                    spareModeTv2.setText(spareLnsApiResponseObj.getMode().replaceAll("u0026", "'"));
                                    itemNameTv2.setText(spareLnsApiResponseObj.getItmName().replaceAll("u0026", "'"));
                                    // Quantity, rate and amount are shown as whole numbers with
                                    // %.0f, which rounds half up: 12.40 shows as 12 and 3.5 as 4.
                                    // Empty values leave the layout text.
                                    if (!spareLnsApiResponseObj.getQty().isEmpty())
                                        quantityTv2.setText(String.format("%.0f", Double.parseDouble(spareLnsApiResponseObj.getQty())));
                                    if (!spareLnsApiResponseObj.getRate().isEmpty())
                                        ratevalueTv2.setText(String.format("%.0f", Double.parseDouble(spareLnsApiResponseObj.getRate())));
                                    if (!spareLnsApiResponseObj.getAmt().isEmpty())
                                        amtvalueTv2.setText(String.format("%.0f", Double.parseDouble(spareLnsApiResponseObj.getAmt())));
                                    String spareModeStr = spareLnsApiResponseObj.getMode();
                                    // Lines are coloured by mode name, ignoring case: Receive
                                    // Parts, Consume Parts and Service Charge each have their own
                                    // colour; other modes keep the layout colours.
                                    if (spareModeStr.equalsIgnoreCase("Receive Parts")) {
                                        makecoloredvalues(quantityTv2, itemNameTv2, spareModeTv2, ratevalueTv2, amtvalueTv2, "#4a8e31");
                                    }
                                    if (spareModeStr.equalsIgnoreCase("Consume Parts")) {
                                        makecoloredvalues(quantityTv2, itemNameTv2, spareModeTv2, ratevalueTv2, amtvalueTv2, "#4E6BD4");
                                    }
                                    if (spareModeStr.equalsIgnoreCase("Service Charge")) {
                                        makecoloredvalues(quantityTv2, itemNameTv2, spareModeTv2, ratevalueTv2, amtvalueTv2, "#F97108");
                                    }
                                    spairReportLn.addView(view);
                                }
                                sparedetailsBarexpand = false;
                                sparedetailsCnt.setText(String.valueOf(spareLnsResponselist.size()));
                            } else {
                                spairReportLn.setVisibility(View.GONE);
                                sparedetailsCnt.setText("0");
                            }
                        } else if (sparelnsResponse.getStatus().equalsIgnoreCase("210")) {

                            spairReportBarLn.setVisibility(View.GONE);
                            spairReportLn.setVisibility(View.GONE);

                            Log.d("tag", "spare status code 210");
                        } else {
                            // failer call show toast
                            CommonUses.printErrorMessage(response, callmainstatusSpinner);

                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    } else {
                        CommonUses.printErrorMessage(response, callmainstatusSpinner);
                    }
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<GetSpareLnsApiResponse> call, Throwable t) {
                    progress.dismiss();
                    spairReportLn.setVisibility(View.GONE);
                    sparedetailsCnt.setText("0");
                }
            });
        }
    }

    /**
     * Validates that remarks were entered
     */
    private boolean checkValidationRemarks() {
        // Blank remarks after trimming flag and focus the field, show a toast and make the check
        // fail.
        if (finalremarks.getText().toString().trim().isEmpty()) {
            finalremarks.setError("Please Enter Remarks");
            finalremarks.requestFocus();
            CommonUses.showToast(SubmitQueuedcallDetailsActivity.this, "Please Enter Remarks");
            return false;
        }
        return true;
    }
    private boolean checkValidation() {
        return true;
    }

    /*******************************TIME AND DATE*********************************/

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Builds dd/MM/yyyy with zero padding, adding 1 to the zero-based month, then converts it
        // to dd-MMM-yyyy for the field named by DATE_TIME_TAG. Example: month index 2 and day 7
        // give 07/03/ plus the year, shown as 07-Mar- plus the year. Other tags write nothing.
        String yrs = String.valueOf(year);
        String day_s = String.valueOf(dayOfMonth);
        String month_s;
        monthOfYear = monthOfYear + 1;
        if (monthOfYear < 10) {
            month_s = "0" + String.valueOf(monthOfYear);
        } else {
            month_s = String.valueOf(monthOfYear);
        }
        if (dayOfMonth < 10) {
            day_s = "0" + String.valueOf(dayOfMonth);
        } else {
            day_s = String.valueOf(dayOfMonth);
        }
        String fullDateString = day_s +"/"+ month_s  +"/"+ yrs;
        if (DATE_TIME_TAG.equalsIgnoreCase("reminderDate")) {
            reminderDate.setText(CommonUses.convertDateFormat(fullDateString,"dd/MM/yyyy","dd-MMM-yyyy"));
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("endDate")) {
            et_endDate.setText(CommonUses.convertDateFormat(fullDateString,"dd/MM/yyyy","dd-MMM-yyyy"));
        }
    }

    private void showDatePicker(String title) {
        try {
            // Opens on today and sets today as the earliest selectable date, so past dates cannot
            // be picked; dismissOnPause closes it if the activity pauses, and the picked date
            // arrives in onDateSet.
            Calendar now1 = Calendar.getInstance();
            now1.add(Calendar.DATE, 0);
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    SubmitQueuedcallDetailsActivity.this,
                    now1.get(Calendar.YEAR),
                    now1.get(Calendar.MONTH),
                    now1.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setThemeDark(true);
            dpd.vibrate(false);
            dpd.dismissOnPause(true);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#49a487"));
            dpd.setTitle(title);
            dpd.setMinDate(now1);
            dpd.setOnDateSetListener(SubmitQueuedcallDetailsActivity.this);
            dpd.show(getFragmentManager(), "Datepickerdialog");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {

        // Zero-pads hour and minute into HH:mm: hour 9 and minute 5 give 09:05. The parse block
        // prints the 12-hour K:mm form to the console and does not touch the fields; the field
        // named by DATE_TIME_TAG gets the HH:mm text through convertTimeFormat with the same input
        // and output pattern.
        String hour_s = (hourOfDay < 10 ? "0" : "") + hourOfDay;
        String minute_s = (minute < 10 ? "0" : "") + minute;
        String fullTimeString = hour_s + ":" + minute_s;

        String time = fullTimeString;
        Date datetime = null;
        try {
            datetime = new SimpleDateFormat("H:mm").parse(time);
            System.out.println(datetime);
            System.out.println(new SimpleDateFormat("K:mm ").format(datetime));
            String timer = new SimpleDateFormat("K:mm ").format(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            if (DATE_TIME_TAG.equalsIgnoreCase("startOnTime")) {
                et_endTime.setText(CommonUses.convertTimeFormat(fullTimeString,"HH:mm","HH:mm"));
            }
            if (DATE_TIME_TAG.equalsIgnoreCase("reminderTime")) {
                reminderTime.setText(CommonUses.convertTimeFormat(fullTimeString,"HH:mm","HH:mm"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showToTimePicker(String title){
        // Starts at the current hour and minute in 12-hour mode, the false argument, without
        // seconds; the chosen time goes to onTimeSet.
        Calendar now = Calendar.getInstance();
        com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                SubmitQueuedcallDetailsActivity.this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        tpd.setThemeDark(true);
        tpd.vibrate(false);
        tpd.dismissOnPause(true);
        tpd.enableSeconds(false);
        tpd.enableMinutes(true);
        tpd.setAccentColor(Color.parseColor("#49a487"));
        tpd.setTitle(title);
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        tpd.setOnTimeSetListener(SubmitQueuedcallDetailsActivity.this);
        tpd.show(getFragmentManager(), "Timepickerdialog");
    }
    /** Server Time**/
    private void getServerTimeAPI(){
        // Fills the next-visit and reminder fields with the server's time; onCreate calls it for
        // unscheduled calls. The first result's separator picks the input pattern as elsewhere,
        // and both date fields and both time fields get the same value. A failed request or empty
        // result leaves the fields as they are.
        try {
             FileUploadService uploadService = ApiClient.getClient().create(FileUploadService.class);
            Call<ServerTimeResponse> submitData = uploadService.serverTime();
            submitData.enqueue(new Callback<ServerTimeResponse>() {
                @Override
                public void onResponse(Call<ServerTimeResponse> call, Response<ServerTimeResponse> response) {
                    if (response.code() == 200) {
                        ServerTimeResponse timeResponse = response.body();
                        List<ServertimeObj> timeObjs = timeResponse.getResult();
                        if (timeObjs.size() > 0) {
                            dateTimeStr = timeObjs.get(0).getServerTime();

                            if(dateTimeStr.contains("/")) {

                                et_endTime.setText(CommonUses.convertDateFormat(dateTimeStr,"MM/dd/yyyy hh:mm:ss a","HH:mm"));
                                Log.d("tag","date timer is in api "+dateTimeStr);
                                et_endDate.setText(CommonUses.convertDateFormat(dateTimeStr, "MM/dd/yyyy HH:mm:ss a", "dd-MMM-yyyy"));
                                reminderDate.setText(CommonUses.convertDateFormat(dateTimeStr, "MM/dd/yyyy HH:mm:ss a", "dd-MMM-yyyy"));
                                reminderTime.setText(CommonUses.convertDateFormat(dateTimeStr, "MM/dd/yyyy hh:mm:ss a", "HH:mm"));

                            }else {

                                et_endTime.setText(CommonUses.convertDateFormat(dateTimeStr,"dd-MM-yyyy HH:mm:ss","HH:mm"));
                                Log.d("tag","date timer is in api "+dateTimeStr);
                                et_endDate.setText(CommonUses.convertDateFormat(dateTimeStr, "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy"));
                                reminderDate.setText(CommonUses.convertDateFormat(dateTimeStr, "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy"));
                                reminderTime.setText(CommonUses.convertDateFormat(dateTimeStr, "dd-MM-yyyy HH:mm:ss", "HH:mm"));

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ServerTimeResponse> call, Throwable t) {


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's up arrow acts like back, going to MainActivity as a fresh task.
        int id = item.getItemId();
        switch (id) {

            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
