/*
 * Registers the device for push messages on a worker thread and hands the outcome back through
 * this handler. setUpGcmNotification first checks Google Play Services. The worker then fetches a
 * Firebase token and, when needed, registers it with a notification hub tagged with the user's
 * profile id. Success posts message 1 carrying the token, and handleMessage passes it to
 * PushNotificationTask on the shared thread pool; each failure path posts message 0, which is only
 * logged.
 */
package meldatro.emaxio.eventconnectsdk.gcm;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.account.user.PushNotificationTask;
import com.normelor.utils.Log;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.windowsazure.messaging.NotificationHub;

import meldatro.emaxio.util.EcPreferencesManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GCMRegistrationUtils extends Handler {
    private Context context;
    private static final String TAG = "GCMRegistrationUtils";
    private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * The implicit Handler constructor binds to the Looper of the calling thread, so an instance
     * must be created on a thread that has one, and handleMessage runs on that thread.
     */
    public GCMRegistrationUtils(Context context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 carries the new token string in obj; the listener's empty callbacks mean the
        // task's outcome is not acted on.
        if (msg.what == 1) {
            final String registration = msg.obj.toString();

            PushNotificationTask.TaskListener listener = new PushNotificationTask.TaskListener() {
                @Override
                public void onSuccess(RegistrationResponse registrationResponse) {

                }

                @Override
                public void onFailure(RegistrationResponse registrationResponse, Exception e) {

                }
            };
            new PushNotificationTask(registration, listener, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            Log.i(TAG, "Handler: Background registration failed");

        }
    }

    /**
     * When Play Services is missing nothing is registered; the hub path and connection string go
     * unchanged to the hub constructor.
     */
    public void setUpGcmNotification(String gcmHubPath, String gcmHubConnectionString) {

        if (checkPlayServices()) {
            Log.i(TAG, "push regid: " + MobiComUserPreference.getInstance(context).getDeviceRegistrationId());
            registerInBackground(this, gcmHubPath, gcmHubConnectionString);
        } else {
            Log.i(TAG, "No valid Google Play Services APK found.");
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            // A resolvable error only shows a toast and is not resolved here; both error kinds
            // return false.
            if (apiAvailability.isUserResolvableError(resultCode)) {
                Toast.makeText(context, "Please download the Google play store apk", Toast.LENGTH_SHORT).show();
            } else {
                Log.e(TAG, "This device is not supported for Google Play Services");
            }
            return false;
        }
        return true;
    }

    private void registerInBackground(final Handler handler, final String mHubName, final String mHubKey) {
        new Thread(new Runnable() {
            // The counter is a field of the Runnable, so it keeps counting across the recursive
            // run() calls below.
            int retryCount = 0;

            @Override
            public void run() {
                Log.i(TAG, "Registering In Background Thread");
                try {
                    String newtoken = FirebaseInstanceId.getInstance().getToken(GCM_SENDER_ID, "GCM");
                    Log.d(TAG, "newToke" + newtoken);

                    String prefToken = EcPreferencesManager.getInstance(context).getFcmToken();
                    // With no stored device registration id the token is saved and sent. Otherwise
                    // it is sent only when it differs from the saved token, and in that branch the
                    // saved token is not updated.
                    if (TextUtils.isEmpty(MobiComUserPreference.getInstance(context).getDeviceRegistrationId())) {
                        EcPreferencesManager.getInstance(context).setFcmToken(newtoken);
                        sendTokenToPrivateServers(newtoken, handler, mHubName, mHubKey);
                    } else if (!prefToken.equals(newtoken)) {
                        sendTokenToPrivateServers(newtoken, handler, mHubName, mHubKey);
                    }
                } catch (IOException ex) {
                    // retry up to three times, then report failure to the handler
                    retryCount++;
                    // Trace: the first two failures leave retryCount at 1 and then 2, each
                    // followed by a two-second sleep and a new attempt. The third failure makes it
                    // 3 and posts message 0, so there are three attempts in all. An interrupted
                    // sleep is ignored and the next attempt starts at once.
                    if (retryCount < 3) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException ee) {
                        }
                        run();
                    } else {

                        Log.i(TAG, "Error :" + ex.getMessage() + "\n");
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                } catch (Exception exss) {
                    exss.printStackTrace();
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }

    private String varargMethod(String... args) {
        StringBuilder b = new StringBuilder();
        for (String s : args) {
            b.append(s);
        }
        return b.toString();
    }

    private void sendTokenToPrivateServers(String newtoken, Handler mHandler, String mHubName, String mHubKey) throws Exception {

        NotificationHub notificationHub = new NotificationHub(mHubName,
                mHubKey, context);


        List<String> arrayList = new ArrayList<String>();
        // The profile id becomes the only tag on the hub registration.
        arrayList.add(EcPreferencesManager.getInstance(context).getUserProfileId());

        // The registration id the hub returns is discarded; the success message is sent only if
        // register returns without throwing.
        notificationHub.register(newtoken, arrayList.toArray(new String[arrayList.size()])).getRegistrationId();
        Message message = new Message();
        message.what = 1;
        message.obj = newtoken;
        mHandler.sendMessage(message);


    }
}
