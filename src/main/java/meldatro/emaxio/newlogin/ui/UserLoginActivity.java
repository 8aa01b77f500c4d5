/*
 * Login activity with the toolbar hidden. It records a current-page value in preferences and fills
 * the fragment container from the launching intent's eventId and appId.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.PreferenceManager;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;

public class UserLoginActivity extends UserBaseActivity {

    String eventId;
    int appId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
        PreferenceManager.getInstance(UserLoginActivity.this).setCurrentPage(3);
    }

    /**
     * A missing appId extra defaults to 0, and a missing eventId stays null. Both are only logged
     * and handed to UserLoginFragment.
     */
    @Override
    protected void addContentFragment() {
        Intent intent = getIntent();
        eventId = intent.getStringExtra("eventId");
        appId = intent.getIntExtra("appId", 0);
        Log.d("eId", "" + eventId);
        Log.d("appId", "" + appId);

        // Both fragments are placed in the same container, one after the other. The login-type
        // list is placed second.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, UserLoginFragment.newInstance
                (eventId, appId));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, LoginTypeListFragment.newInstance());

    }
}
