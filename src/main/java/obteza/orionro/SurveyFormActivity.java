/*
 * Collects one survey entry and posts it: a server-issued survey number and id, today's date from
 * the server clock, a parent party, a customer of that party, a done date and up to three photos.
 * Startup fetches the server time, and that reply then requests the survey number and survey id,
 * while the party list loads in parallel into two index-aligned lists. Choosing a party refreshes
 * that party's customers in a local ORMLite table and enables the customer picker screen, which is
 * given the party id. Each photo is scaled, saved and uploaded as soon as it is picked, tagged
 * with the survey id, so that id has to arrive before a photo is chosen. The save button checks
 * the required fields, posts the form and closes the screen on success.
 */
package obteza.orionro;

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
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nanchen.compresshelper.CompressHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.apiresponsemodels.AllLgrAPIResponse;
import obteza.orionro.apiresponsemodels.AllLgrAPIResponseObj;
import obteza.orionro.apiresponsemodels.SurveyAPIResponse;
import obteza.orionro.apiresponsemodels.SurveyIdApiResponse;
import obteza.orionro.apiresponsemodels.SurveyIdApiResponseObj;
import obteza.orionro.callback.NetworkCallbackN;
import obteza.orionro.database.CustomersDbHelper;
import obteza.orionro.database.DatabaseHelper;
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
import obteza.orionro.util.ProgressRequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Serves as the listener for the done-date picker and for photo upload progress, so both report
 * back into this activity.
 */
public class SurveyFormActivity extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener, ProgressRequestBody.UploadCallbacks {

    /**
     * Shared dialog for the party, sync and customer loads. Each loader assigns a new dialog here,
     * and a later dismiss closes whatever this field holds at that moment, so InsertTask closes
     * the dialog that getUnionsCustomersList showed.
     */
    ProgressDialog progress;
    /**
     * Horizontal dialog for photo uploads; onProgressUpdate moves it and the upload callbacks
     * cancel it.
     */
    ProgressDialog progressBar;

    @BindView(R.id.surveyNumber)
    EditText surveyNumber;

    @BindView(R.id.todayDate)
    EditText todayDate;

    @BindView(R.id.parentpartySpinner)
    EditText parentpartySpinner;

    @BindView(R.id.customerName)
    EditText customerName;

    @BindView(R.id.saveButtonbt)
    Button saveButtonbt;

    @BindView(R.id.doneDate)
    EditText doneDate;

    @BindView(R.id.recorded_pic1)
    ImageView recorded_pic1;

    @BindView(R.id.recorded_pic2)
    ImageView recorded_pic2;

    @BindView(R.id.recorded_pic3)
    ImageView recorded_pic3;

    @BindView(R.id.photo2Linear)
    LinearLayout photo2Linear;

    @BindView(R.id.photo3Linear)
    LinearLayout photo3Linear;

    @BindView(R.id.photo1Linear)
    LinearLayout photo1Linear;

    @BindView(R.id.imageName1)
    TextView imageName1;

    @BindView(R.id.imageName2)
    TextView imageName2;

    @BindView(R.id.imageName3)
    TextView imageName3;


    /**
     * Records which date field the picker result belongs to; onDateSet acts only on "doneDate".
     * Being static, it is shared by every instance of this screen.
     */
    private static String DATE_TIME_TAG = "";
    private Context context;
    private PreferenceHelper sharedpreference;
    private static final int PERMISSION_REQUEST_CODE = 200;
    private SpAdapter adapter;

    /**
     * Request code for the gallery pick. It differs from REQUEST_CAMERA and from the customer
     * picker's 111, which is how onActivityResult tells the three results apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private Uri selectedImageUri1, selectedImageUri2, selectedImageUri3;
    protected static final int REQUEST_CAMERA = 1888;
    /**
     * URI of the MediaStore row created before the camera opens. The camera writes into it, and
     * onActivityResult reads it back from here because the camera branch does not use the result
     * intent's data.
     */
    private Uri imageUriglobal;
    private String selectedpicturePath1 = "", selectedpicturePath2 = "", selectedpicturePath3 = "";
    /**
     * Which of the three photo slots the current pick is for. Each click handler sets exactly one,
     * and askForResolution clears all three once the slot is filled.
     */
    private boolean photo1clicked = false, photo2clicked = false, photo3clicked = false;

    /**
     * Scaled or decoded bitmaps per slot; askForResolution writes them to disk.
     */
    private Bitmap thumbnail1, thumbnail2, thumbnail3;
    /**
     * Low-quality copies saved by askForResolution, one per slot.
     */
    private File imgFile1, imgFile2, imgFile3;

    private DatabaseHelper databaseHelper = null;


    /**
     * Customer id returned by the picker screen and sent as LgrId. It is cleared whenever another
     * party is chosen.
     */
    private String selectedCustomerId = "";
    /**
     * Index of the chosen party in unionsList and unionsIDList. It stays -1 until a party is
     * picked, and while it is -1 the customer picker will not open.
     */
    int selectedUnionsPos = -1;

    /**
     * Party names for the selection dialog. Index i here matches index i in unionsIDList.
     */
    private List<String> unionsList = new ArrayList<>();
    private List<String> unionsIDList = new ArrayList<>();


    /**
     * Filled by getSurveyIdAPI and sent as SurveyId with every photo upload and with the final
     * post. It stays empty until that reply arrives.
     */
    private String thisSurveyId = "";

