/*
 * Hosts VerifyPhoneNumberFragment in R.id.fragment_container, added under this class's TAG, and
 * fixes the toolbar title.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class VerifyPhoneNumberFragmentActivity extends EmaxioBaseActivityNew {

    private static final String TAG = VerifyPhoneNumberFragmentActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new VerifyPhoneNumberFragment(), TAG);
    }

    @Override
    protected void setToolBarTitle(String s) {
        // The argument is ignored; the title is always the same fixed text.
        getSupportActionBar().setTitle("Verify Mobile Number");
    }
}
