/*
 * Runs as a JobService that asks the schedule API for the logged-in employee's service calls and
 * posts a reminder notification for each call that has both a reminder date and a reminder time.
 * onStartJob stores the job parameters and starts the asynchronous request. Both callback paths
 * then end the job with jobFinished. A successful HTTP response also posts a StartCallClickEvent
 * on the EventBus before the body is parsed.
 */
package obteza.orionro;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;

import obteza.orionro.events.StartCallClickEventCallback;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyJobscheduler extends JobService {
  static final int JOB_ID = 1;
  /**
   * Notification channel id, used for both the builder and the channel created on Android 8 and
   * later.
   */
  static final String CHANNEL_ID = "reminder_channel_id";
  public MyTimer myTimer;
  private JobParameters jobParams;

  @Override
  public boolean onStartJob(JobParameters params) {

    Log.d("tag", "OnStart Job");
    // Kept so the asynchronous callbacks can call jobFinished with the same parameters.
    jobParams = params;
    postStartVisitAPI();
    // jobFinished is called once the response or failure arrives. The job is
    // periodic, so it is not rescheduled here.
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters params) {
    // Returning false asks the system not to reschedule the job when it is stopped early.
    return false;
  }

  private void postStartVisitAPI() {
    PackageManager packageManager = this.getBaseContext().getPackageManager();
    String packageName = getBaseContext().getPackageName();
    try {
      packageManager.getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    // Taken from the "EmpId" entry of the login JSON; it stays empty if that entry is missing, and
    // the request is still sent.
    String employeeFirstname = "";
    try {
      JSONObject jsonObject = CommonICRMUses.getLoginObj(getBaseContext());
      employeeFirstname = jsonObject.getString("EmpId");

    } catch (JSONException e) {
      e.printStackTrace();
    }


    // The employee id goes as a multipart part built by NetworkUtils.
    Map<String, RequestBody> params = new HashMap<String, RequestBody>();
    params.put("EmpId", NetworkUtils.createPartFromString(employeeFirstname));
    ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
    Call<ResponseBody> call = apiService.getSchecdule(params, null);

    call.enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any code other than 200 skips parsing and just ends the job.
        if (response.code() == 200) {
          Log.d("tag1", "job Scheduler data get ");
          EventBus.getDefault().post(new StartCallClickEventCallback("CallStart"));
          try {
            Gson gson = new Gson();
            String strResponse = response.body().string();
            JSONObject jsonObj = new JSONObject(strResponse);
            if (jsonObj.getString("status").equalsIgnoreCase("200")) {
              Log.d("tag1", "job Scheduler data get ");
              // The "result" value is read as a string and re-parsed as a JSON array; the catch
              // below swallows any parse error.
              JSONArray jsonarray = new JSONArray(jsonObj.optString("result"));
              if (jsonarray.length() > 0) {

                for (int i = 0; i < jsonarray.length(); i++) {
                  JSONObject jsonobj = jsonarray.getJSONObject(i);
                  Log.d("tag123", "CallReminderToMeOnTm is " + jsonobj.optString("CallReminderToMeOnTm"));

                  // A call gets a reminder only when both its reminder date and its reminder time
                  // are non-empty.
                  if (!jsonobj.optString("CallReminderToMeOnDt").equals("") && !jsonobj.optString("CallReminderToMeOnTm").equals("")) {

                    Intent intent = new Intent(getBaseContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 0 and no flags mean every reminder shares the same
                    // PendingIntent, which opens MainActivity.
                    PendingIntent pIintent = PendingIntent.getActivity(getBaseContext(), 0, intent, 0);
                    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(getBaseContext(), CHANNEL_ID)
                                    .setSmallIcon(R.drawable.tools_noti)
                                    .setContentTitle("Reminder For Service Call.")
                                    .setContentText("Yor Next Service Call On Time" + jsonobj.optString("CallReminderToMeOnTm"))
                                    .setAutoCancel(true)
                                    .setSound(alarmSound)
                                    .setContentIntent(pIintent);
                    Log.d("tag123", "CallReminderToMeOnTm is after get time" + jsonobj.optString("CallReminderToMeOnTm"));
                    NotificationManager mNotifyMgr = (NotificationManager) getBaseContext().getSystemService(getBaseContext().NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                      // Android 8 and later require a channel before posting.
                      mNotifyMgr.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_HIGH));
                    }
                    // One notification per call; the next run replaces it.
                    mNotifyMgr.notify(jsonobj.optString("ServiceCallId").hashCode(), mBuilder.build());
                  }
                }
              } else {
                // An empty result array is reported with a toast built from the response.
                CommonUses.showToastErrorMesage(getBaseContext(), response);
              }
            } else {
              CommonUses.showToastwithDuration(2500, jsonObj.getString("message"), getBaseContext());
            }

          } catch (Exception e) {
            e.printStackTrace();
          }


        }
        // The job is reported finished with no retry, whether or not parsing succeeded.
        jobFinished(jobParams, false);
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        CommonUses.showToast(getBaseContext(), "No data Available. ");
        jobFinished(jobParams, false);


      }
    });
  }
}
