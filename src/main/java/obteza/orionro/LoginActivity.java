/*
 * Gates the app behind a sign-in. onCreate first checks the saved flag and, when it is set, jumps
 * to MainActivity without building the layout. Otherwise it shows the form and asks for
 * phone-state permission so that getIMEI can try the telephony id. Sign In validates the fields,
 * checks connectivity, and then loginAPI sends the credentials and stores the result only when all
 * of the success checks hold.
 */
package obteza.orionro;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import obteza.orionro.apiresponsemodels.LoginAPIResposne;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.AppConfig;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. Signs in with user name, password, push token and device id, saves the first
 * login row as JSON under USERTOKEN and opens MainActivity. A saved LOGGEDIN "True" skips the form.
 */
public class LoginActivity extends AppCompatActivity {

    private Context context;
    private PreferenceHelper sharedpreference;
    private EditText userName, password;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        sharedpreference = new PreferenceHelper(this, AppConfig.SHAREDPREFERENCE_STRING);
        // Only "True", ignoring case, counts; any other stored or default value shows the form.
        if (sharedpreference.LoadStringPref(AppConfig.LOGGEDIN, AppConfig.LOGGEDIN).equalsIgnoreCase("True")) {
            openMain();
            // The return skips setContentView and the listeners, because openMain has already
            // finished this instance.
            return;
        }
        setContentView(R.layout.activity_login);
        userName = findViewById(R.id.userName);
        password = findViewById(R.id.password);
        Button signIn = findViewById(R.id.signIn);
        // The device id below reads the phone state, as the home screen's device check does.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous. If the user taps Sign In before answering, getIMEI uses
            // ANDROID_ID instead.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkValidation()) {
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        loginAPI();
                    } else {
                        CommonUses.showToast(context, AppConfig.INTERNETFAILED_MESSAGE);
                    }
                }
            }
        });
    }

    private boolean checkValidation() {
        // Checks run in order, so with both fields empty only the user name is flagged.
        if (userName.getText().toString().trim().isEmpty()) {
            userName.setError("Please Enter User Name");
            userName.requestFocus();
            CommonUses.showToast(this, "Please Enter User Name");
            return false;
        }
        if (password.getText().toString().trim().isEmpty()) {
            password.setError("Please Enter Password");
            password.requestFocus();
            CommonUses.showToast(this, "Please Enter Password");
            return false;
        }
        return true;
    }

    /**
     * Same rule as HomePageFragment's device check: the telephony id below Android 10 when it can
     * be read, otherwise ANDROID_ID.
     */
    private String getIMEI() {
        String imei = "";
        try {
            // The telephony id is tried only below Android 10 and with the permission granted; any
            // exception is logged and the fallback below applies.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also covers a null result, for example on a device with no telephony id.
        if (imei == null || imei.isEmpty()) {
            imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }

    private void loginAPI() {
        // getToken returns null until a token has been issued, so an empty string is sent instead.
        String fcmId = FirebaseInstanceId.getInstance().getToken();
        if (fcmId == null) {
            fcmId = "";
        }
        progress = new ProgressDialog(context);
        progress.setMessage("Signing In...");
        progress.setCancelable(false);
        progress.show();
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Both values are trimmed, so leading or trailing spaces in a password are not sent.
        Call<LoginAPIResposne> call = api.loginAPI(userName.getText().toString().trim(), password.getText().toString().trim(), fcmId, getIMEI());
        call.enqueue(new Callback<LoginAPIResposne>() {
            @Override
            public void onResponse(Call<LoginAPIResposne> call, Response<LoginAPIResposne> response) {
                progress.dismiss();
                if (response.code() == 200) {
                    LoginAPIResposne login = response.body();
                    // All four checks must hold. An HTTP 200 reply with another status or with no
                    // rows shows the login error and saves nothing.
                    if (login != null && "200".equalsIgnoreCase(login.getStatus()) && login.getResult() != null && !login.getResult().isEmpty()) {
                        // initPref before the saves and ApplyPref after bracket the writes, so the
                        // flag is written in the same batch as the token.
                        sharedpreference.initPref();
                        sharedpreference.SaveStringPref(AppConfig.USERTOKEN, new Gson().toJson(login.getResult().get(0)));
                        sharedpreference.SaveStringPref(AppConfig.LOGGEDIN, "True");
                        sharedpreference.ApplyPref();
                        openMain();
                    } else {
                        CommonUses.showToast(context, AppConfig.LOGIN_ERROR_MESSAGE);
                    }
                } else {
                    CommonUses.showToastErrorMesage(context, response);
                }
            }

            @Override
            public void onFailure(Call<LoginAPIResposne> call, Throwable t) {
                progress.dismiss();
                CommonUses.showToast(context, "Unable to connect Server.");
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the login screen from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
