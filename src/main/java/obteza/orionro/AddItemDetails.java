/*
 * Collects one item line for an indent (item, quantity, rate, amount, delivery date,
 * free-replacement flag, remarks) and posts it to the server. onCreate reads the indent and
 * department ids from the launching intent, defaults the delivery date to today and starts loading
 * the item list, which fills the search list and parallel id, name and rate lists and then opens
 * the item search dialog. Picking an item stores its id and standard rate, and the quantity
 * watcher, checkbox and selection all recompute the amount through setAmountFromRateAndQty. Save
 * first runs checkValidation, then sends the fields as multipart parts; only a server status of
 * "200" closes the screen.
 */
package obteza.orionro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import obteza.orionro.callback.NetworkCallbackM;
import obteza.orionro.dto.SampleSearchModel;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.PreferenceHelper;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDateSetListener so the picker opened in showDatePicker reports the chosen date back
 * to onDateSet on this activity.
 */
public class AddItemDetails extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener {

    private Context context;
    /**
     * Set to "DeliveryDate" just before the picker opens; onDateSet writes to the delivery field
     * only when it holds that value. Being static, it is shared by every instance of this
     * activity.
     */
    private static String DATE_TIME_TAG = "";

    public EditText itemName, qty, rate, amount, deliveryDate;
    public CheckBox chargableOrNot;
    public EditText remarks;
    public Button saveButtonbt;
    /**
     * Sent as the FreeReplacement part: "True" while the checkbox is checked, when the amount is
     * also forced to "0", and "False" otherwise.
     */
    public String chargeble = "False";
    /**
     * Filled from the intent extras and sent unchanged as FromDeptId, ToDeptId and IndentId.
     */
    public String fromDP = "", toDP = "", indentID = "";

    /**
     * The same list instance is handed to the search dialog, and the loader clears and refills it
     * in place, so a tap before loading finishes shows whatever it holds at that moment.
     */
    private ArrayList<SampleSearchModel> productSearchableList;
    /**
     * Filled in the same loop as productNameList and productRateNameList, one entry per result
     * element in the same order, so a position found here is used to look up the rate.
     */
    private List<String> productIdList = new ArrayList<>();
    private List<String> productNameList = new ArrayList<>();
    private List<String> productRateNameList = new ArrayList<>();
    /**
     * Set only when an item is picked while a connection is available; sent as the ItmId part and
     * null until then.
     */
    private String selectedProductId;

