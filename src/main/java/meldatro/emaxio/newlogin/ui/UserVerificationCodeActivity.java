package meldatro.emaxio.newlogin.ui;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

/**
 * Hosts the forgot-password code screen for the intent's emailId, accessToken, appId and eventId.
 */
public class UserVerificationCodeActivity extends UserBaseActivity {

    @Override
    protected void addContentFragment() {
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                UserVerificationCodeFragment.getInstance(getIntent()));
    }
}
