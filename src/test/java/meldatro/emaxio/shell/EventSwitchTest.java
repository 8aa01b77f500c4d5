/*
 * Lists the app's events, picks the second one and follows the restart into that event's config.
 * The stored user has seen the tutorial but has no accepted terms and no token. Picking must store
 * the new event id and restart at the splash screen; running the splash with that intent then
 * loads the second event's config and moves on to the terms screen.
 */
package meldatro.emaxio.shell;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.ui.AcceptTAndCActivity;
import meldatro.emaxio.ui.MultipleEventsListingActivity;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/** The app's events from the stand-in; picking one restarts the app on that event. */
@RunWith(RobolectricTestRunner.class)
public class EventSwitchTest {

    @Test
    public void pickingAnotherEventRestartsTheSplashOnItsConfig() {
        Backend.fresh();
        // On event 202997, tutorial seen, empty terms status and empty token.
        Shell.user("202997", true, "", "");
        MultipleEventsListingActivity list = Robolectric.buildActivity(MultipleEventsListingActivity.class).setup().get();
        RecyclerView events = list.findViewById(R.id.events_list_recycler_view);
        // Both events come from the backend asynchronously; clicking waits until both rows are
        // laid out as children.
        Backend.await(() -> events.getAdapter() != null && events.getChildCount() == 2);

        // The second row is event 203010.
        events.getChildAt(1).performClick();

        // The new event id is stored before the restart, so the splash loads that event.
        assertEquals("203010", EcPreferencesManager.getInstance(Shell.app()).getEventId());
        Intent restart = Shell.nextScreen(1000);
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());

        Robolectric.buildActivity(SplashScreenActivity.class, restart).setup();
        // the second event logs in through the terms first (authFlow type "1", no token)
        assertEquals(AcceptTAndCActivity.class.getName(), Shell.nextScreen(5000).getComponent().getClassName());
        // Confirms that the config singleton now holds the second event's config.
        assertEquals("Product Week 2018", ConfigManager.getInstance().mEventAppConfig.appConfig.screenTitle);
    }
}
