package meldatro.emaxio.newlogin.ui;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

/**
 * Hosts the forgot-password screen; the intent's eventId and appId are handed on.
 */
public class UserForgotPasswordActivity extends UserBaseActivity {

    @Override
    protected void addContentFragment() {
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                UserForgotPasswordFragment.newInstance(getIntent()));
    }
}
