/*
 * Hosts the session list pager for one app and implements SessionDetailFragment's callbacks.
 * onCreate reads the app id and two positions from the launching Intent and puts a
 * SessionsListPagerFragment into fragment_container. The callback methods open a speaker profile
 * with a shared-element transition, set the toolbar title and show a login prompt.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;

public class SessionDetailPagerActivity extends EmaxioBaseActivityNew implements SessionDetailFragment.FragmentCallbacks {
    private static final String TAG = SessionDetailPagerActivity.class.getSimpleName();
    private int clickPosition, parentViewpagerPosition;
    private String mSessionId;
    private String mAppId;
    private MenuItem mMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        mSessionId = getIntent().getStringExtra("session_id");
        mAppId = getIntent().getStringExtra("appid");
        // Both positions default to 0 when the Intent lacks them.
        clickPosition = getIntent().getIntExtra("sessions_position", 0);
        parentViewpagerPosition = getIntent().getIntExtra("sessions_parent_position", 0);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionsListPagerFragment.newInstance(clickPosition, mAppId, parentViewpagerPosition));
    }


    @Override
    public void onSpeakerProfileClicked(ParticipantsDetailsResponseDto.Attendee attendee, View sharedElement, View sharedElementTransitionView) {
        // Open the speaker profile with a shared element transition
        Intent i = new Intent(getApplicationContext(), ViewProfileActivity.class);
        // The whole Attendee is stored under "account_id", so this extra holds that object, not an
        // id string.
        i.putExtra("account_id", attendee);
        i.putExtra("source", "from_participant_profile_screen");
        // Pairs the tapped image and name views with transition names taken from string resources.
        // The animation only links them to views on the profile screen that carry the same
        // transition names.
        Bundle mBundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                Pair.create(sharedElement, getString(R.string.profile_img_string)),
                Pair.create(sharedElementTransitionView, getString(R.string.profile_name))
        ).toBundle();
        startActivity(i,mBundle);
    }

    @Override
    public void showSessionTitle(String sessionTitle) {
        // isEmpty covers both null and "", so either one shows the fixed fallback title.
        if (!TextUtils.isEmpty(sessionTitle)) {
            setToolBarTitle(sessionTitle);
        } else {
            setToolBarTitle("Session Detail");
        }
    }

    @Override
    public void launchLoginScreen() {
        displayLoginAlertDialog("Kindly login to use this app feature.", "Login Mandatory");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Treats the toolbar's up button like the back key and consumes the event. Other items go
        // to the base activity.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setToolBarTitle(String title) {
        // Writes straight to the support action bar, so an action bar must be set up by the time a
        // title is shown.
        getSupportActionBar().setTitle(title);
    }
}
