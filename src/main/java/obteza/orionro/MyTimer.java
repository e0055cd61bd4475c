/*
 * Shows a "Timer Cancel..." toast once, after a delay given in seconds, and then stops its own
 * Timer thread.
 */
package obteza.orionro;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class MyTimer {
    Timer timer;
    Context context;

    public MyTimer(int seconds, Context context) {
        timer = new Timer();
        // The delay is given in milliseconds, so for example 5 seconds becomes 5000.
        timer.schedule(new MyRemindClass(context), seconds * 1000);
        this.context = context;


    }

    public class MyRemindClass extends TimerTask {
        Context context;

        public MyRemindClass(Context context) {
            this.context = context;

        }

        @Override
        public void run() {
            // The timer's thread has no looper, so the toast is shown from the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Timer Cancel...", Toast.LENGTH_SHORT).show();
                }
            });
            // The task runs only once, so cancelling here ends the Timer's background thread.
            timer.cancel(); //Terminate the timer thread
        }
    }


}
