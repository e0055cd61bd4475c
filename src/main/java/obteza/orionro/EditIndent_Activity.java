/*
 * Edits an existing indent whose id and status arrive as intent extras, loading its header through
 * getIndentData and its item lines through getVisitLnsAPIcall on every resume. When the status is
 * "Open", the form is editable and a callback chain loads the lookup lists (indent-for, priority,
 * departments, customers, items, to-departments) one after another into searchable lists. Picks
 * from the search dialogs set the selected* id fields, and both post methods send those ids with
 * the visible texts as one multipart form. A photo from the camera or the gallery is downscaled,
 * saved, compressed and uploaded against the same indent id. The shared progress field is opened
 * by the first loader in the chain and closed by the last loader or by any failure.
 */
package obteza.orionro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import obteza.orionro.apiresponsemodels.GetProblemLnsApiResponse;
import obteza.orionro.apiresponsemodels.GetProblemLnsApiResponseObj;
import obteza.orionro.apiresponsemodels.GetVisitLnsApiResponse;
import obteza.orionro.apiresponsemodels.GetVisitLnsApiResponseObj;
import obteza.orionro.callback.NetworkCallbackM;
import obteza.orionro.dto.GetCustomerListResponse;
import obteza.orionro.dto.GetDepartmentListResponse;
import obteza.orionro.dto.GetItemNameListResponse;
import obteza.orionro.dto.SampleSearchModel;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.PreferenceHelper;
import obteza.orionro.util.ProgressRequestBody;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the date-picker listener so that onDateSet receives the picked day, and
 * ProgressRequestBody's upload callbacks so that the photo upload can drive progressBar as bytes
 * are written.
 */
public class EditIndent_Activity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, ProgressRequestBody.UploadCallbacks {
    public EditText indebtFor, startDate, serviceCAllNumber, priority, diliveryDate, indentNumber;
    EditText materialfromDepartment, materialRemarks, materialCustomerName, materialtoDepartment;
    private LinearLayout problemReportln, problemReportBarln, itemReport, serviceCallLinear;
    public LinearLayout photo1Linear;
    /**
     * Set just before the date picker is shown so that onDateSet knows which field the pick
     * belongs to: "fromDate" fills the delivery date and "Date" stores the value in preferences.
     * The field is static, so every instance of this activity shares it.
     */
    private static String DATE_TIME_TAG = "";
    private TextView imageName1;
    /**
     * progress is created and shown by getIndentFor at the head of the lookup chain, and cancelled
     * by getToDepartments at its end or by any loader's onFailure. progressBar belongs only to the
     * photo upload.
     */
    public ProgressDialog progress, progressBar;
    /**
     * departmentNumber is filled by getIndentData from NoByDept and replaced by getDeptNo when a
     * From Department is picked. It is what gets posted as IndentNoByDept.
     */
    public String IndentID = "", currentDateTimeString,departmentNumber;
    /**
     * Both counters hold the number of item lines from the last getVisitLnsAPIcall response that
     * returned at least one line. An empty response leaves them unchanged.
     */
    private int problemDetailsLnSize = 0;
    public int problemCallSize;
    /**
     * Whether the item panel is currently expanded. expandOrCollapsenew reads it to pick expand or
     * collapse, and getVisitLnsAPIcall resets it after rebuilding the panel.
     */
    private boolean problemdetailsBarexpand = false;
    private Bitmap thumbnail1;
    public ImageView addProblemReport;
    private ImageView recorded_pic1;
    public Button indentokButtonbt,indentsaveButtonbt;
    private Context context;
    private PreferenceHelper sharedpreference;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery pick. The
     * two values differ, so the branches never overlap.
     */
    protected static final int REQUEST_CAMERA = 1888;
    private static int RESULT_LOAD_IMAGE = 1;
    private String selectedpicturePath1 = "";
    /**
     * Each lookup keeps three parallel collections filled in the same loop: ids, names, and
     * SampleSearchModel items (name as title, id as mId). Only the searchable list is read by the
     * dialogs in this class.
     */
    private List<String> departmentsIdList = new ArrayList<>(), departmentsNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> departmentsSearchableList = new ArrayList<>();

    private List<String> TodepartmentsIdList = new ArrayList<>(), TodepartmentsNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> TodepartmentsSearchableList = new ArrayList<>();

    private List<String> getAllIndentID = new ArrayList<>(), getAllIndentNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> getAllIndentSearchableList = new ArrayList<>();
    private List<String> getPriorityID = new ArrayList<>(), getPriorityNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> getPrioritySearchableList = new ArrayList<>();

    private List<String> getServiceCallID = new ArrayList<>(), getServiceCallNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> getServiceCallSearchableList = new ArrayList<>();
    /**
     * Ids posted for the indent. They are first set from getIndentData and then overwritten by
     * picks in the search dialog.
     */
    private String selectedIndentForId, selectedPriorityId;
    private File imgFile1, imgFile3;
    private List<String> customerIdList = new ArrayList<>();
    private List<String> customerNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> customersSearchableList = new ArrayList<>();
    private List<String> materialItemIDList = new ArrayList<>();
    private List<String> materialItemNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> materialItemSearchableList = new ArrayList<>();
    private String selectedCustomerId, selectedItemNameId;
    /**
     * selectedFromDepartmentId starts as "" because the add-item handler compares it with ""
     * before opening AddItemDetails. selectedServiceCAllForId is reset to "" whenever Indent For
     * is not Service Call, so an empty ServiceCallId is posted in that case.
     */
    private String selectedFromDepartmentId = "", selectedToDepartmentId, selectedServiceCAllForId = "";
    /**
     * imageUriglobal is the MediaStore row created before launching the camera. The camera writes
     * into it through EXTRA_OUTPUT, so onActivityResult reads the photo from this uri rather than
     * from the result intent.
     */
    private Uri selectedImageUri1, imageUriglobal;

