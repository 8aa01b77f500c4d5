/*
 * Hosts the sign-up screen: onCreate hides the toolbar and records page 2 as the current page, and
 * addContentFragment places a UserSignUpFragment built from the intent's eventId and appId,
 * defaulting to 0, in fragment_container.
 */
package meldatro.emaxio.newlogin.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.PreferenceManager;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

public class UserSignUpActivity extends UserBaseActivity {

  private static final String TAG = UserSignUpActivity.class.getSimpleName();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    hideToolBar();
    PreferenceManager.getInstance(this).setCurrentPage(2);
  }

  @Override protected void addContentFragment() {
    int appId = getIntent().getIntExtra("appId", 0);
    FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
        UserSignUpFragment.newInstance(
            getIntent().getStringExtra("eventId"),
            appId));
  }
}
