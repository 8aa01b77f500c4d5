/*
 * Hosts UserCommentsFragment, the comments of one discussion post; the fragment reads the
 * "postPage" and "source_page" extras of the launching intent.
 */
package meldatro.emaxio.discussions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class UserCommentsActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle("Comments");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, UserCommentsFragment.newInstance(getIntent()));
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
