/*
 * Collects an installation visit report and posts it as one multipart map. onCreate wires six date
 * and time pickers that all report back through onDateSet and onTimeSet, which write to whichever
 * field was tapped last. It then starts three independent requests, for the installation number,
 * the installation id and the call sub-status list. Their callbacks fill installationNo,
 * thisInstallationId and the two parallel sub-status lists, which postInstallationDetails reads at
 * submit time; nothing orders those callbacks or waits for them. Submit checks connectivity, then
 * the required fields, and a server status of "200" closes the screen.
 */
package obteza.orionro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.apiresponsemodels.InstallationIdApiResponse;
import obteza.orionro.apiresponsemodels.InstallationNoAPIResponse;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Installation report: visit dates and times, call sub-status and the installed machine's details.
 * It gets a new installation number and id on start and posts the form to InsertInstallation.
 */
public class InstallationFormActivity extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Form inputs read by checkValidation and postInstallationDetails; the date and time fields
     * get their text from the picker callbacks.
     */
    EditText visitappointmentDateEt;
    EditText visitenddate;
    EditText visitfieldVisitBy;
    EditText VisitstartDate;
    EditText visitstartOnTime;
    EditText visitcloseDate;
    EditText visitcloseonTime;
    /**
     * Not a real spinner: tapping it opens a list dialog built from substatusList. Its text is
     * only the chosen label, while the id that is posted comes from subcallstatusselectedpos.
     */
    EditText visitcallsubstatusSpinner;
    EditText installationmodel;
    EditText installationrawTDS;
    EditText installationmachineNo;
    EditText installationHardNess;
    TextView customerName;
    TextView callNumber;
    Button submitFormButton;

    private Context context;
    private PreferenceHelper sharedpreference;
    /**
     * The field the open date or time picker writes to.
     */
    private EditText pickerTarget;
    /**
     * Filled by getInstallationIdAPI; it stays empty, and is posted empty, if that request fails
     * or has not answered yet.
     */
    private String thisInstallationId = "";
    /**
     * Filled by getInstallationNumberAPI and also shown as the action bar subtitle; it is empty
     * until that response arrives.
     */
    private String installationNo = "";
    /**
     * -1 means nothing has been chosen yet; postInstallationDetails then sends an empty sub-status
     * id.
     */
    private int subcallstatusselectedpos = -1;
    /**
     * Parallel lists: position i of substatusList is the label for the id at position i here, so
     * both are filled in the same loop.
     */
    private List<String> substatusIdList = new ArrayList<>();
    private List<String> substatusList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_form);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Installation");
        getSupportActionBar().setElevation(0);

        context = this;
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();

        // Each field gets its own listener, but the shared callbacks tell fields apart only
        // through pickerTarget, which is set when a field is tapped.
        setDatePicker(visitappointmentDateEt, "Appointment Date");
        setDatePicker(visitenddate, "End Date");
        setDatePicker(VisitstartDate, "Start Date");
        setDatePicker(visitcloseDate, "Close Date");
        setTimePicker(visitstartOnTime, "Start Time");
        setTimePicker(visitcloseonTime, "Close Time");

        visitcallsubstatusSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field substatusList is read at tap time, not when the listener is made, so
                // the list that getSubstatusAPI installed is what shows; before it answers, the
                // dialog is empty.
                openDialogforSpinner(substatusList, "Select Call Sub Status", visitcallsubstatusSpinner);
            }
        });

        submitFormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before validation, so an offline user sees only the
                // connection toast, even with empty fields.
                if (new ConnectionDetector(context).isConnectingToInternet()) {
                    if (checkValidation()) {
                        postInstallationDetails();
                    }
                } else {
                    CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
                }
            }
        });

        // The three requests run in parallel and fill independent fields. If the device is offline
        // at this point, none of them is retried later.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            getInstallationNumberAPI();
            getInstallationIdAPI();
            getSubstatusAPI();
        } else {
            CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
        }
    }

    /**
     * Opens a date picker preset to today. The chosen date reaches onDateSet, which writes to the
     * field stored in pickerTarget just before the dialog is shown.
     */
    private void setDatePicker(final EditText field, final String title) {
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerTarget = field;
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(InstallationFormActivity.this,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setThemeDark(true);
                datePickerDialog.vibrate(false);
                // Closes the dialog when the activity pauses, so it is not left open over the
                // resumed screen.
                datePickerDialog.dismissOnPause(true);
                datePickerDialog.showYearPickerFirst(false);
                datePickerDialog.setAccentColor(Color.parseColor("#49a487"));
                datePickerDialog.setTitle(title);
                datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
            }
        });
    }

    /**
     * The final newInstance argument false selects 12-hour display. Seconds are turned off, so
     * onTimeSet ignores its second argument.
     */
    private void setTimePicker(final EditText field, final String title) {
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerTarget = field;
                Calendar calendar = Calendar.getInstance();
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(InstallationFormActivity.this,
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                timePickerDialog.setThemeDark(true);
                timePickerDialog.vibrate(false);
                timePickerDialog.dismissOnPause(true);
                timePickerDialog.enableSeconds(false);
                timePickerDialog.setAccentColor(Color.parseColor("#49a487"));
                timePickerDialog.setTitle(title);
                timePickerDialog.show(getFragmentManager(), "Timepickerdialog");
            }
        });
    }

    /**
     * monthOfYear is zero-based. The date is shown as dd-MMM-yyyy.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        pickerTarget.setError(null);
        // Builds an unpadded d/M/yyyy string and reformats it. Adding 1 turns the month into the
        // 1-based M that the pattern expects, and dd-MMM-yyyy gives a two-digit day and a month
        // abbreviation.
        pickerTarget.setText(CommonUses.convertDateFormat(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year, "d/M/yyyy", "dd-MMM-yyyy"));
    }

    /**
     * hourOfDay runs 0 to 23. The time is shown as HH:mm.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        pickerTarget.setError(null);
        // Example: hour 9 and minute 5 give "9:5", which H:m parses and HH:mm writes as "09:05";
        // 17 and 30 give "17:30".
        pickerTarget.setText(CommonUses.convertTimeFormat(hourOfDay + ":" + minute, "H:m", "HH:mm"));
    }

    private void openDialogforSpinner(final List<String> listofData, String dialogTitle, final EditText spinnerEdittext) {
        // Each call builds a fresh adapter from the list passed in, so the dialog shows that
        // list's current contents.
        SpAdapter adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();
        new AlertDialog.Builder(context).setTitle(dialogTitle).setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int index) {
                // index is the row position in listofData, which for the sub-status dialog is also
                // the position in substatusIdList.
                spinnerEdittext.setText(listofData.get(index));
                spinnerEdittext.setError(null);
                dialog.dismiss();
                // Indexes substatusIdList, which is built alongside substatusList.
                subcallstatusselectedpos = index;
            }
        }).create().show();
    }

    /**
     * Stops at the first empty field; its hint names it in the message. End date may stay empty.
     */
    private boolean checkValidation() {
        // Array order decides which empty field is reported. For example, with both model and
        // machine number blank, the model is named.
        EditText[] required = {visitappointmentDateEt, visitfieldVisitBy, VisitstartDate, visitstartOnTime,
                visitcloseDate, visitcloseonTime, visitcallsubstatusSpinner, installationmodel,
                installationmachineNo, installationrawTDS, installationHardNess};
        for (EditText field : required) {
            // The text is trimmed, so a field holding only spaces counts as empty.
            if (field.getText().toString().trim().isEmpty()) {
                // getHint returns the layout's hint text, and concatenation turns a missing hint
                // into "Please Enter null".
                String message = "Please Enter " + field.getHint();
                field.setError(message);
                field.requestFocus();
                CommonUses.showToast(this, message);
                return false;
            }
        }
        return true;
    }

    private void getInstallationNumberAPI() {
        try {
            HashMap<String, RequestBody> map = new HashMap<>();
            // The server is given today's date in dd-MMM-yyyy, the same format the form uses for
            // its dates.
            map.put("CurrentDate", NetworkUtils.createPartFromString(CommonUses.getCurrentTimestamp("dd-MMM-yyyy")));
            // The request is asynchronous and Retrofit delivers the callback on the main thread,
            // so the action bar can be updated inside it.
            ApiClient.getClient().create(FileUploadService.class).getinstallationnumber(map, null).enqueue(new Callback<InstallationNoAPIResponse>() {
                @Override
                public void onResponse(Call<InstallationNoAPIResponse> call, Response<InstallationNoAPIResponse> response) {
                    // Requires HTTP 200 and a non-empty result list before reading item 0; any
                    // other answer leaves installationNo empty and the subtitle unset.
                    if (response.code() == 200 && response.body().getResult().size() > 0) {
                        installationNo = response.body().getResult().get(0).getInstallationNo();
                        getSupportActionBar().setSubtitle(installationNo);
                    }
                }

                @Override
                public void onFailure(Call<InstallationNoAPIResponse> call, Throwable t) {
                    // Failures are only logged; the number stays empty and is later posted empty.
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getInstallationIdAPI() {
        try {
            ApiClient.getClient().create(ApiInterface.class).installationID().enqueue(new Callback<InstallationIdApiResponse>() {
                @Override
                public void onResponse(Call<InstallationIdApiResponse> call, Response<InstallationIdApiResponse> response) {
                    // Same rule as for the number: HTTP 200 and at least one row, otherwise
                    // thisInstallationId stays empty.
                    if (response.code() == 200 && response.body().getResult().size() > 0) {
                        thisInstallationId = response.body().getResult().get(0).getInstallationId();
                    }
                }

                @Override
                public void onFailure(Call<InstallationIdApiResponse> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getSubstatusAPI() {
        ApiClient.getClient().create(ApiInterface.class).getsubstatuscalls().enqueue(new Callback<SubStatusAPIResponse>() {
            @Override
            public void onResponse(Call<SubStatusAPIResponse> call, Response<SubStatusAPIResponse> response) {
                // A non-200 HTTP code is reported through printErrorMessage against the sub-status
                // field. An HTTP 200 whose body status is not "200" leaves both lists as they
                // were, which is empty on the first load.
                if (response.code() != 200) {
                    CommonUses.printErrorMessage(response, visitcallsubstatusSpinner);
                } else if (response.body().getStatus().equalsIgnoreCase("200")) {
                    // Both lists are replaced with new ones and rebuilt in the same loop, which
                    // keeps labels and ids aligned by index.
                    substatusIdList = new ArrayList<>();
                    substatusList = new ArrayList<>();
                    for (SubstatusAPIResposneObj aResult : response.body().getResult()) {
                        substatusIdList.add(aResult.getTextListId());
                        substatusList.add(aResult.getText());
                    }
                }
            }

            @Override
            public void onFailure(Call<SubStatusAPIResponse> call, Throwable t) {
                // The lists stay empty, so the sub-status dialog shows no rows and validation
                // cannot pass on that field.
                CommonUses.showSnackbar(submitFormButton, "No data Available. ");
            }
        });
    }

    private void postInstallationDetails() {
        // These stay empty if the saved login JSON lacks a key or the package lookup throws. The
        // exception is logged and the post still goes ahead with the empty values.
        String userId = "", empId = "", appVersion = "";
        try {
            userId = CommonICRMUses.getLoginObj(this).getString("UserId");
            empId = CommonICRMUses.getLoginObj(this).getString("EmpId");
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Not cancelable, so the form cannot be resubmitted while this post is in flight; both
        // callbacks cancel it.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        // Each value goes as a separate text part under the server's field name. Inputs are sent
        // trimmed, and EndDt may be empty because validation skips it.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("InstallationId", NetworkUtils.createPartFromString(thisInstallationId));
        map.put("No", NetworkUtils.createPartFromString(installationNo));
        // Date is the day of submission, not one of the visit dates.
        map.put("Date", NetworkUtils.createPartFromString(CommonUses.getCurrentTimestamp("dd-MMM-yyyy")));
        map.put("ServiceCallNo", NetworkUtils.createPartFromString(callNumber.getText().toString().trim()));
        map.put("CustomerName", NetworkUtils.createPartFromString(customerName.getText().toString().trim()));
        map.put("AppointmentDt", NetworkUtils.createPartFromString(visitappointmentDateEt.getText().toString().trim()));
        map.put("FieldVisitBy", NetworkUtils.createPartFromString(visitfieldVisitBy.getText().toString().trim()));
        map.put("StartDt", NetworkUtils.createPartFromString(VisitstartDate.getText().toString().trim()));
        map.put("StartTime", NetworkUtils.createPartFromString(visitstartOnTime.getText().toString().trim()));
        map.put("ClosedDt", NetworkUtils.createPartFromString(visitcloseDate.getText().toString().trim()));
        map.put("ClosedTime", NetworkUtils.createPartFromString(visitcloseonTime.getText().toString().trim()));
        map.put("EndDt", NetworkUtils.createPartFromString(visitenddate.getText().toString().trim()));
        // The -1 guard means that with no pick made, an empty id is sent instead of reading the
        // list.
        map.put("SubCallStatusTextListId", NetworkUtils.createPartFromString(
                subcallstatusselectedpos >= 0 ? substatusIdList.get(subcallstatusselectedpos) : ""));
        map.put("Model", NetworkUtils.createPartFromString(installationmodel.getText().toString().trim()));
        map.put("MachineNo", NetworkUtils.createPartFromString(installationmachineNo.getText().toString().trim()));
        map.put("RawTDS", NetworkUtils.createPartFromString(installationrawTDS.getText().toString().trim()));
        map.put("Hardness", NetworkUtils.createPartFromString(installationHardNess.getText().toString().trim()));
        map.put("EmpId", NetworkUtils.createPartFromString(empId));
        map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
        map.put("Version", NetworkUtils.createPartFromString(appVersion));

        ApiClient.getClient().create(FileUploadService.class).insertinstallation(map, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cancelled first so the dialog closes whatever the outcome.
                progress.cancel();
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body once. The server's own status field, not
                        // the HTTP code, decides success.
                        JSONObject jo = new JSONObject(response.body().string());
                        if (jo.optString("status").equalsIgnoreCase("200")) {
                            CommonUses.showToastwithDuration(5000, "Installation Form Submitted.", context);
                            // finish closes the form and returns to the screen that opened it.
                            finish();
                        } else {
                            // A rejection keeps the form so the user can correct and resend it.
                            CommonUses.showToastwithDuration(2500, jo.optString("message"), context);
                        }
                    } catch (Exception e) {
                        // A body that is not JSON is only logged; the form stays open and no
                        // message is shown.
                        e.printStackTrace();
                    }
                } else {
                    // Non-200 HTTP replies are shown through showToastErrorMesage, and the form
                    // stays open.
                    CommonUses.showToastErrorMesage(context, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                // Network failure keeps the form and its contents, so the user can press submit
                // again.
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow, enabled in onCreate, behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
