/*
 * Hosts the PIN login screen and reacts to its fragment's callbacks: a successful login either
 * asks the user to complete their profile or registers the user and opens the home screen. The
 * forgot-password link opens ForgotPinActivity and passes on the same source and redirect extras.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.util.EcPreferencesManager;

public class EnterPinActivity extends EmaxioBaseActivityNew implements
        EnterPinFragment.FragmentCallbacks {

    private static final String TAG = "EnterPinActivity";
    private String mRedirectScreen;
    private String mSourceScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, EnterPinFragment.newInstance());
        mSourceScreen=getIntent().getStringExtra("source");
        mRedirectScreen=getIntent().getStringExtra("redirect");

        hideToolbar();
    }

    @Override
    public void onLoginSuccess(String status) {
        // The status must be non-null, since equals is called on it. Any value other than "005" is
        // ignored here.
        if (status.equals("005")) {
            if (!EcPreferencesManager.getInstance(getApplicationContext())
                    .getUserProfileCreationStatus()) {
                displayAnyAlertDialog(
                        "Update Profile",
                        "Profile haven't setup completely, do it now",
                        "login_screen");

            } else {
                // Registration runs before this activity finishes and the home screen is launched
                // with the back stack cleared.
                registerUserToApplozic();
                finish();
                launchEmaxioHomeAndClearBackstack();
            }
        }

    }

    @Override
    public void onForgotPasswordTextClick() {
        // The source and redirect values read in onCreate are forwarded, so ForgotPinActivity
        // receives the same extras this screen was started with.
        Intent intent=new Intent(getApplicationContext(),ForgotPinActivity.class);
        intent.putExtra("source",mSourceScreen);
        intent.putExtra("redirect",mRedirectScreen);
        startActivity(intent);
    }
}
