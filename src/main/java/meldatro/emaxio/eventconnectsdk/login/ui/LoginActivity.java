/*
 * Hosts LoginFragment and, on each create, runs GCM setup with an empty hub path and connection
 * string. When an access token is already stored, the event listing opens at once in a fresh task.
 * As LoginFragment's listener it acts only on status "005": it runs the post-login registration,
 * finishes, and calls the app callback held by EcLoginManager. The forgot-PIN link opens
 * ForgotPinActivity.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.ui.MultipleEventsListingActivity;
import meldatro.emaxio.util.EcPreferencesManager;

@Deprecated
public class LoginActivity extends EmaxioBaseActivityNew implements LoginFragment.FragmentCallbacks {

    private static final String TAG = LoginActivity.class.getSimpleName();
    private GoogleCloudMessaging gcm;
    private String regid;
    private String SENDER_ID = "YOUR_GCM_SENDER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, LoginFragment.newInstance());
        hideToolbar();

        // Runs before the token check, so registration happens whether or not the user is already
        // logged in.
        initialiseGcmRegistration("", "");
        // A stored access token means the user is already logged in: the event list opens.
        if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(this).getAccessToken())) {
            launchEventListingScreen();
        }
    }

    @Override
    public void initialiseGcmRegistration(String hubPath, String hubConnectionString) {
        GCMRegistrationUtils gcmRegistrationUtils = new GCMRegistrationUtils(this);
        gcmRegistrationUtils.setUpGcmNotification(hubPath, hubConnectionString);
    }

    @Override
    public void onLoginSuccess(String message) {
        // Any status other than "005" is ignored, which leaves the user on the login screen.
        if (message.equals("005")) {
            registerUserToApplozic();
            finish();
            // The application context is passed because this activity has just called finish.
            EcLoginManager.getInstance().mAppCallbackListener.onLoginSuccess(getApplicationContext());
        }
    }

    @Override
    public void onForgotPasswordTextClick() {
        // No "source" or "redirect" extras are added, so ForgotPinActivity reads both as null.
        startActivity(new Intent(getApplicationContext(), ForgotPinActivity.class));
    }

    private void launchEventListingScreen() {
        Intent intent = new Intent(this, MultipleEventsListingActivity.class);
        intent.putExtra("multi_ticketing", "false");
        // NEW_TASK together with CLEAR_TASK empties the current task, so back does not return to
        // the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }


    /**
     * Shows VerifyOtpFragment as a dialog when the stored current page is 1; any other value only
     * writes a debug log.
     */
    private void redirectSpecificScreen() {
        if (EcPreferencesManager.getInstance(getApplicationContext())
                .getCurrentPage() == 1) {
            VerifyOtpFragment dialogFragment = new VerifyOtpFragment();
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        } else {
            Log.d(TAG, "DoSomething");
        }
    }
}
