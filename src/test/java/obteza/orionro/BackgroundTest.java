/*
 * Exercises the app's background paths under Robolectric. Push data messages are handed to a
 * freshly built messaging service, and the test then checks the stored unread count, the posted
 * notifications and the rows of the notification list. Sign-in is expected to start a foreground
 * service, an alarm and a reminder job, and sign-out to stop all three. The helpers read shared
 * application state, namely the "OrionRo" preferences and the system NotificationManager, which
 * both tests depend on. signIn, next, settle and waitUntil are inherited from AppTestBase.
 */
package obteza.orionro;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obteza.orionro.firebase.MyFirebaseMessagingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages and their list; the scheduled-call alarm and reminder job. */
public class BackgroundTest extends AppTestBase {

    @Test
    public void pushMessagesOfEachTypeAreListedInNotifications() {
        MainActivity main = signIn();
        // Four named types and one empty type are pushed. Each push builds a new service, so
        // nothing passes between messages except what the app itself stores.
        push("FOR_SERVICECALL", "ServiceCallNo", "SC/2001", "CustomerName", "Asha Traders", "complaint", "No power",
                "ServiceCallDate", "05/Mar/2025", "Remarks", "New");
        push("FOR_ASSIGNCALL", "ServiceCallNo", "SC/2002", "ServiceCallDate", "05/Mar/2025", "Remarks", "Assigned");
        push("FOR_SERVICECALL_approved", "ServiceCallNo", "SC/2003", "ServiceCallDate", "05/Mar/2025", "Remarks", "",
                "ApprovalRemark", "Not under AMC");
        push("FOR_SCHEDULECALL", "ServiceCallNo", "SC/2004", "Date", "06/Mar/2025", "Remarks", "",
                "NextConfirmVisitOnDt", "03/07/2025 11:00:00 AM", "NextConfirmVisitOnTm", "03/07/2025 11:00:00 AM");
        // An empty NotificationType that carries only part-request keys is still expected to be
        // counted and posted, which makes five of each.
        push("", "RequestedPartName", "Pump motor", "Status", "Dispatched");

        // The count is kept as a String in the preferences, so five pushes read back as "5" rather
        // than the int 5.
        assertEquals("5", count());
        List<Notification> shown = shadowOf(notifications()).getAllNotifications();
        assertEquals(5, shown.size());
        // Tapping the first posted notification has to lead to NotificationActivity, the same
        // screen the menu opens next.
        PendingIntent tap = shown.get(0).contentIntent;
        assertEquals(NotificationActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.menu_notifications);
        NotificationActivity list = next(main, NotificationActivity.class);
        settle();
        RecyclerView rows = list.findViewById(R.id.notificationRecycler);
        // This is a lower bound, so the test does not depend on the list holding only the five
        // pushed rows.
        assertTrue(rows.getAdapter().getItemCount() >= 5);
        // Positions count back from the last push: row 1 is the fourth push, row 2 the third and
        // row 4 the first.
        assertEquals("SC/2004", rowText(rows, 1, R.id.reqCallId));
        // The pushed NextConfirmVisitOnDt is expected to be read month-first. Its first field
        // becomes the month name, its second the day, and the seconds are dropped.
        assertEquals("07-Mar-2025 11:00 AM", rowText(rows, 1, R.id.nextvisitOn));
        assertEquals("Not under AMC", rowText(rows, 2, R.id.approvedReark));
        // The pushed ServiceCallDate, written with slashes, is expected with dashes and a "Date :
        // " prefix.
        assertEquals("Date : 05-Mar-2025", rowText(rows, 4, R.id.date));
        // Opening the list is expected to reset the stored count to "0".
        assertEquals("0", count());
    }

    @Test
    public void signInStartsTheAlarmAndReminderJobAndSignOutStopsThem() throws Exception {
        MainActivity main = signIn();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(TestService.class.getName(), started.getComponent().getClassName());
        // Robolectric records a started service without running it, so the test builds the service
        // itself from the recorded intent and runs onStartCommand.
        TestService service = Robolectric.buildService(TestService.class, started).create().startCommand(0, 1).get();
        // Once started, the service must request no further service start.
        assertNull("the service restarts itself", shadowOf(main).getNextStartedService());
        // The foreground notification's channel must be registered, because a notification on a
        // missing channel is not shown on Android O and later.
        assertNotNull(notifications().getNotificationChannel(shadowOf(service).getLastForegroundNotification().getChannelId()));

        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // Sending the PendingIntent delivers the broadcast to AlarmReceiver. The second "tag1" log
        // line shows that the receiver ran and the schedule was set again.
        alarm.operation.send();
        waitUntil(() -> ShadowLog.getLogsForTag("tag1").size() == 2); // AlarmReceiver ran and the schedule came back

        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(MyJobscheduler.class.getName(), jobs.getPendingJob(MyJobscheduler.JOB_ID).getService().getClassName());
        // setupService runs onCreate, and onStartJob is then called directly with null parameters
        // instead of waiting for the scheduler.
        MyJobscheduler job = Robolectric.setupService(MyJobscheduler.class);
        job.onStartJob(null);
        assertFalse("the job reschedules itself", shadowOf(job).getIsRescheduleNeeded());
        // The reminder is posted off the calling thread, so the test polls until a notification
        // with the reminder title appears.
        waitUntil(() -> reminder() != null);
        assertEquals("Yor Next Service Call On Time10:00", reminder().extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notifications().getNotificationChannel(reminder().getChannelId()));

        // Signing out must cancel the alarm, clear every pending job and stop TestService.
        shadowOf(main).clickMenuItem(R.id.menu_sign_out);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        assertTrue(jobs.getAllPendingJobs().isEmpty());
        assertEquals(TestService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }

    /** Delivers a data message as the push service would: to a newly created service. */
    private static void push(String type, String... keyValues) {
        // keyValues alternates key and value, so an odd count throws
        // ArrayIndexOutOfBoundsException at i + 1. A repeated key keeps its last value, and a
        // "NotificationType" key in keyValues overrides the type argument.
        Map<String, String> data = new HashMap<>();
        data.put("NotificationType", type);
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        // setupService creates a new service instance for every push, running its onCreate before
        // the message is delivered.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("crm-server", data));
    }

    private static String count() {
        // The result is null if no push has ever written the count.
        return RuntimeEnvironment.getApplication().getSharedPreferences("OrionRo", Context.MODE_PRIVATE).getString("notificationCount", null);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Notification reminder() {
        // Matches on the title alone and returns the first such notification, or null so that
        // waitUntil can keep polling.
        for (Notification n : shadowOf(notifications()).getAllNotifications())
            if ("Reminder For Service Call.".equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        return null;
    }

    /** The text a view shows in the list's row at this position, bound as the list binds it. */
    private static String rowText(RecyclerView rows, int position, int id) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        // A fresh holder of view type 0 is bound to the position, so any row can be read without
        // laying out the RecyclerView or scrolling to it.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rows, 0);
        adapter.bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }
}
