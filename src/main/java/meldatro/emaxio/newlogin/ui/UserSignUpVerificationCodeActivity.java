package meldatro.emaxio.newlogin.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.PreferenceManager;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

/**
 * Hosts the sign-up e-mail code screen for the intent's accessToken, appId and eventId, and
 * records page 4 so that the splash resumes here while the code is not yet verified.
 */
public class UserSignUpVerificationCodeActivity extends UserBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        PreferenceManager.getInstance(this).setCurrentPage(4);
    }

    @Override
    protected void addContentFragment() {
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                UserSignUpVerificationCodeFragment.getInstance(getIntent()));
    }
}
