/*
 * Broadcast receiver that, on any broadcast it gets, restarts the messaging service through an
 * implicit intent, but only while the stored LOGGEDIN preference reads "True" in any letter case.
 */
package obteza.orionro.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obteza.orionro.util.PreferenceHelper;

public class FirebaseServiceRestarter extends BroadcastReceiver {
   private PreferenceHelper sharedpreference;

    @Override
    public void onReceive(Context context, Intent intent) {
        sharedpreference = new PreferenceHelper(context, "OrionRo");
        // The default equals the key name, so a missing preference never matches "True" and no
        // service is started.
        if(sharedpreference.LoadStringPref("LOGGEDIN","LOGGEDIN").equalsIgnoreCase("True")) {
        context.startService(new Intent("obteza.orionro.firebase.MyFirebaseMessagingService").setPackage("obteza.orionro.firebase"));
        }
    }

}
