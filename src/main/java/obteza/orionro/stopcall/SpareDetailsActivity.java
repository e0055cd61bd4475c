/*
 * Records spare-part and service-charge entries for one service call, in three sections chosen by
 * a radio group: parts consumed (mode S), parts received (R) and a service charge (C). Checking a
 * section fetches its lookup list from the server. Picks in list dialogs or in the receive
 * dropdown store the chosen ids in fields and start the next fetch, so consume data arrives as
 * locations, then items with rates, then barcodes. A background task also copies fetched barcodes
 * into a local table, and a barcode selection can come back from SelectBarcodeListActivity. Each
 * save button checks connectivity, validates its section and posts it, closing the screen when the
 * server accepts it.
 */
package obteza.orionro.stopcall;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import obteza.orionro.R;
import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.apiresponsemodels.ServiceItemNameApiResponse;
import obteza.orionro.apiresponsemodels.ServiceItemNameApiResponseObj;
import obteza.orionro.database.BarcodeDbHelper;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.PreferenceHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The fields below are the state shared by the click handlers and the Retrofit callbacks. On
 * Android, Retrofit delivers enqueued callbacks on the main thread, so those callbacks update
 * views and reassign these lists directly. Each successful fetch replaces a lookup list with a new
 * instance instead of clearing it, so a dialog that already holds a list keeps the old contents.
 */
public class SpareDetailsActivity extends AppCompatActivity {
    /**
     * ORMLite helper. It is null until onResume calls createdbhelper, and null again after
     * onDestroy. The barcode fetch and the background insert both use it, and those are only
     * reached from picks the user makes while the screen is shown.
     */
    private DatabaseHelper databaseHelper = null;
    private RadioGroup radioGroup;
    private RadioButton radioButton;
    private Context context;
    private Button saveButtonConsumepart;
    private AutoCompleteTextView recievePartsItemName;
    private EditText
            cosumePartsitemName,cosumePartslocationSpinner,cosumePartsitemDesciption,cosumePartsselectBarcodeEt,
            recievepartsitemDesciption,recievePartsselectBarcodeEt,recievepartslocationSpinner,serviceChargeItemDescription,
            serviceChargeItemNameSpinner;
    private EditText recievepartsquantityEt,cosumePartsquantityEt,cosumePartsrateEt,cosumePartsamountEt,serviceChargeAMount;
    private LinearLayout cosumePartsLinear,recievePartsLinear,serviceChageLinear;
    private CheckBox recievepartsFreereplacement;
    private PreferenceHelper sharedpreference;
    private Button recievepartssaveButtonbt,serviceChargessaveButtonbt;
    private TextView customerName,callNumber;
    /**
     * Barcodes to send with a consume save. A consume barcode fetch replaces the whole list, and
     * so does a selection returned under request code 111. When the list is not empty, its size
     * must equal the quantity.
     */
    private List<String>consumePartBarcodeGlobalList=new ArrayList<>();
    /**
     * Receive counterpart of the consume barcode list. Only a selection returned under request
     * code 222 sets it, so it stays empty until the user makes one.
     */
    private List<String>recievePartBarcodeGlobalList=new ArrayList<>();
    /**
     * These four lists are index-aligned, with one entry per item of the last consume item
     * response, all filled in the same loop. Position i in the item-name dialog therefore maps to
     * the id, standard rate and alias at i.
     */
    private List<String>consumePartItemNameList=new ArrayList<>();
    private List<String>consumePartItemCodeList=new ArrayList<>();
    private List<String>consumePartItemRateList=new ArrayList<>();
    private List<String>consumePartItemIdList=new ArrayList<>();
    private ArrayAdapter<String> itemNameAdapter,itemCodeAdapter;
    private List<String> consumePartsItemNameList=new ArrayList<>();
    private List<String> consumePartsItemNameIdList=new ArrayList<>();
    /**
     * Location names and ids, index-aligned within each mode. A successful location response
     * resets all four lists and fills only the pair for its own mode. So after the receive section
     * loads, the consume pair stays empty until the consume section is checked again.
     */
    private List<String> consumeLocationNameList=new ArrayList<>();
    private List<String> consumeLocationIdList=new ArrayList<>();
    private List<String> recieveLocationNameList=new ArrayList<>();
    private List<String> recieveLocationIdList=new ArrayList<>();
    /**
     * Service item ids and names, index-aligned, filled by getServiceItemsNameList.
     */
    private List<String> serviceItemIdList=new ArrayList<>();
    private List<String> serviceItemNameList=new ArrayList<>();
    /**
     * Ids chosen in the pickers, null until the matching pick happens. They are passed to later
     * fetches and to the save request as they stand. Picking a new consume location does not reset
     * the consume item id.
     */
    private String selectedRecieveParsItemNameId,selectedConsumeParsItemNameId,selectedRecieveLocationId,selectedConsumeLocationId,selectedServiceChargeServiceItemNameID;
    /**
     * Value of the launching intent's lrgId extra, sent as LgrId with every location fetch.
     */
    private String lrgid;

