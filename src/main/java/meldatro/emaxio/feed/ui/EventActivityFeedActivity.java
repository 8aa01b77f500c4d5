/*
 * Hosts HomeFeedFragment in the fragment container, built from the intent's source_skip extra.
 * Every fragment callback is an empty method, so view-details, image, menu and buy clicks do
 * nothing here.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;

import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class EventActivityFeedActivity extends EmaxioBaseActivityNew implements HomeFeedFragment.FragmentCallbacks {
    private static final String TAG = EventActivityFeedActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added under this activity's class name as the fragment tag.
        FragmentHelper.replaceContentFragment(this,R.id.fragment_container,
                HomeFeedFragment.newInstance(getIntent().getStringExtra("source_skip")),TAG);
    }

    @Override
    public void onViewDetailsClicked(String event_id) {

    }

    @Override
    public void onSwipeImageItemClick(String image) {

    }

    @Override
    public void onNavigationMenuItemClick(EmaxioSidePanel emaxioSidePanel) {

    }

    @Override
    public void onBuyButtonClicked(String eventUrl) {

    }
}