    private PreferenceHelper sharedpreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_item_details);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Indent Items Details");
        getSupportActionBar().setElevation(0);
        // Must run before the item load below, because getProductsListApi builds its
        // ProgressDialog and alerts with context, which init assigns.
        init();

        itemName = (EditText) findViewById(R.id.itemName);
        qty = (EditText) findViewById(R.id.qty);
        rate = (EditText) findViewById(R.id.rate);
        amount = (EditText) findViewById(R.id.amount);
        deliveryDate = (EditText) findViewById(R.id.deliveryDate);
        chargableOrNot = (CheckBox) findViewById(R.id.chargableOrNot);
        remarks = (EditText) findViewById(R.id.remarks);
        saveButtonbt = (Button) findViewById(R.id.saveButtonbt);

        // getExtras() is dereferenced directly, so the caller must start this screen with extras
        // under the keys "fromDept", "toDept" and "indentid".
        fromDP = getIntent().getExtras().getString("fromDept");
        toDP = getIntent().getExtras().getString("toDept");
        indentID = getIntent().getExtras().getString("indentid");
        Log.d("tag", "fromDp is "+fromDP);
        Log.d("tag", "toDp is "+toDP);

        productSearchableList = new ArrayList<>();

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.getTime();
        // The text comes from a fresh Calendar rather than cal, so the default is today in the
        // dd-MMM-yyyy pattern, the same pattern onDateSet writes.
        String strDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        deliveryDate.setText(strDate);

        // The callback is empty; on a successful load the response handler itself opens the item
        // dialog.
        getProductsListApi(new NetworkCallbackM() {
            @Override
            public void success() {
            }
        });

        itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reopens the dialog over the list as currently loaded, which lets the user change
                // the item later.
                openSearchableDialogforSpinner(productSearchableList, "Items", itemName);
            }
        });

        chargableOrNot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking forces the amount to zero; unchecking restores rate times quantity, but
                // only when a quantity has been typed, since setAmountFromRateAndQty expects one.
                if (chargableOrNot.isChecked()) {
                    chargeble = "True";
                    Log.d("tag", "chargeble" +chargeble);
                    amount.setText("0");
                } else {
                    chargeble = "False";
                    Log.d("tag", "chargeble" +chargeble);
                    if (!qty.getText().toString().trim().isEmpty()) {
                        setAmountFromRateAndQty();
                    }
                }
            }
        });

       // Quantity edits and item selection recompute the amount, and a free replacement keeps it
       // at zero. The rate is filled in from the chosen item, and no watcher listens to it.
       qty.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

           }

           @Override
           public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

           }

           @Override
           public void afterTextChanged(Editable editable) {
               if (chargableOrNot.isChecked()) {
                   amount.setText("0");
                   return;
               }
               if (!qty.getText().toString().trim().isEmpty()) {
                   setAmountFromRateAndQty();
               } else {
                   amount.setText("");
               }
           }
       });



        deliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must be set before the picker opens, or onDateSet ignores the chosen
                // date.
                DATE_TIME_TAG = "DeliveryDate";
                showDatePicker("Delivery Date");
            }
        });

        saveButtonbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submission starts only when item and quantity are both filled; otherwise
                // checkValidation has already marked the first empty field.
                if (checkValidation()) {
                    submitVisitExpenseDetails();
                }
            }
        });
    }

    private void init() {
        context = this;
        sharedpreference = new PreferenceHelper(AddItemDetails.this, "OrionRo");
        sharedpreference = new PreferenceHelper(context, "OrionRo");
        // Called after the PreferenceHelper is built; this activity reads no values from it.
        sharedpreference.initPref();
    }

    /**
     * Sends the request with enqueue and returns at once, before any answer arrives; the response
     * or failure callback later cancels the non-cancellable progress dialog, sets the flag and
     * calls networkCallbackM.success. Both callback paths reach success, so the caller hears back
     * whether loading worked or not.
     */
    private boolean getProductsListApi(final NetworkCallbackM networkCallbackM) {
        final boolean[] returnFlag = {false};
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Getting Item Names...");
        progress.setCancelable(false);
        progress.show();

        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);

        Call<ResponseBody> call2;
        call2 = service.getItemName2();

        call2.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> rspns) {
                // Two checks apply: the HTTP code must be 200 and the body's "status" field must
                // equal "200" ignoring case. With HTTP 200 but another status, the lists stay
                // unchanged and the dialog still opens.
                if (rspns.code() == 200) {
                    try {
                        String response = rspns.body().string();
                        JSONObject obj = new JSONObject(response);
                        String status = obj.getString("status");
                        if (status.equalsIgnoreCase("200")) {
                            // The "result" field holds the array as text and is parsed a second
                            // time. If it is missing, optString yields an empty string, parsing
                            // throws, and the catch below skips the dialog.
                            JSONArray resultArray = new JSONArray(obj.optString("result"));
                            productIdList = new ArrayList<>();
                            productNameList = new ArrayList<>();
                            // Cleared rather than replaced because the dialog holds a reference to
                            // this list object.
                            productSearchableList.clear();
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject childJsonObject = resultArray.optJSONObject(i);
                                // Each entry shows the Name as its title and carries ItmId as its
                                // id, which onSelected later reads back through getmId.
                                productSearchableList.add(new SampleSearchModel(childJsonObject.optString("Name"),
                                        childJsonObject.optString("ItmId")));
                                productNameList.add(childJsonObject.optString("Name"));
                                productIdList.add(childJsonObject.optString("ItmId"));
                                productRateNameList.add(childJsonObject.optString("StdRate"));
                            }
                        }
                        progress.cancel();
                        // Opens the picker as soon as the items arrive, so the user picks an item
                        // without tapping the field first.
                        openSearchableDialogforSpinner(productSearchableList, "Items", itemName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (rspns.code() == 500 || rspns.code() == 501 || rspns.code() == 502 || rspns.code() == 503) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                // Runs for every response code and after a parse failure too, so the dialog never
                // stays on screen; codes other than 200 and 500 to 503 end here with no message.
                progress.cancel();
                returnFlag[0] = true;
                networkCallbackM.success();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also reports success to the callback, after showing the same
                // alert as a 5xx response.
                progress.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Alert");
                builder.setMessage("Not Fatch data from Server.");
                builder.setPositiveButton("OK", null);
                builder.show();
                returnFlag[0] = true;
                networkCallbackM.success();

            }
        });
        return returnFlag[0];
    }




    /**
     * The title doubles as a key: only "Items" triggers the connection check, id and rate handling
     * in onSelected.
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> sampleSearchModelArrayList, final String title, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        SimpleSearchDialogCompat dialog = new SimpleSearchDialogCompat(AddItemDetails.this,
                title, "Search for " + title + "...",
                null, sampleSearchModelArrayList,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog,
                                           SampleSearchModel item, int position) {

                        // The chosen title goes into the field before the connection check.
                        // Without a connection, the field is cleared, and selectedProductId and the
                        // rate stay as they were.
                        spinnerEdittext.setText(item.getTitle());
                        dialog.dismiss();

                        String productName = item.getTitle();
                        String productId = item.getmId();

                        // For any other title only the field text is set.
                        if (title.equals("Items")) {
                            ConnectionDetector cd = new ConnectionDetector(context);
                            boolean isInternet = cd.isConnectingToInternet();
                            if (isInternet) {
                                selectedProductId = productId;
                                // The chosen item's index in productIdList is used to index
                                // productRateNameList, which is built in the same order.
                                rate.setText(productRateNameList.get(productIdList.indexOf(productId)));
                                // Skipped while the item is a free replacement, because the amount
                                // must stay "0"; also skipped with no quantity, which
                                // setAmountFromRateAndQty requires.
                                if (!chargableOrNot.isChecked() && !qty.getText().toString().trim().isEmpty()) {
                                    setAmountFromRateAndQty();
                                }

                            } else {
                                spinnerEdittext.setText("");
                                CommonUses.showMessageSnackbarForError(context, itemName, "No internet connection. Please check your internet connection.");
                            }
                        }
                    }
                });
        dialog.show();
    }

    /**
     * Sets the amount to rate times quantity, or empties it when there is no rate or either text is
     * not a number, such as a lone ".". The quantity must not be empty.
     * String.valueOf always adds a decimal part, e.g. rate "12.5" times qty "3" gives "37.5", and
     * rate "5" times qty "2" gives "10.0".
     */
    private void setAmountFromRateAndQty() {
        if (!rate.getText().toString().trim().isEmpty()) {
            try {
                double Total = Double.parseDouble(rate.getText().toString().trim())
                        * Double.parseDouble(qty.getText().toString().trim());
                amount.setText(String.valueOf(Total));
            } catch (NumberFormatException e) {
                // A lone "." is not a number yet; the amount waits for a digit.
                amount.setText("");
            }
        } else {
            amount.setText("");
        }
    }

    private void hidekeyboardmethod() {
        // Uses the focused view's window token; with nothing focused there is no keyboard to hide,
        // so the null check just skips it.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showDatePicker(String title) {
        try {
            Calendar now = Calendar.getInstance();
            // Adding zero days leaves now at today, so the picker opens on today's date.
            now.add(Calendar.DATE, 0);
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    AddItemDetails.this,
                    now.get(Calendar.YEAR),
                    now.get(Calendar.MONTH),
                    now.get(Calendar.DAY_OF_MONTH)
            );
            dpd.setThemeDark(true);
            dpd.vibrate(false);
            // Closes the picker when the activity pauses, instead of keeping it across the pause.
            dpd.dismissOnPause(true);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#49a487"));
            dpd.setTitle(title);
            // Uses the same calendar as the initial selection, so days before today cannot be
            // chosen.
            dpd.setMinDate(now);
            dpd.setOnDateSetListener(AddItemDetails.this);
            dpd.show(getFragmentManager(), "Datepickerdialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String months;
        String days;
        // monthOfYear is zero-based, so one is added before padding; for example monthOfYear 2
        // becomes "03" and dayOfMonth 7 becomes "07".
        if (monthOfYear + 1 < 10) {
            months = "0" + String.valueOf(monthOfYear + 1);
        } else {
            months = String.valueOf(monthOfYear + 1);
        }
        if (dayOfMonth < 10) {
            days = "0" + String.valueOf(dayOfMonth);
        } else {
            days = String.valueOf(dayOfMonth);
        }

        String dob = days + "/" + months + "/" + year;

        if (DATE_TIME_TAG.equalsIgnoreCase("DeliveryDate")) {
            // The padded dd/MM/yyyy text is reformatted to dd-MMM-yyyy, so the field keeps the
            // pattern used for the default set in onCreate.
            deliveryDate.setText(CommonUses.convertDateFormat(dob, "dd/MM/yyyy", "dd-MMM-yyyy"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate arrives as android.R.id.home and acts like the back
            // button.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void submitVisitExpenseDetails() {

        // These default to empty strings, which are sent as they are if reading the login object
        // or the package info throws.
        String userId = "";
        String versionName = "";
        try {
            JSONObject userobj = CommonICRMUses.getLoginObj(AddItemDetails.this);
            userId = userobj.getString("UserId");
            String s = userobj.getString("EmpId");
            versionName = AddItemDetails.this.getPackageManager()
                    .getPackageInfo(AddItemDetails.this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

            // Each form value becomes a RequestBody part; the map keys are the part names the
            // server receives.
            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("IndentId", NetworkUtils.createPartFromString(indentID));
            map.put("ItmId", NetworkUtils.createPartFromString(selectedProductId));
            map.put("Qty", NetworkUtils.createPartFromString(qty.getText().toString().trim()));
            map.put("Rate", NetworkUtils.createPartFromString(rate.getText().toString().trim()));
            // The amount is sent as shown in the field, for example "10.0" after computing, or "0"
            // for a free replacement.
            map.put("Amt", NetworkUtils.createPartFromString(amount.getText().toString().trim()));
            map.put("DeliveryDt", NetworkUtils.createPartFromString(deliveryDate.getText().toString().trim()));
            map.put("FreeReplacement", NetworkUtils.createPartFromString(chargeble));
            map.put("Remarks", NetworkUtils.createPartFromString(remarks.getText().toString().trim()));
            map.put("FromDeptId", NetworkUtils.createPartFromString(fromDP));
            map.put("ToDeptId", NetworkUtils.createPartFromString(toDP));
            map.put("UserId", NetworkUtils.createPartFromString(userId));
            map.put("Version", NetworkUtils.createPartFromString(versionName));

            Call<ResponseBody> call;
            // The map carries every text part; the second argument is passed as null.
            call = service.insertItemDetail(map, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> rspns) {
                // Cancelled first so the progress dialog closes for every response code before any
                // message appears.
                progress.cancel();
                if (rspns.code() == 200) {
                    try {
                        String response = rspns.body().string();
                        JSONObject obj = new JSONObject(response);

                        String status = obj.optString("status");
                        if (status.equalsIgnoreCase("200")) {
                            // The toast is shown and the activity then finishes, returning to the
                            // screen that opened it.
                            CommonUses.showToastwithDuration(5000, "Data Saved Successfully.", context);
                            finish();
                        } else {
                            // A rejection keeps the item so the user can correct and resend it.
                            CommonUses.showToastwithDuration(2500, obj.optString("message"), context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (rspns.code() == 500 || rspns.code() == 501 || rspns.code() == 502 || rspns.code() == 503) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else {
                    // Codes other than 200 and 500 to 503 are passed to
                    // CommonUses.showToastErrorMesage together with the response.
                    CommonUses.showToastErrorMesage(context, rspns);
                }
                // The screen closes after a saved item. A rejection, error codes and a network
                // failure keep it open so the user can retry.
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                // A transport failure keeps the screen and its entries so the user can press Save
                // again.
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });
    }

    /**
     * Checks fields in order and stops at the first empty one, so only one error is flagged per
     * tap. Rate, amount and the delivery date are not checked here.
     */
    private boolean checkValidation() {
        if (itemName.getText().toString().trim().isEmpty()) {
            itemName.setError("Please Select Item.");
            itemName.requestFocus();
            CommonUses.showToast(this,"Please Select Item.");
            return false;
        } else if (qty.getText().toString().trim().isEmpty()) {
            qty.setError("Please Enter Quantity");
            qty.requestFocus();
            CommonUses.showToast(this,"Please Enter Quantity");
            return false;
        }
        return true;
    }

}