    /**
     * userId and empId are refreshed from the stored login object before each post, so they always
     * hold the current login's values when sent.
     */
    String userId = "", empId = "", version = "";
    /**
     * IndentIDFrom keys every request about this indent (header, lines, upload, posts, add-item).
     * status decides whether the screen is editable.
     */
    public String IndentIDFrom = "", status = "";
    public String ApprovedDisapproved = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_requisition);
        // Preferences must be initialised here before onDateSet can write PENDING_FROMDATE through
        // this helper.
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();
        context = this;
        // The launching intent must carry both extras. status is dereferenced by equals at the
        // Open check below, and IndentIDFrom by isEmpty in getVisitLnsAPIcall.
        IndentIDFrom = getIntent().getExtras().getString("indentIDis");
        status=getIntent().getExtras().getString("status");

        materialCustomerName = (EditText) findViewById(R.id.materialCustomerName);
        materialfromDepartment = (EditText) findViewById(R.id.materialfromdate);
        materialtoDepartment = (EditText) findViewById(R.id.materialtoDate);

        serviceCallLinear = (LinearLayout) findViewById(R.id.serviceCallLinear);
        indentNumber = (EditText) findViewById(R.id.indentnumber);
        problemReportln = (LinearLayout) findViewById(R.id.problemReportln);
        materialRemarks = (EditText) findViewById(R.id.materialRemarks);
        indebtFor = (EditText) findViewById(R.id.indebtFor);
        serviceCAllNumber = (EditText) findViewById(R.id.serviceCAllNumber);
        priority = (EditText) findViewById(R.id.priority);
        problemdetailscount = (TextView) findViewById(R.id.problemdetailscount);
        addProblemReport = (ImageView) findViewById(R.id.addProblemReport);
        problemReportBarln = (LinearLayout) findViewById(R.id.problemDetailsBarLn);
        recorded_pic1 = (ImageView) findViewById(R.id.recorded_pic1);
        imageName1 = (TextView) findViewById(R.id.imageName1);
        indentsaveButtonbt = (Button) findViewById(R.id.indentsaveButtonbt);
        indentokButtonbt = (Button) findViewById(R.id.indentokButtonbt);
        diliveryDate = (EditText) findViewById(R.id.diliveryDate);
        startDate = (EditText) findViewById(R.id.startDate);
        photo1Linear=findViewById(R.id.photo1Linear);
        // The item panel starts hidden. It is shown by tapping its bar, which goes through
        // expandOrCollapsenew.
        problemReportln.setVisibility(View.GONE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Indent");
        getSupportActionBar().setElevation(0);

        // The service-call row stays hidden until Indent For is picked as "Service Call" or the
        // loaded indent has a service-call number.
        serviceCallLinear.setVisibility(View.GONE);
        // Only the exact string "Open" makes the form editable and starts the lookup chain. Any
        // other status gives a read-only view with the buttons, item adding and photo row hidden.
        // From Department is disabled in both branches, so its text and id come only from
        // getIndentData.
        if(status.equals("Open")){
            indebtFor.setEnabled(true);
            materialCustomerName.setEnabled(true);
            indentokButtonbt.setVisibility(View.VISIBLE);
            indentsaveButtonbt.setVisibility(View.VISIBLE);

            materialfromDepartment.setEnabled(false);
            materialtoDepartment.setEnabled(true);
            serviceCAllNumber.setEnabled(true);
            diliveryDate.setEnabled(true);
            addProblemReport.setVisibility(View.VISIBLE);
            priority.setEnabled(true);
            recorded_pic1.setEnabled(true);
            photo1Linear.setVisibility(View.VISIBLE);

            // Load the lookup lists one after another
            getIndentFor(new NetworkCallbackM() {
                // Every loader calls success() from both onResponse and onFailure, so the chain
                // always moves on to the next list even when one request fails or returns nothing.
                @Override
                public void success() {
                    getPriority(new NetworkCallbackM(){
                        @Override
                        public void success() {
                            getAllDepartments(new NetworkCallbackM() {
                                @Override
                                public void success() {

                                    getAllCustomersListAPI(new NetworkCallbackM() {
                                        @Override
                                        public void success() {
                                            getAllItemsListAPI(new NetworkCallbackM() {
                                                @Override
                                                public void success() {
                                                    // Last link of the chain. getToDepartments cancels
                                                    // the shared progress dialog that getIndentFor
                                                    // opened at the start.
                                                    getToDepartments(new NetworkCallbackM() {
                                                        @Override
                                                        public void success() {

                                                        }
                                                    });

                                                }
                                            });

                                        }
                                    });

                                }
                            });
                        }
                    });

                }
            });
        }else{
            indebtFor.setEnabled(false);
            materialCustomerName.setEnabled(false);
            indentokButtonbt.setVisibility(View.GONE);
            indentsaveButtonbt.setVisibility(View.GONE);

            materialfromDepartment.setEnabled(false);
            materialtoDepartment.setEnabled(false);
            serviceCAllNumber.setEnabled(false);
            diliveryDate.setEnabled(false);
            addProblemReport.setVisibility(View.GONE);
            priority.setEnabled(false);
            recorded_pic1.setEnabled(false);
            photo1Linear.setVisibility(View.GONE);
        }
        // The OK button is relabelled for editing in both states. In the read-only state it is
        // hidden anyway.
        indentokButtonbt.setText("UPDATE");
        Date currentDateandTime = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        SimpleDateFormat currentformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        // currentDateTimeString is today's date with a two-digit day, English short month name and
        // four-digit year, separated by dashes.
        currentDateTimeString = sdf.format(new Date(System.currentTimeMillis()));

        // Runs at the same time as the lookup chain, since both are asynchronous. The form fields
        // and selected ids are filled when this response arrives, whichever order the calls finish
        // in.
        getIndentData();

        // Remarks does not take focus at first, so the keyboard does not open on entry. The first
        // tap makes it focusable in touch mode, and a following touch then edits it.
        materialRemarks.setFocusable(false);
        materialRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                materialRemarks.setFocusableInTouchMode(true);
            }
        });
        diliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The tag routes the picked date to diliveryDate in onDateSet.
                DATE_TIME_TAG = "fromDate";
                showDatePicker("From Date");

            }
        });
        recorded_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                selectImage();
            }
        });

        problemReportBarln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current expanded flag and statuspost 2, the value that makes
                // expandOrCollapsenew flip problemdetailsBarexpand after animating.
                expandOrCollapsenew(problemReportln, problemdetailsBarexpand, 2);
            }
        });
        indebtFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openSearchableDialogforSpinner(getAllIndentSearchableList, "Indent For", indebtFor);
            }
        });
        serviceCAllNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openSearchableDialogforSpinner(getServiceCallSearchableList, "Service Call number", serviceCAllNumber);

            }
        });

        // Save and Update both validate first and then post the same fields. Save sends
        // ApprovedDisapproved as "S" through postCallDetails, and Update sends it empty through
        // postCallDetails1.
        indentsaveButtonbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (checkValidation()) {
                    postCallDetails();
                }

            }
        });
        indentokButtonbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (checkValidation()) {
                    postCallDetails1();
                }

            }
        });
        addProblemReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Needs a connection, a From Department id and a To Department that differs from
                // it, compared without regard to case. When offline the tap does nothing. Lines
                // added in AddItemDetails show up here when onResume reloads them.
                if (new ConnectionDetector(context).isConnectingToInternet()) {
                    if (!selectedFromDepartmentId.equals("")) {
                        if (!selectedFromDepartmentId.equalsIgnoreCase(selectedToDepartmentId)) {
                            Intent intent = new Intent(EditIndent_Activity.this, AddItemDetails.class);
                            intent.putExtra("fromDept", selectedFromDepartmentId);
                            intent.putExtra("toDept", selectedToDepartmentId);
                            intent.putExtra("indentid", IndentIDFrom);
                            startActivity(intent);
                        } else {
                            materialfromDepartment.setError("From & To Department should not be same.");
                            materialfromDepartment.requestFocus();
                            CommonUses.showToastwithDuration(2800, "From & To Department should not be same.", EditIndent_Activity.this);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Please Select From and To Department");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    }

                }

            }
        });

        priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openSearchableDialogforSpinner(getPrioritySearchableList, "Priority", priority);

            }
        });

        materialfromDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openSearchableDialogforSpinner(departmentsSearchableList, "From Department", materialfromDepartment);

            }
        });
        materialtoDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openSearchableDialogforSpinner(TodepartmentsSearchableList, "To Department", materialtoDepartment);

            }
        });
        materialCustomerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openSearchableDialogforSpinner(customersSearchableList, "Customer", materialCustomerName);
            }
        });
    }
    /**
     * Checks fields in a fixed order and stops at the first empty one, marking it with an error,
     * focusing it and showing a toast. It tests the visible texts, not the stored ids. The
     * service-call number is required only when the Indent For text is exactly "Service Call".
     * Delivery date and remarks are not checked.
     */
    private boolean checkValidation() {
        if (indebtFor.getText().toString().trim().isEmpty()) {
            indebtFor.setError("Please Select Indent For");
            indebtFor.requestFocus();
            CommonUses.showToast(this, "Please Select Indent For");
            return false;
        } else if (materialCustomerName.getText().toString().trim().isEmpty()) {
            materialCustomerName.setError("Please Select Customer Name");
            materialCustomerName.requestFocus();
            CommonUses.showToast(this, "Please Select Customer Name");
            return false;
        } else if (indebtFor.getText().toString().equals("Service Call")
                && serviceCAllNumber.getText().toString().trim().isEmpty()) {
            serviceCAllNumber.setError("Please Select Service Call Number");
            serviceCAllNumber.requestFocus();
            CommonUses.showToast(this, "Please Select Service Call Number");
            return false;
        } else if (materialfromDepartment.getText().toString().trim().isEmpty()) {
            materialfromDepartment.setError("Please Select From Department");
            materialfromDepartment.requestFocus();
            CommonUses.showToast(this, "Please Select From Department");
            return false;
        } else if (materialtoDepartment.getText().toString().trim().isEmpty()) {
            materialtoDepartment.setError("Please Select To Department");
            materialtoDepartment.requestFocus();
            CommonUses.showToast(this, "Please Select To Department");
            return false;

        } else if (priority.getText().toString().trim().isEmpty()) {
            priority.setError("Please Select Priority");
            priority.requestFocus();
            CommonUses.showToast(this, "Please Select Priority");
            return false;

        }
        return true;
    }

    private void showDatePicker(String s) {
        // Today is both the initial selection and the minimum date, so days before today cannot be
        // picked. Adding zero days leaves the calendar unchanged.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, 0);
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setThemeDark(true);
        dpd.vibrate(false);
        dpd.dismissOnPause(true);
        dpd.showYearPickerFirst(false);
        dpd.setAccentColor(Color.parseColor("#49a487"));
        // The title argument only labels the dialog. Which field receives the result is decided by
        // DATE_TIME_TAG, not by this title.
        dpd.setTitle(s);
        dpd.setMinDate(now);
        dpd.setOnDateSetListener(this);
        dpd.show(this.getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int dayOfMonth) {
        // The picker gives a zero-based month, hence +1. Month and day are zero-padded, so month
        // index 2 and day 7 become "03" and "07", giving "07/03/" followed by the year.
        month = month + 1;
        String monthString = String.valueOf(month);
        String dayString = String.valueOf(dayOfMonth);
        if (month < 10) {
            monthString = "0" + String.valueOf(month);
        }
        if (dayOfMonth < 10) {
            dayString = "0" + String.valueOf(dayOfMonth);
        }
        String date = dayString + "/" + monthString + "/" + year;
        if (DATE_TIME_TAG.equalsIgnoreCase("Date")) {
            // With tag "Date" the converted date is only written to preferences under
            // PENDING_FROMDATE and no field on this screen changes.
            String fromdate = CommonUses.convertDateFormat(date, "dd/MM/yyyy", "dd-MMM-yyyy");
            CommonUses.insertsharedpreference(sharedpreference, "PENDING_FROMDATE", fromdate);
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("fromDate")) {
            // Reformats the dd/MM/yyyy string to dd-MMM-yyyy, the same form getIndentData puts in
            // the field and the form the posts send as DeliveryDt.
            String fromdate = CommonUses.convertDateFormat(date, "dd/MM/yyyy", "dd-MMM-yyyy");
            diliveryDate.setText(fromdate);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed so that it asks the same leave
            // confirmation.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure you want to Leave This Page?");
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Shows the number of item lines in the panel. Both line loaders set it, and it drops to "0"
     * when there are no lines or the request fails.
     */
    private TextView problemdetailscount;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the item lines on every resume, including the return from AddItemDetails, so
        // lines added there appear without a manual refresh.
        getVisitLnsAPIcall();
    }

    /**
     * The login's UserName is sent as EmpId. If the login object cannot be read, an empty string
     * is sent. Completion is reported through networkCallbackM, because enqueue returns before any
     * response arrives.
     */
    private boolean getAllDepartments(NetworkCallbackM networkCallbackM) {
        final boolean[] var = new boolean[]{false};
        String UserId="";
        try {
            JSONObject loginObj = CommonICRMUses.getLoginObj(this);
             UserId = loginObj.getString("UserName");
        } catch (Exception e) {

        }
        FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("EmpId", NetworkUtils.createPartFromString(UserId));

        APIService.getdepartmentlist(map).enqueue(new Callback<GetDepartmentListResponse>() {
            @Override
            public void onResponse(Call<GetDepartmentListResponse> call, retrofit2.Response<GetDepartmentListResponse> response) {
                if (response.code() == 200) {
                    GetDepartmentListResponse getIndentIdandNameListResonse = response.body();
                    if (getIndentIdandNameListResonse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();

                        List<GetDepartmentListResponse.ResultBean> catsList = getIndentIdandNameListResonse.getResult();
                        // The lists are replaced only when the result has at least one entry, so
                        // an empty result keeps whatever was loaded before. Both the HTTP code and
                        // the body's status string must be "200".
                        if (catsList.size() > 0) {
                            departmentsIdList = new ArrayList<>();
                            departmentsNameList = new ArrayList<>();
                            departmentsSearchableList.clear();
                            for (GetDepartmentListResponse.ResultBean entity : catsList) {
                                departmentsSearchableList.add(new SampleSearchModel(entity.getName(), entity.getDeptId()));
                                departmentsIdList.add(entity.getDeptId());
                                departmentsNameList.add(entity.getName());
                            }
                        }
                    }
                }
                var[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<GetDepartmentListResponse> call, Throwable t) {
                // Cancels the shared dialog opened by getIndentFor, then still calls success() so
                // the chain continues.
                progress.cancel();
                var[0] = true;
                networkCallbackM.success();
            }
        });
        return var[0];
    }

    /**
     * Loads the To Department choices by calling getTodepartmentlist with no arguments. It fills
     * TodepartmentsSearchableList in the same way that getAllDepartments fills the From list.
     */
    private boolean getToDepartments(NetworkCallbackM networkCallbackM) {
        final boolean[] var = new boolean[]{false};
        FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("FromDeptId", NetworkUtils.createPartFromString(selectedFromDepartmentId));

        APIService.getTodepartmentlist().enqueue(new Callback<GetDepartmentListResponse>() {
            @Override
            public void onResponse(Call<GetDepartmentListResponse> call, retrofit2.Response<GetDepartmentListResponse> response) {
                if (response.code() == 200) {
                    GetDepartmentListResponse getIndentIdandNameListResonse = response.body();
                    if (getIndentIdandNameListResonse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();

                        List<GetDepartmentListResponse.ResultBean> catsList = getIndentIdandNameListResonse.getResult();
                        if (catsList.size() > 0) {
                            TodepartmentsIdList = new ArrayList<>();
                            TodepartmentsNameList = new ArrayList<>();
                            TodepartmentsSearchableList.clear();
                            for (GetDepartmentListResponse.ResultBean entity : catsList) {
                                TodepartmentsSearchableList.add(new SampleSearchModel(entity.getName(), entity.getDeptId()));
                                TodepartmentsIdList.add(entity.getDeptId());
                                TodepartmentsNameList.add(entity.getName());
                            }
                        }
                    }
                }
                // As the last loader in the chain, it closes the shared progress dialog on every
                // response, not only on success.
                progress.cancel();
                var[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<GetDepartmentListResponse> call, Throwable t) {
                progress.cancel();
                var[0] = true;
                networkCallbackM.success();
            }
        });
        return var[0];
    }

    /**
     * Head of the lookup chain. It creates, shows and stores the shared progress dialog that later
     * loaders cancel. The response type is the same as the department list's, but here each
     * entry's getText and getTextListId give the title and id.
     */
    private boolean getIndentFor(NetworkCallbackM networkCallbackM) {
        final boolean[] var = new boolean[]{false};
        progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
        APIService.getIndentFor().enqueue(new Callback<GetDepartmentListResponse>() {
            @Override
            public void onResponse(Call<GetDepartmentListResponse> call, retrofit2.Response<GetDepartmentListResponse> response) {
                if (response.code() == 200) {
                    GetDepartmentListResponse getIndentIdandNameListResonse = response.body();
                    if (getIndentIdandNameListResonse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();

                        List<GetDepartmentListResponse.ResultBean> catsList = getIndentIdandNameListResonse.getResult();
                        if (catsList.size() > 0) {
                            getAllIndentID = new ArrayList<>();
                            getAllIndentNameList = new ArrayList<>();
                            getAllIndentSearchableList.clear();
                            for (GetDepartmentListResponse.ResultBean entity : catsList) {
                                getAllIndentSearchableList.add(new SampleSearchModel(entity.getText(), entity.getTextListId()));
                                getAllIndentID.add(entity.getTextListId());
                                getAllIndentNameList.add(entity.getText());
                            }
                        }
                    }
                }
                var[0] = true;
                networkCallbackM.success();

            }

            @Override
            public void onFailure(Call<GetDepartmentListResponse> call, Throwable t) {
                progress.cancel();
                var[0] = true;
                networkCallbackM.success();
            }
        });
        return var[0];
    }

    /**
     * Fills the priority choices from the same response shape as Indent For, using getText as the
     * title and getTextListId as the id.
     */
    private boolean getPriority(NetworkCallbackM networkCallbackM) {
        final boolean[] var = new boolean[]{false};
        FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
        APIService.getPriority().enqueue(new Callback<GetDepartmentListResponse>() {
            @Override
            public void onResponse(Call<GetDepartmentListResponse> call, retrofit2.Response<GetDepartmentListResponse> response) {
                if (response.code() == 200) {
                    GetDepartmentListResponse getIndentIdandNameListResonse = response.body();
                    if (getIndentIdandNameListResonse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();

                        List<GetDepartmentListResponse.ResultBean> catsList = getIndentIdandNameListResonse.getResult();
                        if (catsList.size() > 0) {
                            getPriorityNameList = new ArrayList<>();
                            getPriorityID = new ArrayList<>();
                            getPrioritySearchableList.clear();
                            for (GetDepartmentListResponse.ResultBean entity : catsList) {
                                getPrioritySearchableList.add(new SampleSearchModel(entity.getText(), entity.getTextListId()));
                                getPriorityID.add(entity.getTextListId());
                                getPriorityNameList.add(entity.getText());
                            }
                        }
                    }
                }
                var[0] = true;
                networkCallbackM.success();

            }

            @Override
            public void onFailure(Call<GetDepartmentListResponse> call, Throwable t) {
                progress.cancel();
                var[0] = true;
                networkCallbackM.success();
            }
        });
        return var[0];
    }

    /**
     * Loads customers for the login's UserName, taking each entry's name and LgrId. A 500 to 503
     * code shows an alert, but success() is still called so that the chain goes on.
     */
    private boolean getAllCustomersListAPI(NetworkCallbackM networkCallbackM) {
        final boolean[] var = new boolean[]{false};
        String empId="";
        try {
            empId = CommonICRMUses.getLoginObj(this).getString("UserName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("EmpId", NetworkUtils.createPartFromString(empId));
        APIService.getCustomerList(map, null).enqueue(new Callback<GetCustomerListResponse>() {
            @Override
            public void onResponse(Call<GetCustomerListResponse> call, Response<GetCustomerListResponse> response) {
                if (response.code() == 200) {
                    GetCustomerListResponse getIndentIdandNameListResonse = response.body();
                    if (getIndentIdandNameListResonse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<GetCustomerListResponse.ResultBean> catsList = getIndentIdandNameListResonse.getResult();
                        if (catsList.size() > 0) {
                            customerIdList = new ArrayList<>();
                            customerNameList = new ArrayList<>();
                            customersSearchableList.clear();
                            for (GetCustomerListResponse.ResultBean entity : catsList) {
                                customersSearchableList.add(new SampleSearchModel(entity.getName(), entity.getLgrId()));
                                customerIdList.add(entity.getLgrId());
                                customerNameList.add(entity.getName());
                            }
                        }
                    }
                } else if (500 == response.code() || 501 == response.code() || 502 == response.code() || 503 == response.code()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                var[0] = true;
                networkCallbackM.success();

            }

            @Override
            public void onFailure(Call<GetCustomerListResponse> call, Throwable t) {
                progress.cancel();
                var[0] = true;
                networkCallbackM.success();
            }
        });
        return var[0];
    }

    /**
     * Loads service-call numbers for a customer into the service-call search list, using No as the
     * title and ServiceCallId as the id. It uses its own local progress dialog, which hides the
     * shared field of the same name, and it stores the login's UserName into the empId field as a
     * side effect.
     */
    private void getSubstatusAPI(String customerId) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        try {
            JSONObject loginObj = CommonICRMUses.getLoginObj(this);
            empId = loginObj.getString("UserName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiInterface APIService = ApiClient.getClient().create(ApiInterface.class);
        APIService.getServiceCAllnumber(customerId, empId).enqueue(new Callback<GetDepartmentListResponse>() {
            @Override
            public void onResponse(Call<GetDepartmentListResponse> call, retrofit2.Response<GetDepartmentListResponse> response) {
                if (response.code() == 200) {
                    GetDepartmentListResponse getIndentIdandNameListResonse = response.body();
                    if (getIndentIdandNameListResonse.getStatus().equalsIgnoreCase("200")) {

                        List<GetDepartmentListResponse.ResultBean> catsList = getIndentIdandNameListResonse.getResult();
                        // An empty result leaves the previous customer's service calls in the
                        // list.
                        if (catsList.size() > 0) {
                            getServiceCallID = new ArrayList<>();
                            getServiceCallNameList = new ArrayList<>();
                            getServiceCallSearchableList.clear();

                            for (GetDepartmentListResponse.ResultBean entity : catsList) {
                                getServiceCallSearchableList.add(new SampleSearchModel(entity.getNo(), entity.getServiceCallId()));
                                getServiceCallID.add(entity.getServiceCallId());
                                getServiceCallNameList.add(entity.getNo());
                            }

                        }
                    }
                }
                progress.cancel();
            }

            @Override
            public void onFailure(Call<GetDepartmentListResponse> call, Throwable t) {
                progress.cancel();
            }
        });

    }

    /**
     * Loads item names with their ItmId into the materialItem lists, in the same pattern as the
     * customer loader, including the 500 to 503 alert.
     */
    private boolean getAllItemsListAPI(NetworkCallbackM networkCallbackM) {
        final boolean[] var = new boolean[]{false};
        String empId="";
        try {
            empId = CommonICRMUses.getLoginObj(this).getString("UserName");
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("EmpId", NetworkUtils.createPartFromString(empId));
        APIService.getItemNameList(map, null).enqueue(new Callback<GetItemNameListResponse>() {
            @Override
            public void onResponse(Call<GetItemNameListResponse> call, Response<GetItemNameListResponse> response) {
                if (response.code() == 200) {
                    GetItemNameListResponse getIndentIdandNameListResonse = response.body();
                    if (getIndentIdandNameListResonse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();

                        List<GetItemNameListResponse.ResultBean> catsList = getIndentIdandNameListResonse.getResult();
                        if (catsList.size() > 0) {
                            materialItemIDList = new ArrayList<>();
                            materialItemNameList = new ArrayList<>();
                            materialItemSearchableList.clear();
                            for (GetItemNameListResponse.ResultBean entity : catsList) {
                                materialItemSearchableList.add(new SampleSearchModel(entity.getName(), entity.getItmId()));
                                materialItemIDList.add(entity.getItmId());
                                materialItemNameList.add(entity.getName());
                            }
                        }
                    }
                } else if (500 == response.code() || 501 == response.code() || 502 == response.code() || 503 == response.code()) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                var[0] = true;
                networkCallbackM.success();

            }

            @Override
            public void onFailure(Call<GetItemNameListResponse> call, Throwable t) {
                progress.cancel();
                var[0] = true;
                networkCallbackM.success();
            }
        });
        return var[0];
    }




    /**
     * Opens a searchable picker over the given list and writes the chosen title into the given
     * field. The handler then branches on dialogTitle, so the titles passed by the click listeners
     * must match these string literals exactly.
     */
    private void openSearchableDialogforSpinner(final ArrayList<SampleSearchModel> arrayList, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        SimpleSearchDialogCompat simpleSearchDialogCompat = new SimpleSearchDialogCompat<>(EditIndent_Activity.this, dialogTitle,
                "Search for " + dialogTitle + "...", null, arrayList,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                           SampleSearchModel item, int position) {

                        // The field text is set only when online, the same condition under which
                        // the stored id below is updated, so the shown name and the posted id match.
                        if (new ConnectionDetector(context).isConnectingToInternet()) {
                            spinnerEdittext.setText(item.getTitle());
                        }
                        baseSearchDialogCompat.dismiss();
                        String name = item.getTitle();
                        String id = item.getmId();
                        // Picking a From Department stores its id and fetches that department's
                        // indent number through getDeptNo, which overwrites the indent number
                        // field.
                        if (dialogTitle.equals("From Department")) {
                            if (new ConnectionDetector(context).isConnectingToInternet()) {
                                materialfromDepartment.setError(null);
                                selectedFromDepartmentId = id;
                                getDeptNo(selectedFromDepartmentId);
                            } else {
                                CommonUses.showMessageSnackbarForError(context, materialfromDepartment, "No internet connection. Please check your internet connection.");
                            }
                        }
                        if (dialogTitle.equals("To Department")) {
                            if (new ConnectionDetector(context).isConnectingToInternet()) {
                                materialtoDepartment.setError(null);
                                selectedToDepartmentId = id;
                            } else {
                                CommonUses.showMessageSnackbarForError(context, materialtoDepartment, "No internet connection. Please check your internet connection.");
                            }
                        }
                        // Picking a customer reloads that customer's service calls, so the
                        // service-call list follows the current customer.
                        if (dialogTitle.equals("Customer")) {
                            if (new ConnectionDetector(context).isConnectingToInternet()) {
                                materialCustomerName.setError(null);
                                selectedCustomerId = id;
                                getSubstatusAPI(selectedCustomerId);
                            } else {
                                CommonUses.showMessageSnackbarForError(context, materialCustomerName, "No internet connection. Please check your internet connection.");
                            }
                        }
                        if (dialogTitle.equals("Indent For")) {
                            if (new ConnectionDetector(context).isConnectingToInternet()) {
                                indebtFor.setError(null);
                                selectedIndentForId = id;
                                // A name of exactly "Service Call" shows the service-call row and
                                // reloads service calls for the customer selected at that moment.
                                // Any other choice hides the row and clears the stored
                                // service-call id.
                                if (name.equals("Service Call")) {
                                    serviceCallLinear.setVisibility(View.VISIBLE);
                                    getSubstatusAPI(selectedCustomerId);
                                } else {
                                    serviceCallLinear.setVisibility(View.GONE);
                                    selectedServiceCAllForId = "";
                                }
                            } else {
                                CommonUses.showMessageSnackbarForError(context, indebtFor, "No internet connection. Please check your internet connection.");
                            }

                        }
                        if (dialogTitle.equals("Priority")) {
                            if (new ConnectionDetector(context).isConnectingToInternet()) {
                                priority.setError(null);
                                selectedPriorityId = id;
                            } else {
                                CommonUses.showMessageSnackbarForError(context, priority, "No internet connection. Please check your internet connection.");
                            }

                        }
                        // Only the id is stored here. checkValidation tests the field's text for
                        // this choice.
                        if (dialogTitle.equals("Service Call number")) {
                            if (new ConnectionDetector(context).isConnectingToInternet()) {
                                serviceCAllNumber.setError(null);
                                selectedServiceCAllForId = id;
                            } else {
                                CommonUses.showMessageSnackbarForError(context, serviceCAllNumber, "No internet connection. Please check your internet connection.");
                            }
                        }

                    }

                });
        simpleSearchDialogCompat.show();
    }

    private void hidekeyboardmethod() {
        // Only acts when some view has focus, since the window token comes from the focused view.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        }
    }

    /**
     * finalBarexpand is the panel's current state: false expands and true collapses. Only
     * statuspost 2 records the new state in problemdetailsBarexpand. Other values animate without
     * tracking.
     */
    public void expandOrCollapsenew(View v, boolean finalBarexpand, int statuspost) {
        if (finalBarexpand == false) {
            expand(v);
            if (statuspost == 2) {
                problemdetailsBarexpand = true;
            }
        } else {
            collapse(v);
            if (statuspost == 2) {
                problemdetailsBarexpand = false;
            }
        }
    }

    public static void expand(final View v) {
        // Measures the view's natural height before it is shown, then starts it at 1 pixel and
        // makes it visible, so the animation grows it from almost nothing.
        v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final int targtetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // At the final frame the height goes back to WRAP_CONTENT rather than staying
                // fixed, so later changes to the content can still resize the panel.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targtetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The duration is the target height in dp, used as milliseconds. For example, 300 px at
        // density 2 gives 150 ms.
        int duration = (int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density);
        a.setDuration(duration);
        v.startAnimation(a);
    }

    /**
     * Shrinks the view from its measured height toward zero over 500 ms. At half time a 200 px
     * panel is at 100 px. On the final frame the view is set to GONE instead of height 0.
     */
    public static void collapse(final View v) {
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

    /**
     * Requests problem lines with an empty argument and inflates one item_details_ row per result
     * into the same panel, with no data bound to the rows. It resets the expanded flag and sets
     * the count from the result size.
     */
    private void getProblemLnsAPIcall() {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiInterface APIService = ApiClient.getClient().create(ApiInterface.class);
        APIService.getproblemlns("").enqueue(new Callback<GetProblemLnsApiResponse>() {
            @Override
            public void onResponse(Call<GetProblemLnsApiResponse> call, retrofit2.Response<GetProblemLnsApiResponse> response) {
                if (response.code() == 200) {
                    GetProblemLnsApiResponse getIndentIdandNameListResonse = response.body();
                    if (getIndentIdandNameListResonse.getStatus().equalsIgnoreCase("200")) {
                        List<GetProblemLnsApiResponseObj> catsList = getIndentIdandNameListResonse.getResult();
                        if (catsList.size() > 0) {
                            problemReportln.removeAllViews();
                            for (GetProblemLnsApiResponseObj entity : catsList) {

                                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View v = vi.inflate(R.layout.item_details_, null);
                                problemReportln.addView(v);
                            }

                            problemdetailsBarexpand = false;
                            problemdetailscount.setText(String.valueOf(catsList.size()));

                        } else {
                            problemReportln.setVisibility(View.GONE);
                            problemdetailscount.setText("0");
                        }

                    }
                } else if (500 == response.code() || 501 == response.code() || 502 == response.code() ||
                        503 == response.code() || 504 == response.code()) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<GetProblemLnsApiResponse> call, Throwable t) {
                progress.dismiss();
                problemdetailscount.setText("0");
            }
        });

    }
    private void getVisitLnsAPIcall() {
        // Skips the request when no indent id came in the intent. Nothing is cleared in that case.
        if(!IndentIDFrom.isEmpty()) {
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            ApiInterface APIService = ApiClient.getClient().create(ApiInterface.class);
            APIService.getItemlns(IndentIDFrom).enqueue(new Callback<GetVisitLnsApiResponse>() {
                @Override
                public void onResponse(Call<GetVisitLnsApiResponse> call, retrofit2.Response<GetVisitLnsApiResponse> response) {
                    if (response.code() == 200) {
                        GetVisitLnsApiResponse getIndentIdandNameListResonse = response.body();
                        if (getIndentIdandNameListResonse.getStatus().equalsIgnoreCase("200")) {
                            final List<GetVisitLnsApiResponseObj> catsList = getIndentIdandNameListResonse.getResult();
                            if (catsList.size() > 0) {
                                problemCallSize = catsList.size();
                                // Both counters are set only when lines exist. The empty branch
                                // below leaves them unchanged.
                                problemDetailsLnSize = catsList.size();
                                // Old rows are removed first, so each reload, after resume or
                                // after a delete, replaces the panel's contents instead of adding
                                // to them.
                                problemReportln.removeAllViews();
                                for (GetVisitLnsApiResponseObj entity : catsList) {

                                    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View v = vi.inflate(R.layout.additem_linear, null);
                                    TextView itemName = v.findViewById(R.id.itemName);
                                    TextView quantyty = v.findViewById(R.id.quantyty);
                                    TextView rate = v.findViewById(R.id.rate);
                                    TextView amount = v.findViewById(R.id.amount);
                                    TextView freeReplcaement = v.findViewById(R.id.freeReplcaement);
                                    Button deleteindentItem = v.findViewById(R.id.deleteindentItem);

                                    itemName.setText(entity.getItmName());
                                    // Only the exact suffix is removed. "12.00000" shows as "12",
                                    // while "4.50000" stays unchanged because it does not end in
                                    // ".00000". Rate drops four zeros, not five.
                                    quantyty.setText(entity.getQtyPriUM().replace(".00000", ""));
                                    rate.setText(entity.getStdRate().replace(".0000", ""));
                                    amount.setText(entity.getAmt().replace(".00000", ""));
                                    freeReplcaement.setText(entity.getIsFreeReplacement());
                                    // Rows can be deleted only while the indent is Open, matching
                                    // the editable state set in onCreate.
                                    if(status.equals("Open")) {
                                        deleteindentItem.setVisibility(View.VISIBLE);
                                    }else{
                                        deleteindentItem.setVisibility(View.GONE);
                                    }
                                    // Captured per row, so each row's delete button sends its own
                                    // line id.
                                    String indentLNID=entity.getIndentLnId();
                                    deleteindentItem.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            deleteIndentItem(indentLNID);
                                        }
                                    });
                                    problemReportln.addView(v);
                                }

                                // The list was rebuilt. The flag follows the panel's visibility,
                                // so the next tap on an open panel collapses it.
                                problemdetailsBarexpand = problemReportln.getVisibility() == View.VISIBLE;
                                problemdetailscount.setText(String.valueOf(catsList.size()));

                            } else {
                                // An empty result hides the container and sets the count to 0.
                                // Existing child views are removed in this branch too.
                                problemReportln.removeAllViews();
                                problemReportln.setVisibility(View.GONE);
                                problemdetailsBarexpand = false;
                                problemdetailscount.setText("0");
                            }

                        }
                    } else if (500 == response.code() || 501 == response.code() || 502 == response.code() ||
                            503 == response.code() || 504 == response.code()) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    }
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<GetVisitLnsApiResponse> call, Throwable t) {
                    progress.dismiss();
                    // On failure the panel is hidden and the count shows 0, but its old rows stay
                    // attached until the next successful load.
                    problemReportln.setVisibility(View.GONE);
                    problemdetailscount.setText("0");
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        problemReportln.setVisibility(View.VISIBLE);

        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.additem_linear, null);
        problemReportln.addView(v);
        if (resultCode == RESULT_OK) {
            try {
                // For the camera, the result intent is not read. The photo is at imageUriglobal,
                // created in selectImage before the camera was launched.
                if (requestCode == REQUEST_CAMERA) {
                    String picturePath;
                    selectedImageUri1 = imageUriglobal;
                    if (selectedImageUri1 != null) {

                        try {
                            picturePath = selectedImageUri1.getPath();
                            // Prefers the file path from the MediaStore DATA column and falls back
                            // to the uri's own path. Only when both are missing does it show
                            // "Unknown path" and skip decoding.
                            String newPicturePath = getPath(selectedImageUri1);
                            if (newPicturePath != null) {
                                picturePath = newPicturePath;
                            } else if (picturePath == null) {
                                Toast.makeText(getApplicationContext(), "Unknown path", Toast.LENGTH_LONG).show();
                                picturePath = null;
                            }
                            if (picturePath != null) {
                                decodClieckedFIle(picturePath);
                            } else {
                                thumbnail1 = null;
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Internal error", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                    selectedImageUri1 = data.getData();
                    String[] filePath = {MediaStore.Images.Media.DATA};
                    Cursor c = context.getContentResolver().query(selectedImageUri1, filePath, null, null, null);
                    String picturePath;
                    if (c != null) {
                        c.moveToFirst();
                    } else {
                        File imgFile = new File(selectedImageUri1.getPath());
                        Uri content_uri = getImageContentUri(context, selectedImageUri1.getPath(), imgFile);
                        c = context.getContentResolver().query(content_uri, filePath, null, null, null);
                        c.moveToFirst();
                    }
                    int columnIndex = c.getColumnIndex(filePath[0]);
                    picturePath = c.getString(columnIndex);
                    c.close();
                    // The millisecond file name is only the label shown under the photo. The
                    // upload uses the picked file's own path.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    // Gallery images are decoded at full size into thumbnail1, without the
                    // downscaling that camera photos get in decodClieckedFIle.
                    thumbnail1 = BitmapFactory.decodeFile(picturePath);
                    askForResolution(picturePath, fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void selectImage() {
        // The tapped entry is matched by its text, so these labels must stay the same as the ones
        // tested in the handler.
        final CharSequence[] items = {"Choose from Gallery", "Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Add Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {

                    try {
                        // A MediaStore row is inserted first so that the camera has a content uri
                        // to write into. Its uri is kept in imageUriglobal for onActivityResult.
                        String fileName = System.currentTimeMillis() + ".jpg";
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, fileName);
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
                        imageUriglobal = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriglobal);
                        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(cameraIntent, REQUEST_CAMERA);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        CommonUses.showToast(context, "You have to give permission for take image. Please Give permission.");
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    /**
     * The first decode reads only the image bounds. The size is then halved until both sides are
     * below 1024. A 4000x3000 photo goes to 2000x1500 and then 1000x750, giving scale 4, and
     * inSampleSize 4 decodes it at about 1000x750 into thumbnail1.
     */
    public void decodClieckedFIle(String filePath) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        final int REQUIRED_SIZE = 1024;
        while (width_tmp >= REQUIRED_SIZE || height_tmp >= REQUIRED_SIZE) {
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        thumbnail1 = BitmapFactory.decodeFile(filePath, o2);
        String fileName = System.currentTimeMillis() + ".jpg";
        askForResolution(filePath, fileName);
    }

    /**
     * Returns the DATA column of the first row for the uri, or null when the query gives no
     * cursor. getColumnIndexOrThrow throws if the column is missing, which the caller's try turns
     * into an "Internal error" toast.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * Saves thumbnail1 as a low-quality copy in imageDir, shows the original file decoded again at
     * full size, sets the label and then uploads the original path. An exception at any step is
     * printed and skips the steps after it, including the upload.
     */
    private void askForResolution(String picturePath, final String fileName) {
        try {
            imgFile1 = new File(saveToInternalStorage1(thumbnail1, EditIndent_Activity.this, "same"));

            recorded_pic1.setImageBitmap(BitmapFactory.decodeFile(picturePath));
            selectedpicturePath1 = picturePath;
            imageName1.setText(fileName);
            submitPhoto(selectedpicturePath1);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Looks up the MediaStore _ID whose DATA equals the file's absolute path and builds a content
     * uri from it. If there is no match and the file exists, it inserts a new row with cPath as
     * DATA. Otherwise it returns null.
     */
    private Uri getImageContentUri(Context context, String cPath, File targetFile) {
        String filePath = targetFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor
                    .getInt(cursor
                            .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (targetFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, cPath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Writes the bitmap to a millisecond-named JPEG under Pictures/imageDir and returns that path.
     * Both branches compress at quality 10, so the quality argument does not change the output.
     * The directory is not created here. When opening the stream fails, the exception is printed
     * and the path is still returned.
     */
    public static String saveToInternalStorage1(Bitmap capturedBitmap, Context context, String quality) {

        ContextWrapper cw = new ContextWrapper(context);
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/imageDir");
        Date d = new Date();
        File mypath = new File(directory, d.getTime() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            if (quality.equalsIgnoreCase("low")) {
                capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            } else {
                capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mypath.getAbsolutePath();
    }

    /**
     * Compresses the picked photo into the public Pictures directory and posts it as the multipart
     * part "fuUploadedPhoto", together with IndentId and the login's UserId. ProgressRequestBody
     * reports to this activity, which moves progressBar.
     */
    private void submitPhoto(String picturePath) {
        File photo = new File(picturePath);
        File compressedImageFile = new CompressHelper.Builder(this)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(photo);
        String userId = "";
        try {
            userId = CommonICRMUses.getLoginObj(this).getString("UserId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Uploading Image....");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setCancelable(false);
        progressBar.show();

        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);

        Call<ResponseBody> call = null;

        HashMap<String, RequestBody> map1 = new HashMap<>();
        map1.put("IndentId", NetworkUtils.createPartFromString(IndentIDFrom));
        map1.put("userId", NetworkUtils.createPartFromString(userId));


        // When the compressed file is missing, only a toast is shown and call stays null. The
        // exception that enqueue then throws is caught below, and that handler closes the progress
        // bar.
        if (compressedImageFile != null) {
            if (compressedImageFile.getAbsolutePath() != null && (!compressedImageFile.getAbsolutePath().isEmpty()) && compressedImageFile.exists()) {
                ProgressRequestBody fileBody = new ProgressRequestBody(compressedImageFile, this);
                    call = service.submitimageapi1(map1,
                            MultipartBody.Part.createFormData("fuUploadedPhoto", compressedImageFile.getName(), fileBody));
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EditIndent_Activity.this, "Image not found.", Toast.LENGTH_LONG).show();
                    }
                });

            }
        }
        try {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        try {
                            String strResponse = response.body().string();
                            final JSONObject imgObj = new JSONObject(strResponse);
                            // A body status of "209" shows the server's message and result. Any
                            // other status in a 200 response counts as a successful upload.
                            if (imgObj.optString("status").equalsIgnoreCase("209")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(EditIndent_Activity.this, imgObj.optString("message") + " \n " + imgObj.optString("result"), Toast.LENGTH_LONG).show();
                                    }
                                });

                            } else {
                                CommonUses.showToast(context, "Image Uploaded Successfully.");

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else if (500 == response.code() || 501 == response.code() || 502 == response.code() ||
                            503 == response.code() || 504 == response.code()) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                        builder.setTitle("Alert");
                        builder.setMessage("Not Fatch data from Server.");
                        builder.setPositiveButton("OK", null);
                        builder.show();
                    }
                    // The bar is closed only if it is still showing, since onFinish or the outer
                    // catch may have dealt with it already.
                    if (progressBar != null) {
                        if (progressBar.isShowing()) {
                            progressBar.cancel();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progressBar != null) {
                        if (progressBar.isShowing()) {
                            progressBar.cancel();
                        }
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            if (progressBar != null) {
                if (progressBar.isShowing()) {
                    progressBar.cancel();
                }
            }
        }
    }

    @Override
    public void onProgressUpdate(int percentage) {
        if (progressBar != null) {
            if (progressBar.isShowing()) {
                progressBar.setProgress(percentage);
            }
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFinish() {
        if (progressBar != null) {
            if (progressBar.isShowing()) {
                progressBar.setProgress(100);
            }
        }
    }

    /**
     * Sends the whole indent with ApprovedDisapproved "S" and finishes the activity on HTTP 200.
     * 5xx codes from 500 to 503 show an alert, and other codes show the server error as a toast.
     * If reading the package version throws, the outer catch only prints it and nothing is sent.
     */
    private void postCallDetails() {
        try {
            try {
                JSONObject loginObj = CommonICRMUses.getLoginObj(this);
                userId = loginObj.getString("UserId");
                empId = loginObj.getString("EmpId");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String version = EditIndent_Activity.this.getPackageManager().getPackageInfo(EditIndent_Activity.this.getPackageName(), 0).versionName;

            JSONObject loginObj = CommonICRMUses.getLoginObj(context);
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();

            FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("IndentId", NetworkUtils.createPartFromString(IndentIDFrom));
            map.put("IndentNoByDept", NetworkUtils.createPartFromString(indentNumber.getText().toString().trim()));
            map.put("IndentFor", NetworkUtils.createPartFromString(selectedIndentForId));
            map.put("LgrId", NetworkUtils.createPartFromString(selectedCustomerId));
            // A second put under the same key replaces the first, so the posted IndentNoByDept is
            // departmentNumber, not the indent number field's text.
            map.put("IndentNoByDept", NetworkUtils.createPartFromString(departmentNumber));
            map.put("PriorityTextListId", NetworkUtils.createPartFromString(selectedPriorityId));
            map.put("ServiceCallId", NetworkUtils.createPartFromString(selectedServiceCAllForId));
            map.put("FromDeptId", NetworkUtils.createPartFromString(selectedFromDepartmentId));
            map.put("ToDeptID", NetworkUtils.createPartFromString(selectedToDepartmentId));
            map.put("Remarks", NetworkUtils.createPartFromString(materialRemarks.getText().toString().trim()));
            map.put("Version", NetworkUtils.createPartFromString(version));

            map.put("UserId", NetworkUtils.createPartFromString(userId));
            map.put("EmpId", NetworkUtils.createPartFromString(empId));
            // Both dates are sent as the visible dd-MMM-yyyy text that getIndentData or onDateSet
            // put in the fields.
            map.put("Dt", NetworkUtils.createPartFromString(startDate.getText().toString().trim()));
            map.put("DeliveryDt", NetworkUtils.createPartFromString(diliveryDate.getText().toString().trim()));
            map.put("ApprovedDisapprovedOn", NetworkUtils.createPartFromString(""));
            map.put("ApprovedDisapproved", NetworkUtils.createPartFromString("S"));
            APIService.EditfinalupdateApiForIndent(map, null).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        finish();
                    } else if (500 == response.code() || 501 == response.code() || 502 == response.code() || 503 == response.code() ||
                            503 == response.code()) {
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
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                    CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Deletes one item line by IndentLnId. On HTTP 200 it shows a toast and reloads the lines,
     * which rebuilds the panel without the deleted row.
     */
    private void deleteIndentItem(String indentLNID) {
        try {

            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("IndentLnId", NetworkUtils.createPartFromString(indentLNID));

            APIService.deleteIndemtItem(map, null).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {

                        Toast.makeText(context, "Indent Item deleted", Toast.LENGTH_LONG).show();
                        // The reload opens its own progress dialog, and this one is cancelled
                        // right after.
                        getVisitLnsAPIcall();
                    } else {
                        CommonUses.showToastErrorMesage(context, response);
                    }
                    progress.cancel();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progress.cancel();
                    CommonUses.showToast(context, "Not Fatch data from Server.");
                    CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Identical to postCallDetails except that ApprovedDisapproved is sent empty rather than "S".
     * The duplicate IndentNoByDept key also resolves to departmentNumber here.
     */
    private void postCallDetails1() {
        try {
            try {
                JSONObject loginObj = CommonICRMUses.getLoginObj(this);
                userId = loginObj.getString("UserId");
                empId = loginObj.getString("EmpId");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String version = EditIndent_Activity.this.getPackageManager().getPackageInfo(EditIndent_Activity.this.getPackageName(), 0).versionName;

            JSONObject loginObj = CommonICRMUses.getLoginObj(context);
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();

            FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("IndentId", NetworkUtils.createPartFromString(IndentIDFrom));
            map.put("IndentNoByDept", NetworkUtils.createPartFromString(indentNumber.getText().toString().trim()));
            map.put("IndentFor", NetworkUtils.createPartFromString(selectedIndentForId));
            map.put("LgrId", NetworkUtils.createPartFromString(selectedCustomerId));
            map.put("IndentNoByDept", NetworkUtils.createPartFromString(departmentNumber));
            map.put("PriorityTextListId", NetworkUtils.createPartFromString(selectedPriorityId));
            map.put("ServiceCallId", NetworkUtils.createPartFromString(selectedServiceCAllForId));
            map.put("FromDeptId", NetworkUtils.createPartFromString(selectedFromDepartmentId));
            map.put("ToDeptID", NetworkUtils.createPartFromString(selectedToDepartmentId));
            map.put("Remarks", NetworkUtils.createPartFromString(materialRemarks.getText().toString().trim()));
            map.put("Version", NetworkUtils.createPartFromString(version));
            map.put("UserId", NetworkUtils.createPartFromString(userId));
            map.put("EmpId", NetworkUtils.createPartFromString(empId));
            map.put("Dt", NetworkUtils.createPartFromString(startDate.getText().toString().trim()));
            map.put("DeliveryDt", NetworkUtils.createPartFromString(diliveryDate.getText().toString().trim()));
            map.put("ApprovedDisapproved", NetworkUtils.createPartFromString(""));
            map.put("ApprovedDisapprovedOn", NetworkUtils.createPartFromString(""));
            APIService.EditfinalupdateApiForIndent(map, null).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        finish();
                    } else if (500 == response.code() || 501 == response.code() || 502 == response.code() || 503 == response.code() ||
                            503 == response.code()) {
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
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                    CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the indent number for the chosen From Department. With body status "200", each
     * result's No overwrites departmentNumber and the indent number field, so the last entry wins.
     * Status "209" changes nothing, and "999" shows the server message.
     */
    private void getDeptNo(String fromDeptId) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("FromDeptId", NetworkUtils.createPartFromString(fromDeptId));
        APIService.getDepartmentNO(map, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        Gson gson = new Gson();
                        String strMessage = response.body().string();
                        JSONObject jsonObject = new JSONObject(strMessage);
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                            JSONArray orderarray = new JSONArray(jsonObject.optString("result"));
                            for (int i = 0; i < orderarray.length(); i++) {
                                JSONObject listsize = orderarray.optJSONObject(i);
                                departmentNumber = listsize.optString("No");

                                indentNumber.setText(departmentNumber);
                                Log.d("tag", "departmentNumber is on : " + departmentNumber);
                            }
                        } else if (jsonObject.getString("status").equalsIgnoreCase("209")) {
                        } else if (jsonObject.getString("status").equalsIgnoreCase("999")) {
                            CommonUses.showToastwithDuration(2500, jsonObject.getString("message"), context);
                            hidekeyboardmethod();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (500 == response.code() || 501 == response.code() || 502 == response.code() || 503 == response.code() ||
                        503 == response.code()) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                progress.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Alert");
                builder.setMessage("Unable to connect Server");
                builder.setPositiveButton("OK", null);
                builder.show();
            }
        });
    }

    /**
     * Loads this indent's header and fills both the visible fields and the selected ids that the
     * posts send. If the result holds more than one row, each row overwrites the previous one, so
     * the last row decides the form. An empty result shows the server error as a toast.
     */
    private void getIndentData() {
        try {

            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            FileUploadService APIService = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("IndentId", NetworkUtils.createPartFromString(IndentIDFrom));

            APIService.GetIndentData(map, null).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        try {
                            String strResponse = null;
                            try {
                                strResponse = response.body().string();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            JSONObject jsonObject = new JSONObject(strResponse);
                            try {
                                if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                                    JSONArray jsonArray = new JSONArray(jsonObject.optString("result"));
                                    if(jsonArray.length()>0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                            selectedServiceCAllForId = jsonObject1.optString("ServiceCallId");
                                            selectedPriorityId= jsonObject1.optString("PriorityTextListId");
                                            departmentNumber = jsonObject1.optString("NoByDept");
                                            IndentID = jsonObject1.optString("IndentId");

                                            indentNumber.setText(jsonObject1.optString("NoByDept"));
                                            indebtFor.setText(jsonObject1.optString("IndentForName"));
                                            selectedIndentForId = jsonObject1.optString("indentFor");

                                            // The customer id loaded here is the one
                                            // getSubstatusAPI uses if Indent For is later switched
                                            // to Service Call.
                                            selectedCustomerId = jsonObject1.optString("Lgrid");
                                            materialCustomerName.setText(jsonObject1.optString("CustName"));
                                            // The service-call row is shown only when the number
                                            // is non-empty. Otherwise it stays hidden as set in
                                            // onCreate.
                                            if (!jsonObject1.optString("ServicecallNo").equals("")) {
                                                serviceCallLinear.setVisibility(View.VISIBLE);
                                                serviceCAllNumber.setText(jsonObject1.optString("ServicecallNo"));
                                            }
                                            materialfromDepartment.setText(jsonObject1.optString("FromDept"));
                                            materialtoDepartment.setText(jsonObject1.optString("ToDept"));
                                            // These ids feed the add-item check in onCreate, which
                                            // compares From and To before opening AddItemDetails.
                                            selectedFromDepartmentId = jsonObject1.optString("Deptid");
                                            selectedToDepartmentId = jsonObject1.optString("TodeptId");

                                            priority.setText(jsonObject1.optString("priorityName"));
                                            selectedPriorityId = jsonObject1.optString("PriorityTextListId");

                                            // Each date's format depends on whether that date uses slashes
                                            SimpleDateFormat sdfs = null;
                                            SimpleDateFormat sdfsfirst;
                                            // A date with slashes is read as month/day/year with
                                            // 12-hour time and an AM/PM marker. Otherwise it is
                                            // read as day-month-year with time, and either way it
                                            // is shown as dd-MMM-yyyy.
                                            if(jsonObject1.optString("DeliveryDt").contains("/"))
                                            {
                                                 sdfs = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);

                                            }
                                            else {
                                                sdfs = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
                                            }

                                            // An empty delivery date leaves the field blank.
                                            if(!jsonObject1.optString("DeliveryDt").equals(""))
                                            {
                                                Date myDate =  sdfs.parse(jsonObject1.optString("DeliveryDt"));
                                                String dtStart = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(myDate);
                                                diliveryDate.setText(dtStart);
                                            }
                                            if (jsonObject1.optString("Dt").contains("/")) {
                                                sdfsfirst = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                                            } else {
                                                sdfsfirst = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ENGLISH);
                                            }
                                            // Dt is parsed without an empty check. A parse failure
                                            // jumps to the outer catch, which logs it and skips
                                            // the remarks and the "Data get" toast.
                                            Date jdate =   sdfsfirst.parse(jsonObject1.optString("Dt"));
                                            String jdatestart = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(jdate);

                                            startDate.setText(jdatestart);
                                            materialRemarks.setText(jsonObject1.optString("Remarks"));
                                        }
                                    } else {
                                        CommonUses.showToastErrorMesage(context, response);
                                    }
                                }
                                else {
                                    CommonUses.showToastwithDuration(2500,jsonObject.getString("message"), context);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Shown after any parsed body, including bodies whose status was not
                            // "200".
                            Toast.makeText(context, "Data get", Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            String msg = e.getMessage();
                            Log.d("tag", "exepetion when load get indent data api " + msg);
                        }
                    } else {
                        CommonUses.showToastErrorMesage(context, response);
                    }
                    progress.cancel();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progress.cancel();
                    CommonUses.showToast(context, "Not Fatch data from Server.");
                    CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
