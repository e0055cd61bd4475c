/*
 * Screen that records one travel expense against a service call and posts it to the server. On
 * creation it fetches the service calls for the date range in the intent extras and fills a
 * searchable list; picking a call can prefill From, To and KM. Edits to the four amount fields
 * recompute the total through addNumbers. Save runs checkValidatation, which stops at the first
 * empty field, and only then sends every field as a multipart map. A save whose JSON status is
 * "200" closes the screen, and the launching intent must carry the toDate, fromDate and
 * wklytourlnId extras.
 */
package obteza.orionro;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.apiresponsemodels.ServiceCallApiResponse;
import obteza.orionro.callback.NetworkCallbackM;
import obteza.orionro.dto.SampleSearchModel;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.ProgressRequestBody;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the date picker listener so onDateSet receives the chosen day, and the upload
 * progress callbacks, whose three methods below do nothing here.
 */
public class AddVisitExpense extends AppCompatActivity implements DatePickerDialog.OnDateSetListener,ProgressRequestBody.UploadCallbacks{

    /**
     * Set just before the picker opens so onDateSet knows which field to fill; only the value
     * "Visitdate" is acted on. It is static, so it is shared by every instance of this screen.
     */
    private static  String DATE_TIME_TAG = "";
    @BindView(R.id.expensecityType)
    EditText expensecityType;
    @BindView(R.id.expenseFromPlace)
    EditText expenseFromPlace;
    @BindView(R.id.expenseToPlace)
    EditText expenseToPlace;
    @BindView(R.id.expensetravellingBy)
    EditText expensetravellingBy;
    @BindView(R.id.expensekm)
    EditText expensekm;
    @BindView(R.id.expensefareAmount)
    EditText expensefareAmount;
    @BindView(R.id.expenseloaging)
    EditText expenseloaging;
    @BindView(R.id.expenseda)
    EditText expenseda;
    @BindView(R.id.expenseother)
    EditText expenseother;
    private ImageView addVisitReport;
    @BindView(R.id.expenseremark)
    EditText expenseremark;
    @BindView(R.id.expenseTotalAmount) EditText expenseTotalAmount;

    /**
     * Rebuilt on every openDialogforSpinner call with the list for that dialog.
     */
    private SpAdapter adapter;
    private Context context;
    /**
     * Both option lists are cleared and refilled on each click, so repeated opens never show
     * duplicate entries.
     */
    private List<String> cityTypelist = new ArrayList<>();
    private List<String> travelingBylist = new ArrayList<>();

    @BindView(R.id.visitsaveButtonbt)
    Button visitsaveButtonbt;
    @BindView(R.id.expenseserviceCall) EditText expenseserviceCall;
    @BindView(R.id.expensenightHold)
    CheckBox expensenightHold;
    @BindView(R.id.expensedate)
    EditText expensedate;

    // Service Call Lists
    List<ServiceCallApiResponse.ResultBean> serviceCallList;
    /**
     * Parallel to serviceCallNameList: index i in both comes from the same response row. Both are
     * replaced with new lists on each non-empty response.
     */
    private List<String> serviceCallIdList= new ArrayList<>();
    private List<String> serviceCallNameList= new ArrayList<>();
    /**
     * Filled in place by the service-call response and handed to the search dialog on each click.
     * Until that response arrives the dialog opens with no entries.
     */
    private ArrayList<SampleSearchModel> serviceCallSearchableList = new ArrayList<>();
    /**
     * Empty until a call is picked in the search dialog; it is sent as ServiceCallId on save.
     */
    private String selectedServiceCallId = "";

    private String weeklytourid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any listener is attached, because the @BindView fields
        // stay null until then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visit_expense);
        context = this;
        ButterKnife.bind(this);
        // Assumes the activity theme supplies an action bar; the home arrow is handled in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Expense");
        getSupportActionBar().setElevation(0);

        expenseserviceCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the shared searchable list at click time, so it picks up whatever the
                // service-call response has loaded by then.
                openSearchableDialogforSpinner(serviceCallSearchableList, "Service Call", expenseserviceCall);
            }
        });

        // Each of the four amount watchers recomputes the total on every keystroke. The total
        // field has no watcher of its own, so writing to it does not call addNumbers again.
        expensefareAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Recomputes from all four fields, not only the one that changed, so clearing any
                // field drops its amount from the total.
                expenseTotalAmount.setText(addNumbers());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        expenseloaging.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                expenseTotalAmount.setText(addNumbers());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        expenseda.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                expenseTotalAmount.setText(addNumbers());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        expenseother.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                expenseTotalAmount.setText(addNumbers());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Fixed city-type options A, B and C; the choice is written into the field as text.
        expensecityType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityTypelist.clear();
                cityTypelist.add("A");
                cityTypelist.add("B");
                cityTypelist.add("C");
                openDialogforSpinner(cityTypelist, "City Type", expensecityType);
            }
        });
        // Fixed travel modes; the chosen label is written into the field and sent as TravellingBy.
        expensetravellingBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                travelingBylist.clear();
                travelingBylist.add("Bus");
                travelingBylist.add("Bike");
                travelingBylist.add("Private");
                travelingBylist.add("Car");
                openDialogforSpinner(travelingBylist, "Travelling By", expensetravellingBy);
            }
        });
        expensedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must be set before the picker opens, since onDateSet ignores any other
                // tag.
                DATE_TIME_TAG = "Visitdate";
                showDatePicker("Visit Date");
            }
        });
        visitsaveButtonbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every field passes validation.
                if (checkValidatation()) {
                    submitVisitExpenseDetails();
                }
            }
        });
        // Loads the service calls as soon as the screen opens; a modal progress dialog blocks
        // input until a response or failure arrives. The callback passed here does nothing.
        getServiceCallsAPI(new NetworkCallbackM() {
            @Override
            public void success() {
            }
        });
        // Runs once at creation, so it clears errors only on fields that already hold text at that
        // moment.
        FieldNotEmpty();
    }

    /**
     * Clears the error mark of each field that holds non-blank text and leaves empty fields as
     * they are.
     */
    private void FieldNotEmpty() {
        if (!expensecityType.getText().toString().trim().isEmpty()) {
            expensecityType.setError(null);
        }
        if (!expensecityType.getText().toString().trim().isEmpty()) {
            expensecityType.setError(null);
        }
        if (!expenseFromPlace.getText().toString().trim().isEmpty()) {
            expenseFromPlace.setError(null);
        }
        if (!expenseToPlace.getText().toString().trim().isEmpty()) {
            expenseToPlace.setError(null);
        }
        if (!expensetravellingBy.getText().toString().trim().isEmpty()) {
            expensetravellingBy.setError(null);
        }
        if (!expensekm.getText().toString().trim().isEmpty()) {
            expensekm.setError(null);
        }
        if (!expensefareAmount.getText().toString().trim().isEmpty()) {
            expensefareAmount.setError(null);
        }
        if (!expenseloaging.getText().toString().trim().isEmpty()) {
            expenseloaging.setError(null);
        }
        if (!expenseda.getText().toString().trim().isEmpty()) {
            expenseda.setError(null);
        }
        if (!expenseother.getText().toString().trim().isEmpty()) {
            expenseother.setError(null);
        }
        if (!expenseTotalAmount.getText().toString().trim().isEmpty()) {
            expenseTotalAmount.setError(null);
        }
        if (!expenseremark.getText().toString().trim().isEmpty()) {
            expenseremark.setError(null);
        }
    }

    /**
     * Upload progress callback; it does nothing in this screen.
     */
    @Override
    public void onProgressUpdate(int percentage) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Checks the fields top to bottom and stops at the first blank one: it marks the field with an
     * error, focuses it and shows a toast. Only emptiness after trim is checked, so non-numeric
     * amounts pass here. The total is normally filled because editing any required amount triggers
     * addNumbers.
     */
    private boolean checkValidatation() {
        if (expenseserviceCall.getText().toString().trim().isEmpty()) {
            expenseserviceCall.setError("Please Select Service Call");
            expenseserviceCall.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Select Service Call");
            return false;
        }
        if (expensedate.getText().toString().trim().isEmpty()) {
            expensedate.setError("Please Select Date");
            expensedate.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Select Date");
            return false;
        }
        if (expensecityType.getText().toString().trim().isEmpty()) {
            expensecityType.setError("Please Select City Type");
            expensecityType.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Select City Type");
            return false;
        }
        if (expenseFromPlace.getText().toString().trim().isEmpty()) {
            expenseFromPlace.setError("Please Enter From Place");
            expenseFromPlace.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Enter From Place");
            return false;
        }
        if (expenseToPlace.getText().toString().trim().isEmpty()) {
            expenseToPlace.setError("Please Enter To Place");
            expenseToPlace.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Enter To Place");
            return false;
        }
        if (expensetravellingBy.getText().toString().trim().isEmpty()) {
            expensetravellingBy.setError("Please Select Travelling By");
            expensetravellingBy.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Select Travelling By");
            return false;
        }
        if (expensekm.getText().toString().trim().isEmpty()) {
            expensekm.setError("Please Enter KM");
            expensekm.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Enter KM");
            return false;
        }
        if (expensefareAmount.getText().toString().trim().isEmpty()) {
            expensefareAmount.setError("Please Enter Fare Amount");
            expensefareAmount.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Enter Fare Amount");
            return false;
        }
        if (expenseloaging.getText().toString().trim().isEmpty()) {
            expenseloaging.setError("Please Enter Lodging");
            expenseloaging.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Enter Lodging");
            return false;
        }
        if (expenseda.getText().toString().trim().isEmpty()) {
            expenseda.setError("Please Enter DA");
            expenseda.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Enter DA");
            return false;
        }
        if (expenseother.getText().toString().trim().isEmpty()) {
            expenseother.setError("Please Enter Other");
            expenseother.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Enter Other");
            return false;
        }
        if (expenseTotalAmount.getText().toString().trim().isEmpty()) {
            expenseTotalAmount.setError("Please Enter Total Amount");
            expenseTotalAmount.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Enter Total Amount");
            return false;
        }
        if (expenseremark.getText().toString().trim().isEmpty()) {
            expenseremark.setError("Please Enter Remarks");
            expenseremark.requestFocus();
            CommonUses.showToast(AddVisitExpense.this, "Please Enter Remarks");
            return false;
        }
        return true;
    }


    /**
     * Returns the sum of fare, lodging, DA and other as text, counting an empty field as 0. For
     * example, fare "120", lodging "", DA "50" and other "30" give "200". A field that does not
     * hold a number is counted as 0.
     */
    public String addNumbers() {


        // Each field is parsed on its own, so one bad entry counts as zero without affecting the
        // others.
        BigDecimal number1 = parseAmount(expensefareAmount);
        BigDecimal number2 = parseAmount(expenseloaging);
        BigDecimal number3 = parseAmount(expenseda);
        BigDecimal number4 = parseAmount(expenseother);


        // BigDecimal adds decimal text exactly, so "0.1" plus "0.2" gives "0.3" with no binary
        // rounding.
        BigDecimal result = number1.add(number2).add(number3).add(number4);

        // toPlainString keeps exponents out of the text; an entry of "1E+3" sums to 1000, which
        // prints as "1000" rather than "1E+3".
        String totalAmount = result.toPlainString();
        return totalAmount;
    }

    /**
     * Trims the text and parses it as a BigDecimal. Blank text, "12a" or a lone "." throw
     * NumberFormatException and give zero. A leading minus is accepted, so "-5" lowers the total
     * by 5.
     */
    private BigDecimal parseAmount(EditText field) {
        try {
            return new BigDecimal(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home arrow acts like the back button; other items go to the default
        // handler.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);

    }

    /**
     * Opens a dark, themed date picker preset to today and titled with the given text. Any
     * exception while building or showing it is only printed, and no picker appears.
     */
    private void showDatePicker(String text) {
        try {
            Calendar now = Calendar.getInstance();

            Calendar c = Calendar.getInstance();
            // Adding zero days leaves the calendar on the current date, which becomes the picker's
            // initial selection.
            c.add(Calendar.DATE, 0);

            // Calendar months are zero-based, which matches what the picker expects and later
            // returns to onDateSet.
            DatePickerDialog dpd = DatePickerDialog.newInstance(AddVisitExpense.this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            dpd.setThemeDark(true);
            dpd.vibrate(false);
            // The picker closes if the activity pauses, so it does not outlive a screen rotation
            // or app switch.
            dpd.dismissOnPause(true);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#5DCCA9"));
            dpd.setTitle(text);
            dpd.setOnDateSetListener(AddVisitExpense.this);
            dpd.show(getFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker reports months from 0, so month index 2 becomes 3 here before formatting.
        monthOfYear++;
        // Month and day are padded to two digits, so month 3 and day 7 become "03" and "07".
        String strMonth = monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
        String strDay = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
        // Built as dd/MM/yyyy so it can be passed to CommonUses.convertDateFormat with that input
        // pattern.
        final String text = strDay + "/" + strMonth + "/" + year;

        if (DATE_TIME_TAG.equalsIgnoreCase("Visitdate")) {
            // The field shows the dd-MMM-yyyy form, and that same text is sent as Dt on save.
            expensedate.setText(CommonUses.convertDateFormat(text, "dd/MM/yyyy", "dd-MMM-yyyy"));
            expensedate.setError(null);
        }
    }


    /**
     * Shows a simple list dialog of the given options and writes the tapped entry into the given
     * field.
     */
    private void openDialogforSpinner(final List<String> listofData, String title, final EditText spinnerEdittext) {
        hidekeyboardmethod();

        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();

        new AlertDialog.Builder(context).setTitle(title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // which is the tapped row index in the same list the adapter was built
                        // from, so it always maps to a valid entry.
                        spinnerEdittext.setText(listofData.get(which));
                        dialog.dismiss();
                    }
                }).create().show();

        // Runs as soon as the dialog is shown, before any pick, and clears both the city-type and
        // travel-mode errors whichever dialog opened.
        expensecityType.setError(null);
        expensetravellingBy.setError(null);
    }

    /**
     * Hides the soft keyboard before a dialog opens; when no view has focus there is no window
     * token, so nothing is done.
     */
    private void hidekeyboardmethod() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    /**
     * Posts the date range from the intent extras and the logged-in UserName as EmpId. It fills
     * the service-call lists from the response and calls the given callback after either outcome.
     * The request runs asynchronously, so the boolean returned is the flag's value when the call
     * is queued.
     */
    private boolean getServiceCallsAPI(final NetworkCallbackM networkCallbackM) {
        final boolean[] returnFlag = {false};
        // Not cancelable, so the user cannot act on the screen until one of the callbacks closes
        // it.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        try {
            JSONObject loginObj = CommonICRMUses.getLoginObj(AddVisitExpense.this);
            loginObj.getString("EmpId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileUploadService uploadService = ApiClient.getClient().create(FileUploadService.class);

        HashMap<String, RequestBody> stringMap = new HashMap<>();
        // Reads the toDate and fromDate extras; the launching intent must carry extras, or
        // getExtras returns null here.
        stringMap.put("ToDt", NetworkUtils.createPartFromString(getIntent().getExtras().getString("toDate")));
        stringMap.put("FromDt", NetworkUtils.createPartFromString(getIntent().getExtras().getString("fromDate")));
        stringMap.put("EmpId", NetworkUtils.createPartFromString(CommonICRMUses.getLoginObj(context).optString("UserName")));

        Call<ServiceCallApiResponse> serviceCallApiResponseCall = uploadService.getservicecallsforTourExpense(stringMap, null);
        serviceCallApiResponseCall.enqueue(new retrofit2.Callback<ServiceCallApiResponse>() {
            @Override
            public void onResponse(Call<ServiceCallApiResponse> call, Response<ServiceCallApiResponse> response) {
                // Two checks apply: the HTTP code must be 200 and the JSON status field must equal
                // "200".
                if (response.code() == 200) {
                    ServiceCallApiResponse serviceCallResponse = response.body();
                    Log.d("tag", "Service Call Response -> "+serviceCallResponse.getResult());
                    if (serviceCallResponse.getStatus().equalsIgnoreCase("200")) {
                        List<ServiceCallApiResponse.ResultBean> resultBoj = serviceCallResponse.getResult();
                        // An empty result leaves any earlier lists untouched.
                        if(resultBoj.size() > 0) {
                            serviceCallList = resultBoj;
                            serviceCallIdList = new ArrayList<>();
                            serviceCallNameList = new ArrayList<>();
                            // Cleared rather than replaced, because the click listener and any
                            // open dialog refer to this same list object.
                            serviceCallSearchableList.clear();

                            Log.d("tag", "ServiceCall ID List -> " + serviceCallIdList.size());
                            Log.d("tag", "ServiceCall Name List -> " + serviceCallNameList.size());


                            for (ServiceCallApiResponse.ResultBean bean : resultBoj) {

                                // Each entry takes the call number as its title and the service
                                // call id as its id; the selection handler reads these back with
                                // getTitle and getmId.
                                serviceCallSearchableList.add(new SampleSearchModel(bean.getCallNo(), bean.getServiceCallId()));

                                serviceCallIdList.add(bean.getServiceCallId());
                                serviceCallNameList.add(bean.getCallNo());
                            }
                        }
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    android.app.AlertDialog.Builder alert_box = new android.app.AlertDialog.Builder(context);
                    alert_box.setTitle("Alert");
                    alert_box.setMessage("Not Fatch data from Server.");
                    alert_box.setPositiveButton("OK", null);
                    alert_box.show();
                }
                // Reached on every response branch, so the progress dialog always closes and the
                // callback always runs.
                progress.cancel();
                returnFlag[0] = true;
                networkCallbackM.success();
            }

            @Override
            public void onFailure(Call<ServiceCallApiResponse> call, Throwable t) {
                // On a network or parsing failure the lists keep their previous contents and the
                // user sees an alert.
                progress.cancel();
                android.app.AlertDialog.Builder alert_box = new android.app.AlertDialog.Builder(context);
                alert_box.setTitle("Alert");
                alert_box.setMessage("Not Fatch data from Server.");
                alert_box.setPositiveButton("OK", null);
                alert_box.show();
                returnFlag[0] = true;
                networkCallbackM.success();
            }
        });
        return returnFlag[0];
    }
    /**
     * Opens a searchable dialog over the given models and writes the chosen title into the field.
     * For the "Service Call" dialog it also stores the id and can prefill the route fields.
     */
    private void openSearchableDialogforSpinner(final ArrayList<SampleSearchModel> listofData, final String dialogTitle, final EditText spinnerEdittext) {
        hidekeyboardmethod();

        new SimpleSearchDialogCompat<>(this, dialogTitle, "Search for "+ dialogTitle +"...",
                null, listofData,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModel item, int position) {
                        spinnerEdittext.setText(item.getTitle());
                        dialog.dismiss();
                        String title=item.getTitle();
                        String id=item.getmId();

                        // The title string decides the extra behaviour, so this literal must match
                        // the one passed from the click listener in onCreate.
                        if(dialogTitle.equals("Service Call")) {

                            selectedServiceCallId = item.getmId();
                            // Without connectivity the chosen call number still shows in the
                            // field and its id is kept. The From, To and KM fields are then not
                            // updated.
                            if (new ConnectionDetector(AddVisitExpense.this.context).isConnectingToInternet()) {

                                expenseserviceCall.setError(null);

                                // The position refers to the filtered search results, so match the call by its id
                                ServiceCallApiResponse.ResultBean result = serviceCallList.get(position);
                                // If a search narrows the list to two calls and the user picks
                                // position 0, that index is wrong in the full list. This loop
                                // finds the bean whose id matches, for example the fifth one, and
                                // uses it instead.
                                for (ServiceCallApiResponse.ResultBean bean : serviceCallList) {
                                    if (id != null && id.equals(bean.getServiceCallId())) {
                                        result = bean;
                                        break;
                                    }
                                }

                                // Overwrites anything the user already typed in From, To and KM
                                // with the values from the chosen call.
                                expenseFromPlace.setText(result.getFromLocation());
                                expenseToPlace.setText(result.getToLocation());
                                expensekm.setText(result.getKM());

                            }
                        }
                    }
                }).show();
    }

    /**
     * Gathers every field plus the user id and app version into a multipart map and posts it as a
     * new tour expense. The screen closes only when the server's JSON status is "200".
     */
    private void submitVisitExpenseDetails() {

        String userId = "";
        String version = "";
        expensenightHold.isChecked();

        try {
            JSONObject loginObj = CommonICRMUses.getLoginObj(context);
            // UserId comes from the stored login object; if reading it or the version throws, both
            // stay empty strings and are still sent.
            userId = loginObj.getString("UserId");
            loginObj.getString("EmpId");

            // The installed app's versionName is sent as Version.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Blocks the screen while the save is in flight; every callback branch cancels it.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        FileUploadService uploadService = ApiClient.getClient().create(FileUploadService.class);

        HashMap<String, RequestBody> stringMap = new HashMap<>();
        // The tour line id comes from the wklytourlnId intent extra.
        stringMap.put("WklyTourDetailId", NetworkUtils.createPartFromString(getIntent().getExtras().getString("wklytourlnId")));
        stringMap.put("ServiceCallId", NetworkUtils.createPartFromString(selectedServiceCallId));
        // Sent exactly as displayed, in the dd-MMM-yyyy form set by onDateSet.
        stringMap.put("Dt", NetworkUtils.createPartFromString(expensedate.getText().toString().trim()));
        stringMap.put("CityType", NetworkUtils.createPartFromString(expensecityType.getText().toString().trim()));
        // String.valueOf on the checkbox state gives "true" or "false".
        stringMap.put("NightHault", NetworkUtils.createPartFromString(String.valueOf(expensenightHold.isChecked())));
        stringMap.put("FromPlace", NetworkUtils.createPartFromString(expenseFromPlace.getText().toString().trim()));
        stringMap.put("ToPlace", NetworkUtils.createPartFromString(expenseToPlace.getText().toString().trim()));
        stringMap.put("TravellingBy", NetworkUtils.createPartFromString(expensetravellingBy.getText().toString().trim()));
        stringMap.put("KM", NetworkUtils.createPartFromString(expensekm.getText().toString().trim()));
        stringMap.put("FareAmount", NetworkUtils.createPartFromString(expensefareAmount.getText().toString().trim()));
        stringMap.put("Lodging", NetworkUtils.createPartFromString(expenseloaging.getText().toString().trim()));
        stringMap.put("DA", NetworkUtils.createPartFromString(expenseda.getText().toString().trim()));
        stringMap.put("Other", NetworkUtils.createPartFromString(expenseother.getText().toString().trim()));
        // The total is taken from the field text, which addNumbers keeps in step with the four
        // amounts.
        stringMap.put("TotalAmt", NetworkUtils.createPartFromString(expenseTotalAmount.getText().toString().trim()));
        stringMap.put("Remarks", NetworkUtils.createPartFromString(expenseremark.getText().toString().trim()));
        stringMap.put("UserId", NetworkUtils.createPartFromString(userId));
        stringMap.put("Version", NetworkUtils.createPartFromString(version));


        Call<ResponseBody> callforaddexpensevisit = uploadService.inserttourexpense(stringMap,null);


        callforaddexpensevisit.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Cancelled first, so the progress dialog closes whatever the response code.
                progress.cancel();
                if (response.code() == 200) {
                    try {
                        // The body is read once as a string and parsed as JSON; unreadable or
                        // non-JSON text lands in the catch below.
                        JSONObject responsenew = new JSONObject(response.body().string());
                        String status = responsenew.optString("status");

                        // The success toast appears only when the JSON status is "200". Any other
                        // status shows an error and keeps the form open.
                        if (status.equalsIgnoreCase("200")) {
                            CommonUses.showToastwithDuration(5000, "Data Saved Successfully.", context);
                        } else {
                            CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                            return;
                        }
                    }catch (Exception e){e.printStackTrace();
                        CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                        return;}
                    // Only reached when the status is "200", because every other path inside the
                    // try returns first.
                    finish();
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    android.app.AlertDialog.Builder alert_box = new android.app.AlertDialog.Builder(context);
                    alert_box.setTitle("Alert");
                    alert_box.setMessage("Not Fatch data from Server.");
                    alert_box.setPositiveButton("OK", null);
                    alert_box.show();
                } else {
                    // Any other code is passed whole to CommonUses.showToastErrorMesage, which
                    // decides what to show.
                    CommonUses.showToastErrorMesage(context, response);
                }
                // The screen closes after a successful save. Error codes, a network failure, a
                // non-success status or an unreadable body keep the form open for another try.
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request only shows a toast; the form keeps its values so the user can
                // tap save again.
                progress.cancel();
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });
    }
}
