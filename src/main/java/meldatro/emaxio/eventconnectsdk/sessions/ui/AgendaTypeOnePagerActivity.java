/*
 * Activity that only hosts the agenda pager. Each time it is created it puts a new
 * AgendaTypeOnePagerFragment into the fragment_container view, and all fetching and layout happen
 * in that fragment.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class AgendaTypeOnePagerActivity extends EmaxioBaseActivityNew {
    public static final String TAG = "AgendaTypeOnePagerActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, AgendaTypeOnePagerFragment.newInstance());
    }
}
