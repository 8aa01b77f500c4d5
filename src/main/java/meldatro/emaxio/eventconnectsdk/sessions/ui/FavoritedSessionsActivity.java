/*
 * Hosts the favorited sessions list under a toolbar titled "Favorite Sessions" with a back button,
 * and marks the favorites tab when the launching intent asks for it. It serves as the list
 * fragment's FragmentCallbacks, so a tapped session opens SessionDetailActivity with its id and
 * the app id this activity received.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class FavoritedSessionsActivity extends EmaxioBaseActivityNew implements
        MySessionsFragment.FragmentCallbacks {

    public static final String TAG = FavoritedSessionsActivity.class.getSimpleName();
    private int mSelectedMenuItem;
    private String appId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing menu_key extra gives 0, which leaves the favorites tab unchecked unless that
        // item's id is 0.
        mSelectedMenuItem = getIntent().getIntExtra("menu_key", 0);
        handleBottomNavigationMenuClick();
        setToolBarTitle("Favorite Sessions");
        showBackButton(true);
        // Kept for onSessionClicked, which forwards it to the detail screen; it is null when the
        // extra is absent.
        appId = getIntent().getStringExtra("appid");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, FavoritedSessionsFragment.newInstance());
    }

    private void handleBottomNavigationMenuClick() {
        if (mSelectedMenuItem == mBottomNavigationView.getMenu().findItem(R.id.favorites).getItemId()) {
            Log.d(TAG, "same");
            mBottomNavigationView.getMenu().findItem(R.id.favorites).setChecked(true);
            mBottomNavigationView.getMenu().findItem(R.id.favorites).setTitle("Favorites");

        } else
            Log.d(TAG, "not same");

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
        // The toolbar's back arrow acts like the system back key.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
