/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging):
 * the served library is AndroidX-only and needs Google's push service. A plain Service that
 * subclasses extend to receive push messages in onMessageReceived; there is no push service here,
 * so a run delivers a message by calling onMessageReceived on the created service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Called for each push message received. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
