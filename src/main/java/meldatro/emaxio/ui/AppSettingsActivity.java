/*
 * On create, adds the back arrow and title, then puts AppSettingsFragment in the container. The
 * toolbar's home arrow behaves like the back key.
 */
package meldatro.emaxio.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

/**
 * The app settings screen: hosts AppSettingsFragment (push notifications on/off, mute).
 */
public class AppSettingsActivity extends EmaxioBaseActivityNew {

    public static final String TAG = AppSettingsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle(getString(R.string.app_settings_title));
        // The fragment is added under TAG, so it can be looked up again by that tag.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new AppSettingsFragment(), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the arrow enabled by showBackButton(true).
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
