/*
 * Hosts UserCommentsFragment, passing on the feed id from the launching intent's "feed_id_key"
 * extra.
 */
package meldatro.emaxio.feed.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class UserCommentsActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment reads the id under the same key name.
        FragmentHelper.replaceContentFragment(UserCommentsActivity.this, R.id.fragment_container, UserCommentsFragment.newInstance(getIntent().getStringExtra("feed_id_key")));
    }

}
