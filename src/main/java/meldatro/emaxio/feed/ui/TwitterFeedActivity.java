package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

/**
 * Hosts TwitterFeedFragment for the search key in the "twitter_search_feed_key" extra. The Twitter
 * login is started from this activity, so its result arrives here and is handed on to the
 * fragment, which passes it to its login button.
 */
public class TwitterFeedActivity extends EmaxioBaseActivityNew {

    private static final String TAG = TwitterFeedActivity.class.getSimpleName();
    private TwitterFeedFragment mTwitterFeedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String searchKey = getIntent().getStringExtra("twitter_search_feed_key");
        setToolBarTitle(searchKey);
        showBackButton(true);
        mTwitterFeedFragment = TwitterFeedFragment.newInstance(searchKey);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, mTwitterFeedFragment, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mTwitterFeedFragment.onActivityResult(requestCode, resultCode, data);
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
