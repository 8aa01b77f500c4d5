/*
 * Test screen that opens a SessionMonthPagerFragment in the fragment container. It forwards the
 * launching intent's "tagName" extra, with fixed values for the factory's other arguments.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

public class TestActivtyForAgenda extends EmaxioBaseActivityNew {
    private static final String TAG = TestActivtyForAgenda.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the intent has no "tagName", and that null is passed on
        // as is.
        SessionMonthPagerFragment fragment = SessionMonthPagerFragment.newInstance(getIntent().getStringExtra("tagName"),"","yes",String.valueOf(1601),"true");
        FragmentHelper.replaceContentFragment(TestActivtyForAgenda.this, R.id.fragment_container, fragment, TAG);

    }
}
