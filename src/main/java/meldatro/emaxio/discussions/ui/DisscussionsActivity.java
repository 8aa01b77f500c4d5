/*
 * Hosts DiscussionsFragment, the group's discussion board. Started from the side panel with no
 * extras.
 */
package meldatro.emaxio.discussions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class DisscussionsActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the toolbar's up arrow, whose tap arrives as android.R.id.home below.
        showBackButton(true);
        setToolBarTitle("Discussions");
        // The board fragment needs no extras, so it is built without reading the intent.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, DiscussionsFragment.newInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes to onBackPressed, so it acts like the back key rather than opening a
        // declared parent activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
