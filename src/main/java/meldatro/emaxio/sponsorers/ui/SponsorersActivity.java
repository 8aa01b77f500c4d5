/*
 * Hosts SponsorersFragment: the event's awards when the "event_type" extra is "awards", else its
 * sponsors; both lists come from the loaded event config.
 */
package meldatro.emaxio.sponsorers.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class SponsorersActivity extends EmaxioBaseActivityNew {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean awards = "awards".equals(getIntent().getStringExtra("event_type"));
        showBackButton(true);
        setToolBarTitle(getString(awards ? R.string.awards_title : R.string.sponsors_title));
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SponsorersFragment.newInstance(awards ? "awards" : "sponsors"));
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
