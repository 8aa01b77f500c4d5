/*
 * Hosts OnGoingSessionsFragment and opens SessionDetailActivity with the session id and the
 * launching "appid" extra when a session is tapped. The toolbar shows the "feature_name" extra, or
 * "On-Going Sessions" when that extra is missing or empty.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class OnGoingSessionsActivity extends EmaxioBaseActivityNew implements OnGoingSessionsFragment.FragmentCallbacks {

    String appId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String dashboardFeatureName = getIntent().getStringExtra("feature_name");

        // TextUtils.isEmpty is true for both null and "", so either falls back to the default
        // title.
        if (!TextUtils.isEmpty(dashboardFeatureName)) {
            setToolBarTitle(dashboardFeatureName);
        }
        else {
            setToolBarTitle("On-Going Sessions");
        }
        showBackButton(true);
        // Null when not supplied. It is passed on unchanged to every detail screen opened from
        // here.
        appId = getIntent().getStringExtra("appid");
        FragmentHelper.replaceContentFragment(OnGoingSessionsActivity.this, R.id.fragment_container, new OnGoingSessionsFragment());
    }

    @Override
    public void onSessionClicked(String id) {
        Intent detailIntent = new Intent(getApplicationContext(), SessionDetailActivity.class);
        detailIntent.putExtra("session_id", id);
        detailIntent.putExtra("appid", appId);

        startActivity(detailIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up goes through the same back handling as the system back key.
            onBackPressed();


            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
