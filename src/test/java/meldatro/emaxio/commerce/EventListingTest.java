/*
 * Drives the organizer events screen against the local backend, which is reset for each test, with
 * a signed-in session and the event config already loaded. Each test builds its activity through
 * Robolectric. It then polls with Backend.await, which runs the main looper where Volley delivers
 * replies, until the state that depends on the reply appears. The first test follows one path:
 * three events, the city filter narrowing them to one, then the details screen built from the
 * intent the row click recorded. The map test uses no backend data.
 */
package meldatro.emaxio.commerce;

import static meldatro.emaxio.commerce.Commerce.row;
import static meldatro.emaxio.commerce.Commerce.rows;
import static meldatro.emaxio.commerce.Commerce.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.MapActivity;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.ShowMoreDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.events.ui.OrganizerEventsActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/** The organizer's events with the city filter, an event's long text, the venue, the payment currency. */
@RunWith(RobolectricTestRunner.class)
public class EventListingTest {

    @Before
    public void setUp() {
        // Must come first, because loadConfig waits for a reply from this server on the Volley
        // queue that fresh() has just replaced.
        Backend.fresh();
        Commerce.signIn("token-meet-lena");
        Commerce.loadConfig();
    }

    private static OrganizerEventsActivity open(String organizerId) {
        // Stored before setup() creates the activity, so the list it loads belongs to this
        // organizer id.
        EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setOrganizorId(organizerId);
        return Robolectric.buildActivity(OrganizerEventsActivity.class).setup().get();
    }

    @Test
    public void eventsAreFilteredByCityAndOpenTheirDescription() {
        OrganizerEventsActivity events = open("285612");
        View root = events.getWindow().getDecorView();
        // rows() returns 0 until an adapter is set, so waiting for exactly 3 waits out the reply
        // instead of failing early.
        Backend.await(() -> rows(root, R.id.recyclerview_emaxio_event_listing) == 3);
        assertEquals("USD", EventsManger.getInstance().mPaymentCallBackListener.getCurrencyFromEventId("203010"));
        // An id that is in no listed event still gets a currency: "999999" is expected to give
        // INR, while 203010 gives USD.
        assertEquals("INR", EventsManger.getInstance().mPaymentCallBackListener.getCurrencyFromEventId("999999"));

        shadowOf(events).clickMenuItem(R.id.city_filter);
        // The dialog appears only after the looper runs, so the test waits for ShadowDialog to
        // record it before casting it.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, cities.getAdapter().getCount());
        // Position 1 of the two cities must be Mumbai; the click goes to the city_name child of
        // the row view, not to the list item.
        View mumbai = cities.getAdapter().getView(1, null, cities);
        assertEquals("Mumbai", text(mumbai, R.id.city_name));
        mumbai.findViewById(R.id.city_name).performClick();
        Backend.await(() -> rows(events.getWindow().getDecorView(), R.id.recyclerview_emaxio_event_listing) == 1);
        View week = row(events.getWindow().getDecorView(), R.id.recyclerview_emaxio_event_listing, 0);
        assertEquals("Product Week 2031", text(week, R.id.event_listing_title));

        week.performClick();
        // Robolectric records the intent instead of starting the activity, so the test builds
        // ShowMoreDetailsActivity from that intent itself.
        Intent next = shadowOf(events).getNextStartedActivity();
        ShowMoreDetailsActivity details = Robolectric.buildActivity(ShowMoreDetailsActivity.class, next).setup().get();
        assertEquals("Product Week 2031", details.getSupportActionBar().getTitle());
        assertEquals("A week for product people.", text(details.getWindow().getDecorView(), R.id.text_description_long).trim());
    }

    @Test
    public void theMapShowsTheVenueAndOpensDirections() {
        Intent intent = new Intent().putExtra("latitude", 18.5204).putExtra("longitude", 73.8567).putExtra("venue_name", "Hall A");
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals("Hall A", text(map.getWindow().getDecorView(), R.id.map_venue_name));
        map.findViewById(R.id.map_directions).performClick();
        Intent next = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // Worked example: 18.5204 and 73.8567 are written with six decimals, 18.520400 and
        // 73.856700, and the space in "Hall A" becomes %20.
        assertEquals("geo:18.520400,73.856700?q=18.520400,73.856700(Hall%20A)", next.getDataString());
    }

    @Test
    public void anUnknownOrganizerListsNothing() {
        OrganizerEventsActivity events = open("1");
        View root = events.getWindow().getDecorView();
        // With no events there is no row count to wait for, so the hidden progress bar marks the
        // finished request; the list view must still exist and show 0 rows.
        Backend.await(() -> root.findViewById(R.id.progress_bar_emaxio_event_listing).getVisibility() == View.GONE);
        assertEquals(0, rows(root, R.id.recyclerview_emaxio_event_listing));
        assertNotNull(root.findViewById(R.id.recyclerview_emaxio_event_listing));
    }
}
