/*
 * Runs the tour expense voucher screen: it loads reference data, takes a voucher type, a date
 * range and up to three photos, and posts the voucher. onCreate starts a chain of asynchronous
 * calls (server time, voucher types, voucher number, weekly tour detail id, expense lines), and
 * each callback starts the next on success or failure, so later steps use whatever fields earlier
 * ones set. Each photo passes from a camera or gallery result through decoding and a local save to
 * an immediate upload, with the photoNclicked flags marking the slot across that round trip.
 * Saving validates the form and sends the ids the chain gathered. onResume reloads the expense
 * lines.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nanchen.compresshelper.CompressHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import obteza.orionro.adapters.SpAdapter;
import obteza.orionro.apiresponsemodels.WeeklyTourDetailApiResponse;
import obteza.orionro.callback.NetworkCallbackM;
import obteza.orionro.dto.GetExpenseLnsApiResponse;
import obteza.orionro.dto.GetVoucherNoApiResponse;
import obteza.orionro.dto.GetVoucherTypeResponse;
import obteza.orionro.dto.SampleSearchModel;
import obteza.orionro.dto.ServerTimeResponse;
import obteza.orionro.dto.ServertimeObj;
import obteza.orionro.util.ApiClient;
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
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDateSetListener so the picker opened by showDatePicker reports back to onDateSet,
 * and UploadCallbacks because submitPhoto passes this activity into each ProgressRequestBody.
 */
public class TourExpenseActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, ProgressRequestBody.UploadCallbacks {
    /**
     * Set to this in onCreate and used by the dialogs, toasts, inflaters and content resolver
     * calls, including those made inside network callbacks.
     */
    private Context context;

    Button expensesaveButtonbt;

    /**
     * Receives the total of the expense lines as a whole number, written by getLnDetails after it
     * rounds each line.
     */
    EditText expencefinalTotalAmount;
    /**
     * Filled with the first voucher number returned by getVourcherExpenseNo and sent back
     * unchanged as the "No" part on save.
     */
    EditText expensevoucherno;
    EditText expensetoDate;
    EditText expensefromDate;
    /**
     * Holds the inclusive day count that setDaysDifference writes whenever both dates are set and
     * accepted; sent as "TotalDays".
     */
    EditText expenseDays;
    /**
     * Acts as a picker rather than a text field: a click opens the searchable voucher type dialog,
     * and the chosen title is written here.
     */
    EditText expensevoucherType;
    /**
     * Collapsible bar for the visit expense report; expand and collapse animate its height.
     */
    private LinearLayout visitexpansereportBarLn;
    /**
     * Open or closed state of that bar, changed only by expandOrCollapsenew when it is called with
     * view id 1.
     */
    private boolean visitreportBarexpand = true;
    /**
     * Exactly one flag is set by an image click listener before selectImage opens.
     * onActivityResult, decodClieckedFIle and askForResolution read them to choose slot 1, 2 or 3,
     * and removephotoclickedFlags clears all three just before the upload starts.
     */
    private boolean photo1clicked = false, photo2clicked = false, photo3clicked = false;
    private SpAdapter adapter;
    private static final int PERMISSION_REQUEST_CODE = 200;
    private List<String> vouchertypelist = new ArrayList<>();
     /**
      * Static, so every instance of the screen shares it. Set to "fromdate" or "todate" just
      * before the picker opens, because onDateSet receives only the date and must learn from this
      * tag which field to fill.
      */
     private static String DATE_TIME_TAG = "";
    /**
     * Source list for the voucher type dialog: each entry pairs a type's name, shown as its title,
     * with its id. Rebuilt by getAllVoucherTypes.
     */
    private ArrayList<SampleSearchModel> vouchertypeSearchableList = new ArrayList<>();
    /**
     * Last accepted from and to dates in dd-MMM-yyyy, set only when onDateSet accepts the range.
     */
    private String fromdateStrin, todateStrin;
    /**
     * Gallery paths recorded per slot by askForResolution; each stays empty until that slot
     * receives an image.
     */
    private String selectedpicturePath1 = "", selectedpicturePath2 = "", selectedpicturePath3 = "";
    /**
     * Files of the low-quality local copies written by saveToInternalStorage1, one per slot.
     */
    private File imgFile1, imgFile2, imgFile3;
    /**
     * Decoded bitmaps per slot: scaled down on the camera path, decoded at full size on the
     * gallery path, and then compressed into the local copy.
     */
    private Bitmap thumbnail1, thumbnail2, thumbnail3;
    /**
     * imageUriglobal is the MediaStore row created before the camera starts and passed to it as
     * the output; onActivityResult copies it into the chosen slot's URI.
     */
    private Uri imageUriglobal, selectedImageUri1, selectedImageUri2, selectedImageUri3;
    private ImageView addExpense;
    /**
     * Request code for the gallery pick. It must differ from REQUEST_CAMERA so onActivityResult
     * can tell the two results apart.
     */
    private final static int RESULT_LOAD_IMAGE = 1;
    /**
     * Slots 2 and 3 are hidden at start; a slot is revealed after the slot before it receives an
     * image, so photos are added in order.
     */
    LinearLayout photo2Linear, photo3Linear;
    ImageView expenseimage1, expenseimage2, expenseimage3;
    /**
     * Shows how many expense lines getLnDetails received, or 0 when the list is empty.
     */
    TextView visitreportCnt;
/**
 * dateTimeStr is the server time text from getServerTimeAPI, and stays null if that call gets no
 * usable result. selectedVourcherTypeId is set when a voucher type is picked. weeklytourid, set by
 * getWeeklyDetailedId, is sent by the expense line load, the save, the photo upload and the
 * AddVisitExpense start.
 */
private String dateTimeStr,voucherNo,selectedVourcherTypeId="",weeklytourid="";
    /**
     * Preferences file named "OrionRo", opened in onCreate; onDateSet stores accepted differing
     * dates in it.
     */
    private PreferenceHelper sharedpreference;
    /**
     * Read from preferences in onCreate with empty defaults.
     */
    public String endDate, endTime;
    /**
     * Only getAllVoucherTypes stores its dialog here; the other loads use local dialogs. onDestroy
     * dismisses this one if it is still set.
     */
    ProgressDialog progress;
    /**
     * Request code of the camera capture, matched in onActivityResult.
     */
    protected static final int REQUEST_CAMERA = 1888;

