/*
 * Shows ActivityFeedFragment with a back button. When the fragment reports a session click, opens
 * SessionDetailActivity for that session and forwards the app id this activity received in its
 * appid extra.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.ui.ActivityFeedFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;

public class ActivityFeed extends EmaxioBaseActivityNew implements ActivityFeedFragment.FragmentCallbacks {
    private String mAppId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new ActivityFeedFragment());
        setToolBarTitle("Activity Feed");
        showBackButton(true);
        // Read once here and forwarded by onSessionListClick; null if the launching intent had no
        // appid extra.
        mAppId = getIntent().getStringExtra("appid");
    }

    @Override
    public void onSessionListClick(String sessionId) {
        Intent intent = new Intent(getApplicationContext(), SessionDetailActivity.class);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("appid", mAppId);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar back arrow behaves like the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
