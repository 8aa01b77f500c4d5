/*
 * Hosts the About enquiry form in the base screen's content container, with a back arrow in place
 * of the drawer button.
 */
package meldatro.emaxio.about;

import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.polls.ui.AboutEmaxioEnquiryFragment;

/**
 * The "About Emaxio" enquiry screen: shows the enquiry form of the survey given as
 * "survey_parent_id".
 */
public class AboutEmaxioActivity extends EmaxioBaseActivityNew {

    public static final String TAG = AboutEmaxioActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle(getString(R.string.about_emaxio_title));
        String surveyParentId = getIntent().getStringExtra("survey_parent_id");
        // The survey parent id fills both the first and third arguments, and the fragment is told
        // it was opened from the about screen; a missing extra passes null to both.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                AboutEmaxioEnquiryFragment.newInstance(surveyParentId, "about_emaxio_screen", surveyParentId, null, null), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow acts as Back, which closes an open drawer first.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
