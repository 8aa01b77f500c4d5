/*
 * Shows the about screen: after base setup it turns on the back button, sets the toolbar title and
 * puts a new AboutUsFragment into fragment_container.
 */
package meldatro.emaxio.eventconnectsdk.ui;

import android.net.Uri;
import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class AboutUsActivity extends EmaxioBaseActivityNew implements WebScreenFragment.OnFragmentInteractionListener {
    private static final String TAG = "AboutUsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        setToolBarTitle("About Emaxio");

        String url = getIntent().getStringExtra("url");

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new AboutUsFragment());

    }

    /**
     * Required by WebScreenFragment.OnFragmentInteractionListener; interactions are ignored here.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
        //do nothing
    }
}
