/*
 * Hosts the email entry fragment across the whole window and routes what it reports. The launching
 * intent's extras become the fragment's arguments, and the source and redirect extras are kept
 * here to pass on later. On a sign-up result the next screen is chosen by the status string. A
 * register click instead starts the event listing in a fresh task.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.ui.MultipleEventsListingActivity;

public class UserInputActivity extends EmaxioBaseActivityNew implements UserInputFragment.FragmentCallbacks
{
    public static final String TAG = "UserInputActivity";
    /**
     * Together with mRedirectPage, read once in onCreate from the launching intent. Either can be
     * null when the extra is absent, and both are passed on unchanged to the OTP dialog or the PIN
     * screen.
     */
    private String mSourcePage;
    private String mRedirectPage;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        hideToolbar();
        mSourcePage = getIntent().getStringExtra("source");
        mRedirectPage = getIntent().getStringExtra("redirect");

        String enableRegisterString = getIntent().getStringExtra("enable");
        Log.d(TAG,enableRegisterString+"");
        String loginType = getIntent().getStringExtra("login_type");
        // The extras are re-packed under the same keys that newInstance uses, so the fragment's
        // extractArguments finds them. android.R.id.content makes the fragment fill the window
        // without a layout of its own.
        FragmentHelper.replaceContentFragment(this, android.R.id.content,
                UserInputFragment.newInstance(getIntent().getStringExtra("header_text_keys"), loginType, enableRegisterString));
    }


    @Override
    public void onSignUpSuccess(String message, String status,String registeredEmailId)
    {
        // Only the three statuses below are handled, and any other status, null included, does
        // nothing. Putting the literal first keeps a null status from throwing.
        if("002".equals(status))
        {
            // Shown as a dialog on top of this activity rather than as a new screen. It gets the
            // same source and redirect values that the PIN screen would.
            VerifyOtpFragment verifyOtpFragment = VerifyOtpFragment.newInstance(
                    mSourcePage, mRedirectPage);
            verifyOtpFragment.show(getSupportFragmentManager(), "dialog");
        }
        else if ("003".equals(status))
        {

            Intent intent = new Intent(this,EnterPinActivity.class);
            intent.putExtra("source", mSourcePage);
            intent.putExtra("redirect", mRedirectPage);
            startActivity(intent);
        }
        else if("001".equals(status))
        {
            Bundle params = new Bundle();
            params.putString("inactive_user",status);
            // The status is logged under the "inactive_user" key so failed logins by inactive
            // accounts can be counted.
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getApplicationContext()).logEvent("login_failed", params);
            // The dialog is shown only after the analytics event has been sent. Both dialogs use
            // the tag "dialog".
            InactiveUserDialogFragment inactiveUserDialogFragment
                    = new InactiveUserDialogFragment();
            inactiveUserDialogFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onRegisterButtonClicked(String enableRegisterButtonStatus)
    {
        Intent intent = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
        intent.putExtra("multi_ticketing","false");
        intent.putExtra("toolbarTitle","Membership Registrations");
        // NEW_TASK together with CLEAR_TASK empties the current task, including this activity, so
        // Back from the listing does not return to the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivitySafely(intent);

    }
}
