/*
 * Notifications screen that hosts an EventUpdatesFragment for the event id passed as the event_id
 * extra. The source extra decides where back leads. A launch from the notification receiver
 * returns through the splash screen in a new task; any other launch goes to the home screen. A new
 * intent delivered to a running instance reloads the existing fragment instead of replacing it.
 */
package meldatro.emaxio.eventconnectsdk.updates.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.ui.SplashScreenActivity;

public class EventUpdatesActivity extends EmaxioBaseActivityNew {

    public static final String TAG = "EventUpdatesActivity";

    private String mSourceScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleBottomNavigationMenuClick();

        mSourceScreen = getIntent().getStringExtra("source");
        showBackButton(true);
        setToolBarTitle("Notifications");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,EventUpdatesFragment.newInstance(getIntent().getStringExtra("event_id")), TAG);

    }

    private void handleBottomNavigationMenuClick() {
        // menu_key defaults to 0; when it equals the notification item's id, that item is checked
        // and titled Notification, otherwise the menu is left as it is.
        int menuKey = getIntent().getIntExtra("menu_key",0);
        if (menuKey == mBottomNavigationView.getMenu().findItem(R.id.notification).getItemId()){
            Log.d(TAG,"same");
            mBottomNavigationView.getMenu().findItem(R.id.notification).setChecked(true);
            mBottomNavigationView.getMenu().findItem(R.id.notification).setTitle("Notification");
        }else {
            Log.d(TAG,"not same");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent's extras are not read; only the fragment in fragment_container, which
        // must be an EventUpdatesFragment for this cast, is reloaded.
        EventUpdatesFragment fragment = (EventUpdatesFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment != null) {
            fragment.refresh();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it follows the same source-based
        // rule as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(mSourceScreen) && "from_notification_receiver_screen".equals(mSourceScreen)) {
            launchSplashScreen();
        } else {
            launchEmaxioHome();
        }
    }

    private void launchSplashScreen() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        startActivityInNewTask(intent, this);
    }
}
