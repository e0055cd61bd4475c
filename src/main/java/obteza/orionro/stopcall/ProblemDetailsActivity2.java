/*
 * Collects a technical problem and a solution for one service call and posts them, with remarks,
 * to the server. The launching intent supplies the customer name, call number and service call ID.
 * Tapping the problem or solution field opens SelectPDSListActivity, and onActivityResult stores
 * the chosen item's ID and shows its name. Save checks for a connection, then requires both IDs
 * before postCallDetails sends the multipart request. A 200 response closes the screen; other
 * responses and failures leave it open for another try.
 */
package obteza.orionro.stopcall;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import obteza.orionro.R;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.PreferenceHelper;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProblemDetailsActivity2 extends AppCompatActivity {

    private EditText technicalProblem, solutionEt, remarksEt;
    private Button saveButton;
    private TextView callNumber, customerName;
    private Context context;
    private PreferenceHelper sharedpreference;
    ProgressDialog progress;
    private ArrayAdapter<String> solutionAdapter;
    private ArrayAdapter<String> defectAdapter;
    private ArrayAdapter<String> problemAdapter;

    private DatabaseHelper databaseHelper = null;
    /**
     * Set only from onActivityResult for request 111; stays empty until a problem is picked, which
     * blocks saving.
     */
    private String selectedTechnicalProblemId = "";
    /**
     * Set only from onActivityResult for request 333; stays empty until a solution is picked.
     */
    private String selectedSolutionId = "";
    /**
     * Filled from the launching intent at the end of onCreate, before any click can read it.
     */
    private String SERVICECALLID_GLOBAL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_report);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Problem Details");
        getSupportActionBar().setElevation(0);
        // Runs before the listeners below so that context and preferences are ready when the
        // handlers fire.
        init();
        CommonICRMUses.setCrashlyticsUser(ProblemDetailsActivity2.this);


        technicalProblem = (EditText) findViewById(R.id.technicalProblem);
        solutionEt = (EditText) findViewById(R.id.solutionEt);
        remarksEt = (EditText) findViewById(R.id.remarks);
        saveButton = (Button) findViewById(R.id.saveButtonbt);
        customerName = (TextView) findViewById(R.id.customerName);

        callNumber = (TextView) findViewById(R.id.callNumber);

        technicalProblem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The same picker serves both fields; the "Type" extra selects the list, and
                // request code 111 routes the answer to the problem field.
                Intent intent = new Intent(context, SelectPDSListActivity.class);
                intent.putExtra("Type", "Problem");
                startActivityForResult(intent, 111);
            }
        });


        solutionEt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SelectPDSListActivity.class);
                intent.putExtra("Type", "Solution");
                // Request code 333 routes the picker's answer to the solution field in
                // onActivityResult.
                startActivityForResult(intent, 333);
            }
        });


        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String serviceCallId = "", empId = "";
                try {
                    // If the login object cannot be read, the exception is only logged and empId
                    // stays empty; the save still goes ahead with it.
                    empId = CommonICRMUses.getLoginObj(context).getString("EmpId");
                    serviceCallId = SERVICECALLID_GLOBAL;
                    Log.d("ADS", "sd");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean isInternetPresent = new ConnectionDetector(context).isConnectingToInternet();
                if (isInternetPresent) {
                    // Only the problem and solution IDs decide the outcome of this check.
                    boolean check = checkValidation(serviceCallId, empId, selectedTechnicalProblemId, selectedSolutionId);
                    if (check) {
                        hidekeyboardmethod();
                        // The keyboard is hidden before the request starts, so the progress dialog
                        // is not partly covered.
                        postCallDetails(serviceCallId, empId);
                    }
                } else {

                    CommonUses.showToast(context, "No internet connection. Please check your internet connection.");

                }


            }
        });

        // These three keys must be present in the launching intent's extras, which must exist.
        customerName.setText(getIntent().getExtras().getString("CUSTOMERNAME_TOBEPASS"));
        callNumber.setText(getIntent().getExtras().getString("CALLNUMBER_TOPASSS"));
        SERVICECALLID_GLOBAL = getIntent().getExtras().getString("SERVICECALLID_TOPASSS");

    }

    private void init() {
        context = ProblemDetailsActivity2.this;

        sharedpreference = new PreferenceHelper(ProblemDetailsActivity2.this, "OrionRo");


        sharedpreference = new PreferenceHelper(context, "OrionRo");
        // The preferences helper must be initialised before use; this runs once per activity
        // instance.
        sharedpreference.initPref();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Does nothing when no view has focus, since there is no window token to hide the keyboard
     * from.
     */
    private void hidekeyboardmethod() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // Handles the up arrow enabled in onCreate as an ordinary back press.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * The problem is checked first, so only one field is flagged per attempt; for example, with a
     * problem chosen but no solution, only solutionEt gets the error and a toast.
     */
    private boolean checkValidation(String serviceCallId, String empId, String problemId, String solutionId) {

        if (problemId.isEmpty()) {
            technicalProblem.setError("Please Enter & Select Technical Problem");
            Toast.makeText(ProblemDetailsActivity2.this, "Please Enter & Select Technical Problem", Toast.LENGTH_LONG).show();
            return false;
        } else if (solutionId.isEmpty()) {
            solutionEt.setError("Please enter & select Solution");
            Toast.makeText(ProblemDetailsActivity2.this, "Please enter & select Solution", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match before the answer is used; any
        // other result, such as a cancelled picker, leaves the current selection unchanged.
        if (requestCode == 111 && resultCode == 111) {
            String type = data.getExtras().getString("type");
            String id = data.getExtras().getString("itemId");
            String value = data.getExtras().getString("itemName");
            // The stored ID is what gets posted; the text field shows only the item name.
            selectedTechnicalProblemId = id;
            technicalProblem.setText(value);
        }
        if (requestCode == 222 && resultCode == 222) {
            String type = data.getExtras().getString("type");
            String id = data.getExtras().getString("itemId");
            String value = data.getExtras().getString("itemName");
        }
        if (requestCode == 333 && resultCode == 333) {
            String type = data.getExtras().getString("type");
            String id = data.getExtras().getString("itemId");
            String value = data.getExtras().getString("itemName");
            selectedSolutionId = id;
            solutionEt.setText(value);
        }

    }


    private void postCallDetails(String serviceCallId, String empId) {


        // Stays empty if the package lookup fails, and the empty string is then sent as the
        // version.
        String versionNAME = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNAME = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        // The dialog cannot be dismissed by the user; it is cancelled in both the response and
        // failure callbacks.
        progress.setCancelable(false);
        progress.show();

        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);

        // Each value is wrapped as a text part so the form can be sent as a multipart request.
        HashMap<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("ServiceCallId", NetworkUtils.createPartFromString(serviceCallId));
        map.put("ProblemId", NetworkUtils.createPartFromString(selectedTechnicalProblemId));
        map.put("SolutionId", NetworkUtils.createPartFromString(selectedSolutionId));
        map.put("Remarks", NetworkUtils.createPartFromString(remarksEt.getText().toString().trim()));
        map.put("EmpId", NetworkUtils.createPartFromString(empId));
        map.put("Version", NetworkUtils.createPartFromString(versionNAME));

        Call<ResponseBody> call = service.insertproblem(map, null);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // The screen closes on success; the toast uses the activity context and still
                    // shows after finish.
                    ProblemDetailsActivity2.this.finish();
                    CommonUses.showToast(context, "Problem Details inserted Successfully.");
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();

                } else {
                    CommonUses.showToastErrorMesage(context, response);
                }
                // Runs after each response branch, so the dialog is dismissed whatever status came
                // back.
                progress.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                // Network or parsing failures keep the screen open with the entered values, so the
                // user can tap Save again.
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });

    }

}
