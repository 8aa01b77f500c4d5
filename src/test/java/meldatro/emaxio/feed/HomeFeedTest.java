/*
 * Drives the home feed end to end against the backend. After the event config loads, FeedActivity
 * fills its RecyclerView, and the test waits for eight cards before reading their view types and
 * visible texts. Each card is then clicked in turn, and the intent it starts is read from the
 * activity's shadow with one getNextStartedActivity call per click, so clicks and reads must stay
 * paired. The tall screen qualifier lets all eight cards be laid out as children at once, since a
 * RecyclerView only creates views for rows that fit. A second test switches the stored event id
 * and checks that the list stays hidden.
 */
package meldatro.emaxio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.ui.MySessionsActivity;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.emaxio.imagesAndmedia.ui.YouTubePlayerActivity;
import meldatro.emaxio.ui.HomeActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/** The home feed shows the config's cards in the config's order, and its cards open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class HomeFeedTest {

    @Before
    public void setUp() {
        Backend.fresh();
        FeedTests.loadEvent("");
    }

    @Test
    public void showsTheConfiguredCardsAndOpensTheirScreens() {
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        RecyclerView feed = activity.findViewById(R.id.recycler_view_home_feed);
        // Eight children: one per card in the order listed below, with the updates card repeated
        // once for each of the event's two updates.
        Backend.await(() -> feed.getVisibility() == View.VISIBLE && feed.getChildCount() == 8);

        // config order: event, features, the event's two updates, participant types, registrations, images, videos
        List<Integer> cards = new ArrayList<>();
        for (int i = 0; i < feed.getChildCount(); i++) {
            // getItemViewType gives the adapter's card type for each row, so the list below pins
            // the card order; the repeated 1002 entries are the two updates.
            cards.add(feed.getChildViewHolder(feed.getChildAt(i)).getItemViewType());
        }
        assertEquals(Arrays.asList(1001, 1000, 1002, 1002, 1003, 1007, 1004, 1004), cards);
        assertTrue(FeedTests.texts(feed.getChildAt(1)).containsAll(Arrays.asList("Agenda", "Updates", "Speakers")));
        assertTrue(FeedTests.texts(feed.getChildAt(2)).contains("The keynote moves to Hall A"));
        // These row texts join a number to a type name, as in "2 Speakers".
        assertTrue(FeedTests.texts(feed.getChildAt(4)).containsAll(Arrays.asList("2 Speakers", "1 Delegates")));
        // texts() skips hidden TextViews, so this card must show exactly these two visible texts,
        // in this order.
        assertEquals(Arrays.asList("120", "people are going"), FeedTests.texts(feed.getChildAt(5)));

        // row() returns the child whose texts include the label; the click must start the details
        // screen for the Speakers type.
        FeedTests.row((ViewGroup) feed.getChildAt(4).findViewById(R.id.participants_customview), "2 Speakers").performClick();
        Intent participants = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParticipantsDetailActivity.class.getName(), participants.getComponent().getClassName());
        assertEquals("Speakers", participants.getStringExtra("participants_type"));

        // The nav menu is a list nested inside the features card; each row click starts one
        // screen, and that intent is read right after the click.
        FeedTests.row((ViewGroup) feed.getChildAt(1).findViewById(R.id.recycler_view_nav_menu), "Agenda").performClick();
        Intent agenda = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgendaActivity.class.getName(), agenda.getComponent().getClassName());
        FeedTests.row((ViewGroup) feed.getChildAt(1).findViewById(R.id.recycler_view_nav_menu), "My Sessions").performClick();
        assertEquals(MySessionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // On the event card, view_details opens HomeActivity and buy_tickets opens a web address
        // that ends with the stored event id.
        feed.getChildAt(0).findViewById(R.id.view_details).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        feed.getChildAt(0).findViewById(R.id.buy_tickets).performClick();
        assertEquals("http://localhost:8089/events/202997", shadowOf(activity).getNextStartedActivity().getDataString());

        // the images card shows the gallery; a picture opens its link
        ViewGroup images = (ViewGroup) feed.getChildAt(6).findViewById(R.id.swipe_layout_holder);
        // Waits until the holder has exactly one ViewPager child with at least one page; clicking
        // before that would find no image view.
        Backend.await(() -> images.getChildCount() == 1 && ((ViewPager) images.getChildAt(0)).getChildCount() > 0);
        ((ViewPager) images.getChildAt(0)).getChildAt(0).findViewById(R.id.image_view).performClick();
        assertEquals("http://localhost:8089/media/day1-a.jpg", shadowOf(activity).getNextStartedActivity().getDataString());

        // the videos card shows the category's talk; its thumbnail opens the player
        ViewGroup videos = (ViewGroup) feed.getChildAt(7).findViewById(R.id.swipe_layout_holder);
        // The same wait as for the gallery: the thumbnail exists only once the videos pager has a
        // page.
        Backend.await(() -> videos.getChildCount() == 1 && ((ViewPager) videos.getChildAt(0)).getChildCount() > 0);
        ((ViewPager) videos.getChildAt(0)).getChildAt(0).findViewById(R.id.thumbnail).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), player.getComponent().getClassName());
        // The player intent carries the video's id under youtube_id.
        assertEquals("yt-keynote", player.getStringExtra("youtube_id"));
    }

    @Test
    public void aFeedThatFailsToLoadLeavesTheScreenEmpty() {
        // Changing the stored event after loadEvent leaves the config loaded, but the feed screen
        // starts with the other id.
        EcPreferencesManager.getInstance(FeedTests.app()).seteventId("404404");
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progress_bar);
        // Once the progress bar is gone, the list must still be GONE rather than shown empty.
        Backend.await(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view_home_feed).getVisibility());
    }
}
