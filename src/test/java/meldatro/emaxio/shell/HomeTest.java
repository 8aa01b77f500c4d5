/*
 * Checks the tabbed home screen: its title, tab count, the event tab's details, and the venue map
 * intent. The home feed is fetched and awaited before HomeActivity is built, so the first tab has
 * its data when it is created. The error callback throws AssertionError, so a failed feed fetch is
 * treated as a test failure. The map click must start the map screen with the venue's coordinates
 * and name as extras.
 */
package meldatro.emaxio.shell;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.ui.HomeActivity;

/** The tabbed event home, whose first tab shows the event's details and venue map. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void theEventTabShowsTheEventAndItsMapOpensTheVenue() {
        Backend.fresh();
        // A user on event 202997 with the tutorial seen, terms "verified" and no token.
        Shell.user("202997", true, "verified", "");
        Shell.loadConfig("202997");
        // Set only by the success callback; Backend.await polls it.
        AtomicBoolean feed = new AtomicBoolean();
        HomeFeedManager.getInstance().fetchHomeFeedResponse(Shell.app(), new Callback<HomeFeedResponseDto>() {
            @Override
            public void onSuccess(HomeFeedResponseDto result) {
                feed.set(true);
            }

            @Override
            public void onError(MeldatroError error) {
                throw new AssertionError(error);
            }
        });
        Backend.await(feed::get);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Design Summit 2018", home.getSupportActionBar().getTitle().toString());
        // The tab count comes from the loaded config and feed; the test expects four tabs.
        assertEquals(4, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
        // The event tab's view is created after setup, so event_title may be missing until the tab
        // is shown.
        Backend.await(() -> home.findViewById(R.id.event_title) != null);
        assertEquals("Emaxio Summit", ((TextView) home.findViewById(R.id.event_title)).getText().toString());

        home.findViewById(R.id.map_image_view).performClick();

        Intent map = Shell.nextScreen(1000);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // Latitude is compared within a tolerance of 0.0001.
        assertEquals(18.5204, map.getDoubleExtra("latitude", 0), 0.0001);
        assertEquals("City Hall", map.getStringExtra("venue_name"));
    }
}
