/*
 * A foreground service that, on each start, shows a low-importance notification and schedules a
 * repeating wake-up alarm that broadcasts to AlarmReceiver. When the app's task is removed, it
 * restarts itself and re-enters the foreground. It does not support binding.
 */
package obteza.orionro;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.util.Timer;

public class TestService extends Service {
   /**
    * 10 * 60 * 1000 = 600000 milliseconds between alarms.
    */
   public static final long NOTIFY_INTERVAL = 10 * 60 * 1000; // 10 minutes

   static final String CHANNEL_ID = "background_channel_id";

   private AlarmManager manager;
   private PendingIntent pendingIntent;
   private static Timer timer;

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      // Enters the foreground before the alarm is set.
      startForeground(1, foregroundNotification());
      // Changes only the action of the incoming start intent; nothing here reads it afterwards.
      intent.setAction("com.truiton.foregroundservice.action.startforeground");

      Intent repeatingIntent = new Intent(getApplicationContext(), AlarmReceiver.class); // explicit intent
      // Request code 0 and flags 0 yield a matching PendingIntent on every start, so setRepeating
      // replaces the earlier alarm rather than adding another.
      pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, repeatingIntent, 0);

      // get the system alarm manager
      manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

      // schedule the alarm, repeat every NOTIFY_INTERVAL
      manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), NOTIFY_INTERVAL, pendingIntent);

      Toast.makeText(getApplicationContext(), "Background Processing Running", Toast.LENGTH_SHORT).show();

      // After the system kills it, the service is not recreated until something starts it again.
      return Service.START_NOT_STICKY;
   }

   @Override
   public void onTaskRemoved(Intent rootIntent) {
      rootIntent.setAction("com.truiton.foregroundservice.action.stopforeground");
      Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
      restartServiceIntent.setPackage(getPackageName());
      // Starts a fresh instance of this class inside this package.
      startService(restartServiceIntent);

      Notification notification = foregroundNotification();
      startForeground(1, notification);
      super.onTaskRemoved(rootIntent);
   }

   /** The notification shown while the service runs; from Android O on it needs a channel. */
   private Notification foregroundNotification() {
      // Creating a channel with an existing id has no further effect, so repeating this on each
      // start is harmless.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                 new NotificationChannel(CHANNEL_ID, "Background processing", NotificationManager.IMPORTANCE_LOW));
      }
      return new NotificationCompat.Builder(this, CHANNEL_ID).setSmallIcon(R.drawable.tools_noti)
              .setContentTitle("Background Processing Running").build();
   }
}