    private JSONObject pendingCallObj;
    /**
     * Parallel lists in response order: index i of the ids matches index i of the names.
     */
    private List<String> voucherTypeIDList = new ArrayList<>();
    private List<String> voucherTypeNameList = new ArrayList<>();
    /**
     * Text form of the rounded expense total last shown in the total field.
     */
    private String finalTotalAMT="";

    /**
     * Container for the inflated expense rows. It stays hidden until getLnDetails receives at
     * least one line.
     */
    @BindView(R.id.expenseLn)
    LinearLayout expenseLn;

    /**
     * Show the generated millisecond file name of each slot's photo.
     */
    TextView imageName1, imageName2, imageName3;

    /**
     * Raw voucher type results kept from the last non-empty response.
     */
    List<GetVoucherTypeResponse.ResultBean> voucherList;

    /**
     * Builds the screen, wires every listener and then starts the loading chain. Nothing in the
     * chain has finished when this method returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_expense2);
        context = this;
        // Must come after setContentView, because binding looks up the annotated view ids in the
        // layout that was just set.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Expense Details");
        getSupportActionBar().setElevation((float) 0);
        addExpense = (ImageView) findViewById(R.id.addExpense);
        visitexpansereportBarLn = (LinearLayout) findViewById(R.id.visitexpansereportBarLn);
        // initPref has to run before LoadStringPref reads EndDate and EndTime.
        sharedpreference = new PreferenceHelper(this,"OrionRo");
        sharedpreference.initPref();
        endDate = sharedpreference.LoadStringPref("EndDate", "");
        endTime = sharedpreference.LoadStringPref("EndTime", "");
        // Photo slots 2 and 3 and the expense list start hidden; the photo results and
        // getLnDetails reveal them.
        photo2Linear.setVisibility(View.GONE);
        photo3Linear.setVisibility(View.GONE);
        expenseLn.setVisibility(View.GONE);
        // Each of the three image listeners sets only its own flag and clears the other two, so
        // the later camera or gallery result goes to that slot alone.
        expenseimage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo1clicked = true;
                photo2clicked = false;
                photo3clicked = false;
                selectImage();

            }
        });
        expenseimage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo1clicked = false;
                photo2clicked = true;
                photo3clicked = false;
                selectImage();

            }
        });
        expenseimage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo1clicked = false;
                photo2clicked = false;
                photo3clicked = true;
                selectImage();

            }
        });
        // Starts AddVisitExpense for the chosen range. When the user returns, onResume reloads the
        // expense lines, so lines added there show up here.
        addExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks when either date is empty. weeklytourid may still be empty if the loads
                // have not finished.
                if (expensefromDate.getText().toString().trim().isEmpty() ||
                        expensetoDate.getText().toString().trim().isEmpty()) {
                    CommonUses.showToastwithDuration(2500,"Please select from date & to date.",context);
                } else {
                    // The dates are passed as the trimmed dd-MMM-yyyy texts of the fields,
                    // together with the current weekly tour detail id.
                    Intent intent = new Intent(context, AddVisitExpense.class);
                    intent.putExtra("fromDate", expensefromDate.getText().toString().trim());
                    intent.putExtra("toDate", expensetoDate.getText().toString().trim());
                    intent.putExtra("wklytourlnId", weeklytourid);
                    startActivity(intent);
                }
            }
        });
/** Voucher type spinner initialization**/
        expensevoucherType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before it is refilled, so repeated clicks do not add the five entries
                // again. The dialog itself is given vouchertypeSearchableList, which holds
                // whatever getAllVoucherTypes loaded, or nothing yet.
                vouchertypelist.clear();
                vouchertypelist.add("type1");
                vouchertypelist.add("type2");
                vouchertypelist.add("type3");
                vouchertypelist.add("type4");
                vouchertypelist.add("type5");
                // The header text "Voucher Type" must match the check in
                // openSearchableDialogforSpinner; otherwise the selected id is not recorded.
                openSearchableDialogforSpinner(vouchertypeSearchableList,"Voucher Type",expensevoucherType);
            }
        });
        expensefromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set before the dialog opens, since onDateSet cannot tell which field
                // opened the picker.
                DATE_TIME_TAG = "fromdate";
                showDatePicker("From Date");
            }
        });
        expensetoDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_TIME_TAG = "todate";
                showDatePicker("To Date");
            }
        });
