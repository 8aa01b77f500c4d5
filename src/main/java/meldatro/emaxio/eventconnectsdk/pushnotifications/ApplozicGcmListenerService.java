/*
 * Receives push messages and passes those that Applozic recognises as its own to Applozic's
 * asynchronous processing. Every other message is given only to the base class and is otherwise
 * ignored.
 */
package meldatro.emaxio.eventconnectsdk.pushnotifications;

import android.os.Bundle;

import com.applozic.mobicomkit.api.notification.MobiComPushReceiver;
import com.normelor.utils.Log;
import com.google.android.gms.gcm.GcmListenerService;

public class ApplozicGcmListenerService extends GcmListenerService {
    private static final String TAG= "ApplozicGcmListener";
    @Override
    public void onMessageReceived(String s, Bundle data) {
        super.onMessageReceived(s, data);
        if (MobiComPushReceiver.isMobiComPushNotification(data)) {
            Log.i(TAG, "Applozic notification processing...");
            MobiComPushReceiver.processMessageAsync(this, data);
            return;
        }
    }
}
