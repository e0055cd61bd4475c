/*
 * On each broadcast it reads the employee id from the stored login data. It sends that id as the
 * "EmpId" multipart part to the schedule endpoint through Retrofit. A 200 reply is only logged,
 * and a failed call shows a toast. The call is enqueued, so onReceive returns before any reply
 * arrives and the callbacks run later.
 */
package obteza.orionro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.NetworkUtils;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmReceiver extends BroadcastReceiver {
    public LocationManager locationManager;
    public Context context;
    /**
     * Starts null and is filled by createdbhelper through OpenHelperManager.
     */
    private DatabaseHelper databaseHelper = null;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Passes the context given by the broadcast, not the context field.
        postStartVisitAPI(context);
        Log.d("tag1", "schedule running");
    }

    private void postStartVisitAPI(final Context context){
        String EmpId = "";
        // If the login data can't be read, no request is sent.
        try {
            JSONObject loginObj = CommonICRMUses.getLoginObj(context);
            EmpId = loginObj.getString("EmpId");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Each map key becomes a multipart part name; here there is one part, "EmpId", holding the
        // id string as a RequestBody.
        HashMap<String, RequestBody> descMap = new HashMap<>();
        RequestBody empId = NetworkUtils.createPartFromString(EmpId);
        descMap.put("EmpId", empId);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<okhttp3.ResponseBody> call = apiService.getSchecdule(descMap,null);
        call.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only HTTP 200 is logged; any other status code passes without a message or
                // retry.
                int statusCode = response.code();
                        if (statusCode == 200) {
                            Log.d("tag1", "job Scheduler data get ");
                        }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // In Retrofit this runs on network errors or when the response can't be processed,
                // not on HTTP error codes, so a 500 reply never reaches this toast.
                CommonUses.showToast(context, "No data Available. ");
            }
        });
    }

    /**
     * Obtains the helper only while databaseHelper is null, so repeat calls reuse the first one.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        }
    }
}