// The nesting fixes the order: getVourcherExpenseNo formats the server time, and getLnDetails
// sends the weekly tour id found just before it. Every step calls success on response or failure
// alike, so the chain always continues, possibly with empty values.
getServerTimeAPI(new NetworkCallbackM() {
    @Override
    public void success() {
        getAllVoucherTypes(new NetworkCallbackM() {
            @Override
            public void success() {
                getVourcherExpenseNo(new NetworkCallbackM() {
                    @Override
                    public void success() {
                        getWeeklyDetailedId(new NetworkCallbackM() {
                            @Override
                            public void success() {
                                getLnDetails(new NetworkCallbackM() {
                                    @Override
                                    public void success() {
                                        /** do nothing **/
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

        // The voucher is posted only when checkValidation passes; the photos were uploaded already
        // as each one was chosen.
        expensesaveButtonbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkValidation()){
                    SubmitFinalVisitAPI();
                }

            }
        });
        // Runs once during creation, before any load has returned. The loads fill the total field
        // later and asynchronously.
        if(!expencefinalTotalAmount.getText().toString().trim().isEmpty()){
            expencefinalTotalAmount.setError(null);
        }
    }

    /**
     * Checks the voucher type, then the from date, then the to date, and stops at the first one
     * that is blank after trimming. That field gets an error, focus and a toast. Returns true only
     * when all three have text; the day count and the photos are not checked.
     */
    private boolean checkValidation() {
        if (expensevoucherType.getText().toString().trim().isEmpty()) {
            expensevoucherType.setError("Please Select Voucher Type");
            expensevoucherType.requestFocus();
            CommonUses.showToast(this, "Please Select Voucher Type");
            return false;
        }
        if (expensefromDate.getText().toString().trim().isEmpty()) {
            expensefromDate.setError("Please Select From Date");
            expensefromDate.requestFocus();
            CommonUses.showToast(this, "Please Select From Date");
            return false;
        }
        if (expensetoDate.getText().toString().trim().isEmpty()) {
            expensetoDate.setError("Please Select To Date");
            expensetoDate.requestFocus();
            CommonUses.showToast(this, "Please Select To Date");
            return false;
        }
        return true;

    }


    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and is handled like the back
     * button; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * isExpanded is the current state: false expands and true collapses. Only view id 1 records
     * the new state in visitreportBarexpand; any other id animates without changing a flag.
     */
    public void expandOrCollapsenew(View view, boolean isExpanded, int viewid) {
        if (!isExpanded) {
            expand(view);
            switch (viewid) {
                case 1:
                    visitreportBarexpand = true;
                    break;
            }
        } else {
            collapse(view);
            switch (viewid) {
                case 1:
                    visitreportBarexpand = false;
                    break;
            }
        }
    }

    /**
     * Measures the view to find its full height, then grows it from one pixel to that height. Each
     * frame sets height = targetHeight × interpolatedTime, so a 300 px target is 150 px halfway.
     * The duration is in milliseconds: 300 px at density 2 lasts 150 ms.
     */
    public static void expand(final View v) {
        v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Starts at one pixel and makes the view visible before the animation, so the first frame
        // grows from an almost closed state.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height becomes WRAP_CONTENT rather than the measured
                // number, so later changes to the content still resize the view.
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

        // 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    /**
     * Shrinks from the current measured height to nothing in a fixed 500 ms. For a 200 px view at
     * interpolatedTime 0.25 the height is 200 − 50 = 150.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden with GONE rather than set to zero height;
                // expand resets the height to one pixel before showing it again.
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
     * Offers gallery, camera or cancel. The choice is matched by its label text, so a label
     * changed in the array must also be changed in the comparisons below.
     */
    private void selectImage() {
        final CharSequence[] items = {"Choose from Gallery",
                "Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Add Photo");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (items[which].equals("Take Photo")) {
                    try {
                        // The camera does not return the full image in the intent. A MediaStore
                        // row is created first and its URI passed as EXTRA_OUTPUT, so the photo is
                        // written there and onActivityResult finds it through imageUriglobal.
                        String imagename = System.currentTimeMillis() + ".jpg";
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.TITLE, imagename);
                        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
                        imageUriglobal = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriglobal);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } catch (SecurityException s) {
                        s.printStackTrace();
                        CommonUses.showToast(context, "You have to give permission for take image. Please Give permission.");

                    }

                } else if (items[which].equals("Choose from Gallery")) {
                    // ACTION_PICK on the external image collection returns the chosen image's
                    // content URI in the result data.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);

                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    /**
     * Opens the date picker on today. Adding zero days leaves minDate unchanged, so it only
     * supplies the start year, month and day, and no lower bound is set on the dialog. Any
     * exception is printed and no dialog appears.
     */
    private void showDatePicker(String dateName) {
        try {
            Calendar.getInstance();

            Calendar minDate = Calendar.getInstance();
            minDate.add(Calendar.DATE, 0);

            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    this,
                    minDate.get(Calendar.YEAR),
                    minDate.get(Calendar.MONTH),
                    minDate.get(Calendar.DAY_OF_MONTH)
            );


            dpd.setThemeDark(true);
            dpd.vibrate(false);
            // The dialog closes when the activity pauses instead of being kept over the pause.
            dpd.dismissOnPause(true);
            dpd.showYearPickerFirst(false);
            dpd.setAccentColor(Color.parseColor("#5DCCA9"));
            dpd.setTitle(dateName);
            dpd.setOnDateSetListener(this);
            // Shown through the framework fragment manager, which is what this picker's show call
            // takes.
            dpd.show(getFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a zero-padded dd/MM/yyyy string and converts it to dd-MMM-yyyy before storing it. For
     * month index 2 and day 5 the text becomes "05/03/yyyy" and then "05-Mar-yyyy".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String month, day;
        /**Month from 0-11 so month initialize from 1**/
        monthOfYear = monthOfYear + 1;
        // Pads single-digit months and days to two digits so the dd/MM/yyyy pattern parses them.
        if (monthOfYear < 10) {
            month = "0" + String.valueOf(monthOfYear);
        } else {
            month = String.valueOf(monthOfYear);
        }
        if (dayOfMonth < 10) {
            day = "0" + String.valueOf(dayOfMonth);
        } else {
            day = String.valueOf(dayOfMonth);
        }

        String date = day + "/" + month + "/" + year;

        // The from field is filled first and then checked against the to field, if that has text.
        // Equal dates are accepted without comparison and not stored in preferences. Differing
        // dates must pass CommonUses.datecomparision; if they fail, the field is cleared and the
        // return skips the day count, so expenseDays keeps its earlier value.
        if (DATE_TIME_TAG.equalsIgnoreCase("fromdate")) {
            date = CommonUses.convertDateFormat(date, "dd/MM/yyyy", "dd-MMM-yyyy");
            expensefromDate.setText(date);
            if (!expensetoDate.getText().toString().trim().isEmpty()) {
                if (expensefromDate.getText().toString().trim().equalsIgnoreCase(expensetoDate.getText().toString().trim())) {
                    fromdateStrin = date;
                } else {
                    if (CommonUses.datecomparision(expensefromDate.getText().toString(), expensetoDate.getText().toString().trim(), "dd-MMM-yyyy")) {
                        // Only an accepted range of two different dates is stored under
                        // SURVEYLIST_FROMDATE.
                        CommonUses.insertsharedpreference(sharedpreference, "SURVEYLIST_FROMDATE", date);
                        fromdateStrin = date;
                    } else {
                        expensefromDate.setText("");
                        expensefromDate.setError("From date should be less than To date");
                        expensefromDate.requestFocus();
                        CommonUses.showToast(this, "From date should be less than To date");
                        return;
                    }
                }
                // The day count is recomputed when both fields have text and the range was
                // accepted.
                setDaysDifference();
                expensefromDate.setError(null);
            }
            // Clears any earlier error even when the to date is still empty and no comparison took
            // place.
            expensefromDate.setError(null);

        }
        // A separate if rather than an else; the tag holds one value at a time, so only one of the
        // two branches runs per pick.
        if (DATE_TIME_TAG.equalsIgnoreCase("todate")) {
            // Mirrors the from-date branch: same check order and the same datecomparision argument
            // order, but on failure it clears the to field and stores SURVEYLIST_TODATE only after
            // a passing comparison.
            date = CommonUses.convertDateFormat(date, "dd/MM/yyyy", "dd-MMM-yyyy");
            expensetoDate.setText(date);
            if (!expensefromDate.getText().toString().trim().isEmpty()) {
                if (expensefromDate.getText().toString().trim().equalsIgnoreCase(expensetoDate.getText().toString().trim())) {
                    todateStrin = date;
                } else {
                    if (CommonUses.datecomparision(expensefromDate.getText().toString(), expensetoDate.getText().toString().trim(), "dd-MMM-yyyy")) {
                        CommonUses.insertsharedpreference(sharedpreference, "SURVEYLIST_TODATE", date);
                        todateStrin = date;
                    } else {
                        expensetoDate.setText("");
                        expensetoDate.setError("To date should be greater than From date");
                        expensetoDate.requestFocus();
                        CommonUses.showToast(this, "To date should be greater than From date");
                        return;
                    }
                }
                setDaysDifference();
                expensetoDate.setError(null);
            }

        }

    }

    /**
     * Parses both fields with an English locale so month abbreviations such as "Mar" parse
     * whatever the device language. The millisecond gap is rounded to whole days, which absorbs a
     * 23 or 25 hour day, and then 1 is added so both ends count: 05-Mar to 07-Mar gives 2 and is
     * shown as 3.
     */
    private void setDaysDifference() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            String fmDate = expensefromDate.getText().toString();
            String tDate = expensetoDate.getText().toString();
            Date startDate = simpleDateFormat.parse(fmDate);
            Date endDate = simpleDateFormat.parse(tDate);
            long difference = endDate.getTime() - startDate.getTime();
            long differenceDates = Math.round(difference / (double) TimeUnit.DAYS.toMillis(1));
            expenseDays.setText(String.valueOf(differenceDates + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain list dialog: the chosen row's string is written into the given field and the dialog
     * closes. It uses a new SpAdapter for each call.
     */
    private void openDialogforSpinner(final List<String> listofData, String headerText, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        adapter = new SpAdapter(context, listofData);
        adapter.notifyDataSetChanged();

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(headerText)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        spinnerEdittext.setText(listofData.get(which));
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Searchable list dialog over the given models. On selection it writes the item's title into
     * the field and closes. Only when the header is exactly "Voucher Type" does it also record the
     * item's id in selectedVourcherTypeId, which the save sends as VoucherTypeId.
     */
    private void openSearchableDialogforSpinner(ArrayList<SampleSearchModel> dataList, final String headerText, final EditText spinnerEdittext) {
        hidekeyboardmethod();
        SimpleSearchDialogCompat<SampleSearchModel> dialog = new SimpleSearchDialogCompat<>(this, headerText,
                "Search for " + headerText + "...", null, dataList,
                new SearchResultListener<SampleSearchModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat baseSearchDialogCompat,
                                           SampleSearchModel item, int position) {
                        spinnerEdittext.setText(item.getTitle());/** set text in spinnerEdittext**/
                        baseSearchDialogCompat.dismiss();
                        item.getTitle();
                        item.getmId();
                        /** Remember the selected voucher type id **/
                        if (headerText.equals("Voucher Type")) {
                            selectedVourcherTypeId = item.getmId();
                            // The field's error is cleared only when ConnectionDetector reports a
                            // connection; the id is recorded either way.
                            if (new ConnectionDetector(context).isConnectingToInternet()) {
                                expensevoucherType.setError(null);
                            }
                        }

                    }
                });
        dialog.show();
    }
    /**
     * Hides the soft keyboard before a dialog opens. It needs the focused view's window token, so
     * nothing happens when no view has focus.
     */
    private void hidekeyboardmethod() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Loads the voucher types behind a non-cancelable dialog kept in the progress field. The
     * method returns the flag before the asynchronous callback can set it, so callers see false;
     * completion is signalled only through callbackM, which runs after a response or a failure.
     */
    private boolean getAllVoucherTypes(final NetworkCallbackM callbackM) {
        final boolean[] responseSuccess = {false};
        progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        String userId = "";
        try {

            userId = CommonICRMUses.getLoginObj(this).getString("EmpId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        Call<GetVoucherTypeResponse> call = service.getVoucherType();
        call.enqueue(new Callback<GetVoucherTypeResponse>() {
            @Override
            public void onResponse(Call<GetVoucherTypeResponse> call, Response<GetVoucherTypeResponse> response) {
                // The lists are rebuilt only for HTTP 200 with body status "200" and a non-empty
                // result. 500 to 503 shows an alert, and other codes are silent. In every case the
                // dialog closes and the chain goes on.
                if (response.code() == 200) {
                    GetVoucherTypeResponse obj = response.body();
                    if (obj.getStatus().equalsIgnoreCase("200")) {
                        Gson g = new Gson();
                        List<GetVoucherTypeResponse.ResultBean> resultArr = obj.getResult();
                        if (resultArr.size() > 0) {
                            voucherList=resultArr;
                            // The id and name lists are replaced with new ones, while the
                            // searchable list is cleared in place, because the dialog is later
                            // given that same list object.
                            voucherTypeIDList=new ArrayList<>();
                            voucherTypeNameList=new ArrayList<>();

                            vouchertypeSearchableList.clear();
                            for (GetVoucherTypeResponse.ResultBean resultBean : resultArr) {
                                vouchertypeSearchableList.add(new SampleSearchModel(resultBean.getName(),resultBean.getVoucherTypeId()));
                                voucherTypeIDList.add(resultBean.getVoucherTypeId());
                                voucherTypeNameList.add(resultBean.getName());
                            }

                        }

                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder b1 = new AlertDialog.Builder(context);
                    b1.setTitle("Alert");
                    b1.setMessage("Not Fatch data from Server.");
                    b1.setPositiveButton("OK", null);
                    b1.show();
                }
                progress.cancel();
                responseSuccess[0] = true;
                callbackM.success();
            }

            @Override
            public void onFailure(Call<GetVoucherTypeResponse> call, Throwable t) {
                progress.cancel();
                responseSuccess[0] = true;
                callbackM.success();
            }
        });
        return responseSuccess[0];


    }
    /**
     * Asks the server for the next voucher number for the server-side current date, behind its own
     * local dialog. As in the other loads, the returned flag is read before the callback runs, and
     * callbackM fires on both response and failure.
     */
    private boolean getVourcherExpenseNo(final NetworkCallbackM callbackM) {
        final boolean[] responseSuccess = {false};
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        String dateFinal = "";
        // The server time comes in one of two shapes, told apart by the slash: "MM/dd/yyyy
        // HH:mm:ss a" or "dd-MM-yyyy HH:mm:ss". Either is reduced to dd-MMM-yyyy, so day 05 of
        // month 03 is sent as 05-Mar-yyyy. An empty date is sent when getServerTimeAPI left
        // dateTimeStr unset.
        if (dateTimeStr == null) {
            dateFinal = "";
        } else if (dateTimeStr.contains("/")) {
            dateFinal = CommonUses.convertDateFormat(dateTimeStr, "MM/dd/yyyy HH:mm:ss a", "dd-MMM-yyyy");
        } else {
            dateFinal = CommonUses.convertDateFormat(dateTimeStr, "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy");
        }

         HashMap<String, RequestBody> map = new HashMap<>();
        // The date goes in a multipart text part named "CurrentDate"; it is an empty string when
        // dateFinal could not be built.
        map.put("CurrentDate", NetworkUtils.createPartFromString(dateFinal));

        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        Call<GetVoucherNoApiResponse> call = service.getVoucherNoAPI(map, null);
        call.enqueue(new Callback<GetVoucherNoApiResponse>() {
            @Override
            public void onResponse(Call<GetVoucherNoApiResponse> call, Response<GetVoucherNoApiResponse> response) {
                if (response.code() == 200) {
                    GetVoucherNoApiResponse obj = response.body();
                    if (obj.getStatus().equalsIgnoreCase("200")) {
                        Gson g = new Gson();
                        List<GetVoucherNoApiResponse.ResultBean> resultArr = obj.getResult();
                        if (resultArr.size() > 0) {
                            // Only the first result's number is used, and it is shown in the
                            // voucher number field at once.
                            voucherNo=resultArr.get(0).getNo();
                            expensevoucherno.setText(voucherNo);
                        }

                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder b1 = new AlertDialog.Builder(context);
                    b1.setTitle("Alert");
                    b1.setMessage("Not Fatch data from Server.");
                    b1.setPositiveButton("OK", null);
                    b1.show();
                }
                progress.cancel();
                responseSuccess[0] = true;
                callbackM.success();
            }

            @Override
            public void onFailure(Call<GetVoucherNoApiResponse> call, Throwable t) {
                progress.cancel();
                responseSuccess[0] = true;
                callbackM.success();
            }
        });
        return responseSuccess[0];


    }
    /**
     * Loads the expense lines of the current weekly tour detail id and rebuilds the list and the
     * total. onResume calls it right after creation, before the chain has set weeklytourid, so
     * that first request sends an empty id; the call at the end of the chain then sends the loaded
     * id.
     */
    private boolean getLnDetails(final NetworkCallbackM callbackM) {
        final boolean[] responseSuccess = {false};
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        String dateFinal = "";
        dateFinal = CommonUses.convertDateFormat(dateTimeStr, "dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy");

         HashMap<String, RequestBody> map = new HashMap<>();
        // The only part sent is the weekly tour detail id.
        map.put("WklyTourDetailId", NetworkUtils.createPartFromString(weeklytourid));


        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        Call<GetExpenseLnsApiResponse> call = service.getVisitExpenseLnDetails(map, null);
        call.enqueue(new Callback<GetExpenseLnsApiResponse>() {
            @Override
            public void onResponse(Call<GetExpenseLnsApiResponse> call, Response<GetExpenseLnsApiResponse> response) {
                if (response.code() == 200) {
                    GetExpenseLnsApiResponse obj = response.body();
                    Log.d("SAd","SD");
                    if (obj.getStatus().equalsIgnoreCase("200")) {
                        Gson g = new Gson();
                        List<GetExpenseLnsApiResponse.ResultBean> resultArr = obj.getResult();
                        // removeAllViews runs before the rows are inflated, so a reload from
                        // onResume replaces the rows rather than adding a second copy.
                        if (resultArr.size() > 0) {
                            expenseLn.setVisibility(View.VISIBLE);
                            expenseLn.removeAllViews();
                            visitreportCnt.setText(String.valueOf(resultArr.size()));
                            int sumOfTotalExp=0;
                            for (GetExpenseLnsApiResponse.ResultBean resultBean : resultArr) {
                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View rowView = inflater.inflate(R.layout.singleexpense_linear, null);
                                TextView fromPlace = (TextView) rowView.findViewById(R.id.fromPlaceVL);
                                TextView toPlace=(TextView) rowView.findViewById(R.id.toPlaceVL);
                                TextView expense=(TextView) rowView.findViewById(R.id.expenseVL);
                                fromPlace.setText(resultBean.getFromPlace());
                                toPlace.setText(resultBean.getToPlace());
                                expense.setText(resultBean.getTotalExpenses());
                                expenseLn.addView(rowView);
                                // Each amount is rounded before it is added, so the total is a sum
                                // of rounded values: 10.4 and 10.4 give 10 + 10 = 20, not 21.
                                sumOfTotalExp+= Math.round(Float.parseFloat(resultBean.getTotalExpenses()));

                            }

                            finalTotalAMT=String.valueOf(sumOfTotalExp);
                            expencefinalTotalAmount.setText(finalTotalAMT);
                        } else {
                            visitreportCnt.setText(String.valueOf(0));

                        }

                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder b1 = new AlertDialog.Builder(context);
                    b1.setTitle("Alert");
                    b1.setMessage("Not Fatch data from Server.");
                    b1.setPositiveButton("OK", null);
                    b1.show();
                }
                progress.cancel();
                responseSuccess[0] = true;
                callbackM.success();
            }

            @Override
            public void onFailure(Call<GetExpenseLnsApiResponse> call, Throwable t) {
                progress.cancel();
                responseSuccess[0] = true;
                callbackM.success();
            }
        });
        return responseSuccess[0];


    }
    /**
     * Fetches the server time with no progress dialog. A 200 response with at least one result
     * sets dateTimeStr from the first entry; every other outcome leaves it unchanged. Both
     * callbacks continue the chain, and the catch covers only building and enqueueing the call.
     */
    private boolean getServerTimeAPI(final NetworkCallbackM callbackM) {
        final boolean[] responseSuccess = {false};
        try {
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            Call<ServerTimeResponse> call = service.serverTime();
            call.enqueue(new Callback<ServerTimeResponse>() {
                @Override
                public void onResponse(Call<ServerTimeResponse> call, Response<ServerTimeResponse> response) {
                    if (response.code() == 200) {
                        ServerTimeResponse obj = response.body();
                        List<ServertimeObj> resultarr = obj.getResult();
                        if (resultarr.size() > 0) {

                            // Kept in the server's own format; getVourcherExpenseNo tells its two
                            // shapes apart, and the save sends it raw as "Dt".
                            dateTimeStr = resultarr.get(0).getServerTime();

                        }
                    }
                    responseSuccess[0] = true;
                    callbackM.success();
                }

                @Override
                public void onFailure(Call<ServerTimeResponse> call, Throwable t) {
                    responseSuccess[0] = true;
                    callbackM.success();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
        }

        return responseSuccess[0];
    }

    /**
     * Handles camera and gallery results, and only when the result is RESULT_OK; a cancelled pick
     * leaves every slot as it was. Any exception not caught further in is shown in a toast with
     * its message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                // For the camera the image is already in imageUriglobal, the row created in
                // selectImage, so the intent data is not read.
                if (requestCode == REQUEST_CAMERA) {
                    String selectedPictureFromCamera = "";
                    if (photo1clicked) {
                        selectedImageUri1 = imageUriglobal;
                        if (null != selectedImageUri1) {
                            try {
                                // Starts from the URI's own path and replaces it with the
                                // MediaStore data column when getPath finds one. It becomes null
                                // only when both are missing, and then the slot's thumbnail is set
                                // to null.
                                selectedPictureFromCamera = selectedImageUri1.getPath();
                                String path = getPath(selectedImageUri1);
                                if (path != null) {
                                    selectedPictureFromCamera = path;
                                } else if (selectedImageUri1.getPath() == null) {
                                    Toast.makeText(getApplicationContext(), "Unknown path",
                                            Toast.LENGTH_LONG).show();

                                    selectedPictureFromCamera = null;
                                }
                                if (selectedPictureFromCamera != null) {
                                    // decodClieckedFIle scales the image and ends in
                                    // askForResolution, which clears all photo flags. The
                                    // photo2clicked and photo3clicked checks below therefore fail,
                                    // and only one slot is handled per result.
                                    decodClieckedFIle(selectedPictureFromCamera);
                                } else {
                                    thumbnail1 = null;
                                }
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "Internal error",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                        // The next slot is revealed after the decode attempt whether or not it
                        // succeeded.
                        photo2Linear.setVisibility(View.VISIBLE);

                    }
                    if (photo2clicked) {
                        selectedImageUri2 = imageUriglobal;
                        if (null != selectedImageUri2) {
                            try {
                                selectedPictureFromCamera = selectedImageUri2.getPath();
                                String path = getPath(selectedImageUri2);
                                if (path != null) {
                                    selectedPictureFromCamera = path;
                                } else if (selectedImageUri2.getPath() == null) {
                                    Toast.makeText(getApplicationContext(), "Unknown path",
                                            Toast.LENGTH_LONG).show();

                                    selectedPictureFromCamera = null;
                                }
                                if (selectedPictureFromCamera != null) {
                                    decodClieckedFIle(selectedPictureFromCamera);
                                } else {
                                    thumbnail2 = null;
                                }
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "Internal error",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                        photo3Linear.setVisibility(View.VISIBLE);
                    }
                    if (photo3clicked) {
                        selectedImageUri3 = imageUriglobal;
                        if (null != selectedImageUri3) {
                            try {
                                selectedPictureFromCamera = selectedImageUri3.getPath();
                                String path = getPath(selectedImageUri3);
                                if (path != null) {
                                    selectedPictureFromCamera = path;
                                } else if (selectedImageUri3.getPath() == null) {
                                    Toast.makeText(getApplicationContext(), "Unknown path",
                                            Toast.LENGTH_LONG).show();

                                    selectedPictureFromCamera = null;
                                }
                                if (selectedPictureFromCamera != null) {
                                    decodClieckedFIle(selectedPictureFromCamera);
                                } else {
                                    thumbnail3 = null;
                                }
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "Internal error",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {

                    if (photo1clicked) {
                        selectedImageUri1 = data.getData();
                        // Reads the file path from the MediaStore data column. When the provider
                        // returns no cursor, a content URI is built for the path with
                        // getImageContentUri and queried instead.
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(selectedImageUri1,
                                filePathColumn, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                        } else {
                            File file = new File(selectedImageUri1.getPath());//create path from uri
                            /**convert path file into URI**/
                            Uri uri = getImageContentUri(context, selectedImageUri1.getPath(), file);
                            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                        }
                        String picturePath;
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                        } finally {
                            // Closed in finally so the cursor is released even when reading the
                            // column throws.
                            cursor.close();
                        }
                        String abc = System.currentTimeMillis() + ".jpg";
                        // Gallery images are decoded at full size here, without the scaling that
                        // the camera path applies, and the bitmap is then saved and shown by
                        // askForResolution.
                        thumbnail1 = BitmapFactory.decodeFile(picturePath);
                        /**ask for image resolution**/
                        askForResolution(picturePath, abc);
                        photo2Linear.setVisibility(View.VISIBLE);
                    }
                    if (photo2clicked) {
                        selectedImageUri2 = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(selectedImageUri2,
                                filePathColumn, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                        } else {
                            File file = new File(selectedImageUri2.getPath());//create path from uri
                            /**convert path file into URI**/
                            Uri uri = getImageContentUri(context, selectedImageUri2.getPath(), file);
                            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                        }
                        String picturePath;
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        String abc = System.currentTimeMillis() + ".jpg";
                        thumbnail2 = BitmapFactory.decodeFile(picturePath);
                        /**ask for image resolution**/
                        askForResolution(picturePath, abc);
                        photo3Linear.setVisibility(View.VISIBLE);
                    }
                    if (photo3clicked) {
                        selectedImageUri3 = data.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(selectedImageUri3,
                                filePathColumn, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                        } else {
                            File file = new File(selectedImageUri3.getPath());//create path from uri
                            /**convert path file into URI**/
                            Uri uri = getImageContentUri(context, selectedImageUri3.getPath(), file);
                            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                            cursor.moveToFirst();
                        }
                        String picturePath;
                        try {
                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            picturePath = cursor.getString(columnIndex);
                        } finally {
                            cursor.close();
                        }
                        String abc = System.currentTimeMillis() + ".jpg";
                        thumbnail3 = BitmapFactory.decodeFile(picturePath);
                        /**ask for image resolution**/
                        askForResolution(picturePath, abc);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Returns the MediaStore data column, the file path, for the given URI, or null when the query
     * gives no cursor. managedQuery ties the cursor to the activity's lifecycle, so it is not
     * closed here.
     */
    public String getPath(Uri uri) {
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
     * Finds the MediaStore row whose data column equals the file's absolute path and returns its
     * content URI built from the row id. With no such row it inserts one for oldPath if the file
     * exists, and otherwise returns null.
     */
    private Uri getImageContentUri(Context context, String oldPath, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            // The id is appended to the external images base URI, giving for example
            // ".../images/media/42" for row 42.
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
                values.put(MediaStore.Images.Media.DATA, oldPath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    /**
     * For the slot whose flag is set, it saves a low-quality copy of the thumbnail, shows the
     * image decoded from picturePath, records the path and file name, clears the flags and
     * uploads. The flags are cleared before submitPhoto, so the later slot checks in this method
     * fail and only one slot is handled.
     */
    private void askForResolution(String picturePath, String imageName) {

        try {
            if (photo1clicked) {
                String imagepathLocal = saveToInternalStorage1(thumbnail1, TourExpenseActivity.this, "same");
                imgFile1 = new File(imagepathLocal);
                Bitmap myBitmap = BitmapFactory.decodeFile(picturePath);
                expenseimage1.setImageBitmap(myBitmap);
                selectedpicturePath1 = picturePath;
                imageName1.setText(imageName);
                removephotoclickedFlags();
                // The upload is given the original picture path; submitPhoto compresses that file
                // again before sending it, so the copy saved just above is not what gets sent.
                submitPhoto(selectedpicturePath1);
            }

            if (photo2clicked) {
                String imagepathLocal = saveToInternalStorage1(thumbnail2, TourExpenseActivity.this, "same");
                imgFile2 = new File(imagepathLocal);
                Bitmap myBitmap = BitmapFactory.decodeFile(picturePath);
                expenseimage2.setImageBitmap(myBitmap);
                selectedpicturePath2 = picturePath;
                imageName2.setText(imageName);
                removephotoclickedFlags();
                submitPhoto(selectedpicturePath2);
            }
            if (photo3clicked) {
                String imagepathLocal = saveToInternalStorage1(thumbnail3, TourExpenseActivity.this, "same");
                imgFile3 = new File(imagepathLocal);
                Bitmap myBitmap = BitmapFactory.decodeFile(picturePath);
                expenseimage3.setImageBitmap(myBitmap);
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
     * Writes the bitmap as a JPEG named with the current milliseconds into an "imageDir" folder
     * under the public Pictures directory. Both branches use quality 10, so ResolutionType does
     * not change the output. The absolute path is returned whether or not the write worked,
     * because failures are caught and only printed.
     */
    public static String saveToInternalStorage1(Bitmap bitmapImage, Context context, String ResolutionType) {
        ContextWrapper cw = new ContextWrapper(context);

        File directory = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString() + "/imageDir");

        Date d = new Date();
        long time = d.getTime();

        File f = new File(directory, time + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            if (ResolutionType.equalsIgnoreCase("low")) {
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 10, fos);

            } else {
                // Use the compress method on the BitMap object to write image to
                //the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 10, fos);
            }
            // The stream is closed here on success; the finally block also closes it when compress
            // or flush throws first.
            fos.flush();

            fos.close();
        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return f.getAbsolutePath();
    }
    private void removephotoclickedFlags() {
        photo1clicked = false;
        photo2clicked = false;
        photo3clicked = false;
    }
    /**
     * A bounds-only decode reads the width and height without loading any pixels. Both are halved
     * together until both are under 1024, with scale doubling each time. A 4000×3000 image goes to
     * 2000×1500 and then 1000×750, giving scale 4, so the bitmap is decoded at about 1000×750.
     */
    public void decodClieckedFIle(String selectedPictureFromActivity) {
        String path = selectedPictureFromActivity;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        final int REQUIRED_SIZE = 1024;
        int width_tmp = o.outWidth;
        int height_tmp = o.outHeight;
        int scale = 1;
        while (true) {
            // If the bounds decode failed, the reported sizes are negative, so this exits at once
            // with scale 1.
            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE)
                break;
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // The computed power of two is passed as the sample size, which makes the decoder skip
        // pixels instead of loading the full image and shrinking it afterwards.
        o2.inSampleSize = scale;
        Bitmap scaled = BitmapFactory.decodeFile(path, o2);
        // The flags are still set at this point, because askForResolution clears them only after
        // this assignment.
        if (photo1clicked) {
            thumbnail1 = scaled;
        } else if (photo2clicked) {
            thumbnail2 = scaled;
        } else if (photo3clicked) {
            thumbnail3 = scaled;
        }

        /**ask for image resolution**/
        String imageName = System.currentTimeMillis() + ".jpg";
        askForResolution(path, imageName);
    }

    /**
     * Posts the voucher header as multipart text parts: weekly tour id, user, app version, voucher
     * type id, number, server time, date range, day count and employee id. If the login object or
     * package info cannot be read, the affected values are sent as empty strings.
     */
    private void SubmitFinalVisitAPI() {
        String userId = "",empId="",versionName="";
        try {

            JSONObject loginObj = CommonICRMUses.getLoginObj(this);
            userId = loginObj.getString("UserId");
            empId = loginObj.getString("EmpId");
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("WklyTourDetailId", NetworkUtils.createPartFromString(weeklytourid));
        map.put("UserId", NetworkUtils.createPartFromString(userId));
        map.put("Version", NetworkUtils.createPartFromString(versionName));
        map.put("VoucherTypeId", NetworkUtils.createPartFromString(selectedVourcherTypeId));
        map.put("No", NetworkUtils.createPartFromString(expensevoucherno.getText().toString().trim()));
        // Sends dateTimeStr in its raw server form, unlike the dd-MMM-yyyy date sent by
        // getVourcherExpenseNo.
        map.put("Dt", NetworkUtils.createPartFromString(dateTimeStr));
        map.put("FromDt", NetworkUtils.createPartFromString(expensefromDate.getText().toString().trim()));
        map.put("ToDt", NetworkUtils.createPartFromString(expensetoDate.getText().toString().trim()));
        map.put("TotalDays", NetworkUtils.createPartFromString(expenseDays.getText().toString().trim()));
        map.put("EmpId", NetworkUtils.createPartFromString(empId));
        Log.d("tag", "Data -> " + map.toString());
        Call<ResponseBody> call = service.submitFinalTourExpense(map, null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                progress.cancel();
                if (response.code() == 200) {
                    try {
                        // The body must be JSON with status "200" to count as saved. Anything
                        // else, or a body that fails to parse, shows an error toast and returns
                        // before finish.
                        JSONObject responseObject=new JSONObject(response.body().string());
                        String status=responseObject.optString("status");
                        if(status.equalsIgnoreCase("200")){
                            CommonUses.showToastwithDuration(5000, "Data Saved Successfully.",context);
                        } else {
                            CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                        return;
                    }
                    finish();

                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502
                        || response.code() == 503) {
                    AlertDialog.Builder b1 = new AlertDialog.Builder(context);
                    b1.setTitle("Alert");
                    b1.setMessage("Not Fatch data from Server.");
                    b1.setPositiveButton("OK", null);
                    b1.show();
                } else {
                    CommonUses.showToastErrorMesage(context, response);
                }
                // The screen closes only after a successful save; it stays open after an error
                // code, a 200 whose body is not a success and a network failure so the user can
                // submit again.
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });
    }

    /**
     * Fetches the weekly tour detail list without sending any parameters and keeps the first
     * entry's id in weeklytourid. An empty result or a failed call leaves the id as it was, which
     * is an empty string unless an earlier load set it.
     */
    private boolean getWeeklyDetailedId(final NetworkCallbackM callbackM) {
        final boolean[] responseSuccess = {false};
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        String userId = "";
        try {

            userId = CommonICRMUses.getLoginObj(this).getString("EmpId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        Call<WeeklyTourDetailApiResponse> call = service.getweeklytourdetail();
        call.enqueue(new Callback<WeeklyTourDetailApiResponse>() {
            @Override
            public void onResponse(Call<WeeklyTourDetailApiResponse> call, Response<WeeklyTourDetailApiResponse> response) {
                if (response.code() == 200) {
                    WeeklyTourDetailApiResponse obj = response.body();
                    if (obj.getStatus().equalsIgnoreCase("200")) {
                        Gson g = new Gson();
                        List<WeeklyTourDetailApiResponse.ResultBean> resultArr = obj.getResult();
                        if (resultArr.size() > 0) {
                            weeklytourid=resultArr.get(0).getWklyTourDetailId();
                        }

                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder b1 = new AlertDialog.Builder(context);
                    b1.setTitle("Alert");
                    b1.setMessage("Not Fatch data from Server.");
                    b1.setPositiveButton("OK", null);
                    b1.show();
                }
                progress.cancel();
                responseSuccess[0] = true;
                callbackM.success();
            }

            @Override
            public void onFailure(Call<WeeklyTourDetailApiResponse> call, Throwable t) {
                progress.cancel();
                responseSuccess[0] = true;
                callbackM.success();
            }
        });
        return responseSuccess[0];
    }
    /**
     * Compresses the chosen file into the public Pictures directory and uploads it as the
     * "fuUploadedPhoto" part along with the weekly tour id, user id and app version. A 200
     * response with status "209" shows the server's message and result; any other status inside a
     * 200 is reported as uploaded.
     */
    private void submitPhoto(String path) {
        File originalFile = new File(path);
        File compressed = new CompressHelper.Builder(this)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build()
                .compressToFile(originalFile);

        String userId = "";
        String versionName = "";
        try {
            userId = CommonICRMUses.getLoginObj(this).getString("UserId");
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ProgressDialog progressBar = new ProgressDialog(this);
        progressBar.setMessage("Uploading Image....");
        progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBar.setCancelable(false);
        progressBar.show();

        Call<ResponseBody> call = null;

        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        HashMap<String, RequestBody> map = new HashMap<>();

        map.put("WklyTourDetailId", NetworkUtils.createPartFromString(weeklytourid));
        map.put("UserId", NetworkUtils.createPartFromString(userId));
        map.put("Version", NetworkUtils.createPartFromString(versionName));
        if (compressed != null) {

            if (compressed.getAbsolutePath() != null && !compressed.getAbsolutePath().isEmpty() && compressed.exists()) {
                // Wraps the file in ProgressRequestBody with this activity as the listener, so the
                // upload reports to onProgressUpdate, onError and onFinish.
                ProgressRequestBody requestFile =
                        new ProgressRequestBody(compressed, this);

                // MultipartBody.Part is used to send also the actual file name
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("fuUploadedPhoto", compressed.getName(), requestFile);

                call = service.submitexpenseimageapi(map, body);


            } else {
                // Posts the toast to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TourExpenseActivity.this, "Image not found.", Toast.LENGTH_LONG).show();
                    }
                });
            }
        }


        try {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.code() == 200) {
                        try {
                            final JSONObject imgObj = new JSONObject(response.body().string());

                            if (imgObj.optString("status").equalsIgnoreCase("209")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(TourExpenseActivity.this, imgObj.optString("message")+" \n "+ imgObj.optString("result"), Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                CommonUses.showToast(context, "Image Uploaded Successfully.");

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                        AlertDialog.Builder b1 = new AlertDialog.Builder(context);
                        b1.setTitle("Alert");
                        b1.setMessage("Not Fatch data from Server.");
                        b1.setPositiveButton("OK", null);
                        b1.show();
                    }

                    // The upload dialog closes after any response and after a failure.
                    if (progressBar != null && progressBar.isShowing())
                        progressBar.cancel();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (progressBar != null && progressBar.isShowing())
                        progressBar.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (progressBar.isShowing()) {
                progressBar.cancel();
            }
        }
    }

    /**
     * Upload progress from ProgressRequestBody. The body is empty, so the horizontal dialog from
     * submitPhoto does not advance; it just closes when the response arrives.
     */
    @Override
    public void onProgressUpdate(int percentage) {

    }

    /**
     * Upload error callback with an empty body; the Retrofit failure callback closes the dialog
     * instead.
     */
    @Override
    public void onError() {

    }

    /**
     * Upload finished callback with an empty body; the dialog closes only when the response comes
     * back.
     */
    @Override
    public void onFinish() {

    }

    /**
     * Reloads the expense lines each time the screen returns to the foreground, such as after
     * AddVisitExpense closes. It runs right after onCreate too, and its callback does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLnDetails(new NetworkCallbackM() {
            @Override
            public void success() {
            }
        });
    }

    /**
     * Dismisses only the dialog stored in the progress field and drops the reference; the local
     * dialogs of the other calls are closed by their own callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }
}
