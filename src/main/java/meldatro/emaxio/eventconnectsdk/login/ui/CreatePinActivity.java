/*
 * Hosts CreatePinFragment and decides what happens once the PIN request returns. On the accepted
 * status it either asks the user to finish their profile, or completes sign-up and hands off to
 * the login-success screen. On any other status it logs a failed sign-up and shows an error
 * message. The source and redirect extras read at start are passed on to that login-success
 * hand-off.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.util.EcPreferencesManager;

public class CreatePinActivity extends EmaxioBaseActivityNew implements CreatePinFragment.FragmentCallbacks {

    private static final String TAG = CreatePinActivity.class.getSimpleName();
    private String mScreenSource, mRedirectScreen, mSourceScreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        mScreenSource = getIntent().getStringExtra("source");
        mRedirectScreen = getIntent().getStringExtra("redirect");
        // The sign-up flag is stored only when the extra is non-empty, so mSourceScreen stays null
        // when it is absent or "".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("from_sign_up_screen"))) {
            mSourceScreen = getIntent().getStringExtra("from_sign_up_screen");
        }
        FragmentHelper.replaceContentFragment(CreatePinActivity.this, R.id.fragment_container, new CreatePinFragment(), TAG);
    }

    @Override
    public void onCreatePinSuccess(String status) {
        // Calling equals on the literal also handles a null status, which falls into the failure
        // branch instead of throwing.
        if ("010".equals(status)) {
            Toast.makeText(getApplicationContext(), "Profile created successfully", Toast.LENGTH_LONG).show();

            // Even after a successful PIN, an incomplete profile stops the flow at this dialog,
            // and registration and the success screen are skipped.
            if (!EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileCreationStatus()) {
                displayAnyAlertDialog("Update Profile", "Profile haven't setup completely, do it now", "create_pin");
            } else {

                // Registration and the Firebase sign-up event come before the success screen is
                // launched, so both run while this activity is still in front.
                registerUserToApplozic();

                sendSignUpEventToFirebase(getApplicationContext());

                EcLoginManager.getInstance().mUserLoginListener.launchLoginSuccessScreen(getApplicationContext(), mScreenSource, mRedirectScreen);
            }
        } else {

            Bundle signUpBundle = new Bundle();
            // The failure event carries the stored email under create_pin_failed only when one
            // exists, otherwise the bundle is sent empty.
            if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getApplicationContext()).getUserEmailId())) {
                signUpBundle.putString("create_pin_failed", EcPreferencesManager.getInstance(getApplicationContext()).getUserEmailId());
            }
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getApplicationContext()).logEvent("sign_up_failed", signUpBundle);
            Toast.makeText(getApplicationContext(), "Sorry, Password not updated. Please try again ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }
}
