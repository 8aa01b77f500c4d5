/*
 * Hosts MySessionsFragment under a "My Sessions" title. A tapped session opens
 * SessionDetailActivity with the session id and the "appid" value this activity was launched with.
 * The fragment casts its host to FragmentCallbacks, so this activity must implement it.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

/**
 * Activity that is used for showing list of sessions belongs to specific user.
 */

public class MySessionsActivity extends EmaxioBaseActivityNew implements MySessionsFragment.FragmentCallbacks {

    String appId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarTitle("My Sessions");
        showBackButton(true);
        // Null when the extra is missing. It is forwarded unchanged to the detail screen.
        appId = getIntent().getStringExtra("appid");
        FragmentHelper.replaceContentFragment(MySessionsActivity.this, R.id.fragment_container, new MySessionsFragment());
    }

    @Override
    public void onSessionClicked(String sessionId) {
        Intent detailIntent = new Intent(getApplicationContext(), SessionDetailActivity.class);
        detailIntent.putExtra("session_id", sessionId);
        detailIntent.putExtra("appid", appId);

        startActivity(detailIntent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up behaves like the system back key.
            onBackPressed();


            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
