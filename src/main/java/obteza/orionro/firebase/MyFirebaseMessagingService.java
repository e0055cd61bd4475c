/*
 * Receives push messages, keeps a running count of data messages in shared preferences, stores
 * each data payload as a row in the local database and posts a system notification whose title,
 * text and icon depend on the payload's NotificationType. onMessageReceived restores the saved
 * count, raises and saves it only for messages that carry data, then passes the data to
 * sendNotificationPayload. That method opens the database helper, stores the row through
 * saveNotification1, then builds the notification, creating a notification channel first on
 * Android O and later. The helper acquired in createdbhelper is released in onDestroy.
 */
package obteza.orionro.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import obteza.orionro.MainActivity;
import obteza.orionro.NotificationActivity;
import obteza.orionro.R;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.database.NotiNewDbHelper;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.PreferenceHelper;

import java.sql.SQLException;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
     /**
      * Fetched lazily on the first Android O+ notification and reused afterwards.
      */
     NotificationManager notifManager;
    /**
     * Null until createdbhelper runs; onDestroy releases it only when set, so each getHelper here
     * is matched by one releaseHelper.
     */
    private DatabaseHelper databaseHelper = null;
    private PreferenceHelper sharedpreference;
    /**
     * Reloaded from preferences on each message, so the count carries across service instances
     * rather than restarting at zero.
     */
    public int notificationCount=0;
    public int backNoticount =0;

    String name = "my_package_channel";
    /**
     * Used to look up the channel, to create it and on every O+ builder; a different id would make
     * Android create a separate channel.
     */
    String id = "my_package_channel_id";
    String description = "my_package_channel_desc";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();
        // The default is the key name itself, so the comparison below tells "nothing stored yet"
        // apart from a stored number.
        String backNotiCount = sharedpreference.LoadStringPref("notificationCount", "notificationCount");
        if(!backNotiCount.equals("notificationCount")){
            backNoticount = Integer.parseInt(backNotiCount);
            // Only a positive stored count replaces the field; for example, a stored "4" makes the
            // count 4, and the next data message saves "5".
            if(backNoticount > 0){
            notificationCount = backNoticount;
            }
        }

        // Messages without a data payload leave the count unchanged and post no notification.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            notificationCount=notificationCount+1;
            sharedpreference.initPref();
            // The new count is saved before sendNotificationPayload runs, so it is stored whatever
            // happens while the notification is being built.
            sharedpreference.SaveStringPref("notificationCount", String.valueOf(notificationCount));
            sharedpreference.ApplyPref();
            sendNotificationPayload(remoteMessage.getData());
        }


    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    @Override
    public void onDestroy() {
        // Releases the helper before super.onDestroy; skipping the release would leave the
        // OpenHelperManager reference count raised.
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
        super.onDestroy();
    }


    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.tools_noti)
                .setContentTitle("Attention !!! FCM Message !!!")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }




    /**
     * Starts with the text, title and icon for a new call, then replaces them according to
     * NotificationType; a type outside the branches below keeps those defaults. A payload without
     * NotificationType makes the first equals call throw, and the outer catch logs it, so nothing
     * is posted.
     */
    private void sendNotificationPayload(Map<String, String> data) {
        try {
            // The helper must exist before saveNotification1 writes through databaseHelper; that
            // method handles its own errors, so a failed save still lets the notification go out.
            createdbhelper();
            saveNotification1(data);

            Log.d("notifi", "data is " + data);
            // Default text built from the Status and NewCallId keys; a missing key shows up as
            // "null" in the message.
            String messageBody = "You have got a new " + data.get("Status") + " service call with ID : " + data.get("NewCallId");
            String title = "New Call is added to you !!!";
            int icon = R.drawable.newcall_white_noti;

            // An empty type is treated as a status change of a requested part, with its own title
            // and icon.
            if(data.get("NotificationType").equals("")){
                icon = R.drawable.tools_noti;
                messageBody = "Your requested part " + data.get("RequestedPartName")+ "'s status is changed to " + data.get("Status");
                title = "Requested Part Status Update !!!";
            }else if(data.get("NotificationType").equals("FOR_SERVICECALL")){
                messageBody = "You have got a new service call with ID : " + data.get("ServiceCallNo");

            }else if(data.get("NotificationType").equals("FOR_ASSIGNCALL")){
                messageBody = "You have got a new service call with ID : " + data.get("ServiceCallNo");

            }else if(data.get("NotificationType").equals("FOR_SERVICECALL_approved")){
                messageBody = "Your Disapproved service call with ID : " + data.get("ServiceCallNo");
                title = "ServiceCall Disapproved !!!";

            }else if(data.get("NotificationType").equals("FOR_SCHEDULECALL")){
                // Both values are read with the pattern MM/dd/yyyy hh:mm:ss a. The date is shown
                // as dd-MMM-yyyy and the time as h:mm a, where h counts 1-12, so a noon hour shows
                // as 12.
                messageBody = "Yor Service Call No." + data.get("ServiceCallNo")+ " is due for next Visit on " + CommonUses.convertDateFormat(data.get("NextConfirmVisitOnDt"),"MM/dd/yyyy hh:mm:ss a","dd-MMM-yyyy") + " " + CommonUses.convertDateFormat(data.get("NextConfirmVisitOnTm"),"MM/dd/yyyy hh:mm:ss a","h:mm a") ;
                title = "Reminder For Service Call.";
                icon = R.drawable.ic_alarm_clock;
                }

            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is launched from a service
            // context, not from an activity.
            Intent intent = new Intent(this, NotificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // A random request code in 1000..9998 usually keeps each PendingIntent distinct, so it
            // does not match an earlier one that has the same request code.
            int requestCode=generateRandom();
            PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, intent, 0);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Before Android O there are no channels, so the builder is given no channel id.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(icon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // A fresh random id usually stops each notification from replacing the previous
                // one; two equal ids would make the later one overwrite the earlier.
                notificationManager.notify(generateRandom(), notificationBuilder.build());
            }
            else
            {
                try {
                    if (notifManager == null) {
                        notifManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    NotificationCompat.Builder mBuilder;
                    NotificationChannel notificationChannel = notifManager.getNotificationChannel(id);
                    // The channel is created once and reused for later notifications
                    if (notificationChannel == null)
                    {
                        // High importance and the vibration pattern only take effect when the
                        // channel is first created; Android keeps an existing channel's settings
                        // unchanged.
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                            notificationChannel = new NotificationChannel(id, name, importance);
                        notificationChannel.setDescription(description);
                        notificationChannel.enableVibration(true);
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notifManager.createNotificationChannel(notificationChannel);
                    }
                    mBuilder = new NotificationCompat.Builder(this.getApplicationContext())
                            .setContentTitle(title)
                            .setSmallIcon(icon)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setContentText(messageBody)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setChannelId(id)
                            .setContentIntent(pendingIntent);
                    // Errors in this branch are caught below and logged under TAG, so a failure
                    // drops only this notification.
                    if (notifManager != null) {
                        notifManager.notify(generateRandom(), mBuilder.build());
                    }
                } catch (Exception ex) {
                    Log.d(TAG,"exeption is " + ex.getMessage());
                }

            }
        } catch (Exception e) {
           // Catches anything thrown while building the text or the notification, including a
           // missing NotificationType, and logs it with its stack trace.
           Log.e(TAG, "Failed to post notification", e);
        }
    }

    /**
     * Reuses an existing helper, so repeated messages in one service instance take only one helper
     * reference; the preference helper is rebuilt on every call.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(
                    getApplicationContext(),
                    DatabaseHelper.class
            );
        }
        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();
    }
    /**
     * nextInt(8999) returns 0 to 8998, so the result falls between 1000 and 9998 inclusive.
     */
    public int generateRandom() {
        Random random = new Random();
        return random.nextInt(8999) + 1000;
    }

    private void scheduleJob() {
    }

    private void saveNotification(Map<String, String> data) {
        try {

            sharedpreference = new PreferenceHelper(this, "OrionRo");
            sharedpreference.initPref();
            NotiNewDbHelper newdb = new NotiNewDbHelper();
            newdb.Dt = data.get("Dt");
            newdb.Message = data.get("Message");
            newdb.NotificationType = data.get("NotificationType");
            newdb.Status = data.get("Status");

            if (data.get("NotificationType").equalsIgnoreCase("PART_AVAILABLE")) {
                newdb.NewCallId = "";
                newdb.CustomerName = "";
                newdb.RequestID = data.get("RequestID");
                newdb.RequestedPartName =  data.get("RequestedPartName");
            }

            if (data.get("NotificationType").equalsIgnoreCase("NEW_CALL")) {
                newdb.NewCallId =  data.get("NewCallId");
                newdb.CustomerName =  data.get("CustomerName");
                newdb.RequestID = "";
                newdb.RequestedPartName = "";
            }

            try {
                databaseHelper.getNotiNewDao().create(newdb);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("Error!", "Error in saving Data SQL Exception");

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error!", "Error in saving Data Unknown Exception");

        }

    }
    /**
     * Fills the row only for the four matched types, compared without regard to case; any other
     * type, the empty part-update type among them, is still inserted with none of these fields
     * assigned.
     */
    private void saveNotification1(Map<String, String> data) {
        try {

            sharedpreference = new PreferenceHelper(this, "OrionRo");
            sharedpreference.initPref();
            NotiNewDbHelper newdb = new NotiNewDbHelper();
            if (data.get("NotificationType").equalsIgnoreCase("FOR_SERVICECALL")) {
                newdb.ServiceCallNo = data.get("ServiceCallNo");
                newdb.CustomerName = data.get("CustomerName");
                newdb.complaintDetails = data.get("complaint");
                newdb.NotificationType = data.get("NotificationType");
                newdb.Dt = data.get("ServiceCallDate");
                newdb.Status =  data.get("Remarks");
            }
            // Stores the literal type in uppercase whatever case the payload used, takes its date
            // from the "Date" key instead of "ServiceCallDate", and also keeps both next-visit
            // values.
            if (data.get("NotificationType").equalsIgnoreCase("FOR_SCHEDULECALL")) {
                newdb.ServiceCallNo = data.get("ServiceCallNo");
                newdb.CustomerName = data.get("CustomerName");
                newdb.complaintDetails = data.get("complaint");
                newdb.NotificationType = "FOR_SCHEDULECALL";
                newdb.Dt = data.get("Date");
                newdb.Status =  data.get("Remarks");
                newdb.NextConfirmVisitOnTm =  data.get("NextConfirmVisitOnTm");
                newdb.NextConfirmVisitOnDt =  data.get("NextConfirmVisitOnDt");
            }
            if (data.get("NotificationType").equalsIgnoreCase("FOR_ASSIGNCALL")) {
                newdb.ServiceCallNo = data.get("ServiceCallNo");
                newdb.CustomerName = data.get("CustomerName");
                newdb.complaintDetails = data.get("complaint");
                newdb.NotificationType =  data.get("NotificationType");
                newdb.Dt = data.get("ServiceCallDate");
                newdb.Status =  data.get("Remarks");
            }

            // Same fields as the other call types, plus the approval remark.
            if (data.get("NotificationType").equalsIgnoreCase("FOR_SERVICECALL_approved")) {
                newdb.ServiceCallNo = data.get("ServiceCallNo");
                newdb.CustomerName = data.get("CustomerName");
                newdb.complaintDetails = data.get("complaint");
                newdb.NotificationType =  data.get("NotificationType");
                newdb.Dt = data.get("ServiceCallDate");
                newdb.Status =  data.get("Remarks");
                newdb.ApprovalRemark =  data.get("ApprovalRemark");

            }

            try {
                // A SQLException is logged and the row is lost, but it is caught here, so the
                // notification is still posted.
                databaseHelper.getNotiNewDao().create(newdb);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("Error!", "Error in saving Data SQL Exception");

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error!", "Error in saving Data Unknown Exception");

        }

    }
}
