/*
 * Tests event updates, the activity feed and the people-joined grid through Robolectric with a
 * fresh backend and a signed-in user. openUpdates builds the updates screen for one event id, and
 * openFeed waits for the feed's three rows. One test binds a single view holder to two positions
 * to check that the picture view switches on each bind. The people test loads the feed first, then
 * reads the grid from the dialog fragment tagged dialog.
 */
package meldatro.emaxio.engagement;

import static meldatro.emaxio.engagement.Engagement.row;
import static meldatro.emaxio.engagement.Engagement.rows;
import static meldatro.emaxio.engagement.Engagement.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.ui.ViewPeopleJoinedActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.feed.ui.ActivityFeed;

/** Event updates, the activity feed, the people who joined. */
@RunWith(RobolectricTestRunner.class)
public class UpdatesAndFeedTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        Engagement.signInAndLoadConfig(Engagement.ASHA);
    }

    private static EventUpdatesActivity openUpdates(String eventId) {
        // The source extra is an empty string; only the event id varies between tests.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EventUpdatesActivity.class)
                .putExtra("event_id", eventId).putExtra("source", "");
        return Robolectric.buildActivity(EventUpdatesActivity.class, start).setup().get();
    }

    @Test
    public void eventUpdatesListsTheEventsUpdates() {
        EventUpdatesActivity updates = openUpdates("202997");
        View root = updates.getWindow().getDecorView();
        Backend.await(() -> rows(root, R.id.notification_recyc) == 2);
        assertEquals("The keynote moves to Hall A", text(row(root, R.id.notification_recyc, 0), R.id.notification_message));
        // While rows are present, the error layout stays GONE.
        assertEquals(View.GONE, updates.findViewById(R.id.event_updates_error_layout).getVisibility());
    }

    @Test
    public void aRowReusedForAnUpdateWithAPictureShowsThePicture() {
        // An update with an imageUrl is added to the store before the screen opens, making 3
        // updates; it is appended last in the store, yet position 0 is the row that shows a
        // picture.
        JsonObject photo = new JsonObject();
        photo.addProperty("eventId", "202997");
        photo.addProperty("description", "The stage is set");
        photo.addProperty("imageUrl", "http://localhost:8089/updates/stage.png");
        server.store.list("eventUpdates").add(photo);
        EventUpdatesActivity updates = openUpdates("202997");
        RecyclerView list = updates.findViewById(R.id.notification_recyc);
        Backend.await(() -> rows(updates.getWindow().getDecorView(), R.id.notification_recyc) == 3);

        // One holder is bound first to row 2, which has no picture, and then to row 0, so the test
        // checks that binding sets the image view to GONE or VISIBLE each time rather than keeping
        // the last state.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 2);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.network_image_view).getVisibility());
        list.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.network_image_view).getVisibility());
    }

    @Test
    public void anEventWithoutUpdatesOrAnUnknownSessionShowsNoRows() {
        // Event 999999 has no updates: the error layout appears and the list is hidden.
        EventUpdatesActivity updates = openUpdates("999999");
        Backend.await(() -> updates.findViewById(R.id.event_updates_error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, updates.findViewById(R.id.notification_recyc).getVisibility());

        // Signing in again with an unknown token reloads the config; the feed then finishes
        // loading, hiding its progress bar, with 0 rows.
        Engagement.signInAndLoadConfig("not-a-session");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityFeed.class).putExtra("appid", "1601");
        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class, start).setup().get();
        Backend.await(() -> feed.findViewById(R.id.progressbar_home_feed).getVisibility() == View.GONE);
        assertEquals(0, rows(feed.getWindow().getDecorView(), R.id.recycler_view));
    }

    private static ActivityFeed openFeed() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityFeed.class).putExtra("appid", "1601");
        ActivityFeed feed = Robolectric.buildActivity(ActivityFeed.class, start).setup().get();
        // Waits for 3 feed rows: a summary of who joined at position 0 and a session at position
        // 1.
        Backend.await(() -> rows(feed.getWindow().getDecorView(), R.id.recycler_view) == 3);
        return feed;
    }

    @Test
    public void activityFeedShowsWhoJoinedAndOpensASession() {
        ActivityFeed feed = openFeed();
        View root = feed.getWindow().getDecorView();
        // The summary counts 4 people, the same number as the cells in the people grid below.
        assertEquals("+ 4 Number of People Attending", text(row(root, R.id.recycler_view, 0), R.id.no_joinee_tv));
        View session = row(root, R.id.recycler_view, 1);
        assertEquals("Opening keynote", text(session, R.id.session_name_tv));

        session.performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(SessionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", next.getStringExtra("session_id"));
    }

    @Test
    public void peopleJoinedListsTheAttendeesAndOpensAProfile() {
        openFeed();
        // The people screen is built with no intent extras, after the feed has loaded.
        ViewPeopleJoinedActivity people = Robolectric.buildActivity(ViewPeopleJoinedActivity.class).setup().get();
        Engagement.settle();
        // The grid lives in the dialog fragment tagged dialog, so rows are looked up under that
        // fragment's view, not the activity window.
        DialogFragment dialog = (DialogFragment) people.getSupportFragmentManager().findFragmentByTag("dialog");
        View grid = dialog.getView();
        assertEquals(4, rows(grid, R.id.recycler_view));
        View mia = row(grid, R.id.recycler_view, 2);
        assertEquals("Mia Chen", text(mia, R.id.name_txt));

        mia.performClick();
        Intent next = shadowOf(people).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), next.getComponent().getClassName());
        // Here account_id is a plain string extra, unlike the parcelable Attendee that the reward
        // task sends under the same key.
        assertEquals("5003", next.getStringExtra("account_id"));
    }
}
