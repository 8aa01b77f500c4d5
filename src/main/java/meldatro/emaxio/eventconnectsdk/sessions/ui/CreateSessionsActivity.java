/*
 * Activity that hosts the session creation form. It places a new CreateSessionsFragment in
 * fragment_container under its TAG name, so the fragment can be found again by that tag, and it
 * sets the toolbar title.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class CreateSessionsActivity extends EmaxioBaseActivityNew {
    private static final String TAG = "CreateSessionsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, CreateSessionsFragment.newInstance(),
                TAG);

        setToolBarTitle("Create Session");
    }

    /**
     * Overridden only to forward the title to the base class.
     */
    @Override
    protected void setToolBarTitle(String title) {
        super.setToolBarTitle(title);
    }
}
