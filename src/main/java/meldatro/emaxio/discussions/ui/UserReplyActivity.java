/*
 * Hosts UserReplyFragment, the replies to one comment; the fragment reads the
 * "selected_post_position" and "selected_comment_position" extras of the launching intent.
 */
package meldatro.emaxio.discussions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class UserReplyActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the up arrow that onOptionsItemSelected handles.
        showBackButton(true);
        setToolBarTitle("Replies");
        // The whole launching intent goes to the fragment, so the post and comment position extras
        // must be put on the intent that starts this activity.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, UserReplyFragment.newInstance(getIntent()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed, so it leaves this screen the same way the back key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
