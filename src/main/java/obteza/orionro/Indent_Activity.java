/*
 * Drives a screen for raising an indent: the user picks the indent purpose, customer, optional
 * service call, from and to departments, priority and delivery date, attaches a photo, and
 * submits. On creation one request fetches the server-assigned IndentID while a chain of six
 * lookup loads fills the searchable lists, each load started from the previous one's callback.
 * Picks made in the search dialogs store ids in fields that postCallDetails and postCallDetails1
 * later send together with IndentID. Item rows for IndentID are reloaded on resume and after a
 * delete, and the photo is compressed and uploaded against the same IndentID.
 */
package obteza.orionro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import obteza.orionro.apiresponsemodels.WeeklyTourDetailApiResponse;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Indent_Activity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, ProgressRequestBody.UploadCallbacks {
    /**
     * Set just before a date picker opens and read by onDateSet to choose which field receives the
     * picked date. It is static, so every instance of this screen shares one value.
     */
    private static String DATE_TIME_TAG = "";
    public EditText startDate;
    public EditText indentNumber;
    public EditText indebtFor;
    public EditText priority;
    /**
     * Shared loading dialog for the lookup chain. getIndentFor creates and shows it,
     * getToDepartments closes it at the end of the chain, and a failure in any of the six lookups
     * closes it early. The lookups after getIndentFor rely on getIndentFor having set this field
     * before they start; the other requests use their own local dialogs.
     */
    public ProgressDialog progress;
    public EditText serviceCAllNumber;
    private LinearLayout problemReportBarln;
    private TextView problemdetailscount;
    private LinearLayout problemReportln;  // this linear used as Item details tab in UI
    public ImageView addProblemReport;

    public Button indentsaveButtonbt;
    public Button indentokButtonbt;
    private Context context;

    private PreferenceHelper sharedpreference;
    /**
     * Request code for the gallery pick. It differs from REQUEST_CAMERA so that onActivityResult
     * can tell the two results apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Bitmap of the last picked or captured photo. askForResolution shows it as the preview and
     * writes a copy of it under Pictures/imageDir.
     */
    private Bitmap thumbnail1;
    EditText materialCustomerName;
    EditText materialfromDepartment;
    EditText materialtoDepartment;
    EditText materialRemarks;
    public EditText diliveryDate;

    public ProgressDialog progressBar;

    private ImageView recorded_pic1;
    private TextView imageName1;
    private Uri selectedImageUri1;
    /**
     * MediaStore row created in selectImage for the camera to write into. The camera branch of
     * onActivityResult reads the photo location from this field, not from the result Intent.
     */
    private Uri imageUriglobal;
    protected static final int REQUEST_CAMERA = 1888;
    private File imgFile3;

    private LinearLayout serviceCallLinear;

    /**
     * Ids stored by openSearchableDialogforSpinner when a pick is made with a connection. They
     * stay null until then, and the submit methods send them as they stand.
     */
    private String selectedCustomerId;
    private String selectedIndentForId;
    private String selectedPriorityId;
    private String selectedItemNameId;
    public String currentDateTimeString;
    public String departmentNumber;
    /**
     * Item-row count from the last non-empty getVisitLnsAPIcall reply; problemCallSize holds the
     * same number.
     */
    private int problemDetailsLnSize = 0;

    /**
     * True while the item panel is taken to be open. expandOrCollapsenew reads it to choose
     * between expand and collapse and then flips it, and the row loaders set it again after
     * rebuilding the panel.
     */
    private boolean problemdetailsBarexpand = false;
    public int problemCallSize;
    /**
     * Path of the original photo, set by askForResolution and passed to submitPhoto for
     * compression and upload.
     */
    private String selectedpicturePath1 = "";
    /**
     * Empty until getIndentID succeeds. getVisitLnsAPIcall does nothing while it is empty, and the
     * item screen, the photo upload and both submit methods send whatever value it holds at that
     * moment.
     */
    public String IndentID = "";
    private File imgFile1;

    /**
     * Each lookup keeps three parallel collections: ids, display names, and the SampleSearchModel
     * list shown in the search dialog, which pairs each name with its id. A pick reads the id from
     * the model, so the separate id and name lists are filled alongside but the selection path
     * reads only the model list.
     */
    private List<String> departmentsIdList = new ArrayList<>();
    private List<String> departmentsNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> departmentsSearchableList = new ArrayList<>();

    private List<String> TodepartmentsIdList = new ArrayList<>();
    private List<String> TodepartmentsNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> TodepartmentsSearchableList = new ArrayList<>();

    private List<String> getAllIndentID = new ArrayList<>();
    private List<String> getAllIndentNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> getAllIndentSearchableList = new ArrayList<>();

    private List<String> getPriorityID = new ArrayList<>();
    private List<String> getPriorityNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> getPrioritySearchableList = new ArrayList<>();

    private List<String> getServiceCallID = new ArrayList<>();
    private List<String> getServiceCallNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> getServiceCallSearchableList = new ArrayList<>();

    private List<String> customerIdList = new ArrayList<>();
    private List<String> customerNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> customersSearchableList = new ArrayList<>();

    private List<String> materialItemIDList = new ArrayList<>();
    private List<String> materialItemNameList = new ArrayList<>();
    private ArrayList<SampleSearchModel> materialItemSearchableList = new ArrayList<>();

    /**
     * The from department starts empty and the to department starts null; the add-item guard in
     * onCreate tests each one against its own start value.
     */
    private String selectedFromDepartmentId = "";
    private String selectedToDepartmentId;
    /**
     * Cleared whenever Indent For changes to anything other than Service Call, so the submit then
     * sends an empty service call id rather than one picked earlier.
     */
    private String selectedServiceCAllForId = "";

    private LinearLayout itemReport;

    /**
     * Filled from the stored login object just before a request. getSubstatusAPI writes UserName
     * into empId and submitMaterialRequisition writes EmpId into it, and the submit methods send
     * whichever value was stored last.
     */
    String userId = "";
    String empId = "";
    String version = "";

    /**
     * Binds the views, fills the start date with today, wires each field's tap to its picker or
     * search dialog, then starts the IndentID request and the lookup chain. Both run at the same
     * time; nothing in the chain waits for IndentID, and the screen can be used as soon as the
     * lists arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_requisition);
        // Preferences are opened under the name OrionRo before any listener can run, since
        // onDateSet may write through sharedpreference.
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();

        context = Indent_Activity.this;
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

        // The item panel starts hidden, matching the false start value of problemdetailsBarexpand,
        // so the first tap on the bar expands it.
        problemReportln.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Indent");
        getSupportActionBar().setElevation(0);

        // The service call row stays hidden until Service Call is picked for Indent For in the
        // search dialog.
        serviceCallLinear.setVisibility(View.GONE);

        Calendar calobj = Calendar.getInstance();
        Date date = calobj.getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Today formatted as day, short month name and four-digit year. It fills startDate and is
        // sent as Dt on submit.
        currentDateTimeString = df.format(new Date(System.currentTimeMillis()));
        startDate.setText(currentDateTimeString);


        // Remarks does not take focus when the screen opens, so the keyboard stays closed at
        // start; the first tap makes it focusable again so it can be edited.
        materialRemarks.setFocusable(false);
        materialRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialRemarks.setFocusableInTouchMode(true);
            }
        });

        diliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag makes onDateSet write the picked date into diliveryDate.
                DATE_TIME_TAG = "fromDate";
                showDatePicker("From Date");
            }
        });

        recorded_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });

        problemReportBarln.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current flag, so a closed panel expands and an open one collapses;
                // panel number 2 is what makes expandOrCollapsenew update problemdetailsBarexpand.
                expandOrCollapsenew(problemReportln, problemdetailsBarexpand, 2);
            }
        });

        indebtFor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each search field opens the dialog on its list as it stands at tap time, so a
                // list whose lookup has not answered yet opens empty.
                openSearchableDialogforSpinner(getAllIndentSearchableList, "Indent For", indebtFor);
            }
        });

        serviceCAllNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(getServiceCallSearchableList, "Service Call number", serviceCAllNumber);
            }
        });

        // Save and OK run the same validation and send the same fields; they differ only in the
        // ApprovedDisapproved value, S for Save and empty for OK.
        indentsaveButtonbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    postCallDetails();
                }
            }
        });

        indentokButtonbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    postCallDetails1();
                }
            }
        });

        addProblemReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap does nothing at all: no dialog, toast or message.
                ConnectionDetector cd = new ConnectionDetector(context);
                if (cd.isConnectingToInternet()) {
                    // AddItemDetails needs both departments. It receives both department ids and
                    // IndentID, which is still empty if getIndentID has not answered yet.
                    if (!selectedFromDepartmentId.equals("") && selectedToDepartmentId != null) {
                        // Ids are compared ignoring case; picking the same department in both
                        // fields blocks adding items and marks the from field with an error.
                        if (!selectedFromDepartmentId.equalsIgnoreCase(selectedToDepartmentId)) {
                            Intent intent = new Intent(Indent_Activity.this, AddItemDetails.class);
                            intent.putExtra("fromDept", selectedFromDepartmentId);
                            intent.putExtra("toDept", selectedToDepartmentId);
                            intent.putExtra("indentid", IndentID);
                            startActivity(intent);
                        } else {
                            materialfromDepartment.setError("From & To Department should not be same.");
                            materialfromDepartment.requestFocus();
                            CommonUses.showToastwithDuration(2800, "From & To Department should not be same.", Indent_Activity.this);
                        }
                    } else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("Alert");
                        alert.setMessage("Please Select From and To Department");
                        alert.setPositiveButton("OK", null);
                        alert.show();
                    }
                }
            }
        });

        priority.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(getPrioritySearchableList, "Priority", priority);
            }
        });

        materialfromDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(departmentsSearchableList, "From Department", materialfromDepartment);
            }
        });

        materialtoDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(TodepartmentsSearchableList, "To Department", materialtoDepartment);
            }
        });

        materialCustomerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchableDialogforSpinner(customersSearchableList, "Customer", materialCustomerName);
            }
        });


        // Runs alongside the lookup chain with its own dialog. On success it sets IndentID and
        // loads any item rows already stored for it, so its callback has nothing more to do.
        getIndentID(new NetworkCallbackM() {
            @Override
            public void success() {
            }
        });

        // the lookup lists are loaded one after another
        getIndentFor(new NetworkCallbackM() {
            @Override
            public void success() {

                // Each lookup calls success from both onResponse and onFailure, so a failed load
                // does not stop the later ones. The order is indent-for, priority, from
                // departments, customers, items, then to departments.
                getPriority(new NetworkCallbackM() {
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
                                                // Last link in the chain; its callbacks close the
                                                // shared loading dialog that getIndentFor opened, so
                                                // one spinner covers all six loads.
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
    }

    /**
     * Checks the fields in screen order and stops at the first empty one, which gets an error,
     * focus and a toast. Only the displayed text is tested, not the stored ids, and the delivery
     * date and remarks are not required.
     */
    private boolean checkValidation() {
        if (indebtFor.getText().toString().trim().isEmpty()) {
            indebtFor.setError("Please Select Indent For");
            indebtFor.requestFocus();
            CommonUses.showToast(this, "Please Select Indent For");
            return false;
        }
        if (materialCustomerName.getText().toString().trim().isEmpty()) {
            materialCustomerName.setError("Please Select Customer Name");
            materialCustomerName.requestFocus();
            CommonUses.showToast(this, "Please Select Customer Name");
            return false;
        }
        // The service call number is required only when the Indent For text is exactly Service
        // Call, the same value that shows the service call row in the search dialog handler.
        if (indebtFor.getText().toString().equals("Service Call")) {
            if (serviceCAllNumber.getText().toString().trim().isEmpty()) {
                serviceCAllNumber.setError("Please Select Service Call Number");
                serviceCAllNumber.requestFocus();
                CommonUses.showToast(this, "Please Select Service Call Number");
                return false;
            }
        }
        if (materialfromDepartment.getText().toString().trim().isEmpty()) {
            materialfromDepartment.setError("Please Select From Department");
            materialfromDepartment.requestFocus();
            CommonUses.showToast(this, "Please Select From Department");
            return false;
        }
        if (materialtoDepartment.getText().toString().trim().isEmpty()) {
            materialtoDepartment.setError("Please Select To Department");
            materialtoDepartment.requestFocus();
            CommonUses.showToast(this, "Please Select To Department");
            return false;
        }

        if (priority.getText().toString().trim().isEmpty()) {
            priority.setError("Please Select Priority");
            priority.requestFocus();
            CommonUses.showToast(this, "Please Select Priority");
            return false;
        }
        return true;
    }

    /**
     * Sends the departments, remarks, employee, user, item id and app version as multipart parts.
     * A 200 reply shows a toast only when the body's status is 200 and its message is Data Saved;
     * any HTTP reply then closes the screen, while a network failure leaves it open with a toast.
     */
    private void submitMaterialRequisition() {
        try {
            // Login details and version are read before the dialog opens. A failure here is
            // printed and the request goes ahead with whatever the fields held before.
            JSONObject jsonObject = CommonICRMUses.getLoginObj(Indent_Activity.this);
            userId = jsonObject.getString("UserId");
            empId = jsonObject.getString("EmpId");
            Log.d("tag", "emp id is in indent " + empId);
            PackageInfo pInfo = Indent_Activity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This local dialog shadows the shared progress field, so closing it here does not affect
        // the lookup chain's dialog.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("FromDeptId", NetworkUtils.createPartFromString(selectedFromDepartmentId));
        map.put("ToDeptId", NetworkUtils.createPartFromString(selectedToDepartmentId));
        map.put("Remarks", NetworkUtils.createPartFromString(materialRemarks.getText().toString().trim()));
        map.put("EmpId", NetworkUtils.createPartFromString(empId));
        map.put("UserId", NetworkUtils.createPartFromString(userId));
        map.put("ItmId", NetworkUtils.createPartFromString(selectedItemNameId));
        map.put("Version", NetworkUtils.createPartFromString(version));
        Call<ResponseBody> requestBodyCall = service.insertMaterialRequisition(map, null);

        requestBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (progress != null) {
                    progress.cancel();
                }
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        if (jsonObject.optString("status").equalsIgnoreCase("200") && jsonObject.optString("message").equalsIgnoreCase("Data Saved")) {
                            CommonUses.showToastwithDuration(5000, "Data Saved Successfully.", context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    // HTTP 500 to 503 get an alert; any other non-200 code goes to the shared
                    // error toast.
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Alert");
                    alert.setMessage("Not Fatch data from Server.");
                    alert.setPositiveButton("OK", null);
                    alert.show();
                } else {
                    CommonUses.showToastErrorMesage(context, response);
                }
                // Runs after every HTTP reply, whatever its code, so the screen closes even after
                // an error alert.
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progress != null) {
                    progress.cancel();
                }
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });
    }


    /**
     * Opens the picker on today with today as the minimum, so past dates cannot be chosen. The
     * argument is only the dialog title; the picked value arrives in onDateSet.
     */
    private void showDatePicker(String months) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE, 0);
        DatePickerDialog dpd = DatePickerDialog.newInstance(Indent_Activity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setThemeDark(true);
        dpd.vibrate(false);
        dpd.dismissOnPause(true);
        dpd.showYearPickerFirst(false);
        dpd.setAccentColor(Color.parseColor("#49a487"));
        dpd.setTitle(months);
        dpd.setMinDate(now);
        dpd.setOnDateSetListener(this);
        dpd.show(Indent_Activity.this.getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Builds a dd/MM/yyyy string from the picker values, then converts it to the dd-MMM-yyyy form
     * that startDate also uses. For example monthOfYear 2 and dayOfMonth 7 become 03 and 07 after
     * the shift and padding, giving 07/03/ followed by the year.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, so 0 becomes 1 before padding to two digits.
        monthOfYear = monthOfYear + 1;
        String monthString = (monthOfYear < 10) ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
        String dayString;
        dayString = (dayOfMonth < 10) ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
        String date = dayString + "/" + monthString + "/" + year;

        // DATE_TIME_TAG chooses the target: Date stores the value in preferences as
        // PENDING_FROMDATE, while fromDate writes it into the delivery date field.
        if (DATE_TIME_TAG.equalsIgnoreCase("Date")) {
            String curruntDate = CommonUses.convertDateFormat(date, "dd/MM/yyyy", "dd-MMM-yyyy");
            CommonUses.insertsharedpreference(sharedpreference, "PENDING_FROMDATE", curruntDate);
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("fromDate")) {
            String curruntDate = CommonUses.convertDateFormat(date, "dd/MM/yyyy", "dd-MMM-yyyy");
            diliveryDate.setText(curruntDate);
        }
    }

    /**
     * The action bar's up arrow goes through onBackPressed so it asks for the same confirmation as
     * the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks before leaving; only Yes finishes, so the picks and the fetched IndentID are dropped
     * only after confirmation. setCancelable(false) keeps the dialog from being dismissed by the
     * back key.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to Leave This Page?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();

                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reloads the item rows each time the screen returns, which picks up rows added in
     * AddItemDetails. On the first resume IndentID is still empty, because getIndentID's reply has
     * not arrived, and the call does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        getVisitLnsAPIcall();
    }

    /**
     * Loads the from-department list, sending the login UserName as the EmpId part. The lists are
     * replaced only when the reply has status 200 and at least one entry; otherwise the previous
     * entries stay. In both cases success is called so the chain moves on.
     */
    private boolean getAllDepartments(final NetworkCallbackM networkCallbackM) {
        final boolean[] resp = {false};
        String UserName = "";
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(Indent_Activity.this);
            UserName = jsonObject.getString("UserName");
        } catch (Exception e) {

        }
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("EmpId", NetworkUtils.createPartFromString(UserName));
        Call<GetDepartmentListResponse> call = service.getdepartmentlist(map);
        call.enqueue(new Callback<GetDepartmentListResponse>() {
            @Override
            public void onResponse(Call<GetDepartmentListResponse> call, final Response<GetDepartmentListResponse> response) {
                if (response.code() == 200) {
                    GetDepartmentListResponse departmentListResponse = response.body();
                    if (departmentListResponse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<GetDepartmentListResponse.ResultBean> list = departmentListResponse.getResult();
                        if (list.size() > 0) {
                            departmentsIdList = new ArrayList<>();
                            departmentsNameList = new ArrayList<>();
                            departmentsSearchableList.clear();
                            for (GetDepartmentListResponse.ResultBean productsBean : list) {
                                departmentsSearchableList.add(new SampleSearchModel(productsBean.getName(), productsBean.getDeptId()));
                                departmentsIdList.add(productsBean.getDeptId());
                                departmentsNameList.add(productsBean.getName());
                            }
                        }
                    }
                }
                resp[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<GetDepartmentListResponse> call, Throwable t) {
                // Closes the shared dialog opened by getIndentFor, then lets the chain continue
                // with the next lookup.
                progress.cancel();
                resp[0] = true;
                networkCallbackM.success();
            }
        });
        return resp[0];
    }

    /**
     * Loads the to-department list into the To lists under the same keep-on-empty rule as the
     * other lookups. As the last link it closes the shared loading dialog on both outcomes.
     */
    private boolean getToDepartments(final NetworkCallbackM networkCallbackM) {
        final boolean[] resp = {false};
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("FromDeptId", NetworkUtils.createPartFromString(selectedFromDepartmentId));

        Call<GetDepartmentListResponse> call = service.getTodepartmentlist();
        call.enqueue(new Callback<GetDepartmentListResponse>() {
            @Override
            public void onResponse(Call<GetDepartmentListResponse> call, final Response<GetDepartmentListResponse> response) {
                if (response.code() == 200) {
                    GetDepartmentListResponse departmentListResponse = response.body();
                    if (departmentListResponse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<GetDepartmentListResponse.ResultBean> list = departmentListResponse.getResult();
                        if (list.size() > 0) {
                            TodepartmentsIdList = new ArrayList<>();
                            TodepartmentsNameList = new ArrayList<>();
                            TodepartmentsSearchableList.clear();
                            for (GetDepartmentListResponse.ResultBean productsBean : list) {
                                TodepartmentsSearchableList.add(new SampleSearchModel(productsBean.getName(), productsBean.getDeptId()));
                                TodepartmentsIdList.add(productsBean.getDeptId());
                                TodepartmentsNameList.add(productsBean.getName());
                            }
                        }
                    }
                }
                // Closing the dialog here rather than in earlier links keeps one spinner on screen
                // across all six loads.
                progress.cancel();
                resp[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<GetDepartmentListResponse> call, Throwable t) {
                progress.cancel();
                resp[0] = true;
                networkCallbackM.success();
            }
        });
        return resp[0];
    }

    /**
     * First link in the chain: creates and shows the shared progress dialog, then loads the Indent
     * For options from each entry's text and text-list id. The dialog stays open after a
     * successful reply; later links close it.
     */
    private boolean getIndentFor(final NetworkCallbackM networkCallbackM) {
        final boolean[] resp = {false};
        // Assigned to the field, not a local, so the later links and their failure handlers can
        // close it.
        progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        Call<GetDepartmentListResponse> call = service.getIndentFor();
        call.enqueue(new Callback<GetDepartmentListResponse>() {
            @Override
            public void onResponse(Call<GetDepartmentListResponse> call, final Response<GetDepartmentListResponse> response) {
                if (response.code() == 200) {
                    GetDepartmentListResponse departmentListResponse = response.body();
                    if (departmentListResponse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<GetDepartmentListResponse.ResultBean> list = departmentListResponse.getResult();
                        if (list.size() > 0) {
                            getAllIndentID = new ArrayList<>();
                            getAllIndentNameList = new ArrayList<>();
                            getAllIndentSearchableList.clear();
                            for (GetDepartmentListResponse.ResultBean productsBean : list) {
                                getAllIndentSearchableList.add(new SampleSearchModel(productsBean.getText(), productsBean.getTextListId()));
                                getAllIndentID.add(productsBean.getTextListId());
                                getAllIndentNameList.add(productsBean.getText());
                            }
                        }
                    }
                }
                resp[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<GetDepartmentListResponse> call, Throwable t) {
                progress.cancel();
                resp[0] = true;
                networkCallbackM.success();
            }
        });
        return resp[0];
    }

    /**
     * Loads the priority options from each entry's text and text-list id. A reply with status 200
     * and entries replaces the lists; anything else keeps them.
     */
    private boolean getPriority(final NetworkCallbackM networkCallbackM) {
        final boolean[] resp = {false};

        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        Call<GetDepartmentListResponse> call = service.getPriority();
        call.enqueue(new Callback<GetDepartmentListResponse>() {
            @Override
            public void onResponse(Call<GetDepartmentListResponse> call, final Response<GetDepartmentListResponse> response) {
                if (response.code() == 200) {
                    GetDepartmentListResponse departmentListResponse = response.body();
                    if (departmentListResponse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<GetDepartmentListResponse.ResultBean> list = departmentListResponse.getResult();
                        if (list.size() > 0) {
                            getPriorityNameList = new ArrayList<>();
                            getPriorityID = new ArrayList<>();
                            getPrioritySearchableList.clear();
                            for (GetDepartmentListResponse.ResultBean productsBean : list) {
                                getPrioritySearchableList.add(new SampleSearchModel(productsBean.getText(), productsBean.getTextListId()));
                                getPriorityID.add(productsBean.getTextListId());
                                getPriorityNameList.add(productsBean.getText());
                            }
                        }
                    }
                }
                resp[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<GetDepartmentListResponse> call, Throwable t) {
                progress.cancel();
                resp[0] = true;
                networkCallbackM.success();
            }
        });
        return resp[0];
    }

    /**
     * Loads the customers for the login UserName, pairing each name with its LgrId, the id that
     * the submit methods later send as LgrId. The lists are replaced only on status 200 with at
     * least one entry.
     */
    private boolean getAllCustomersListAPI(final NetworkCallbackM networkCallbackM) {
        final boolean[] resp = {false};
        String loginID = "";
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(Indent_Activity.this);
            loginID = jsonObject.getString("UserName");

        } catch (Exception e) {
            e.printStackTrace();
        }
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("EmpId", NetworkUtils.createPartFromString(loginID));
        Call<GetCustomerListResponse> call = service.getCustomerList(map, null);
        call.enqueue(new Callback<GetCustomerListResponse>() {
            @Override
            public void onResponse(Call<GetCustomerListResponse> call, final Response<GetCustomerListResponse> response) {
                if (response.code() == 200) {
                    GetCustomerListResponse customerListResponse = response.body();
                    if (customerListResponse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<GetCustomerListResponse.ResultBean> list = customerListResponse.getResult();
                        if (list.size() > 0) {
                            customerIdList = new ArrayList<>();
                            customerNameList = new ArrayList<>();
                            customersSearchableList.clear();
                            for (GetCustomerListResponse.ResultBean productsBean : list) {
                                customersSearchableList.add(new SampleSearchModel(productsBean.getName(), productsBean.getLgrId()));
                                customerIdList.add(productsBean.getLgrId());
                                customerNameList.add(productsBean.getName());
                            }
                        }
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    // Server errors 500 to 503 show an alert, but success is still called so items
                    // and to-departments load.
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Alert");
                    alert.setMessage("Not Fatch data from Server.");
                    alert.setPositiveButton("OK", null);
                    alert.show();
                }
                resp[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<GetCustomerListResponse> call, Throwable t) {
                progress.cancel();
                resp[0] = true;
                networkCallbackM.success();
            }
        });
        return resp[0];
    }

    /**
     * Loads the service call numbers for the chosen customer and the login UserName, showing each
     * call's number and keeping its ServiceCallId. It also overwrites the empId field with
     * UserName, which postCallDetails later sends as EmpId.
     */
    private void getSubstatusAPI(String customerId) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(Indent_Activity.this);
            empId = jsonObject.getString("UserName");
        } catch (Exception e) {
            e.printStackTrace();
        }


        Call<GetDepartmentListResponse> responseCall = ApiClient.getClient().create(ApiInterface.class).getServiceCAllnumber(customerId, empId);
        responseCall.enqueue(new Callback<GetDepartmentListResponse>() {
            @Override
            public void onResponse(Call<GetDepartmentListResponse> call, Response<GetDepartmentListResponse> response) {
                if (response.code() == 200) {
                    GetDepartmentListResponse dailyReportApiResponse = response.body();
                    if (dailyReportApiResponse.getStatus().equalsIgnoreCase("200")) {
                        List<GetDepartmentListResponse.ResultBean> dailyreportResultlist = dailyReportApiResponse.getResult();
                        if (dailyreportResultlist.size() > 0) {
                            // The Customer pick cleared these lists before this call, so a
                            // customer with no service calls leaves the dialog empty rather than
                            // showing the previous customer's calls.
                            getServiceCallID = new ArrayList<>();
                            getServiceCallNameList = new ArrayList<>();
                            getServiceCallSearchableList.clear();
                            for (GetDepartmentListResponse.ResultBean productsBean : dailyreportResultlist) {
                                getServiceCallSearchableList.add(new SampleSearchModel(productsBean.getNo(), productsBean.getServiceCallId()));
                                getServiceCallID.add(productsBean.getServiceCallId());
                                getServiceCallNameList.add(productsBean.getNo());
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
     * Loads item names and ids for the login UserName into the material item lists under the same
     * keep-on-empty rule. Server errors 500 to 503 show an alert and the chain still continues to
     * the to-departments.
     */
    private boolean getAllItemsListAPI(final NetworkCallbackM networkCallbackM) {
        final boolean[] resp = {false};
        String loginID = "";
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(Indent_Activity.this);
            loginID = jsonObject.getString("UserName");

        } catch (Exception e) {
            e.printStackTrace();
        }
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("EmpId", NetworkUtils.createPartFromString(loginID));
        Call<GetItemNameListResponse> call = service.getItemNameList(map, null);
        call.enqueue(new Callback<GetItemNameListResponse>() {
            @Override
            public void onResponse(Call<GetItemNameListResponse> call, final Response<GetItemNameListResponse> response) {
                if (response.code() == 200) {
                    GetItemNameListResponse itemListResponse = response.body();
                    if (itemListResponse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<GetItemNameListResponse.ResultBean> list = itemListResponse.getResult();
                        if (list.size() > 0) {
                            materialItemIDList = new ArrayList<>();
                            materialItemNameList = new ArrayList<>();
                            materialItemSearchableList.clear();
                            for (GetItemNameListResponse.ResultBean item : list) {
                                materialItemSearchableList.add(new SampleSearchModel(item.getName(), item.getItmId()));
                                materialItemIDList.add(item.getItmId());
                                materialItemNameList.add(item.getName());
                            }
                        }
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Alert");
                    alert.setMessage("Not Fatch data from Server.");
                    alert.setPositiveButton("OK", null);
                    alert.show();
                }
                resp[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<GetItemNameListResponse> call, Throwable t) {
                progress.cancel();
                resp[0] = true;
                networkCallbackM.success();
            }
        });
        return resp[0];
    }

    /**
     * Shows a searchable list under title and, on a pick, writes the chosen name into
     * SpinnerEdittext and routes by title to store the id. The title strings must match the ones
     * passed from onCreate exactly, because they are the only key deciding which id field is set.
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> lists, final String title, final EditText SpinnerEdittext) {
        hidekeyboardmethod();
        new SimpleSearchDialogCompat<>(Indent_Activity.this, title,
                "Search for " + title + "...", null, lists,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, SampleSearchModel item, int position) {
                        // The text is set only when a connection is detected, the same condition
                        // under which each branch below stores its id, so the two match.
                        if (new ConnectionDetector(context).isConnectingToInternet()) {
                            SpinnerEdittext.setText(item.getTitle());
                        }
                        dialog.dismiss();

                        // getTitle is the displayed name and getmId the id given when the
                        // SampleSearchModel was built, for example a department's DeptId or a
                        // customer's LgrId.
                        String selectedValue = item.getTitle();
                        String selectedId = item.getmId();

                        if (title.equals("From Department")) {
                            ConnectionDetector cd = new ConnectionDetector(context);
                            if (cd.isConnectingToInternet()) {
                                materialfromDepartment.setError(null);
                                selectedFromDepartmentId = selectedId;
                                // Fetches the department's indent number into indentNumber and
                                // departmentNumber; the submit methods send departmentNumber as
                                // IndentNoByDept.
                                getDeptNo(selectedFromDepartmentId);
                            } else {

                                CommonUses.showMessageSnackbarForError(context, materialfromDepartment, "No internet connection. Please check your internet connection.");
                            }
                        }

                        if (title.equals("To Department")) {
                            ConnectionDetector cd = new ConnectionDetector(context);
                            if (cd.isConnectingToInternet()) {
                                materialtoDepartment.setError(null);
                                selectedToDepartmentId = selectedId;
                            } else {

                                CommonUses.showMessageSnackbarForError(context, materialtoDepartment, "No internet connection. Please check your internet connection.");
                            }
                        }

                        if (title.equals("Customer")) {

                            // The previous customer's service calls are cleared before the new
                            // load, even without a connection, so the service call dialog is empty
                            // until getSubstatusAPI answers.
                            getServiceCallID.clear();
                            getServiceCallNameList.clear();
                            getServiceCallSearchableList.clear();

                            ConnectionDetector cd = new ConnectionDetector(context);
                            if (cd.isConnectingToInternet()) {
                                materialCustomerName.setError(null);
                                selectedCustomerId = selectedId;
                                getSubstatusAPI(selectedCustomerId);
                            } else {
                                CommonUses.showMessageSnackbarForError(context, materialCustomerName, "No internet connection. Please check your internet connection.");
                            }
                        }
                        if (title.equals("Indent For")) {
                            ConnectionDetector cd = new ConnectionDetector(context);
                            if (cd.isConnectingToInternet()) {
                                indebtFor.setError(null);
                                selectedIndentForId = selectedId;
                                // Choosing Service Call shows the service call row; any other
                                // choice hides it and clears the stored service call id.
                                if (selectedValue.equals("Service Call")) {
                                    serviceCallLinear.setVisibility(View.VISIBLE);
                                } else {
                                    serviceCallLinear.setVisibility(View.GONE);
                                    selectedServiceCAllForId = "";
                                }
                            } else {
                                CommonUses.showMessageSnackbarForError(context, indebtFor, "No internet connection. Please check your internet connection.");
                            }
                        }

                        if (title.equals("Priority")) {
                            ConnectionDetector cd = new ConnectionDetector(context);
                            if (cd.isConnectingToInternet()) {
                                priority.setError(null);
                                selectedPriorityId = selectedId;
                            } else {
                                CommonUses.showMessageSnackbarForError(context, priority, "No internet connection. Please check your internet connection.");
                            }
                        }

                        if (title.equals("Service Call number")) {
                            ConnectionDetector cd = new ConnectionDetector(context);
                            if (cd.isConnectingToInternet()) {
                                serviceCAllNumber.setError(null);
                                selectedServiceCAllForId = selectedId;
                            } else {
                                CommonUses.showMessageSnackbarForError(context, serviceCAllNumber, "No internet connection. Please check your internet connection.");
                            }
                        }
                    }
                }).show();
    }

    /**
     * Hides the soft keyboard for whichever view has focus, so it does not cover the search
     * dialog. With no focused view there is no window token and nothing is done.
     */
    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * expand is the current state: false expands ln and true collapses it. Only panel number 2
     * updates problemdetailsBarexpand; other panel numbers animate without recording the new
     * state.
     */
    public void expandOrCollapsenew(View ln, boolean expand, int panel) {
        if (!expand) {
            expand(ln);
            if (panel == 2) {
                problemdetailsBarexpand = true;
            }
        } else {
            collapse(ln);
            if (panel == 2) {
                problemdetailsBarexpand = false;
            }
        }
    }

    //method to expand a layout with a height animation
    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // targetHeight is the height the view needs for its content, measured before the animation
        // changes its layout height.
        final int targetHeight = v.getMeasuredHeight();

        // The height is set to 1 before the view becomes visible so it does not appear at full
        // size before the animation starts.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Grows the height in proportion to the elapsed fraction, so targetHeight 600 at
                // 0.5 gives 300. At the end it switches to WRAP_CONTENT so rows added later still
                // fit.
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
        // The duration equals the height in dp as milliseconds: 600 px on a density-3 screen is
        // 200 dp, so 200 ms.
        v.startAnimation(a);
    }

    //method to collapse LinearLayout
    public static void collapse(final View v) {
        // Starts from the current measured height and shrinks linearly over 500 ms, so 400 px at
        // 0.25 gives 400 minus 100, that is 300 px. At the end the view is set GONE rather than
        // left at height 0; a later expand resets the height from 1.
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
     * Loads problem lines and inflates one item_details_ row per entry into the item panel,
     * replacing its rows and updating the count. An empty list hides the panel and sets the count
     * to 0; a network failure only resets the count.
     */
    private void getProblemLnsAPIcall() {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        Call<GetProblemLnsApiResponse> responseCall;
        String PROBID = "";
        responseCall = ApiClient.getClient().create(ApiInterface.class).getproblemlns(PROBID);
        responseCall.enqueue(new Callback<GetProblemLnsApiResponse>() {
            @Override
            public void onResponse(Call<GetProblemLnsApiResponse> call, Response<GetProblemLnsApiResponse> response) {
                if (response.code() == 200) {
                    GetProblemLnsApiResponse apiResponse = response.body();
                    if (apiResponse.getStatus().equalsIgnoreCase("200")) {
                        List<GetProblemLnsApiResponseObj> list = apiResponse.getResult();
                        if (list.size() > 0) {
                            problemReportln.removeAllViews();
                            for (GetProblemLnsApiResponseObj list1 : list) {
                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                                View layout = inflater.inflate(R.layout.item_details_, null);

                                problemReportln.addView(layout);
                            }
                            problemdetailsBarexpand = false;
                            problemdetailscount.setText(String.valueOf(list.size()));
                        } else {
                            problemReportln.setVisibility(View.GONE);
                            problemdetailscount.setText("0");
                        }
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                    // Server errors 500 to 504 show an alert and leave the panel's rows and count
                    // as they were.
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Alert");
                    alert.setMessage("Not Fatch data from Server.");
                    alert.setPositiveButton("OK", null);
                    alert.show();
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

    /**
     * Asks the server for an IndentID with its own loading dialog, independent of the lookup
     * chain. On status 200 with at least one entry the first entry's IndentId is stored and its
     * rows are loaded at once; any other reply leaves IndentID as it was.
     */
    private boolean getIndentID(final NetworkCallbackM networkCallbackM) {
        final boolean[] resp = {false};

        Call<WeeklyTourDetailApiResponse> responseCall;
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        responseCall = ApiClient.getClient().create(FileUploadService.class).getIndentId();

        responseCall.enqueue(new Callback<WeeklyTourDetailApiResponse>() {

            @Override
            public void onResponse(Call<WeeklyTourDetailApiResponse> call, Response<WeeklyTourDetailApiResponse> response) {
                if (response.code() == 200) {
                    WeeklyTourDetailApiResponse tourDetailApiResponse = response.body();
                    if (tourDetailApiResponse.getStatus().equalsIgnoreCase("200")) {
                        Gson gson = new Gson();
                        List<WeeklyTourDetailApiResponse.ResultBean> tourResultlist = tourDetailApiResponse.getResult();
                        if (tourResultlist.size() > 0) {

                            // Only the first entry is read, even if the reply holds more.
                            IndentID = tourResultlist.get(0).getIndentId();
                            // Loads the rows already stored for this IndentID; the first onResume
                            // skipped them because the id was not yet known.
                            getVisitLnsAPIcall();
                        }
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Alert");
                    alert.setMessage("Not Fatch data from Server.");
                    alert.setPositiveButton("OK", null);
                    alert.show();
                }
                progress.cancel();
                resp[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<WeeklyTourDetailApiResponse> call, Throwable t) {
                progress.cancel();
                resp[0] = true;
                networkCallbackM.success();
            }
        });
        return resp[0];
    }

    /**
     * Rebuilds the item panel from the server rows for IndentID, one additem_linear row each with
     * name, quantity, rate, amount, free-replacement flag and a delete button. The rows are
     * replaced rather than appended, so repeated calls from onResume and deleteIndentItem do not
     * duplicate them.
     */
    private void getVisitLnsAPIcall() {
        if (!IndentID.isEmpty()) {
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            Call<GetVisitLnsApiResponse> responseCall;
            responseCall = ApiClient.getClient().create(ApiInterface.class).getItemlns(IndentID);
            responseCall.enqueue(new Callback<GetVisitLnsApiResponse>() {
                @Override
                public void onResponse(Call<GetVisitLnsApiResponse> call, Response<GetVisitLnsApiResponse> response) {
                    if (response.code() == 200) {
                        GetVisitLnsApiResponse apiResponse = response.body();
                        if (apiResponse.getStatus().equalsIgnoreCase("200")) {
                            List<GetVisitLnsApiResponseObj> list = apiResponse.getResult();
                            if (list.size() > 0) {
                                problemCallSize = list.size();
                                problemDetailsLnSize = list.size();
                                problemReportln.removeAllViews();
                                for (GetVisitLnsApiResponseObj list1 : list) {

                                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
                                    View layout = inflater.inflate(R.layout.additem_linear, null);

                                    TextView items = (TextView) layout.findViewById(R.id.itemName);
                                    TextView quantity = (TextView) layout.findViewById(R.id.quantyty);
                                    TextView rate = (TextView) layout.findViewById(R.id.rate);
                                    TextView amount = (TextView) layout.findViewById(R.id.amount);
                                    TextView isfreeReplacement = (TextView) layout.findViewById(R.id.freeReplcaement);
                                    Button deleteitem = (Button) layout.findViewById(R.id.deleteindentItem);

                                    items.setText(list1.getItmName());
                                    // Trailing zero decimals are cut for display: quantity 5.00000
                                    // shows 5 and rate 100.0000 shows 100, while 12.50000 keeps
                                    // its decimals because only the exact suffix is replaced.
                                    quantity.setText(list1.getQtyPriUM().replace(".00000", ""));
                                    rate.setText(list1.getStdRate().replace(".0000", ""));
                                    amount.setText(list1.getAmt().replace(".00000", ""));
                                    isfreeReplacement.setText(list1.getIsFreeReplacement());
                                    // The row's own IndentLnId is captured in a final local, so
                                    // each delete button removes the line it was built for.
                                    final String indentLNID = list1.getIndentLnId();
                                    deleteitem.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deleteIndentItem(indentLNID);
                                        }
                                    });
                                    problemReportln.addView(layout);
                                }
                                // Rebuilding the rows does not change the panel's visibility.
                                // The flag follows it, so the next tap on an open panel collapses it.
                                problemdetailsBarexpand = problemReportln.getVisibility() == View.VISIBLE;
                                problemdetailscount.setText(String.valueOf(list.size()));
                            } else {
                                // An empty result hides the panel and shows a count of 0. The rows
                                // already added are removed as well.
                                problemReportln.removeAllViews();
                                problemReportln.setVisibility(View.GONE);
                                problemdetailsBarexpand = false;
                                problemdetailscount.setText("0");
                            }
                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("Alert");
                        alert.setMessage("Not Fatch data from Server.");
                        alert.setPositiveButton("OK", null);
                        alert.show();
                    }
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<GetVisitLnsApiResponse> call, Throwable t) {
                    progress.dismiss();
                    // On a network failure the panel is hidden and the count reset to 0, while its
                    // rows stay attached.
                    problemReportln.setVisibility(View.GONE);
                    problemdetailscount.setText("0");
                }
            });
        }
    }

    /**
     * Handles the camera result, whose image lies at imageUriglobal, and the gallery result, whose
     * URI comes in data; both end in askForResolution, which previews and uploads the photo.
     * Exceptions in the camera path show Internal error, others show the exception message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        problemReportln.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.additem_linear, null);
        problemReportln.addView(layout);

        // A cancelled picker returns a code other than RESULT_OK, so the current photo and preview
        // stay in place.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == REQUEST_CAMERA) {
                    selectedImageUri1 = imageUriglobal;
                    if (selectedImageUri1 != null) {
                        String picturePath;
                        try {

                            // The path lookup prefers the media store's DATA column through
                            // getPath and falls back to the URI's own path.
                            picturePath = selectedImageUri1.getPath();
                            String mediaStorePath = getPath(selectedImageUri1);

                            if (mediaStorePath != null) {
                                picturePath = mediaStorePath;
                            } else if (picturePath == null) {
                                Toast.makeText(getApplicationContext(),
                                        "Unknown path", Toast.LENGTH_LONG).show();
                                picturePath = null;
                            }
                            if (picturePath != null) {
                                // Camera photos are decoded with downsampling in
                                // decodClieckedFIle, while gallery photos below are decoded at
                                // full size.
                                decodClieckedFIle(picturePath);
                            } else {
                                thumbnail1 = null;
                            }

                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(),
                                    "Internal error", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                    selectedImageUri1 = data.getData();
                    String fileName;
                    String selectedImagePath;

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Get the cursor
                    Cursor cursor = context.getContentResolver().query(selectedImageUri1, filePathColumn, null, null, null);
                    // When the resolver gives no cursor for the picked URI, the path is looked up
                    // again through a media store URI built from the URI's path.
                    if (cursor != null) {
                        cursor.moveToFirst();
                    } else {
                        File pdfFile = new File(selectedImageUri1.getPath());
                        Uri contentUri = getImageContentUri(context, selectedImageUri1.getPath(), pdfFile);
                        cursor = context.getContentResolver().query(contentUri, filePathColumn, null, null, null);

                        cursor.moveToFirst();
                    }

                    // The DATA column holds a file path, which BitmapFactory and the upload can
                    // open directly.
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    selectedImagePath = cursor.getString(columnIndex);
                    cursor.close();

                    // The preview label is the current time in milliseconds plus .jpg; the upload
                    // uses the real path.
                    fileName = System.currentTimeMillis() + ".jpg";
                    // Decoded without inSampleSize, so the bitmap has the image's full pixel size.
                    thumbnail1 = BitmapFactory.decodeFile(selectedImagePath);
                    askForResolution(selectedImagePath, fileName);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Offers gallery, camera or cancel; the tapped entry is matched by its text, so these strings
     * and the comparisons below must change together.
     */
    private void selectImage() {
        final CharSequence[] items = {"Choose from Gallery", "Take Photo", "Cancel"};
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    try {
                        String fileName = System.currentTimeMillis() + ".jpg";

                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, fileName);
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
                        // The camera writes into a new MediaStore row, and the URI is kept in
                        // imageUriglobal so the result handler can find the photo. A
                        // SecurityException from this block shows a permission toast instead of
                        // opening the camera.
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
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Reads only the image bounds, then halves the size until both sides are under 1024 pixels,
     * doubling inSampleSize each time. A 4000 by 3000 photo goes to 2000 by 1500, then 1000 by
     * 750, so inSampleSize is 4. If the bounds cannot be read the sizes are -1, the loop does not
     * run and the image is decoded at full size.
     */
    public void decodClieckedFIle(String picturePath) {
        int inSampleSize1 = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);

        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;

        final int REQUIRED_IMAGE_SIZE = 1024;

        while (srcWidth >= REQUIRED_IMAGE_SIZE || srcHeight >= REQUIRED_IMAGE_SIZE) {
            srcWidth /= 2;
            srcHeight /= 2;

            inSampleSize1 *= 2;
        }

        // A fresh Options object drops inJustDecodeBounds so this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize1;
        thumbnail1 = BitmapFactory.decodeFile(picturePath, options);

        String fileName = System.currentTimeMillis() + ".jpg";
        askForResolution(picturePath, fileName);
    }

    /**
     * Returns the DATA column of the first row the media store gives for the URI, or null when the
     * query yields no cursor.
     */
    public String getPath(Uri uri) {
        // try to retrieve the image path from the media store
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        return null;
    }

    /**
     * Writes thumbnail1 as a low-quality copy under Pictures/imageDir, previews thumbnail1,
     * then uploads the original path. submitPhoto makes its own compressed copy for the upload.
     * fileName only labels the preview.
     */
    private void askForResolution(String fileUri, String fileName) {
        try {

            String destination = saveToInternalStorage1(thumbnail1, this, "same");
            imgFile1 = new File(destination);

            if (imgFile1 != null) {
                recorded_pic1.setImageBitmap(thumbnail1);
            }
            selectedpicturePath1 = fileUri;
            imageName1.setText(fileName);
            submitPhoto(selectedpicturePath1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds the media store id whose DATA equals the file's absolute path and returns the media
     * URI with that id as its last segment, so id 42 gives a URI ending in /42. If no row matches
     * and the file exists, a new row with DATA set to fileName is inserted and its URI returned; a
     * missing file gives null.
     */
    private Uri getImageContentUri(Context context, String fileName, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, fileName);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * The file is named after the current time in milliseconds inside Pictures/imageDir. Both
     * branches write JPEG at quality 10, so resolution does not change the output. Exceptions are
     * printed and not rethrown, and the path is returned either way, so a returned path does not show that a
     * file was written.
     */
    public static String saveToInternalStorage1(Bitmap bitmapImage, Context context, String resolution) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString() + "/imageDir");
        Date date = new Date();
        File mypath = new File(directory, date.getTime() + ".jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            if (resolution.equalsIgnoreCase("low")) {
                // Use the compress method on the BitMap object to write image to the OutputStream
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

    /**
     * Compresses the chosen file into the public Pictures directory and uploads it as the
     * fuUploadedPhoto part together with IndentId and userId. ProgressRequestBody reports to this
     * activity's onProgressUpdate and onFinish, which drive the horizontal bar opened here.
     */
    private void submitPhoto(String selectedpicturePath1) {
        File actualImage = new File(selectedpicturePath1);
        File compressedImage;

        String destinationDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath();
        // CompressHelper writes a JPEG copy into destinationDirectoryPath and returns that file,
        // which is checked below before being attached.
        compressedImage = new CompressHelper.Builder(this)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(destinationDirectoryPath)
                .build().compressToFile(actualImage);

        String loginUserId;
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(Indent_Activity.this);
            // If UserId cannot be read the upload still goes ahead, with the userId part set in
            // the catch.
            loginUserId = jsonObject.getString("UserId");
        } catch (JSONException e) {
            e.printStackTrace();
            loginUserId = "";
        }

        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Uploading Image....");
        // Horizontal style makes the percentages from onProgressUpdate show as a filling bar.
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setCancelable(false);
        progressBar.show();
        Call<ResponseBody> call = null;
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        // map is used to pass key and values to server
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("IndentId", NetworkUtils.createPartFromString(IndentID));
        map.put("userId", NetworkUtils.createPartFromString(loginUserId));
        // The file part and the request are built only when the compressed file is non-null and
        // exists on disk; a non-null file that is missing shows Image not found instead.
        if (compressedImage != null) {
            // this if block is used to check that is path and file is exist or not .
            if (compressedImage.getAbsolutePath() != null && !compressedImage.getAbsolutePath().isEmpty() && compressedImage.exists()) {
                ProgressRequestBody fileBody = new ProgressRequestBody(compressedImage, this);
                call = service.submitimageapi1(map, MultipartBody.Part.createFormData("fuUploadedPhoto", compressedImage.getName(), fileBody));
            } else {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Indent_Activity.this, "Image not found.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        // The catch closes the progress bar if enqueue throws, so the bar does not stay on screen
        // with no request running.
        try {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        try {
                            final JSONObject imgObj = new JSONObject(response.body().string());
                            // Status 209 in the body shows the server's message and result; any
                            // other status in a 200 reply is treated as a successful upload.
                            if (imgObj.optString("status").equalsIgnoreCase("209")) {
                                Indent_Activity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(Indent_Activity.this, imgObj.optString("message") + " \n " + imgObj.optString("result"), Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                CommonUses.showToast(context, "Image Uploaded Successfully.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);
                        alert.setTitle("Alert");
                        alert.setMessage("Not Fatch data from Server.");
                        alert.setPositiveButton("OK", null);
                        alert.show();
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
     * Receives the percentage from ProgressRequestBody while the file streams; updates are ignored
     * once the bar is closed.
     */
    @Override
    public void onProgressUpdate(int percentage) {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.setProgress(percentage);
        }
    }

    @Override
    public void onError() {

    }

    /**
     * Fills the bar to 100 when the body has been written; the bar itself is closed later in the
     * upload callback.
     */
    @Override
    public void onFinish() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.setProgress(100);
        }
    }

    /**
     * Submits the indent with ApprovedDisapproved S through finalupdateApiForIndent, sending each
     * stored id, the department number, remarks, both dates, user, employee and app version. A 200
     * reply closes the screen without reading the body; 500 to 504 show an alert, other codes the
     * shared error toast, and a network failure an alert and a toast while the screen stays open.
     */
    private void postCallDetails() {
        try {
            try {
                JSONObject jsonObject = CommonICRMUses.getLoginObj(Indent_Activity.this);
                userId = jsonObject.getString("UserId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PackageInfo pInfo = Indent_Activity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;

            JSONObject loginObj = CommonICRMUses.getLoginObj(context);
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();

            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            // IndentID ties this header to the item rows and photo already stored against the same
            // id on the server.
            map.put("IndentId", NetworkUtils.createPartFromString(IndentID));
            map.put("IndentFor", NetworkUtils.createPartFromString(selectedIndentForId));
            map.put("LgrId", NetworkUtils.createPartFromString(selectedCustomerId));
            map.put("IndentNoByDept", NetworkUtils.createPartFromString(departmentNumber));
            map.put("PriorityTextListId", NetworkUtils.createPartFromString(selectedPriorityId));
            map.put("ServiceCallId", NetworkUtils.createPartFromString(selectedServiceCAllForId));
            map.put("FromDeptId", NetworkUtils.createPartFromString(selectedFromDepartmentId));
            map.put("ToDeptID", NetworkUtils.createPartFromString(selectedToDepartmentId));
            map.put("Remarks", NetworkUtils.createPartFromString(materialRemarks.getText().toString().trim()));
            map.put("Version", NetworkUtils.createPartFromString(versionName));
            map.put("UserId", NetworkUtils.createPartFromString(userId));
            map.put("EmpId", NetworkUtils.createPartFromString(empId));
            // Both dates are sent as displayed, in dd-MMM-yyyy; DeliveryDt may be empty since
            // validation does not require it.
            map.put("Dt", NetworkUtils.createPartFromString(startDate.getText().toString().trim()));
            map.put("DeliveryDt", NetworkUtils.createPartFromString(diliveryDate.getText().toString().trim()));
            map.put("ApprovedDisapprovedOn", NetworkUtils.createPartFromString(""));
            map.put("ApprovedDisapproved", NetworkUtils.createPartFromString("S"));

            Call<ResponseBody> requestBodyCall = service.finalupdateApiForIndent(map, null);

            requestBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        // The body is not checked, so any 200 reply closes the screen as saved.
                        finish();
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("Alert");
                        alert.setMessage("Not Fatch data from Server.");
                        alert.setPositiveButton("OK", null);
                        alert.show();
                    } else {
                        CommonUses.showToastErrorMesage(context, response);
                    }
                    if (progress != null) {
                        progress.cancel();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    if (progress != null) {
                        progress.cancel();
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Alert");
                    alert.setMessage("Not Fatch data from Server.");
                    alert.setPositiveButton("OK", null);
                    alert.show();
                    CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                }
            });
        } catch (Exception e) {
            // Exceptions raised before enqueue, such as a failed package lookup, are printed and
            // no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Deletes one item line by its IndentLnId. A 200 reply reloads the panel so the row and count
     * update; any other code goes to the shared error toast.
     */
    private void deleteIndentItem(String indentLNID) {
        try {
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();

            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("IndentLnId", NetworkUtils.createPartFromString(indentLNID));
            Call<ResponseBody> requestBodyCall = service.deleteIndemtItem(map, null);

            requestBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        Toast.makeText(context, "Indent Item deleted", Toast.LENGTH_LONG).show();
                        // Reloading replaces every row, so the deleted line drops out and the
                        // count shows the new total.
                        getVisitLnsAPIcall();
                    } else {
                        CommonUses.showToastErrorMesage(context, response);
                    }
                    if (progress != null) {
                        progress.cancel();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progress != null) {
                        progress.cancel();
                    }
                    CommonUses.showToast(context, "Not Fatch data from Server.");
                    CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Same request as postCallDetails except for an empty ApprovedDisapproved value; the OK button
     * uses this one and the Save button uses postCallDetails.
     */
    private void postCallDetails1() {
        try {
            try {
                JSONObject jsonObject = CommonICRMUses.getLoginObj(Indent_Activity.this);
                userId = jsonObject.getString("UserId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PackageInfo pInfo = Indent_Activity.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;

            JSONObject loginObj = CommonICRMUses.getLoginObj(context);
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();

            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("IndentId", NetworkUtils.createPartFromString(IndentID));
            map.put("IndentFor", NetworkUtils.createPartFromString(selectedIndentForId));
            map.put("LgrId", NetworkUtils.createPartFromString(selectedCustomerId));
            map.put("IndentNoByDept", NetworkUtils.createPartFromString(departmentNumber));
            map.put("PriorityTextListId", NetworkUtils.createPartFromString(selectedPriorityId));
            map.put("ServiceCallId", NetworkUtils.createPartFromString(selectedServiceCAllForId));
            map.put("FromDeptId", NetworkUtils.createPartFromString(selectedFromDepartmentId));
            map.put("ToDeptID", NetworkUtils.createPartFromString(selectedToDepartmentId));
            map.put("Remarks", NetworkUtils.createPartFromString(materialRemarks.getText().toString().trim()));
            map.put("Version", NetworkUtils.createPartFromString(versionName));
            map.put("UserId", NetworkUtils.createPartFromString(userId));
            map.put("EmpId", NetworkUtils.createPartFromString(empId));
            map.put("Dt", NetworkUtils.createPartFromString(startDate.getText().toString().trim()));
            map.put("DeliveryDt", NetworkUtils.createPartFromString(diliveryDate.getText().toString().trim()));
            // The only part that differs from postCallDetails: here both approval parts are empty.
            map.put("ApprovedDisapproved", NetworkUtils.createPartFromString(""));
            map.put("ApprovedDisapprovedOn", NetworkUtils.createPartFromString(""));

            Call<ResponseBody> requestBodyCall = service.finalupdateApiForIndent(map, null);

            requestBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        finish();
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("Alert");
                        alert.setMessage("Not Fatch data from Server.");
                        alert.setPositiveButton("OK", null);
                        alert.show();
                    } else {
                        CommonUses.showToastErrorMesage(context, response);
                    }
                    if (progress != null) {
                        progress.cancel();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    if (progress != null) {
                        progress.cancel();
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Alert");
                    alert.setMessage("Not Fatch data from Server.");
                    alert.setPositiveButton("OK", null);
                    alert.show();
                    CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the indent number for the chosen from department and writes it into departmentNumber
     * and indentNumber. With several result entries the loop overwrites, so the last No wins:
     * entries A then B leave B. Status 999 shows the server message, and any other status leaves
     * the previous number in place.
     */
    private void getDeptNo(String selectedFromDepartmentId) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("FromDeptId", NetworkUtils.createPartFromString(selectedFromDepartmentId));
        Call<ResponseBody> call = service.getDepartmentNO(map, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        Gson gson = new Gson();
                        String str = response.body().string();
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                            // The result field is read as text and then parsed as a JSON array; a
                            // parse error is printed by the catch below and the number is left
                            // unchanged.
                            JSONArray jsonArray = new JSONArray(jsonObject.optString("result"));
                            for (int a = 0; a < jsonArray.length(); a++) {
                                JSONObject jsonObject1 = jsonArray.optJSONObject(a);
                                departmentNumber = jsonObject1.optString("No");
                                indentNumber.setText(departmentNumber);
                                Log.d("tag", "departmentNumber is on : " + departmentNumber);
                            }

                        } else if (jsonObject.getString("status").equalsIgnoreCase("209")) {
                            // nothing to do for status 209
                        } else if (jsonObject.getString("status").equalsIgnoreCase("999")) {
                            CommonUses.showToastwithDuration(2500, jsonObject.getString("message"), context);
                            hidekeyboardmethod();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Alert");
                    alert.setMessage("Not Fatch data from Server.");
                    alert.setPositiveButton("OK", null);
                    alert.show();
                }
                progress.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows a connection alert and leaves departmentNumber and the
                // indent number field unchanged.
                progress.cancel();
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setTitle("Alert");
                alert.setMessage("Unable to connect Server");
                alert.setPositiveButton("OK", null);
                alert.show();
            }
        });
    }
}
