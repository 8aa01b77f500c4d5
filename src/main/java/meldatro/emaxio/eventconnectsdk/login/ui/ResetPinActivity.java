/*
 * Hosts ResetPinFragment with the toolbar hidden and keeps the "source" and "redirect" intent
 * extras. When the fragment reports a successful reset, it runs the inherited registration call
 * and then passes both extras to the login manager's success listener to open the next screen.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;

public class ResetPinActivity extends EmaxioBaseActivityNew implements ResetPinFragment.FragmentCallback {
    public static final String TAG = "ResetPinActivity";
    private String mSourceScreen;
    private String mRedirectScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent, in which case null is stored and passed on unchanged.
        mSourceScreen = getIntent().getStringExtra("source");
        mRedirectScreen = getIntent().getStringExtra("redirect");
        hideToolbar();
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new ResetPinFragment(), TAG);
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void onResetPinButtonClick() {
        // Registration runs before the success screen is launched, while this activity is still
        // the current one.
        registerUserToApplozic();
        EcLoginManager.getInstance().mUserLoginListener.launchLoginSuccessScreen(this, mSourceScreen, mRedirectScreen);
    }

}
