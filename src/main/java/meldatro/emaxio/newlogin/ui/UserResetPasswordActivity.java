package meldatro.emaxio.newlogin.ui;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

/**
 * Hosts the new-password screen for the intent's emailId, code, accessToken, appId and eventId.
 */
public class UserResetPasswordActivity extends UserBaseActivity {

    @Override
    protected void addContentFragment() {
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                UserResetPasswordFragment.getInstance(getIntent()));
    }
}