    /**
     * serviceCallId ends up holding the intent's SERVICECALLID_TOPASSS extra, because init reads
     * that extra after the stored start-visit response. empId stays empty if the login object
     * cannot be read.
     */
    String serviceCallId="",empId="";
    /**
     * Login details loaded in init. submitSpareDetails reads its UserId in every mode.
     */
    JSONObject userloginObj;
    private SpAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spare_report);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Spare Details");
        getSupportActionBar().setElevation(0);

        // init binds every view and reads the intent extras. It must run before any listener below
        // is attached, because the listeners dereference the view fields it sets.
        init();
        // The launching intent must carry extras, since this line and init read them directly.
        // lrgId is needed by the first location fetch, which only happens after a radio pick.
        lrgid = getIntent().getExtras().getString("lrgId");
        CommonICRMUses.setCrashlyticsUser(this);

        // Switching sections shows one panel and hides the other two. It refetches that section's
        // lookup list every time the section is checked, so checking a section again refreshes its
        // data.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId==R.id.customerParts){
                    cosumePartsLinear.setVisibility(View.VISIBLE);
                    recievePartsLinear.setVisibility(View.GONE);
                    serviceChageLinear.setVisibility(View.GONE);

                    // "S" requests consume locations; getItemLocationList maps any other code to
                    // receive.
                    getItemLocationList("S");

                    Log.d("tag ","selected item id"+selectedConsumeParsItemNameId);
                    Log.d("tag ","selected location id"+selectedConsumeLocationId);
                }
                else if(checkedId==R.id.recieveParts){
                    cosumePartsLinear.setVisibility(View.GONE);
                    recievePartsLinear.setVisibility(View.VISIBLE);
                    serviceChageLinear.setVisibility(View.GONE);

                    getItemLocationList("R");
                }
                else if(checkedId==R.id.serviceCharge){
                    cosumePartsLinear.setVisibility(View.GONE);
                    recievePartsLinear.setVisibility(View.GONE);
                    serviceChageLinear.setVisibility(View.VISIBLE);

                    // Service item names come from a separate endpoint that takes no parameters.
                    getServiceItemsNameList();
                }

            }
        });

        // Each save handler follows the same order: check connectivity, validate the section, then
        // hide the keyboard and submit with the section's mode code. Nothing is sent when offline
        // or when validation fails. submitSpareDetails reads the views and selected ids again
        // itself when it builds the request.
        saveButtonConsumepart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ItemId=selectedConsumeParsItemNameId;
                String ItemName=cosumePartsitemName.getText().toString().trim();
                String LocationId=selectedConsumeLocationId;
                String Quantity=cosumePartsquantityEt.getText().toString().trim();
                String Rate=cosumePartsrateEt.getText().toString().trim();
                String Amount=cosumePartsamountEt.getText().toString().trim();
                String ItemDescription=cosumePartsitemDesciption.getText().toString().trim();
                ConnectionDetector cd=new ConnectionDetector(context);
                if(cd.isConnectingToInternet()){
                    if (checkConsumePartsValidation()) {
                        hidekeyboardmethod();
                        // Mode S marks a consumed-parts entry in the request.
                        submitSpareDetails(serviceCallId,"S");
                    }
                } else{
                    CommonUses.showToast(context,"No internet connection. Please check your internet connection.");
                }

            }
        });

        recievepartssaveButtonbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ItemId = selectedRecieveParsItemNameId;
                String ItemName = recievePartsItemName.getText().toString().trim();
                String LocationId = selectedRecieveLocationId;
                String Quantity=recievepartsquantityEt.getText().toString().trim();
                String ItemDescription =recievepartsitemDesciption.getText().toString().trim();
                String FreeReplacement=String.valueOf(((CheckBox)findViewById(R.id.recievepartsFreereplacement)).isChecked());
                ConnectionDetector cd=new ConnectionDetector(context);
                if(cd.isConnectingToInternet()) {
                    if (checkRecievePartsValidation()) {
                        hidekeyboardmethod();
                        // Mode R sends the receive fields, including the free-replacement box.
                        submitSpareDetails(serviceCallId,"R");
                    }
                } else{
                    CommonUses.showToast(context,"No internet connection. Please check your internet connection.");
                }
            }
        });

        serviceChargessaveButtonbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ItemId = selectedServiceChargeServiceItemNameID;
                String ItemDescription = serviceChargeItemDescription.getText().toString().trim();
                String ItemAmount = serviceChargeAMount.getText().toString().trim();
                ConnectionDetector cd=new ConnectionDetector(context);
                if(cd.isConnectingToInternet()) {
                    if (checkServiceChargeValidation()) {
                        hidekeyboardmethod();
                        // Mode C sends the service charge fields.
                        submitSpareDetails(serviceCallId, "C");
                    }
                } else{
                    CommonUses.showToast(context,"No internet connection. Please check your internet connection.");
                }
            }
        });


        // The item name field works as a picker: tapping it opens a list dialog of the consume
        // items loaded for the picked location.
        cosumePartsitemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The list is empty until a consume location pick has loaded its items, so the
                // user must pick a location first.
                if(consumePartItemNameList.size()>0){
                    openDialogforSpinner(consumePartItemNameList,"Item Name",cosumePartsitemName,"Consume");
                }else{
                    CommonUses.showToast(context,"No Records Found.");
                }

            }
        });


        // Edits to either quantity or rate recompute the amount, so the amount follows whichever
        // field changed last.
        cosumePartsquantityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setAmountFromRateAndQuantity();
            }
        });

        cosumePartsrateEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Setting the rate from an item pick also fires this watcher.
                setAmountFromRateAndQuantity();
            }
        });


        // Tapping the consume location field lists the locations loaded when the consume section
        // was checked.
        cosumePartslocationSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(consumeLocationNameList.size()>0){
                    openDialogforSpinner(consumeLocationNameList,"Location",cosumePartslocationSpinner,"Consume");
                }else{
                    CommonUses.showToast(context,"No Records Found.");
                }

            }
        });

        cosumePartsselectBarcodeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current consume selection is passed as the list's string form, such as "[A1,
                // B2]". The result is handled under request code 111 in onActivityResult.
                Intent intent = new Intent(context, SelectBarcodeListActivity.class);
                intent.putExtra("selectedList",consumePartBarcodeGlobalList.toString());
                startActivityForResult(intent, 111);
            }
        });

        recievePartsItemName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The text that an item pick writes only closes the dropdown, with no new search.
                // The pick replaces the text before its listener runs, so the view itself tells
                // it apart. Any other edit queries the server again.
                if(recievePartsItemName.isPerformingCompletion()){
                    recievePartsItemName.dismissDropDown();
                } else{
                    // The search text is trimmed first. A request, each with its own progress
                    // dialog, is sent for every such edit.
                    String charSequence = recievePartsItemName.getText().toString().trim();
                    // "Recieve" must keep this spelling, because getRecievedItemList compares
                    // against it before attaching the dropdown.
                    getRecievedItemList(charSequence,"Name","Recieve");
                }

            }
        });

        // Lists the receive locations loaded when the receive section was checked. A pick also
        // refetches barcodes for the current receive item.
        recievepartslocationSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(recieveLocationNameList.size()>0){
                    openDialogforSpinner(recieveLocationNameList,"Location",recievepartslocationSpinner,"Recieve");
                }else{
                    CommonUses.showToast(context,"No Record Found.");
                }

            }
        });

        recievePartsselectBarcodeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker as for consume, but its result comes back under request code 222 and
                // fills the receive list.
                Intent intent = new Intent(context, SelectBarcodeListActivity.class);
                intent.putExtra("selectedList",recievePartBarcodeGlobalList.toString());
                startActivityForResult(intent, 222);
            }
        });

        // Lists the service item names loaded when the service charge section was checked. A pick
        // records the id at the same position.
        serviceChargeItemNameSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(serviceItemNameList.size()>0){
                    openDialogforSpinner(serviceItemNameList,"Service Item Name",serviceChargeItemNameSpinner,"ServiceItemName");
                }else{
                    CommonUses.showToast(context,"No Records Found.");
                }

            }
        });

    }

    /**
     * Binds the views, prepares preferences and reads the login and intent values that later
     * requests depend on.
     */
    private void init() {
        context = SpareDetailsActivity.this;

        sharedpreference = new PreferenceHelper(this, "OrionRo");

        sharedpreference = new PreferenceHelper(context, "OrionRo");
        // initPref runs before any stored value is read below.
        sharedpreference.initPref();

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        cosumePartsLinear= (LinearLayout) findViewById(R.id.cosumePartsLinear);
        recievePartsLinear= (LinearLayout) findViewById(R.id.recievePartsLinear);
        serviceChageLinear= (LinearLayout) findViewById(R.id.serviceChageLinear);
        saveButtonConsumepart= (Button) findViewById(R.id.saveButtonConsumepart);

        cosumePartsitemName= (EditText) findViewById(R.id.cosumePartsitemName);
        cosumePartslocationSpinner= (EditText) findViewById(R.id.cosumePartslocationSpinner);
        cosumePartsquantityEt= (EditText) findViewById(R.id.cosumePartsquantityEt);
        cosumePartsrateEt= (EditText) findViewById(R.id.cosumePartsrateEt);
        cosumePartsamountEt= (EditText) findViewById(R.id.cosumePartsamountEt);
        cosumePartsitemDesciption= (EditText) findViewById(R.id.cosumePartsitemDesciption);
        cosumePartsselectBarcodeEt= (EditText) findViewById(R.id.cosumePartsselectBarcodeEt);

        recievePartsItemName= (AutoCompleteTextView) findViewById(R.id.recievePartsItemName);

        recievepartslocationSpinner= (EditText) findViewById(R.id.recievepartslocationSpinner);
        recievepartsquantityEt= (EditText) findViewById(R.id.recievepartsquantityEt);
        recievepartsitemDesciption= (EditText) findViewById(R.id.recievepartsitemDesciption);
        recievePartsselectBarcodeEt= (EditText) findViewById(R.id.recievePartsselectBarcodeEt);

        serviceChargeItemNameSpinner= (EditText) findViewById(R.id.serviceChargeItemNameSpinner);
        serviceChargeItemDescription= (EditText) findViewById(R.id.serviceChargeItemDescription);
        serviceChargeAMount= (EditText) findViewById(R.id.serviceCharegAMount);

        recievepartsFreereplacement= (CheckBox) findViewById(R.id.recievepartsFreereplacement);
        saveButtonConsumepart= (Button) findViewById(R.id.saveButtonConsumepart);
        recievepartssaveButtonbt= (Button) findViewById(R.id.recievepartssaveButtonbt);
        serviceChargessaveButtonbt= (Button) findViewById(R.id.serviceChargessaveButtonbt);
        customerName= (TextView) findViewById(R.id.customerName);
        callNumber= (TextView) findViewById(R.id.callNumber);

        // If the login object or the start-visit response is missing or cannot be parsed, the
        // error is printed and skipped. empId then stays empty, and serviceCallId keeps its
        // previous value until the intent extra below sets it.
        try {
            userloginObj=CommonICRMUses.getLoginObj(context);

            empId=userloginObj.getString("EmpId");
            String stringStartVisitResponse = sharedpreference.LoadStringPref("STARTVISIT_API_REPONSE", "STARTVISIT_API_REPONSE");
            JSONObject jsonObjectFromServer=new JSONObject(stringStartVisitResponse);
            serviceCallId=jsonObjectFromServer.optString("ServiceCallId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Customer name and call number are only displayed. They are shown from the extras and are
        // not sent.
        customerName.setText(getIntent().getExtras().getString("CUSTOMERNAME_TOBEPASS"));
        callNumber.setText(getIntent().getExtras().getString("CALLNUMBER_TOPASSS"));

        serviceCallId=getIntent().getExtras().getString("SERVICECALLID_TOPASSS");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The helper is fetched here, and only when none is held, so returning to the screen does
        // not take a second reference.
        createdbhelper();
    }


    /**
     * Amount is rate × quantity as a double, refreshed when either field is edited. For example,
     * rate 12.5 and quantity 4 give "50.0". When rate is empty the amount field is left untouched.
     * When quantity is empty, or either text is not a number yet, such as a lone ".", the amount is
     * cleared.
     */
    private void setAmountFromRateAndQuantity() {
        String quantity = cosumePartsquantityEt.getText().toString().trim();
        if(!cosumePartsrateEt.getText().toString().trim().isEmpty()) {
            if(!quantity.isEmpty()) {
                try {
                    double finalAmount = Double.parseDouble(cosumePartsrateEt.getText().toString().trim()) * Double.parseDouble(quantity);
                    cosumePartsamountEt.setText(String.valueOf(finalAmount));
                } catch (NumberFormatException e) {
                    cosumePartsamountEt.setText("");
                }
            } else {
                cosumePartsamountEt.setText("");
            }
        }
    }

    /**
     * Closes the soft keyboard using whichever view has focus. With no focused view there is no
     * window token to use, so it does nothing.
     */
    private void hidekeyboardmethod() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The action bar's up arrow, enabled in onCreate, behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                SpareDetailsActivity.this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Request code that links requestPermission to onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * True only when write storage, read storage and camera are all granted; any single missing
     * permission makes it false.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(this, CAMERA);

        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED
                &&   result2==PackageManager.PERMISSION_GRANTED
                ;


    }
    private void requestPermission() {

        // The order here sets the order of grantResults in onRequestPermissionsResult: write
        // storage, read storage, then camera.
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA
        }, PERMISSION_REQUEST_CODE);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Android delivers empty result arrays when a permission request is interrupted,
                // so nothing is reported in that case.
                if (grantResults.length > 0) {

                    // Indexes 0, 1 and 2 hold the write storage, read storage and camera results,
                    // in the order they were requested.
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean camera = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (locationAccepted && cameraAccepted && camera) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();

                        // The explanation dialog appears only on API level M and above, and only
                        // when the system says a rationale should be shown for the camera.
                        // Pressing OK asks for all three permissions again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(CAMERA)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                                return;
                            }
                        }

                    }
                }
                break;
        }
    }
    /**
     * Builds a two-button dialog. Cancel has no listener, so it only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * Checks run in a fixed order: item name, quantity, rate, amount, then barcode count. They
     * stop at the first failure, which marks the field, focuses it and shows a toast.
     */
    private boolean checkConsumePartsValidation() {
        String ItemName=cosumePartsitemName.getText().toString().trim();
        String Quantity=cosumePartsquantityEt.getText().toString().trim();
        String Rate=cosumePartsrateEt.getText().toString().trim();
        String Amount=cosumePartsamountEt.getText().toString().trim();
        if (ItemName.isEmpty()) {
            cosumePartsitemName.setError("Please Enter Item Name");
            cosumePartsitemName.requestFocus();
            CommonUses.showToast(SpareDetailsActivity.this,"Please Enter Item Name");
            return false;
        }
        if (Quantity.isEmpty()) {
            cosumePartsquantityEt.setError("Please Enter Quantity");
            cosumePartsquantityEt.requestFocus();
            CommonUses.showToast(SpareDetailsActivity.this,"Please Enter Quantity");
            return false;
        } else if (Rate.isEmpty()) {
            cosumePartsrateEt.setError("Please Enter Rate");
            cosumePartsrateEt.requestFocus();
            CommonUses.showToast(SpareDetailsActivity.this,"Please Enter Rate");
            return false;
        }
        else if (Amount.isEmpty()) {
            cosumePartsamountEt.setError("Please Enter Amount");
            cosumePartsamountEt.requestFocus();
            CommonUses.showToast(SpareDetailsActivity.this,"Please Enter Amount");
            return false;
        }

        // With no barcodes chosen, the count is not checked. Otherwise the quantity must match
        // exactly: quantity 3 with two barcodes selected shows "Please Select 3 Barcodes." and
        // blocks the save.
        int numberOfBarcodes =consumePartBarcodeGlobalList.size();
        if (numberOfBarcodes > 0) {
            int quantityInt = Integer.parseInt(cosumePartsquantityEt.getText().toString().trim());
            if (quantityInt != numberOfBarcodes) {
                CommonUses.showToast(SpareDetailsActivity.this, "Please Select "+String.valueOf(quantityInt)+" Barcodes.");
                return false;
            }
        }

        return true;
    }



    /**
     * Receive checks item name, location text and quantity in that order, then the barcode count.
     * The first failure marks its field and stops.
     */
    private boolean checkRecievePartsValidation() {
        String ItemName = recievePartsItemName.getText().toString().trim();
        String LocationName = recievepartslocationSpinner.getText().toString().trim();
        String Quantity=recievepartsquantityEt.getText().toString().trim();

        if (ItemName.isEmpty()) {
            recievePartsItemName.setError("Please Enter Item Name");
            recievePartsItemName.requestFocus();
            CommonUses.showToast(SpareDetailsActivity.this,"Please Enter Item Name");
            return false;
        }
        if (LocationName.isEmpty()) {
            recievepartslocationSpinner.setError("Please Select Location");
            recievepartslocationSpinner.requestFocus();
            CommonUses.showToast(SpareDetailsActivity.this,"Please Select Location");
            return false;
        }
        if (Quantity.isEmpty()) {
            recievepartsquantityEt.setError("Please Enter Quantity");
            recievepartsquantityEt.requestFocus();
            CommonUses.showToast(SpareDetailsActivity.this,"Please Enter Quantity");
            return false;
        }
        // Same barcode rule as consume: an empty receive list skips the check, otherwise the
        // quantity must equal the number selected.
        int numberOfBarcodes=recievePartBarcodeGlobalList.size();
        if (numberOfBarcodes > 0) {
            int quantityInt = Integer.parseInt(recievepartsquantityEt.getText().toString().trim());
            if (quantityInt != numberOfBarcodes) {
                CommonUses.showToast(SpareDetailsActivity.this, "Please Select "+String.valueOf(quantityInt)+" Barcodes.");
                return false;
            }
        }

        return true;
    }



    /**
     * Only the service item name is required; the amount and description may be empty.
     */
    private boolean checkServiceChargeValidation() {

        String ItemName = serviceChargeItemNameSpinner.getText().toString().trim();
        if (ItemName.isEmpty()) {
            serviceChargeItemNameSpinner.setError("Please Select Service Item Name");
            serviceChargeItemNameSpinner.requestFocus();
            CommonUses.showToast(SpareDetailsActivity.this,"Please Select Service Item Name");

            return false;
        }

        return true;
    }



    // barcode section
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if(requestCode==111) {
            if(resultCode==999) {
                Bundle bundle=data.getExtras();
                String barcodeList=bundle.getString("barcodeList");
                Log.d("tag","barcode list is"+barcodeList);
                // The result arrives as a list's string form. For "[A1, B2]", removing the
                // brackets leaves "A1, B2", and splitting on commas gives "A1" and " B2". The
                // leading space is kept here and stripped later by the save request.
                barcodeList=barcodeList.replaceAll("\\[","");
                barcodeList=barcodeList.replaceAll("\\]","");

                // A new result replaces the whole selection instead of adding to it; "[]" leaves
                // none selected.
                consumePartBarcodeGlobalList= barcodeList.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(barcodeList.split(",")));

                Log.d("asd","ASD");

                // The field shows the text without brackets.
                cosumePartsselectBarcodeEt.setText(barcodeList);
            }
        }

        if(requestCode==222) {
            if(resultCode==999) {
                Bundle bundle=data.getExtras();
                String barcodeList=bundle.getString("barcodeList");

                barcodeList=barcodeList.replaceAll("\\[","");
                barcodeList=barcodeList.replaceAll("\\]","");

                ArrayList<String>splitedBarcodeList= barcodeList.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(barcodeList.split(",")));

                Log.d("asd","ASD");

                // As with consume, the new selection replaces the old receive list, and an empty
                // result clears it.
                recievePartBarcodeGlobalList=splitedBarcodeList;
                recievePartsselectBarcodeEt.setText(barcodeList);
            }
        }

    }


    // Get Item names and code list of consume activity
    private void getItemListfromLocation(final String LocationId,final String Modename) {
        final ProgressDialog progress=new ProgressDialog(context);
        progress.setMessage("Getting Item Names...");
        progress.setCancelable(false);
        progress.show();

        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("LocId", NetworkUtils.createPartFromString(LocationId));
        map.put("Type", NetworkUtils.createPartFromString(Modename));
        Call<ResponseBody> callloginapi = service.getItemName(map, null);

        callloginapi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The HTTP code must be 200 and the body's status field must be "200". If the body
                // fails to parse, the error is printed and the lists keep their previous contents.
                if(response.code()==200) {
                    try {
                        String strLoginResponse = response.body().string();


                        JSONObject jsonObjectFromServer=new JSONObject(strLoginResponse);
                        String status = jsonObjectFromServer.getString("status");
                        if (status.equalsIgnoreCase("200")) {

                            String result = jsonObjectFromServer.optString("result");
                            JSONArray jsonArray=new JSONArray(result);
                            if(Modename.equalsIgnoreCase("Consume")) {
                                consumePartItemIdList=new ArrayList<>();
                                consumePartItemNameList=new ArrayList<>();
                                consumePartItemRateList=new ArrayList<>();
                                consumePartItemCodeList=new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonobject = jsonArray.optJSONObject(i);

                                    consumePartItemIdList.add(jsonobject.optString("ItmId"));
                                    consumePartItemNameList.add(jsonobject.optString("Name"));
                                    consumePartItemRateList.add(jsonobject.optString("StdRate"));
                                    consumePartItemCodeList.add(jsonobject.optString("Alias"));

                                }
                            }
                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(response.code()==500||response.code()==501||response.code()==502||response.code()==503){

                    AlertDialog.Builder alDialog=new AlertDialog.Builder(context);
                    alDialog.setTitle("Alert");
                    alDialog.setMessage("Not Fatch data from Server.");
                    alDialog.setPositiveButton("OK", null);
                    alDialog.show();
                }
                // The progress dialog is closed on every response path and on failure. This is
                // required because the user cannot cancel it.
                progress.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
            }
        });
    }


    // Get item names matching the typed characters and offer them as suggestions for the receive parts item
    private void getRecievedItemList(String searchChar,  final String item,final String Modename) {
        final ProgressDialog progress=new ProgressDialog(context);
        if(item.equalsIgnoreCase("Code")){
        progress.setMessage("Getting Item Code...");
        }
        if(item.equalsIgnoreCase("Name")){
            progress.setMessage("Getting Item Names...");
        }
        progress.setCancelable(false);
        progress.show();

        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("Char", NetworkUtils.createPartFromString(searchChar));
        // Type is always sent as Consume, whichever section asks.
        map.put("Type", NetworkUtils.createPartFromString("Consume"));
        Call<ResponseBody> callloginapi=null;
        if(item.equalsIgnoreCase("Code")){
            callloginapi = service.getItemCode(map, null);
        }
        if(item.equalsIgnoreCase("Name")){
            callloginapi = service.getItemName(map, null);
        }
        callloginapi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200) {
                    try {
                        String strLoginResponse = response.body().string();


                        JSONObject jsonObjectFromServer=new JSONObject(strLoginResponse);
                        String status = jsonObjectFromServer.getString("status");
                        if (status.equalsIgnoreCase("200")) {

                            String result = jsonObjectFromServer.optString("result");
                            JSONArray jsonArray=new JSONArray(result);

                            // Fresh lists are built for each response, so each response's dropdown
                            // has its own aligned id, name, rate and alias lists.
                            final List<String>itemidlist=new ArrayList<>();
                            final List<String>itemNameList=new ArrayList<>();
                            final List<String>starRateList=new ArrayList<>();
                            final List<String>aliasList=new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonobject = jsonArray.optJSONObject(i);


                                    itemidlist.add(jsonobject.optString("ItmId"));
                                    itemNameList.add(jsonobject.optString("Name"));
                                    starRateList.add(jsonobject.optString("StdRate"));
                                    aliasList.add(jsonobject.optString("Alias"));

                                }
                            if(item.equalsIgnoreCase("Name")) {
                                if(Modename.equalsIgnoreCase("Recieve")) {

                                    // A new adapter and click listener replace the previous ones
                                    // on every response, and showDropDown opens the suggestions
                                    // right away.
                                    itemNameAdapter = new ArrayAdapter<String>(SpareDetailsActivity.this, android.R.layout.simple_dropdown_item_1line, itemNameList);
                                    recievePartsItemName.setAdapter(itemNameAdapter);
                                    itemNameAdapter.notifyDataSetChanged();
                                    recievePartsItemName.showDropDown();


                                    // The listener captures this response's lists, so a picked
                                    // position is looked up in the same response that built the
                                    // adapter.
                                    recievePartsItemName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                            String item_name=itemNameList.get(position).toString();
                                            String item_id=itemidlist.get(position).toString();
                                            String item_Code=aliasList.get(position).toString();
                                            String item_rate=starRateList.get(position).toString();

                                            recievePartsItemName.clearFocus();
                                            recievePartsItemName.dismissDropDown();
                                            // Only the id is stored here; the AutoCompleteTextView
                                            // itself writes the picked name into the field.
                                            selectedRecieveParsItemNameId=item_id;
                                            // Fetches barcodes for this item at whatever receive
                                            // location has been chosen so far.
                                            getBarcodeListFromApiMethod(selectedRecieveParsItemNameId,selectedRecieveLocationId,"Receive");

                                        }
                                    });


                                }
                            }

                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(response.code()==500||response.code()==501||response.code()==502||response.code()==503){

                    AlertDialog.Builder alDialog=new AlertDialog.Builder(context);
                    alDialog.setTitle("Alert");
                    alDialog.setMessage("Not Fatch data from Server.");
                    alDialog.setPositiveButton("OK", null);
                    alDialog.show();
                }
                progress.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
            }
        });
    }


    // get item location list according to mode name and empId
    private void getItemLocationList(String consume) {
        String modeName="";
        String empIdValue="";
        try {

             empIdValue=CommonICRMUses.getLoginObj(context).getString("EmpId");

            String stringStartVisitResponse = sharedpreference.LoadStringPref("STARTVISIT_API_REPONSE", "STARTVISIT_API_REPONSE");
            JSONObject jsonObjectFromServer=new JSONObject(stringStartVisitResponse);
            jsonObjectFromServer.optString("ServiceCallId");
            jsonObjectFromServer.optString("LgrId");
            Log.d("tag","lrg id in consume and service "+ lrgid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "S" maps to Consume; every other code, including "R", maps to Receive.
        if(consume.equals("S")){
            modeName="Consume";
        }else{
            modeName="Receive";
        }

        final String finalModeName = modeName;
        final ProgressDialog progress=new ProgressDialog(context);
        progress.setMessage("Getting Locations...");
        progress.setCancelable(false);
        progress.show();

        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("EmpId", NetworkUtils.createPartFromString(empIdValue));
        map.put("Mode", NetworkUtils.createPartFromString(modeName));
        // LgrId comes from the intent's lrgId value stored in onCreate.
        map.put("LgrId", NetworkUtils.createPartFromString(lrgid));
        Call<ResponseBody> callloginapi = service.getItemLocation(map, null);

        callloginapi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.code()==200) {
                    try {
                        String strLoginResponse = response.body().string();


                        JSONObject jsonObjectFromServer=new JSONObject(strLoginResponse);
                        String status = jsonObjectFromServer.getString("status");
                        if (status.equalsIgnoreCase("200")) {

                            String result = jsonObjectFromServer.optString("result");
                            JSONArray jsonArray=new JSONArray(result);

                            // All four lists are replaced before the mode is checked, so a receive
                            // response also leaves the consume lists empty.
                            consumeLocationIdList=new ArrayList<>();
                            consumeLocationNameList=new ArrayList<>();

                            recieveLocationIdList=new ArrayList<>();
                            recieveLocationNameList=new ArrayList<>();

                            if(finalModeName.equalsIgnoreCase("Consume")) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonobject = jsonArray.optJSONObject(i);

                                    consumeLocationIdList.add(jsonobject.optString("LocId"));
                                    consumeLocationNameList.add(jsonobject.optString("Name"));

                                }
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonobject = jsonArray.optJSONObject(i);

                                    recieveLocationIdList.add(jsonobject.optString("LocId"));
                                    recieveLocationNameList.add(jsonobject.optString("Name"));

                                }

                            }


                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(response.code()==500||response.code()==501||response.code()==502||response.code()==503){

                    AlertDialog.Builder alDialog=new AlertDialog.Builder(context);
                    alDialog.setTitle("Alert");
                    alDialog.setMessage("Not Fatch data from Server.");
                    alDialog.setPositiveButton("OK", null);
                    alDialog.show();
                }
                progress.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
            }
        });
    }

    /**
     * Shows listofData in a list dialog and writes the picked name into spinnerEdittext. The pair
     * of dialogTitle and the serviceItemName tag decides what else happens, so callers must pass
     * exactly a title and tag checked below. The position indexes the id list that was filled
     * alongside listofData.
     */
    private void openDialogforSpinner(final List<String> listofData, final String dialogTitle, final EditText spinnerEdittext, final String serviceItemName) {
        hidekeyboardmethod();

        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();
        new android.support.v7.app.AlertDialog.Builder(context).setTitle(dialogTitle)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int pos) {
                        spinnerEdittext.setText(listofData.get(pos));
                        // A consume location pick records its id and loads that location's items.
                        // For example, picking the second entry stores
                        // consumeLocationIdList.get(1).
                        if(dialogTitle.equalsIgnoreCase("Location")&&serviceItemName.equalsIgnoreCase("Consume")){
                            selectedConsumeLocationId=consumeLocationIdList.get(pos);
                            getItemListfromLocation(selectedConsumeLocationId,"Consume");

                        }
                        // A receive location pick also refetches barcodes for whichever receive
                        // item is already chosen.
                        if(dialogTitle.equalsIgnoreCase("Location")&&serviceItemName.equalsIgnoreCase("Recieve")){
                            selectedRecieveLocationId=recieveLocationIdList.get(pos);
                            getItemListfromLocation(selectedRecieveLocationId,"Receive");
                            getBarcodeListFromApiMethod(selectedRecieveParsItemNameId,selectedRecieveLocationId,"Receive");

                        }
                        if(dialogTitle.equalsIgnoreCase("Service Item Name")&&serviceItemName.equalsIgnoreCase("ServiceItemName")){
                            selectedServiceChargeServiceItemNameID=serviceItemIdList.get(pos);
                        }
                        // Setting the rate fires the rate watcher, which recomputes the amount
                        // from the current quantity. The barcode fetch then runs for this item at
                        // the chosen consume location.
                        if(dialogTitle.equalsIgnoreCase("Item Name")&&serviceItemName.equalsIgnoreCase("Consume")) {
                            selectedConsumeParsItemNameId=consumePartItemIdList.get(pos);
                            cosumePartsrateEt.setText(consumePartItemRateList.get(pos));
                            getBarcodeListFromApiMethod(selectedConsumeParsItemNameId,selectedConsumeLocationId,"Consume");
                        }


                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * This fetches the barcodes for an item at a location and mode. A consume fetch makes them the
     * consume barcode list, and every fetch stores them locally.
     */
    private void getBarcodeListFromApiMethod(final String ItemId, final String LocationId, final String mode) {
        // The local Barcode table is emptied before the request, so it holds rows from at most the
        // latest fetch. Any exception while starting the request is printed, and nothing else
        // happens.
        try {
            databaseHelper.deleteDataTables(databaseHelper, "Barcode");
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Getting Barcodes...");
            progress.setCancelable(false);
            progress.show();

            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);
            final HashMap<String, RequestBody> map = new HashMap<>();
            // Type carries the mode, "Consume" or "Receive". ItmId and LocId are whichever ids are
            // selected at the time of the call.
            map.put("Type", NetworkUtils.createPartFromString(mode));
            map.put("ItmId", NetworkUtils.createPartFromString(ItemId));
            map.put("LocId", NetworkUtils.createPartFromString(LocationId));
            Call<ResponseBody> callloginapi = service.getBarcodeListApiCall(map, null);

            callloginapi.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {

                        try {
                            String strLoginResponse = response.body().string();


                            JSONObject jsonObjectFromServer = new JSONObject(strLoginResponse);
                            String status = jsonObjectFromServer.getString("status");
                            if (status.equalsIgnoreCase("200")) {

                                String result = jsonObjectFromServer.optString("result");
                                JSONArray jsonArray = new JSONArray(result);
                                // A consume fetch replaces the consume selection with that item's
                                // barcodes at that location; receive fetches leave it alone.
                                if (mode.equalsIgnoreCase("Consume")) {
                                    consumePartBarcodeGlobalList = new ArrayList<>();
                                    for (int i = 0;i<jsonArray.length();i++) {
                                        consumePartBarcodeGlobalList.add(jsonArray.optJSONObject(i).optString("Barcode"));
                                    }
                                }
                                // InsertTask writes the rows off the main thread; by then the
                                // in-memory list above is already set.
                                InsertTask insertTask = new InsertTask(jsonArray);
                                insertTask.execute();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {

                        AlertDialog.Builder alDialog = new AlertDialog.Builder(context);
                        alDialog.setTitle("Alert");
                        alDialog.setMessage("Not Fatch data from Server.");
                        alDialog.setPositiveButton("OK", null);
                        alDialog.show();
                    }
                    progress.cancel();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progress.cancel();
                }
            });
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Posts the first argument as ServiceCallId and the second as EmpId to the insertproblem
     * endpoint, and closes the screen on HTTP 200.
     */
    private void postCallDetails(String consumePartsquantityEt, String s1) {
        final ProgressDialog progress=new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);


        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("ServiceCallId", NetworkUtils.createPartFromString(consumePartsquantityEt));

        map.put("EmpId", NetworkUtils.createPartFromString(s1));


        Call<ResponseBody> callloginapi = service.insertproblem(map, null);

        callloginapi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    SpareDetailsActivity.this.finish();
                    CommonUses.showToast(context,"Problem Details inserted Successfully.");
                }
                else if(response.code()==500||response.code()==501||response.code()==502||response.code()==503){

                    AlertDialog.Builder alDialog=new AlertDialog.Builder(context);
                    alDialog.setTitle("Alert");
                    alDialog.setMessage("Not Fatch data from Server.");
                    alDialog.setPositiveButton("OK", null);
                    alDialog.show();
                }
                else {
                    // Codes other than 200 and 500 to 503 are passed to showToastErrorMesage along
                    // with the whole response.
                    CommonUses.showToastErrorMesage(context,response);
                }
                progress.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                CommonUses.showToast(context,"Something Wrong. Please Try Again.");
            }
        });
    }



    /**
     * Loads service item names through the typed ApiInterface call, so Retrofit parses the body
     * into ServiceItemNameApiResponse instead of the JSON being read by hand.
     */
    private void getServiceItemsNameList() {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiInterface apiInterface;

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<ServiceItemNameApiResponse> call = apiInterface.getserviceitemslist();
        call.enqueue(new Callback<ServiceItemNameApiResponse>() {
            @Override
            public void onResponse(Call<ServiceItemNameApiResponse> call, Response<ServiceItemNameApiResponse> response) {
                if (response.code() == 200) {
                    ServiceItemNameApiResponse apiResponse = response.body();
                    if (apiResponse.getStatus().equalsIgnoreCase("200")) {
                        List<ServiceItemNameApiResponseObj> listData = apiResponse.getResult();
                        // The lists are replaced only when the result has entries; an empty result
                        // keeps the previous lists.
                        if (listData.size()>0) {
                            serviceItemIdList = new ArrayList<String>();
                            serviceItemNameList = new ArrayList<String>();
                            for (ServiceItemNameApiResponseObj obj:listData) {
                                serviceItemIdList.add(obj.getItmId());
                                serviceItemNameList.add(obj.getName());
                            }
                        }
                    } else {
                        // A non-200 status in the body, or a non-200 HTTP code, goes to
                        // printErrorMessage, which is given a view from the service charge
                        // section.
                        CommonUses.printErrorMessage(response, serviceChargeItemDescription);
                    }
                } else {
                    CommonUses.printErrorMessage(response, serviceChargeItemDescription);
                }
                progress.cancel();
            }

            @Override
            public void onFailure(Call<ServiceItemNameApiResponse> call, Throwable t) {
                progress.cancel();
                // A network failure shows a snackbar anchored on the service charge save button.
                CommonUses.showSnackbar(serviceChargessaveButtonbt, "No data Available. ");
            }
        });

    }

    /**
     * Takes one ORMLite helper reference per activity instance. OpenHelperManager counts getHelper
     * and releaseHelper calls, so each get needs exactly one release.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the reference taken in createdbhelper and clears the field so that the
        // reference is not released twice.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * Saves one barcode response to the local table in the background while a non-cancellable
     * dialog blocks the screen. onPreExecute and onPostExecute run on the main thread, before and
     * after doInBackground runs on a worker thread.
     */
    private class InsertTask extends AsyncTask<String, Void, Boolean> {
        ProgressDialog progress;
        JSONArray itemsmainlist;

        public InsertTask(JSONArray data) {
            this.itemsmainlist=data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(context);
            progress.setMessage("Saving Barcodes...");
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean ischeck=false;
            try {

                insertIntoDatabase(itemsmainlist);

                ischeck=true;
            } catch (Exception ex) {
                if (ex.getMessage() != null) {
                    ex.printStackTrace();
                }
            }

            return ischeck;
        }

        @Override
        protected void onPostExecute(final Boolean ischeck) {
            super.onPostExecute(ischeck);
            progress.cancel();
        }
    }

    /**
     * Creates one Barcode row per array entry from its Barcode field. A failed insert or a bad
     * entry is printed, and the loop moves on to the next entry.
     */
    private void insertIntoDatabase(JSONArray itemsmainlist) {
        int counter=itemsmainlist.length();
        for(int i=0;i<itemsmainlist.length();i++){
            try {

                        JSONObject jsonobject=itemsmainlist.optJSONObject(i);
                                BarcodeDbHelper barcodeDbHelper=new BarcodeDbHelper();
                                barcodeDbHelper.Barcode=jsonobject.optString("Barcode");
                                try {
                                    databaseHelper.getBarcodeDao().create(barcodeDbHelper);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                                counter--;
                                if(counter<2){
                                    CommonUses.showToast(context,"Barcodes Recieved.");
                                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    // submit spare details
    private void submitSpareDetails(final String serviceCallId, final String mode) {
        // The pending call saved in preferences supplies No, Dt and DivTextListId. The request is
        // built inside the try, so a value that cannot be parsed stops the method before the
        // progress dialog shows, and nothing is sent.
        String jsonString= sharedpreference.LoadStringPref("PENDING_CALL_OBJ","");
        try {
            JSONObject jsonObject=new JSONObject(jsonString);

            // Read in every mode but sent only with R.
            boolean freeReplaportment = recievepartsFreereplacement.isChecked();


        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();


            // Dt is reformatted from the pattern dd-MM-yyyy hh:mm:ss to dd-MMM-yyyy, which keeps
            // only the day, short month name and year.
            String dateOriginal=CommonUses.convertDateFormat(jsonObject.optString("Dt"), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy");
            // Consume sends quantity, rate, amount and location in addition to the common parts.
            if (mode.equalsIgnoreCase("S")) {
                map.put("ServiceCallId", NetworkUtils.createPartFromString(serviceCallId));
                map.put("No", NetworkUtils.createPartFromString(jsonObject.optString("No")));
                map.put("Dt", NetworkUtils.createPartFromString(dateOriginal));
                map.put("ItemId", NetworkUtils.createPartFromString(selectedConsumeParsItemNameId));
                map.put("Quantity", NetworkUtils.createPartFromString(cosumePartsquantityEt.getText().toString().trim()));
                map.put("Rate", NetworkUtils.createPartFromString(cosumePartsrateEt.getText().toString().trim()));
                map.put("Amount", NetworkUtils.createPartFromString(cosumePartsamountEt.getText().toString().trim()));
                map.put("ItemDescription", NetworkUtils.createPartFromString(cosumePartsitemDesciption.getText().toString().trim()));
                map.put("LocationId", NetworkUtils.createPartFromString(selectedConsumeLocationId));
                map.put("UserId", NetworkUtils.createPartFromString(userloginObj.getString("UserId")));
                if(consumePartBarcodeGlobalList.size()>0) {
                    // The list's string form is flattened to a comma list. For example, "A1" and "
                    // B2" print as "[A1,  B2]", and removing brackets and spaces sends "A1,B2". An
                    // empty list sends no Barcode part at all.
                    map.put("Barcode", NetworkUtils.createPartFromString(consumePartBarcodeGlobalList.toString().replaceAll("\\[","").replaceAll("\\]","").replaceAll(" ","")));
                }
                map.put("Mode", NetworkUtils.createPartFromString(mode));
                map.put("DivTextListId", NetworkUtils.createPartFromString(jsonObject.optString("DivTextListId")));

            }
            // Receive sends FreeReplacement as "true" or "false", and sends no rate or amount.
            if (mode.equalsIgnoreCase("R")) {
                map.put("ServiceCallId", NetworkUtils.createPartFromString(serviceCallId));
                map.put("No", NetworkUtils.createPartFromString(jsonObject.optString("No")));
                map.put("Dt", NetworkUtils.createPartFromString(dateOriginal));
                map.put("ItemId", NetworkUtils.createPartFromString(selectedRecieveParsItemNameId));
                map.put("FreeReplacement", NetworkUtils.createPartFromString(String.valueOf(freeReplaportment)));

                map.put("Quantity", NetworkUtils.createPartFromString(recievepartsquantityEt.getText().toString().trim()));
                map.put("ItemDescription", NetworkUtils.createPartFromString(recievepartsitemDesciption.getText().toString().trim()));
                map.put("LocationId", NetworkUtils.createPartFromString(selectedRecieveLocationId));
                map.put("UserId", NetworkUtils.createPartFromString(userloginObj.getString("UserId")));
                if(recievePartBarcodeGlobalList.size()>0) {
                    map.put("Barcode", NetworkUtils.createPartFromString(recievePartBarcodeGlobalList.toString().replaceAll("\\[","").replaceAll("\\]","").replaceAll(" ","")));
                }
                map.put("Mode", NetworkUtils.createPartFromString(mode));
                map.put("DivTextListId", NetworkUtils.createPartFromString(jsonObject.optString("DivTextListId")));

            }
            // Beyond the common parts, service charge sends only the amount, with no quantity,
            // location or barcodes.
            if (mode.equalsIgnoreCase("C")) {
                map.put("ServiceCallId", NetworkUtils.createPartFromString(serviceCallId));
                map.put("No", NetworkUtils.createPartFromString(jsonObject.optString("No")));
                map.put("Dt", NetworkUtils.createPartFromString(dateOriginal));
                map.put("ItemId", NetworkUtils.createPartFromString(selectedServiceChargeServiceItemNameID));
                map.put("Amount", NetworkUtils.createPartFromString(serviceChargeAMount.getText().toString().trim()));
                map.put("ItemDescription", NetworkUtils.createPartFromString(serviceChargeItemDescription.getText().toString().trim()));
                map.put("UserId", NetworkUtils.createPartFromString(userloginObj.getString("UserId")));
                map.put("Mode", NetworkUtils.createPartFromString(mode));

                map.put("DivTextListId", NetworkUtils.createPartFromString(jsonObject.optString("DivTextListId")));

            }
        // All three modes post to the same insertsparedetails endpoint; they differ only in the
        // parts placed in the map.
        Call<ResponseBody> callloginapi = service.insertsparedetails(map, null);

        callloginapi.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The activity closes only when the body's status is "200" too; a rejection shows
                // its message and keeps the entries.
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObjectFromServer = new JSONObject(response.body().string());
                        if (jsonObjectFromServer.optString("status").equalsIgnoreCase("200")) {
                            SpareDetailsActivity.this.finish();
                            CommonUses.showToast(context,"Spare Details inserted Successfully.");
                        } else {
                            CommonUses.showToast(context, jsonObjectFromServer.optString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if(response.code()==500||response.code()==501||response.code()==502||response.code()==503){

                    AlertDialog.Builder alDialog=new AlertDialog.Builder(context);
                    alDialog.setTitle("Alert");
                    alDialog.setMessage("Not Fatch data from Server.");
                    alDialog.setPositiveButton("OK", null);
                    alDialog.show();
                }
                else {
                    // Other codes go to showToastErrorMesage, and the entries stay on screen.
                    CommonUses.showToastErrorMesage(context,response);
                }
                progress.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the screen stays open, so the user can press save again.
                progress.cancel();
                CommonUses.showToast(context,"Something Wrong. Please Try Again.");
            }
        });
    }
    catch(Exception e){
        e.printStackTrace();
    }

    }

}
