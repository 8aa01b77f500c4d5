/*
 * Opens a web page given by the launching intent's "url" extra inside WebScreenFragment, with the
 * "title" extra shown in the toolbar.
 */
package meldatro.emaxio.feed.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ui.WebScreenFragment;

/**
 * This activity used to display the T&C
 */
public class TermsAndConditionsActivity extends EmaxioBaseActivityNew implements WebScreenFragment.OnFragmentInteractionListener {

    private static final String TAG = TermsAndConditionsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        showBackButton(true);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        Log.d(TAG, "=== " + url);
        setToolBarTitle(title);
        // The fragment replaces whatever is in fragment_container and is registered under this
        // class's TAG.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, WebScreenFragment.newInstance(url), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Back never returns to the previous screen on the stack; it always goes to the app's home
     * screen.
     */
    @Override
    public void onBackPressed() {
        launchEmaxioHome();
    }
}
