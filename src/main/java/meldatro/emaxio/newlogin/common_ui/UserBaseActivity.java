package meldatro.emaxio.newlogin.common_ui;

import com.normelor.common.BaseWithOutNavActivity;

/**
 * Base of the e-mail and password login screens: the toolbar screen without a drawer, whose
 * subclass puts its fragment into R.id.fragment_container in addContentFragment().
 */
public abstract class UserBaseActivity extends BaseWithOutNavActivity {

    public void hideToolBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
