/*
 * Hosts ParticipantsListFragment under a titled toolbar with a back button. On API 21 and above it
 * also sets a 500 ms slide from the left edge for the exit and reenter transitions.
 */
package meldatro.emaxio.eventconnectsdk.participants.ui;

import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.view.Gravity;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;

@Deprecated
public class ParticipantsActivity extends EmaxioBaseActivityNew {
    private static final String TAG = ParticipantsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolBarTitle(getString(R.string.participant_screen_title));
        showBackButton(true);
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ParticipantsListFragment.newInstance(), TAG);
        // The Window transition setters and android.transition.Slide exist only from Lollipop on,
        // so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide();
            slide.setSlideEdge(Gravity.LEFT);
            slide.setDuration(500);
            getWindow().setReenterTransition(slide);
            getWindow().setExitTransition(slide);
        }
    }

}
