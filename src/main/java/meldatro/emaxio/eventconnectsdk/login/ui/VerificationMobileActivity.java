/*
 * Shows VerificationMobileFragment in the fragment_container view with the toolbar hidden. It
 * reads no intent extras and passes the fragment no arguments.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class VerificationMobileActivity extends EmaxioBaseActivityNew
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        hideToolbar();
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, new VerificationMobileFragment());
    }
}
