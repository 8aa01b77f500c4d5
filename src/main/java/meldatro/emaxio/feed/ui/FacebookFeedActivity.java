package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.util.EcConstants;

/**
 * Hosts the Facebook page feed, opened from the side panel's "facebookPage" item; the page id is
 * the facebookPage of that entry of the event config.
 */
public class FacebookFeedActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle(getString(R.string.facebook_feed_title));
        String facebookPageId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(EcConstants.NavigationMenuItemKeys.FACEBOOK_FEED).facebookPage;
        getIntent().putExtra(EcConstants.IntentKeys.FACEBOOK_PAGE_ID, facebookPageId);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, FacebookFeedFragment.getInstance(getIntent()));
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
