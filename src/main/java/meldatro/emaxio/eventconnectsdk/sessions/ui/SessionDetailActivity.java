/*
 * Hosts a SessionDetailFragment for one session and implements that fragment's callbacks. onCreate
 * reads "session_id", "appid", "card_color" and "withBrandingColor" from the intent and builds the
 * fragment with them in fragment_container. A speaker click opens ViewProfileActivity with a
 * shared-element transition of the image and name views. A login request shows an alert dialog.
 * The settings menu item opens the survey screen through EcBaseManager's app callback listener for
 * this session.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseManager;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;

public class SessionDetailActivity extends EmaxioBaseActivityNew implements SessionDetailFragment.FragmentCallbacks {

    public static final String TAG = "SessionDetailActivity";
    private MenuItem mMenuItem;

    private String mAppId;

    private String mSessionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarTitle("Session Detail");
        showBackButton(true);

        // Both ids are kept in fields because onOptionsItemSelected needs the session id later.
        mSessionId = getIntent().getStringExtra("session_id");
        mAppId = getIntent().getStringExtra("appid");
        Log.d(TAG, "== sessionId" + mSessionId);
        Log.d(TAG, "== appId" + mAppId);

        // The session id is read again from the intent rather than taken from mSessionId, so the
        // fragment gets the same value.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SessionDetailFragment.newInstance
                (getIntent().getStringExtra("session_id"), getIntent().getStringExtra("card_color"),
                        getIntent().getStringExtra("withBrandingColor"), mAppId, 0), TAG);
    }

    @Override
    protected void setToolBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public void showSessionTitle(String title) {

    }

    @Override
    public void onSpeakerProfileClicked(ParticipantsDetailsResponseDto.Attendee attendee, View profileImg, View profileName) {
        // The whole attendee object goes into the intent under the "account_id" key, together with
        // a source marker for the profile screen.
        Intent profile = new Intent(getApplicationContext(), ViewProfileActivity.class);
        profile.putExtra("account_id", attendee);
        profile.putExtra("source", "from_participant_profile_screen");
        // Each view is paired with a transition name from string resources. The profile screen
        // must use the same names for the shared-element animation to match its views.
        Pair<View, String> pair1 = Pair.create(profileImg, getString(R.string.profile_img_string));
        Pair<View, String> pair2 = Pair.create(profileName, getString(R.string.profile_name));
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair1, pair2);
        startActivity(profile, options.toBundle());
    }

    @Override
    public void launchLoginScreen() {
        String title = "Login Mandatory";
        String message = "Kindly login to use this app feature.";
        // Uses the inherited displayLoginAlertDialog, with message and title as its arguments.
        displayLoginAlertDialog(message, title);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Sends the survey request through the app callback listener, with this session's id
            // and "from_session_detail_screen" as the source.
            EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchMultipleSurveyScreen
                    (this, mSessionId, "from_session_detail_screen", null, null, null);
            return true;
        }
        // The toolbar's home button behaves the same as the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
