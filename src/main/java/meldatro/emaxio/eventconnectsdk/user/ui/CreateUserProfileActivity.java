/*
 * Hosts CreateUserProfileFragment, the form that creates or edits the signed-in user's profile,
 * and the work experience editor it opens over it. The "source" extra says where the user came
 * from: after saving, "login_screen" and "create_pin" go on to the feed, any other to the saved
 * profile.
 */
package meldatro.emaxio.eventconnectsdk.user.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class CreateUserProfileActivity extends EmaxioBaseActivityNew implements CreateUserProfileFragment.FragmentCallbacks {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle(getString(R.string.edit_profile_title));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                CreateUserProfileFragment.newInstance(getIntent().getStringExtra("source")), CreateUserProfileFragment.TAG);
    }

    @Override
    public void onUpdateProfileSuccess() {
        setResult(RESULT_OK);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
