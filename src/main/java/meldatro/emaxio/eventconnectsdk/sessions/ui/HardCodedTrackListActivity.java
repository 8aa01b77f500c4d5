/*
 * Shows the tracks of one category, then opens a month pager of a tapped track's sessions, and
 * opens session detail with a shared-element animation when a session is tapped. The toolbar title
 * and the selected track name in EcPreferencesManager change together. On create and on back they
 * go to the category name (or "Agenda") with an empty track name. On a track tap they go to that
 * track's name. The "position" extra picks which configured category the track fragment reads.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.util.EcPreferencesManager;

public class HardCodedTrackListActivity extends EmaxioBaseActivityNew implements HardCodedTrackListFragment.FragmentListener , SessionsListFragment.FragmentListener{

    public static final String TAG = HardCodedTrackListActivity.class.getSimpleName();
    private String mCategoryName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);

        // Null when the launching intent has no "category_name" extra, which the title logic below
        // handles.
        mCategoryName = getIntent().getStringExtra("category_name");

        // initialise the toolbar with dynamic value
        if (null != mCategoryName && !TextUtils.isEmpty(mCategoryName)) {
            setToolBarTitle(mCategoryName);
        } else {
            setToolBarTitle("Agenda");
        }
        // Clears any track name stored by an earlier pick while the plain track list is shown.
        EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName("");
        // The "position" extra, defaulting to 0, is the index into the configured track
        // categories.
        FragmentHelper.replaceContentFragment(HardCodedTrackListActivity.this, R.id.fragment_container, HardCodedTrackListFragment.newInstance(getIntent().getIntExtra("position",0)));
    }

    @Override
    public void onTrackClicked(String trackId, String trackName) {
        Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();

        Log.d(TAG, "trackId====" + trackId + "trackName===" + trackName);

        // The track name is stored before the pager is created, alongside the toolbar title.
        EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName(trackName);

        setToolBarTitle(trackName);

        // The tapped track's name goes into the pager. onBackPressed resets both the title and the
        // stored track name.
        FragmentHelper.replaceAndAddContentFragment(HardCodedTrackListActivity.this, R.id.fragment_container, SessionMonthPagerFragment.newInstance(trackName , "" ,"withBrandingColor", String.valueOf(1601), "true"), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar Up button goes through onBackPressed, so it resets the title and track
            // name just like the system back key.
            onBackPressed();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The platform back handling runs first. The title and stored track name are then reset to
        // the category state.
        super.onBackPressed();
        // initialise the toolbar with dynamic value
        if (isValidCategoryName()) {
            setToolBarTitle(mCategoryName);
        } else {
            setToolBarTitle("Agenda");
        }
        EcPreferencesManager.getInstance(getApplicationContext()).setSelectedTrackName("");
    }

    /**
     * TextUtils.isEmpty treats null as empty, so this matches the null-and-empty check in
     * onCreate.
     */
    private boolean isValidCategoryName() {
        return !TextUtils.isEmpty(mCategoryName);
    }


    @Override
    public void onSessionItemClick(String sessionId, int sessionsPosition, int sessionsParentPosition, String appId, SessionsListDto.Session session, View transitionHolderView) {

        if ("true".equals("true")) {

            // The detail pager gets both list positions, the session id and the app id.
            Intent sessionsDetailIntent = new Intent(getApplicationContext(), SessionDetailPagerActivity.class);
            sessionsDetailIntent.putExtra("sessions_position", sessionsPosition);
            sessionsDetailIntent.putExtra("sessions_parent_position", sessionsParentPosition);
            sessionsDetailIntent.putExtra("session_id", session.id);
            sessionsDetailIntent.putExtra("appid", appId);

            // Pairs the tapped view with the session_name_transition name so the detail screen can
            // animate from it.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    Pair.create(transitionHolderView, getResources().getString(R.string.session_name_transition)));

            startActivity(sessionsDetailIntent, options.toBundle());
        }
    }
}
