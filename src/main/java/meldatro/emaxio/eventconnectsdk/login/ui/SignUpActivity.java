/*
 * Hosts SignUpFragment, and when it reports a successful sign-up shows VerifyOtpFragment as a
 * dialog tagged "dialog" over this activity.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

@Deprecated
public class SignUpActivity extends EmaxioBaseActivityNew implements SignUpFragment.FragmentCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new SignUpFragment());
    }

    @Override
    public void onSignUpSuccess(String Message) {
        VerifyOtpFragment verifyOtpFragment = new VerifyOtpFragment();
        verifyOtpFragment.show(getSupportFragmentManager(),"dialog");
    }
}
