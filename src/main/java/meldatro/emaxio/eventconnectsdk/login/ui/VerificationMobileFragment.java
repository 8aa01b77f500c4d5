/*
 * Inflates the fragment_verify_phone_number layout and returns it as this fragment's view.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;

public class VerificationMobileFragment extends EcBaseFragment
{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Passing false leaves the view unattached, because the fragment manager adds it to the
        // container itself. Attaching it here as well would add the view twice.
        View view = inflater.inflate(R.layout.fragment_verify_phone_number, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view)
    {

    }


    @Override
    public void refresh()
    {

    }

}
