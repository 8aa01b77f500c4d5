/*
 * Whenever Firebase issues a new instance ID token, runs the notification setup in
 * GCMRegistrationUtils again, passing it a fixed hub name and hub connection string.
 */
package meldatro.emaxio.eventconnectsdk.pushnotifications;

import com.google.firebase.iid.FirebaseInstanceIdService;

import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;

public class GcmInstanceIDListenerService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String hubName = "sample-hub";
        String hubConnectionString = "Endpoint=sb://sample-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
        GCMRegistrationUtils gcmRegistrationUtils = new GCMRegistrationUtils(this);
        gcmRegistrationUtils.setUpGcmNotification(hubName, hubConnectionString);
    }

}
