/*
 * Lets a user record the technical problem, solution and remarks for one service call and send
 * them to the server. The customer name, call number and service call id come from the launching
 * Intent's extras. The two autocomplete fields yield ids only when a suggestion is picked. The
 * save button reads EmpId from the login object, checks connectivity and checkValidation, then
 * postCallDetails sends a multipart map and closes the screen on HTTP 200. init must run first
 * because it sets the context used for the login lookup, the connectivity check and the dialogs.
 */
package obteza.orionro.stopcall;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import obteza.orionro.R;
import obteza.orionro.adapters.AutocompleteAdapter;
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

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProblemDetailsActivity extends AppCompatActivity {
    private Context context;
    private Button saveButton;
    private AutoCompleteTextView technicalProblem;
    private AutoCompleteTextView solutionEt;



    private EditText remarksEt;
    private PreferenceHelper sharedpreference;
    /**
     * Set only by picking a suggestion. The name is kept so checkValidation can tell when the
     * field text was edited after the pick.
     */
    private String selectedTechnicalProblemId="";
    private String selectedTechnicalProblemName="";
    /**
     * Set only by picking a solution suggestion. No name is kept, so later edits to the solution
     * text neither clear it nor fail validation.
     */
    private String selectedSolutionId="";

    private ArrayAdapter<String> problemAdapter;
    private ArrayAdapter<String> defectAdapter;
    private ArrayAdapter<String> solutionAdapter;
    private TextView customerName;
    private TextView callNumber;
    /**
     * Filled from the SERVICECALLID_TOPASSS extra at the end of onCreate, before any save click
     * can read it.
     */
    private String SERVICECALLID_GLOBAL="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problem_report);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Problem Details");
        getSupportActionBar().setElevation(0);
        init();
        CommonICRMUses.setCrashlyticsUser(this);
        technicalProblem = (AutoCompleteTextView) findViewById(R.id.technicalProblem);

        solutionEt = (AutoCompleteTextView)findViewById(R.id.solutionEt);
        remarksEt = (EditText) findViewById(R.id.remarks);


        saveButton = (Button) findViewById(R.id.saveButtonbt);

        customerName = (TextView)findViewById(R.id.customerName);
        callNumber = (TextView)findViewById(R.id.callNumber);

        // The adapter is given the field's text at creation, which is empty at this point, its
        // kind string and the field itself. Each picked item supplies both a name and an id.
        final AutocompleteAdapter problemadapter=new AutocompleteAdapter(ProblemDetailsActivity.this,android.R.layout.simple_dropdown_item_1line,technicalProblem.getText().toString().trim(),"Problem", technicalProblem);
        technicalProblem.setAdapter(problemadapter);
        technicalProblem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only picking a suggestion sets the id. Typed text that is never picked leaves
                // the previous id, which is "" at first, and checkValidation also requires the
                // field text to match the picked name.
                String selectedProblem=problemadapter.getItem(position).getName();
                selectedTechnicalProblemId=problemadapter.getItem(position).getProblemId();
                selectedTechnicalProblemName=selectedProblem;
                technicalProblem.setText(selectedProblem);

            }
        });

        final AutocompleteAdapter solutionAdapter=new AutocompleteAdapter(ProblemDetailsActivity.this,android.R.layout.simple_dropdown_item_1line,solutionEt.getText().toString().trim(),"Solution", solutionEt);
        solutionEt.setAdapter(solutionAdapter);
        solutionEt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String selectedSolution=solutionAdapter.getItem(position).getName();
                // The solution id is read with getProblemId, the same getter the problem list
                // uses.
                selectedSolutionId= solutionAdapter.getItem(position).getProblemId();

                solutionEt.setText(selectedSolution);
            }
        });






        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String serviceCallId="";
                String empId ="";


                // If the login lookup throws, serviceCallId is not copied either, because that
                // assignment comes after getString. Both then stay empty, and since
                // checkValidation does not test them, the post still goes out with empty values.
                try{

                    /**
                     * Fetch user id from login object
                     * */
                    JSONObject jobj = CommonICRMUses.getLoginObj(context);
                    empId = jobj.getString("EmpId");
                    serviceCallId=SERVICECALLID_GLOBAL;
                    Log.d("ADS","sd");

                }catch (Exception e){
                    e.printStackTrace();
                }

                if (new ConnectionDetector(context).isConnectingToInternet()){
                    // Only the two picked ids and the problem text are checked; serviceCallId and
                    // empId are passed in but not examined.
                    if (checkValidation(serviceCallId, empId, selectedTechnicalProblemId,selectedSolutionId)){
                        hidekeyboardmethod();
                        postCallDetails(serviceCallId, empId);
                    }
                }else {
                    CommonUses.showToast(context,"No internet connection. Please check your internet connection.");

                }
            }
        });

        // getExtras() returns null when the Intent carries no extras, and this line would then
        // throw, so the activity must be started with extras.
        customerName.setText(getIntent().getExtras().getString("CUSTOMERNAME_TOBEPASS"));
        callNumber.setText(getIntent().getExtras().getString("CALLNUMBER_TOPASSS"));
        SERVICECALLID_GLOBAL = getIntent().getExtras().getString("SERVICECALLID_TOPASSS");




    }

    private void init() {
        context = this;
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        // The second helper, built from the same activity and name, replaces the first, and
        // initPref is then called on it.
        sharedpreference = new  PreferenceHelper(context,"OrionRo");
        sharedpreference. initPref();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void hidekeyboardmethod() {

        // Nothing is hidden when no view has focus, since there is then no window token to pass.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)ProblemDetailsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up calls onBackPressed, so it behaves exactly like the Back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean checkValidation(String serviceCallId, String empId, String technicalProblemId,String solutionId) {
        boolean flag = true;

        // Because of the else-if, only one error shows per press: the solution is checked only
        // once the problem passes. For example, a problem that is picked and then retyped fails
        // here even though its id is set.
        if (technicalProblemId.isEmpty() || !technicalProblem.getText().toString().equals(selectedTechnicalProblemName)) {
            technicalProblem.setError("Please Enter & Select Technical Problem");
            Toast.makeText(ProblemDetailsActivity.this, "Please Enter & Select Technical Problem", Toast.LENGTH_LONG).show();
            flag = false;
        }
        else if(solutionId.isEmpty()){
            solutionEt.setError("Please enter & select Solution");
            Toast.makeText(ProblemDetailsActivity.this, "Please enter & select Solution", Toast.LENGTH_LONG).show();
            flag = false;
        }
        return flag;
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);


    }



    /**
     * Post data to server.
     * Close progress bar after the response from server.
     *
     * @param serviceCallId
     * @param empId
     */
    private void postCallDetails(String serviceCallId, String empId) {
        // Not cancelable, so the user cannot dismiss it and press save again until a callback
        // cancels it.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        FileUploadService service =
                ApiClient.getClient().create(FileUploadService.class);

        // Each value becomes a request body part keyed by the server's field name. DefectId is
        // always sent as an empty string, and Remarks may be empty after trimming.
        HashMap<String, RequestBody> requestBodyHashMap = new HashMap<>();
        requestBodyHashMap.put("ServiceCallId", NetworkUtils.createPartFromString(serviceCallId));
        requestBodyHashMap.put("ProblemId", NetworkUtils.createPartFromString(selectedTechnicalProblemId));
        requestBodyHashMap.put("DefectId", NetworkUtils.createPartFromString(""));
        requestBodyHashMap.put("SolutionId", NetworkUtils.createPartFromString(selectedSolutionId));
        requestBodyHashMap.put("Remarks", NetworkUtils.createPartFromString(remarksEt.getText().toString().trim()));
        requestBodyHashMap.put("EmpId", NetworkUtils.createPartFromString(empId));



        Call<ResponseBody> call = service.insertproblem(requestBodyHashMap,null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                // Any 200 counts as success without the body being read. The activity finishes,
                // and the toast uses the activity context.
                if (response.code() == 200) {


                    finish();
                    CommonUses.showToast(context,"Problem Details inserted Successfully.");
                }else if (response.code()==500||(response.code()==501)||(response.code()==502)||(response.code()==503)){
                    AlertDialog.Builder bld = new AlertDialog.Builder(context);
                    bld.setTitle("Alert");
                    bld.setMessage("Not Fatch data from Server.");
                    bld.setPositiveButton("OK", null);
                    bld.show();
                }  else {
                    CommonUses.showToastErrorMesage(context, response);
                }

                // Cancelled after every response branch, and in onFailure as well, so the dialog
                // closes on every outcome.
                progressDialog.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.cancel();
                // Any exception from the call ends here and shows the same generic toast.
                CommonUses.showToast(context,"Something Wrong. Please Try Again.");
            }
        });
    }


}