    /**
     * Server time in "dd-MM-yyyy HH:mm:ss" form. It is null until the first server-time reply and
     * is refreshed each time the party field is tapped.
     */
    private String currentTimeStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.surveyform_activity);
        // Binding has to happen before init, because init hides the photo rows through the bound
        // views.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Survey");
        getSupportActionBar().setElevation(0);


        // init sets the context field, which the listeners and the connection check below depend
        // on.
        init();

        CommonICRMUses.setCrashlyticsUser(this);

        doneDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags the picker so that onDateSet writes the chosen date into doneDate.
                DATE_TIME_TAG = "doneDate";
                showDatePicker("Done Date");
            }
        });


        // Asks for storage and camera access up front. The outcome is handled in
        // onRequestPermissionsResult.
        if (!checkPermission()) {
            requestPermission();
        }

        // Each photo view marks only its own slot before the chooser opens, so the result lands in
        // that slot.
        recorded_pic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        customerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Customers are listed per party, so the chosen party's id goes along as
                // UnionLgrId. Request code 111 is matched in onActivityResult.
                if (selectedUnionsPos != -1) {
                    Intent returnIntent = new Intent(SurveyFormActivity.this, SelectCustomersMainList.class);
                    returnIntent.putExtra("UnionLgrId", unionsIDList.get(selectedUnionsPos));
                    startActivityForResult(returnIntent, 111);
                } else {
                    CommonUses.showToastwithDuration(5000, "Select Parent Party First", context);
                }

            }
        });

        // Parties are loaded only here. Without a connection the list stays empty and the
        // selection dialog shows nothing.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            getALLUnionsList();
        } else {
            CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
        }


        parentpartySpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Requests the server time again so that currentTimeStr holds a fresh server
                // time before a party is picked. The reply arrives asynchronously.
                // Passing false keeps the survey number and id from being fetched again.
                getServerTimeAPI(false);

                // The dialog opens without waiting for the time reply, so a quick pick can sync
                // with the previous value of currentTimeStr.
                openDialogforSpinner(unionsList, "Select Parent Party", parentpartySpinner);

            }
        });


        saveButtonbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs only when online, and the keyboard is hidden before the post
                // starts.
                if (new ConnectionDetector(context).isConnectingToInternet()) {
                    boolean result = SurveyFormActivity.this.checkValidation();
                    if (result) {
                        hidekeyboardmethod();
                        postSurveyDetails();
                    }
                } else {
                    CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
                }
            }
        });

    }


    /**
     * Shows listofData as a pick list and writes the picked name into spinnerEdittext. The picked
     * index is also stored as selectedUnionsPos and used against unionsIDList, so the list passed
     * in is expected to be unionsList. The customer fields are cleared because a customer belongs
     * to the previously chosen party, and then that party's customer data is refreshed.
     */
    private void openDialogforSpinner(final List<String> listofData, String typeOfAlert, final EditText spinnerEdittext) {

        hidekeyboardmethod();

        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();

        new AlertDialog.Builder(context)
                .setTitle(typeOfAlert)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // which is an index into listofData. The same index is used on
                        // unionsIDList below, so the two lists must stay the same length and
                        // order.
                        spinnerEdittext.setText(listofData.get(which));
                        dialog.dismiss();

                        selectedUnionsPos = which;

                        customerName.setText("");
                        selectedCustomerId = "";

                        checkforUpdatedCustomer(unionsIDList.get(selectedUnionsPos), listofData.get(which));
                    }
                })
                .create()
                .show();
    }

    /**
     * Returns true when the local customer table already holds at least one row for this party id.
     * A query error counts as false.
     */
    private boolean checkforsavedCustomer(String UnionLgrId) {
        boolean reponse = false;
        try {

            List<CustomersDbHelper> customersDbHelpers = SurveyFormActivity.this.databaseHelper.getCustomersDao().query(getUnionsDataquery(UnionLgrId, SurveyFormActivity.this.context));

            if (customersDbHelpers.size() > 0) {
                reponse = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return reponse;
    }


    /**
     * Decides whether to download the party's customers again. If the server reports changes since
     * currentTimeStr, the full list is downloaded and replaces the local rows. If it reports none,
     * or the sync call fails, a download happens only when no local rows exist. Example: a party
     * with cached rows and no changes keeps its cache and makes no further request.
     */
    private void checkforUpdatedCustomer(String UnionLgrId, final String unionLgrName) {

        // Converts a copy of currentTimeStr from the "dd-MM-yyyy HH:mm:ss" server form to
        // "dd-MMM-yyyy HH:mm" for the sync request. currentTimeStr itself keeps the server form,
        // which postSurveyDetails parses for the Date field.
        String syncTimeStr = CommonUses.convertDateFormat(currentTimeStr, "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy HH:mm");


        try {
            syncNewCustomer(UnionLgrId, syncTimeStr, new NetworkCallbackN() {
                @Override
                public void success() {
                    getUnionsCustomersList(unionsIDList.get(selectedUnionsPos), unionLgrName);
                }

                @Override
                public void failure() {
                    // Falls back to a full download only when this party has nothing cached.
                    if (!checkforsavedCustomer(unionsIDList.get(selectedUnionsPos))) {
                        getUnionsCustomersList(unionsIDList.get(selectedUnionsPos), unionLgrName);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads every customer of one party. On HTTP 200 with a non-empty list, the party's local
     * rows are deleted and the new ones are inserted on a background task. Any other outcome,
     * including an empty list, leaves the local rows as they are and closes the dialog here.
     */
    private void getUnionsCustomersList(String unionLgrId, final String unionLgrName) {

        progress = new ProgressDialog(context);
        progress.setMessage("Getting Customers...");
        progress.setCancelable(false);
        progress.show();

        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.getallcustomers(unionLgrId).enqueue(new Callback<AllLgrAPIResponse>() {
                @Override
                public void onResponse(Call<AllLgrAPIResponse> call, Response<AllLgrAPIResponse> response) {
                    // A non-200 code or an empty list falls through to the dismiss below without
                    // touching the cache.
                    if (response.code() == 200) {
                        List<AllLgrAPIResponseObj> customersList = response.body().getResult();
                        if (customersList.size() > 0) {
                            // Deleting first makes a reload replace the party's rows instead of
                            // adding duplicates.
                            deleteLocalData(unionLgrId, unionLgrName);
                            // the insert task dismisses the dialog when done
                            new InsertTask(customersList, unionLgrId, unionLgrName).execute();
                            return;
                        }
                    }
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<AllLgrAPIResponse> call, Throwable t) {
                    progress.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }

    /**
     * Removes only rows whose UnionLgrID matches, so other parties' customers stay cached.
     * unionLgrName is not used in the delete.
     */
    private void deleteLocalData(String unionLgrId, String unionLgrName) {
        try {
            Dao<CustomersDbHelper, Integer> dbhelpersAll = databaseHelper.getCustomersDao();
            DeleteBuilder<CustomersDbHelper, Integer> deleteBuilder = dbhelpersAll.deleteBuilder();
            deleteBuilder.where().eq("UnionLgrID", unionLgrId);
            deleteBuilder.delete();
            dbhelpersAll.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for this party's customers changed since lastUpdateTime and reports through
     * callback. A 200 with a non-empty list counts as success. An empty list, any other status, a
     * network failure or an exception counts as failure. The returned customers are not stored
     * here. The dialog is closed before the callback runs, because the success path assigns a new
     * dialog to the progress field, and a dismiss after that would close the new one.
     */
    private boolean syncNewCustomer(String unionLgrid, String lastUpdateTime, final NetworkCallbackN callback) {

        // One-element array so the anonymous callback can write to it. checkforUpdatedCustomer
        // does not use the method's return value.
        final boolean[] customersUpdate = {false};

        progress = new ProgressDialog(context);
        progress.setMessage("Getting Updated Customers...");
        progress.setCancelable(false);
        progress.show();

        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.syncnewlgrs(unionLgrid, lastUpdateTime).enqueue(new Callback<AllLgrAPIResponse>() {
                @Override
                public void onResponse(Call<AllLgrAPIResponse> call, Response<AllLgrAPIResponse> response) {

                    if (response.code() == 200) {
                        List<AllLgrAPIResponseObj> customersList = response.body().getResult();
                        if (customersList.size() > 0) {
                            progress.dismiss();
                            customersUpdate[0] = true;
                            callback.success();
                        } else {
                            progress.dismiss();
                            customersUpdate[0] = false;
                            callback.failure();
                        }
                    } else {
                        progress.dismiss();
                        customersUpdate[0] = false;
                        callback.failure();
                    }

                }

                @Override
                public void onFailure(Call<AllLgrAPIResponse> call, Throwable t) {
                    progress.dismiss();
                    customersUpdate[0] = false;
                    callback.failure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
            customersUpdate[0] = false;
            callback.failure();
        }

        return customersUpdate[0];
    }

    /**
     * Loads the parent parties by calling getallcustomers with a fixed id, then rebuilds
     * unionsList and unionsIDList together in one loop so their indexes stay aligned. The lists
     * are replaced only on a 200 with a non-empty result; otherwise the earlier lists remain.
     */
    private void getALLUnionsList() {

        progress = new ProgressDialog(context);
        progress.setMessage("Getting Unions...");
        progress.setCancelable(false);
        progress.show();

        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.getallcustomers("5501D4AF-3594-40E9-8E12-548A4757724B").enqueue(new Callback<AllLgrAPIResponse>() {
                @Override
                public void onResponse(Call<AllLgrAPIResponse> call, Response<AllLgrAPIResponse> response) {
                    if (response.code() == 200) {

                        List<AllLgrAPIResponseObj> unionsList = response.body().getResult();
                        if (unionsList.size() > 0) {
                            // The local list shadows the field of the same name, hence the
                            // explicit SurveyFormActivity.this.
                            SurveyFormActivity.this.unionsList = new ArrayList<>();
                            unionsIDList = new ArrayList<>();
                            for (AllLgrAPIResponseObj obj : unionsList) {
                                SurveyFormActivity.this.unionsList.add(obj.getName());
                                unionsIDList.add(obj.getLgrId());
                            }


                        }

                    }

                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<AllLgrAPIResponse> call, Throwable t) {
                    progress.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }
    }


    /**
     * Sets the context and the preference store, hides photo slots 2 and 3, opens the database
     * helper and, when online, starts the server-time request. That request is made with
     * callsurveynumberapi true, so its reply also fetches the survey number and survey id.
     */
    private void init() {

        context = this;

        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();


        // onActivityResult reveals these rows one at a time, after the slot before each one gets a
        // photo.
        photo2Linear.setVisibility(View.GONE);
        photo3Linear.setVisibility(View.GONE);

        createdbhelper();


        if (new ConnectionDetector(context).isConnectingToInternet()) {

            getServerTimeAPI(true);
        } else {
            CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
        }


    }


    /**
     * Offers gallery, camera or cancel. The choice is matched by label text, so a changed label
     * has to be changed in the items array and in the checks below.
     */
    private void selectImage() {
        final CharSequence[] items = {"Choose from Gallery", "Take Photo",
                "Cancel"};


        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Add Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    try {
                        // The camera writes into a new MediaStore row titled with the current
                        // milliseconds. Its URI is kept in imageUriglobal for onActivityResult.
                        String fileName = System.currentTimeMillis() + ".jpg";
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, fileName);
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
                        imageUriglobal = context.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriglobal);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                        CommonUses.showToast(context, "You have to give permission for take image. Please Give permission.");
                    }


                } else if (items[item].equals("Choose from Gallery")) {
                    // The result comes back under RESULT_LOAD_IMAGE, with the picked URI in the
                    // intent data.
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(
                            intent,
                            RESULT_LOAD_IMAGE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    /**
     * Applies the LatoRegular font from assets to both radio buttons.
     */
    private void settypeface(RadioButton tankerRadioButton, RadioButton queryRadioButton) {
        Typeface tb = Typeface.createFromAsset(getAssets(), "LatoRegular.ttf");
        tankerRadioButton.setTypeface(tb);
        queryRadioButton.setTypeface(tb);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing when no view has focus, since the window token is taken from the focused view.
     */
    private void hidekeyboardmethod() {
        View viewInFocus = getCurrentFocus();
        if (viewInFocus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(viewInFocus.getWindowToken(), 0);
        }
    }


    /**
     * True only when write storage, read storage and camera are all granted.
     */
    private boolean checkPermission() {
        int WE = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int RE = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);
        int CP = ContextCompat.checkSelfPermission(this, CAMERA);
        return WE == PackageManager.PERMISSION_GRANTED && RE == PackageManager.PERMISSION_GRANTED && CP == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }

    /**
     * grantResults follows the order of the request: write storage, read storage, camera. Any
     * refusal shows a toast. On Android M and later, when the system says a rationale should be
     * shown for the camera, a dialog offers to ask again with the same request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean locationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean phoneAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    if (locationAccepted && phoneAccepted && cameraAccepted)
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show();
                    else {
                        Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(CAMERA)) {
                                showMessageOKCancel("You need to allow access to the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE,
                                                            CAMERA},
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

    /**
     * OK runs okListener; Cancel just closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new android.app.AlertDialog.Builder(SurveyFormActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }


    /**
     * The action bar's up arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Opens the done-date picker on today, with today as the earliest date that can be chosen, so
     * past dates cannot be picked. dateType becomes the dialog title.
     */
    private void showDatePicker(String dateType) {

        try {

            Calendar now = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();


            // Adding zero days keeps the calendar on today's date.
            calendar.add(Calendar.DATE, 0);

            DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.setThemeDark(true); //set dark theme
            datePickerDialog.vibrate(false);
            datePickerDialog.dismissOnPause(true);
            datePickerDialog.showYearPickerFirst(false);
            datePickerDialog.setAccentColor(Color.parseColor("#49a487")); // custom accent color
            datePickerDialog.setTitle(dateType);
            datePickerDialog.setMinDate(now);

            datePickerDialog.setOnDateSetListener(this);
            datePickerDialog.show(this.getFragmentManager(), "Datepickerdialog");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Pads month and day to two digits, builds dd/MM/yyyy and converts it to dd-MMM-yyyy for the
     * field. monthOfYear counts from 0, so month 2 with day 5 gives 05/03/ followed by the year.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {


        String monthfix = "", dayfix = "";
        int month1 = monthOfYear + 1;
        if (month1 < 10) {
            monthfix = "0" + String.valueOf(month1);
        } else {
            monthfix = String.valueOf(month1);
        }

        if (dayOfMonth < 10) {
            dayfix = "0" + String.valueOf(dayOfMonth);
        } else {
            dayfix = String.valueOf(dayOfMonth);
        }


        String date = dayfix + "/" + monthfix + "/" + year;

        if (DATE_TIME_TAG.equalsIgnoreCase("doneDate")) {
            doneDate.setText(CommonUses.convertDateFormat(date, "dd/MM/yyyy", "dd-MMM-yyyy"));
        }

    }


    /**
     * Handles three request codes: 111 from the customer picker, REQUEST_CAMERA and
     * RESULT_LOAD_IMAGE. The photo branches choose the slot from the photo flags. Only one flag is
     * set per pick, and askForResolution clears it, so a single result fills at most one slot.
     */
    @Override
    public void onActivityResult(int req_code, int result_code, Intent data) {
        super.onActivityResult(req_code, result_code, data);
        if (req_code == 111 && result_code == SelectCustomersMainList.RESULTCODE_CUSTOMERS) {
            // The contact person and number are read from the extras but not kept.
            String CustomerId = data.getExtras().getString("CustomerId");
            String name = data.getExtras().getString("CustomerName");
            data.getExtras().getString("ContactPersonName");
            data.getExtras().getString("ContactNumber");

            customerName.setText(name);

            selectedCustomerId = CustomerId;
        }
        // Request 111 matches neither image request code below, so a customer result passes
        // through this block with no effect.
        if (result_code == RESULT_OK) {
            try {
                String picturePath = null;
                // Camera branch: the photo file is found through imageUriglobal, because the
                // camera was told to write there.
                if (req_code == REQUEST_CAMERA) {

                    if (photo1clicked) {

                        selectedImageUri1 = imageUriglobal;

                        if (selectedImageUri1 != null) {
                            try {
                                // Starts from the URI's own path and replaces it with the
                                // MediaStore DATA column whenever getPath finds one.
                                picturePath = selectedImageUri1.getPath();

                                String path = getPath(selectedImageUri1);
                                if (path != null) {
                                    picturePath = path;
                                } else {
                                    if (picturePath == null) {
                                        // if it's still null then show toast
                                        Toast.makeText(getApplicationContext(),
                                                "Unknown path", Toast.LENGTH_LONG)
                                                .show();
                                        picturePath = null;
                                    }
                                }

                                if (picturePath != null) {
                                    // decodClieckedFIle scales the file into thumbnail1 and then
                                    // saves, shows and uploads it.
                                    decodClieckedFIle(picturePath);
                                } else {
                                    thumbnail1 = null;
                                }

                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(),
                                        "Internal error", Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                        // The next slot is revealed even when the path could not be resolved.
                        photo2Linear.setVisibility(View.VISIBLE);
                    }
                    if (photo2clicked) {

                        selectedImageUri2 = imageUriglobal;


                        if (selectedImageUri2 != null) {
                            try {
                                picturePath = selectedImageUri2.getPath();

                                String path = getPath(selectedImageUri2);
                                if (path != null) {
                                    picturePath = path;
                                } else {
                                    if (picturePath == null) {
                                        // if it's still null then show toast
                                        Toast.makeText(getApplicationContext(),
                                                "Unknown path", Toast.LENGTH_LONG)
                                                .show();
                                        picturePath = null;
                                    }
                                }

                                if (picturePath != null) {
                                    decodClieckedFIle(picturePath);
                                } else {
                                    thumbnail2 = null;
                                }

                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(),
                                        "Internal error", Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                        // Slot 3 is the last slot, so nothing further is revealed after it.
                        photo3Linear.setVisibility(View.VISIBLE);
                    }
                    if (photo3clicked) {

                        selectedImageUri3 = imageUriglobal;

                        if (selectedImageUri3 != null) {
                            try {
                                picturePath = selectedImageUri3.getPath();

                                String path = getPath(selectedImageUri3);
                                if (path != null) {
                                    picturePath = path;
                                } else {
                                    if (picturePath == null) {
                                        // if it's still null then show toast
                                        Toast.makeText(getApplicationContext(),
                                                "Unknown path", Toast.LENGTH_LONG)
                                                .show();
                                        picturePath = null;
                                    }
                                }

                                if (picturePath != null) {
                                    decodClieckedFIle(picturePath);
                                } else {
                                    thumbnail3 = null;
                                }

                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(),
                                        "Internal error", Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                    }
                } else if (req_code == RESULT_LOAD_IMAGE && result_code == RESULT_OK && data != null) {
                    // Resolves the picked URI to a file path through the DATA column. When the
                    // provider returns no cursor, the URI's path is treated as a file, mapped to a
                    // MediaStore URI by getImageContentUri, and queried again.
                    if (photo1clicked) {

                        selectedImageUri1 = data.getData();

                        String picturePath1;

                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(selectedImageUri1, filePathColumn, null, null, null);

                        //in case you selected a picture from google photos
                        if (cursor != null) {
                            cursor.moveToFirst();
                        } else {
                            File f1 = new File(selectedImageUri1.getPath());

                            Uri contentUri = getImageContentUri(context, selectedImageUri1.getPath(), f1);

                            cursor = context.getContentResolver().query(contentUri,
                                    filePathColumn, null, null, null);
                            cursor.moveToFirst();
                        }
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                        picturePath1 = cursor.getString(columnIndex);

                        cursor.close();

                        // Display name for the slot, made from the current milliseconds.
                        String indexval = System.currentTimeMillis() + ".jpg";

                        // Gallery images are decoded at full size, without the sampling that
                        // camera shots get, and are then saved at low quality by askForResolution.
                        thumbnail1 = BitmapFactory.decodeFile(picturePath1);

                        askForResolution(picturePath1, indexval);

                        photo2Linear.setVisibility(View.VISIBLE);

                    }
                    if (photo2clicked) {

                        selectedImageUri2 = data.getData();

                        String picturePath2;

                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(selectedImageUri2, filePathColumn, null, null, null);

                        //in case you selected a picture from google photos
                        if (cursor != null) {
                            cursor.moveToFirst();
                        } else {
                            File f1 = new File(selectedImageUri2.getPath());

                            Uri contentUri = getImageContentUri(context, selectedImageUri2.getPath(), f1);

                            cursor = context.getContentResolver().query(contentUri,
                                    filePathColumn, null, null, null);
                            cursor.moveToFirst();
                        }
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                        picturePath2 = cursor.getString(columnIndex);

                        cursor.close();

                        String indexval = System.currentTimeMillis() + ".jpg";

                        thumbnail2 = BitmapFactory.decodeFile(picturePath2);

                        askForResolution(picturePath2, indexval);

                        photo3Linear.setVisibility(View.VISIBLE);

                    }
                    if (photo3clicked) {

                        selectedImageUri3 = data.getData();

                        String picturePath3;

                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(selectedImageUri3, filePathColumn, null, null, null);

                        //in case you selected a picture from google photos
                        if (cursor != null) {
                            cursor.moveToFirst();
                        } else {
                            File f1 = new File(selectedImageUri3.getPath());

                            Uri contentUri = getImageContentUri(context, selectedImageUri3.getPath(), f1);

                            cursor = context.getContentResolver().query(contentUri,
                                    filePathColumn, null, null, null);
                            cursor.moveToFirst();
                        }
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

                        picturePath3 = cursor.getString(columnIndex);

                        cursor.close();

                        String indexval = System.currentTimeMillis() + ".jpg";

                        thumbnail3 = BitmapFactory.decodeFile(picturePath3);

                        askForResolution(picturePath3, indexval);

                    }
                }
            } catch (Exception e) {
                // Any failure while resolving or decoding is shown to the user as the exception
                // message.
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Checks the five required fields in screen order and stops at the first empty one, which gets
     * an error mark, focus and a toast, so only one problem is reported per tap. The survey number
     * and today's date are normally filled from server replies, so they are empty if those replies
     * did not arrive.
     */
    private boolean checkValidation() {

        if (surveyNumber.getText().toString().trim().isEmpty()) {
            surveyNumber.setError("Please Enter Survey Number");
            surveyNumber.requestFocus();
            CommonUses.showToast(this, "Please Enter Survey Number");
            return false;
        }

        if (todayDate.getText().toString().trim().isEmpty()) {
            todayDate.setError("Please Select Today Date");
            todayDate.requestFocus();
            CommonUses.showToast(this, "Please Select Today Date");
            return false;
        }

        if (parentpartySpinner.getText().toString().trim().isEmpty()) {
            parentpartySpinner.setError("Please Select Parent Party Name");
            parentpartySpinner.requestFocus();
            CommonUses.showToast(this, "Please Select Parent Party Name");
            return false;
        }

        if (customerName.getText().toString().trim().isEmpty()) {
            customerName.setError("Please Select Customer");
            customerName.requestFocus();
            CommonUses.showToast(this, "Please Select Customer");
            return false;
        }

        if (doneDate.getText().toString().trim().isEmpty()) {
            doneDate.setError("Please Select Done Date");
            doneDate.requestFocus();
            CommonUses.showToast(this, "Please Select Done Date");
            return false;
        }

        return true;
    }


    /**
     * Fetches the server time, puts its date into todayDate as dd-MMM-yyyy and keeps the full time
     * in currentTimeStr. When callsurveynumberapi is true, the survey number and id requests
     * follow once currentTimeStr is set. Failures are silent and leave earlier values in place.
     */
    private void getServerTimeAPI(final boolean callsurveynumberapi) {

        try {
            FileUploadService RequestInterface = ApiClient.getClient().create(FileUploadService.class);
            Call<ServerTimeResponse> call = RequestInterface.serverTime();
            call.enqueue(new Callback<ServerTimeResponse>() {
                @Override
                public void onResponse(Call<ServerTimeResponse> call, Response<ServerTimeResponse> response) {
                    if (response.code() == 200) {
                        List<ServertimeObj> serverTimeList = response.body().getResult();
                        if (serverTimeList.size() > 0) {
                            String servertime = serverTimeList.get(0).getServerTime();

                            // A value containing "/" is read as month/day/year with an AM/PM
                            // marker; any other value is read as day-month-year in 24-hour time.
                            if (servertime.contains("/")) {
                                todayDate.setText(CommonUses.convertDateFormat(servertime, "MM/dd/yyyy HH:mm:ss a", "dd-MMM-yyyy"));
                            } else {
                                todayDate.setText(CommonUses.convertDateFormat(servertime, "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy"));
                            }
                            // Stored in the "dd-MM-yyyy HH:mm:ss" form, and before the calls below,
                            // because getSurveyNumberAPI reads currentTimeStr with that pattern.
                            currentTimeStr = serverTimeList.get(0).getServerTime();
                            if (servertime.contains("/")) {
                                currentTimeStr = CommonUses.convertDateFormat(servertime, "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy HH:mm:ss");
                            }

                            if (callsurveynumberapi) {
                                getSurveyNumberAPI();
                                getSurveyIdAPI();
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


    /**
     * Requests the next survey number for the current server date, sent as CurrentDate in
     * dd-MMM-yyyy form, and puts the first result into surveyNumber.
     */
    private void getSurveyNumberAPI() {

        ProgressDialog mProgressDialog = null;
        try {

            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Getting Survey Number...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();


            FileUploadService apiService =
                    ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();
            // Needs currentTimeStr to be set already. getServerTimeAPI calls this method only
            // after assigning it.
            map.put("CurrentDate", NetworkUtils.createPartFromString(CommonUses.convertDateFormat(currentTimeStr, "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy")));

            final ProgressDialog finalMProgressDialog = mProgressDialog;
            apiService.surveynumber(map, null).enqueue(new Callback<SurveyAPIResponse>() {
                @Override
                public void onResponse(Call<SurveyAPIResponse> call, Response<SurveyAPIResponse> response) {


                    if (response.code() == 200) {

                        SurveyAPIResponse surveyAPIResponse = response.body();
                        if (surveyAPIResponse.getResult().size() > 0) {

                            SurveyAPIResponse.ResultBean result = surveyAPIResponse.getResult().get(0);

                            surveyNumber.setText(result.getSurveyNo());

                            // Made non-focusable so the issued number cannot be edited by hand.
                            surveyNumber.setFocusable(false);

                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        // Server errors 500 to 503 get an alert; other non-200 codes only close
                        // the dialog.
                        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context);
                        b.setTitle("Alert");
                        b.setMessage("Not Fatch data from Server.");
                        b.setPositiveButton("OK", null);
                        b.show();
                    }
                    finalMProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<SurveyAPIResponse> call, Throwable t) {
                    finalMProgressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
        }

    }

    /**
     * Fetches a survey id and keeps the first result in thisSurveyId. Photo uploads and the final
     * post both send this value as SurveyId.
     */
    private void getSurveyIdAPI() {

        ProgressDialog mProgressDialog = null;
        try {

            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Getting Survey Id...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();


            final ProgressDialog finalMProgressDialog = mProgressDialog;
            ApiClient.getClient().create(ApiInterface.class).surveyId().enqueue(new Callback<SurveyIdApiResponse>() {
                @Override
                public void onResponse(Call<SurveyIdApiResponse> call, Response<SurveyIdApiResponse> response) {

                    if (response.code() == 200) {
                        List<SurveyIdApiResponseObj> surveyObj = response.body().getResult();
                        if (surveyObj.size() > 0) {
                            String id = surveyObj.get(0).getSurveyId();
                            thisSurveyId = id;
                        }
                    }

                    finalMProgressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<SurveyIdApiResponse> call, Throwable t) {
                    finalMProgressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            mProgressDialog.dismiss();
        }
    }


    /**
     * Returns the DATA column of the first row for uri, or null when the query gives no cursor.
     * getColumnIndexOrThrow throws if the column is missing, and the callers catch that.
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
     * Maps a file to a MediaStore image URI. It first looks for an existing row whose DATA equals
     * the file's absolute path. If there is none and the file exists, a new row is inserted with
     * imageFilePath as DATA. Otherwise it returns null.
     */
    private Uri getImageContentUri(Context context, String imageFilePath, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath},
                null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            // The found row id becomes the last path segment of the external images base URI.
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // Registers a file that MediaStore does not know yet; a missing file gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, imageFilePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    /**
     * The bounds are decoded first to pick a sample size, and the scaled bitmap goes into the
     * chosen slot's thumbnail. The image is then saved, shown and uploaded by askForResolution.
     */
    public void decodClieckedFIle(String picturePath) {


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Note that decoding a bitmap with inJustDecodeBounds=true does
        // not
        // return the image data, it just returns dimensions. This block gets the
        // image height and width, which we then use to calculate scale.
        BitmapFactory.decodeFile(picturePath, options);

        // Gets the image height and width.

        int photoW = options.outWidth;
        int photoH = options.outHeight;

        // Halves both sides until each is under 1024, doubling the sample size each time. Example:
        // 4000x3000 becomes 2000x1500 and then 1000x750, giving inSampleSize 4.
        int scaleFactor = 1;
        while (photoW >= 1024 || photoH >= 1024) {
            photoW = photoW / 2;
            photoH = photoH / 2;
            scaleFactor = scaleFactor * 2;
        }

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inSampleSize = scaleFactor;
        Bitmap decoded = BitmapFactory.decodeFile(picturePath, bmOptions);
        // The photo flags pick the slot that receives the bitmap. Only one is set per pick.
        if (photo1clicked) {
            thumbnail1 = decoded;
        } else if (photo2clicked) {
            thumbnail2 = decoded;
        } else if (photo3clicked) {
            thumbnail3 = decoded;
        }
        // A new display name from the current milliseconds, independent of the file's own name.
        String indexval = System.currentTimeMillis() + ".jpg";
        askForResolution(picturePath, indexval);

    }

    /**
     * For the slot marked by the photo flags, saves that slot's bitmap as a low-quality file,
     * shows a full-size decode of picturePath in the slot's view, labels it with imageName and
     * uploads picturePath. The flags are cleared before the upload, so the later slot checks in
     * this method do not match again.
     */
    private void askForResolution(String picturePath, String imageName) {

        try {

            if (photo1clicked) {

                imgFile1 = new File(saveToInternalStorage1(thumbnail1, SurveyFormActivity.this, "same"));

                recorded_pic1.setImageBitmap(BitmapFactory
                        .decodeFile(picturePath));
                selectedpicturePath1 = picturePath;
                imageName1.setText(imageName);
                removephotoclickedFlags();
                // The upload sends the picked file's path; the low-quality copy in imgFile1 is not
                // sent.
                submitPhoto(selectedpicturePath1);
            }
            if (photo2clicked) {

                imgFile2 = new File(saveToInternalStorage1(thumbnail2, SurveyFormActivity.this, "same"));

                recorded_pic2.setImageBitmap(BitmapFactory
                        .decodeFile(picturePath));
                selectedpicturePath2 = picturePath;
                imageName2.setText(imageName);
                removephotoclickedFlags();
                submitPhoto(selectedpicturePath2);
            }
            if (photo3clicked) {

                imgFile3 = new File(saveToInternalStorage1(thumbnail3, SurveyFormActivity.this, "same"));

                recorded_pic3.setImageBitmap(BitmapFactory
                        .decodeFile(picturePath));
                selectedpicturePath3 = picturePath;
                imageName3.setText(imageName);
                removephotoclickedFlags();
                submitPhoto(selectedpicturePath3);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes bitmapImage as a JPEG at quality 10 into an imageDir folder inside the public
     * Pictures folder, names it after the current milliseconds and returns the absolute path. Both
     * branches use quality 10, so lowquality does not change the result. The path is returned
     * whether or not the write succeeded.
     */
    public static String saveToInternalStorage1(Bitmap bitmapImage, final Context mContext, String lowquality) {

        ContextWrapper cw = new ContextWrapper(mContext);
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .toString() + "/imageDir");
        Date d = new Date();
        File mypath = new File(directory, d.getTime() + ".jpg");

        FileOutputStream fos = null;
        try {


            fos = new FileOutputStream(mypath);

            // Use the compress method on the BitMap object to
            // write image to the OutputStream
            if (lowquality.equalsIgnoreCase("low")) {
                // 10--minimum quality
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            } else {
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Covers the exception path, where the close inside the try was not reached. Closing a
            // FileOutputStream a second time has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return mypath.getAbsolutePath();
    }

    /**
     * Ends the current pick. The next photo click sets one flag again.
     */
    private void removephotoclickedFlags() {
        photo1clicked = false;
        photo2clicked = false;
        photo3clicked = false;
    }


    /**
     * Compresses the picked file with CompressHelper into the public Pictures folder and uploads
     * it as the multipart part fuUploadedPhoto, along with SurveyId and InsertedByUserId as text
     * parts. The request body reports progress through onProgressUpdate into the horizontal
     * dialog. A 200 reply is read as JSON: status "209" shows its message and result, and any
     * other status is reported as uploaded.
     */
    private void submitPhoto(String selectedpicturePath1) {

        File actualImage = new File(selectedpicturePath1);
        File compressedImage = new CompressHelper.Builder(this)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(actualImage);

        String UserId = "";
        try {
            // UserId comes from the stored login object. It stays empty if that lookup throws.
            UserId = CommonICRMUses.getLoginObj(SurveyFormActivity.this).getString("UserId");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        progressBar = new ProgressDialog(SurveyFormActivity.this);
        progressBar.setMessage("Uploading Image....");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setCancelable(false);
        progressBar.show();


        Call<ResponseBody> call = null;

        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("SurveyId", NetworkUtils.createPartFromString(thisSurveyId));


        map.put("InsertedByUserId", NetworkUtils.createPartFromString(UserId));


        // MultipartBody.Part is used to send also the actual file name
        if (compressedImage != null) {

            // A part is built only for an existing file with a non-empty path. Otherwise call
            // stays null, the enqueue below throws, and the catch closes the progress bar.
            if (compressedImage.getAbsolutePath() != null && !compressedImage.getAbsolutePath().isEmpty() && compressedImage.exists()) {

                ProgressRequestBody requestFile = new ProgressRequestBody(compressedImage, this);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("fuUploadedPhoto", compressedImage.getName(), requestFile);

                call = service.submitsurveyimageapi(map, body);

            } else {


                SurveyFormActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(SurveyFormActivity.this, "Image not found.", Toast.LENGTH_LONG).show();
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
                            String obj = response.body().string();

                            final JSONObject imgObj = new JSONObject(obj);


                            // Status "209" inside a 200 reply signals a server-side problem; its
                            // message and result are shown together.
                            if (imgObj.optString("status").equalsIgnoreCase("209")) {
                                SurveyFormActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(SurveyFormActivity.this, imgObj.optString("message") + " \n " + imgObj.optString("result"), Toast.LENGTH_LONG).show();
                                    }
                                });

                            } else {
                                CommonUses.showToast(context, "Image Uploaded Successfully.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        // Server errors 500 to 503 get an alert.
                        android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context);
                        b.setTitle("Alert");
                        b.setMessage("Not Fatch data from Server.");
                        b.setPositiveButton("OK", null);
                        b.show();
                    } else {
                        // Other codes are reported through printErrorMessage, anchored on the
                        // customerName view.
                        CommonUses.printErrorMessage(response, customerName);
                    }

                    // The bar is closed after every reply, whatever the status code.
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
     * Called by ProgressRequestBody as the file is written to the request. Ignored once the dialog
     * has closed.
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

    @Override
    public void onFinish() {
    }


    /**
     * Creates one row per server customer, tagged with the party id and name so that later queries
     * and deletes by UnionLgrID find it. A failed insert is logged and the loop goes on. count
     * drops by one per item and the toast shows once count is below 2, so a list of 5 shows it for
     * the last two items.
     */
    private void insertCUstomersIntoDatabase(List<AllLgrAPIResponseObj> result, String unionlgrId, String unionlgrName) {
        int count = result.size();
        for (AllLgrAPIResponseObj custObj : result) {
            try {
                CustomersDbHelper dbhelper = new CustomersDbHelper();
                dbhelper.LgrId = custObj.getLgrId();
                dbhelper.Name = custObj.getName().replaceAll("u0026", "'");
                dbhelper.ContactPerson = custObj.getContactPerson();
                dbhelper.ContactNo = custObj.getContactNo();
                dbhelper.UnionLgrID = unionlgrId;
                dbhelper.UnionLgrName = unionlgrName;
                try {
                    this.databaseHelper.getCustomersDao().create(dbhelper);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                count--;
                if (count < 2) {
                    CommonUses.showToast(context, "Custoemrs Recieved.");
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Gets the ORMLite helper only when none is held. onDestroy releases it and resets the field,
     * so each get is matched by one release.
     */
    private void createdbhelper() {
        if (this.databaseHelper == null) {
            this.databaseHelper = (DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            this.databaseHelper = null;
        }
    }

    /**
     * Builds a query for rows whose UnionLgrID equals unionLgrId. It uses the helper from
     * CommonUses instead of this activity's field, so the method is static and needs only a
     * Context.
     */
    public static PreparedQuery<CustomersDbHelper> getUnionsDataquery(String unionLgrId, Context c) throws SQLException {
        QueryBuilder<CustomersDbHelper, Integer> userQb = CommonUses.getHelper(c).getCustomersDao().queryBuilder();
        userQb.where().eq("UnionLgrID", unionLgrId);
        return userQb.prepare();
    }

    /**
     * Runs insertCUstomersIntoDatabase off the main thread, then closes the shared progress dialog
     * whatever the result.
     */
    private class InsertTask extends AsyncTask<String, Void, Boolean> {
        List<AllLgrAPIResponseObj> customersList;
        String unionlgrId, unionlgrName;

        public InsertTask(List<AllLgrAPIResponseObj> customersList, String unionlgrId, String unionlgrName) {
            this.customersList = customersList;
            this.unionlgrId = unionlgrId;
            this.unionlgrName = unionlgrName;
        }

        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * result is true only when the insert method returned without throwing. Individual row
         * failures are handled inside that method and do not make it false.
         */
        protected Boolean doInBackground(String... strings) {
            Boolean result = false;
            try {
                insertCUstomersIntoDatabase(this.customersList, unionlgrId, unionlgrName);
                result = true;
            } catch (Exception e) {
                if (e.getMessage() != null) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        /**
         * Closes whichever dialog the progress field holds at this point, normally the one shown
         * by getUnionsCustomersList.
         */
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            progress.dismiss();
        }
    }


    /**
     * Posts the survey as text parts: SurveyId, No, Date, DoneDate, LgrId, EmpId, InsertedByUserId
     * and Version. Errors while reading the login or package info leave the affected values empty,
     * and the post still goes out. Date is taken from the server time, not from the text in
     * todayDate.
     */
    private void postSurveyDetails() {
        String userId = "", empId = "";
        String appVersion = "";
        try {
            userId = CommonICRMUses.getLoginObj(this).getString("UserId");
            empId = CommonICRMUses.getLoginObj(this).getString("EmpId");
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This local dialog shadows the progress field, so the party and customer loads cannot
        // close it, and it cannot close theirs.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();


        FileUploadService apiService =
                ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("SurveyId", NetworkUtils.createPartFromString(thisSurveyId));
        map.put("No", NetworkUtils.createPartFromString(surveyNumber.getText().toString().trim()));
        // currentTimeStr holds the "dd-MM-yyyy HH:mm:ss" form stored by getServerTimeAPI.
        map.put("Date", NetworkUtils.createPartFromString(CommonUses.convertDateFormat(currentTimeStr, "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy")));
        // Sent exactly as shown in the field, in the dd-MMM-yyyy form written by onDateSet.
        map.put("DoneDate", NetworkUtils.createPartFromString(doneDate.getText().toString().trim()));
        // Holds the id returned by the customer picker, or an empty string when none has been
        // returned since the last party change.
        map.put("LgrId", NetworkUtils.createPartFromString(selectedCustomerId));
        map.put("EmpId", NetworkUtils.createPartFromString(empId));

        map.put("InsertedByUserId", NetworkUtils.createPartFromString(userId));
        map.put("Version", NetworkUtils.createPartFromString(appVersion));
        apiService.insertsurvey(map, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // The dialog is closed first. After an HTTP 200 response the screen finishes.
                // Error codes and a network failure keep it open so the user can retry.
                progress.cancel();

                if (response.code() == 200) {


                    try {
                        CommonUses.showToastwithDuration(5000, "Survey Form Submitted.", context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SurveyFormActivity.this.finish();
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(context);
                    b.setTitle("Alert");
                    b.setMessage("Not Fatch data from Server.");
                    b.setPositiveButton("OK", null);
                    b.show();
                } else {
                    CommonUses.showToastErrorMesage(context, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                progress.cancel();

                // A network failure keeps the form filled in so the save can be tried again.
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });
    }


}
