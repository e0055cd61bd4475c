/*
 * Gathers a payment entry and posts it to the server: customer mobile number, what the payment is
 * for, payment mode, amount and remarks. Two radio-group listeners keep the PaymentFor and Mode
 * strings in step with the checked buttons. The submit button calls getPaymentInset, which reads
 * the text fields at that moment, adds the app version and logged-in user id, and sends everything
 * as multipart fields through Retrofit's FileUploadService.insertPayment. The JSON "status" in the
 * reply picks the toast shown. On "200" the fragment replaces itself with a fresh instance, which
 * empties the form.
 */
package obteza.orionro.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import obteza.orionro.R;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class MobileNoFragment extends Fragment implements View.OnClickListener {

    RequestQueue requestQueue;
    EditText mobileNo, paymentAmount, paymentremarks;
    RadioButton amcPayment,spareParts,visitCharge,MoileCash,MoilePaytm,MoileNetBanking;
    Button button;
    /**
     * Both stay null until a button in the matching group is checked; getPaymentInset sends
     * whatever value is current at submit time.
     */
    String Mode=null,PaymentFor=null;
    TextView todaydate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on the application context, so the queue holds no reference to the activity.
        requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mobile_no_fragment, container, false);

        todaydate =(TextView) view.findViewById(R.id.PaymentCallDate);
        mobileNo = (EditText) view.findViewById(R.id.mobileNo);
        amcPayment = (RadioButton) view.findViewById(R.id.amcPayment);
        spareParts = (RadioButton) view.findViewById(R.id.spareParts);
        visitCharge = (RadioButton) view.findViewById(R.id.visitCharge);
        paymentAmount = (EditText) view.findViewById(R.id.paymentAmount);
        MoileCash = (RadioButton) view.findViewById(R.id.MoileCash);
        MoilePaytm = (RadioButton) view.findViewById(R.id.MoilePaytm);
        MoileNetBanking = (RadioButton) view.findViewById(R.id.MoileNetBanking);
        paymentremarks = (EditText) view.findViewById(R.id.paymentremarks);

        // Shows today's date as day-month-year separated by dashes.
        String timeStamp = CommonUses.getCurrentTimestamp("dd-MM-yyyy");
        todaydate.setText(timeStamp);

        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.paymentRgroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int id) {

                    // The id argument is ignored; each button is tested in turn and the first
                    // checked one wins. If none of the three is checked, PaymentFor keeps its
                    // previous value.
                    if (amcPayment.isChecked()) {
                        PaymentFor = "AMC Payment";
                    } else if (spareParts.isChecked()) {
                        PaymentFor = "Spare parts";
                    } else if (visitCharge.isChecked()) {
                        PaymentFor = "Visit Charge";
                    }

                    PaymentFor.toString();
                }
        });

        final RadioGroup radioGroup2 = (RadioGroup) view.findViewById(R.id.modeRgroup);
        radioGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

                // These exact strings ("Cash", "PayTm", "Net Banking") are what gets sent as the
                // Mode field.
                if (MoileCash.isChecked()) {
                    Mode = "Cash";
                } else if (MoilePaytm.isChecked()) {
                    Mode = "PayTm";
                } else if (MoileNetBanking.isChecked()) {
                    Mode = "Net Banking";
                }

                Mode.toString();
            }
        });

        button = (Button) view.findViewById(R.id.paymentThroughMobile);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPaymentInset();
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        requestQueue.add(stringRequest);

    }
    private void getPaymentInset() {

        // Trimmed text is read only when the button is pressed, so any edit up to that moment is
        // included.
        String partymobileno = mobileNo.getText().toString().trim();
        String amount = paymentAmount.getText().toString().trim();
        String remarks = paymentremarks.getText().toString().trim();
        String InwardScaned = "";

        PackageManager manager = getActivity().getPackageManager();
        PackageInfo info= null;
        try {
            // Looks up this app's own package to report its versionName in the "Version" field.
            info = manager.getPackageInfo(
                    getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = info.versionName;

        String userid="";
        try {
            // The user id comes from the stored login object. If reading it throws, the empty
            // string is sent for both LgrId and UserId.
            userid=CommonICRMUses.getLoginObj(getActivity()).getString("UserId");
        }catch (Exception e){
            e.printStackTrace();
        }
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token != null && !token.isEmpty()) {
        }

        // Non-cancelable, so the screen is blocked until the callback closes it in onResponse or
        // onFailure.
        final ProgressDialog progress = new ProgressDialog(getActivity());
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        // Each value is wrapped as a multipart RequestBody by NetworkUtils.createPartFromString,
        // and each key is the server's field name. The same userid goes out under both LgrId and
        // UserId.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("LgrId", NetworkUtils.createPartFromString(userid));
        map.put("MobileNo", NetworkUtils.createPartFromString(partymobileno));
        map.put("Barcode", NetworkUtils.createPartFromString(InwardScaned));
        map.put("PaymentFor", NetworkUtils.createPartFromString(PaymentFor));
        map.put("Mode", NetworkUtils.createPartFromString(Mode));
        map.put("Amt", NetworkUtils.createPartFromString(amount));
        map.put("Remarks", NetworkUtils.createPartFromString(remarks));
        map.put("Version", NetworkUtils.createPartFromString(versionName));
        map.put("UserId", NetworkUtils.createPartFromString(userid));

        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        retrofit2.Call<ResponseBody> call = service.insertPayment(map, null);
        // enqueue returns at once, and Retrofit on Android delivers the callback on the main
        // thread, so the UI calls inside it are allowed.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 reads the body. string() consumes it once, and the text is then
                // parsed as a JSON object.
                if (response.code() == 200) {
                    try {
                        String outPut;
                        Gson gson = new Gson();

                        outPut = response.body().string();
                        JSONObject object = new JSONObject(outPut);

                        // "status" is compared as a string. "209" and any unmatched status only
                        // toast the server's message; "200" also swaps in a new MobileNoFragment
                        // in R.id.container, adding a back-stack entry.
                        if (object.getString("status").equalsIgnoreCase("209")) {
                            CommonUses.showToastwithDuration(2500, object.getString("message"), getActivity());
                        } else if (object.getString("status").equalsIgnoreCase("200")) {
                            CommonUses.showToastwithDuration(2500, object.getString("message"), getActivity());
                            getFragmentManager().beginTransaction().replace(R.id.container, new MobileNoFragment()).addToBackStack("").commit();

                        } else {
                            CommonUses.showToastwithDuration(2500, object.getString("message"), getActivity());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached when the body is not JSON or lacks "status" or "message"; a
                        // generic toast is shown.
                        CommonUses.showToast(getActivity(), "Something wrong.");
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Not Fatch data from Server.");
                    alertDialog.setPositiveButton("OK", null);
                    alertDialog.show();
                } else {
                    CommonUses.showToast(getActivity(), "Something wrong.");
                }
                // Runs after every branch of the code check, so the dialog closes whatever HTTP
                // code came back.
                progress.cancel();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                CommonUses.showToast(getActivity(), "Something wrong.");
            }
        });

    }
}
