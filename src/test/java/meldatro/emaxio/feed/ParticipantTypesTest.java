/*
 * Opens the participant type list after the event config loads and checks its rows against the
 * backend's types. It waits for three rows, reads their visible texts in layout order, then taps
 * one row and checks the two extras on the detail intent. The second test switches the stored
 * event id and expects the error text in place of the list.
 */
package meldatro.emaxio.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.emaxio.feed.ui.ParticipantsListByTypeActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/** The event's participant types; a tap opens that type's participants. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantTypesTest {

    @Before
    public void setUp() {
        Backend.fresh();
        FeedTests.loadEvent("");
    }

    @Test
    public void listsTheTypesAndOpensOne() {
        ParticipantsListByTypeActivity activity = Robolectric.buildActivity(ParticipantsListByTypeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The wait on three rows comes before any assertion; the title check alone could pass
        // before the data arrives.
        Backend.await(() -> list.getChildCount() == 3);
        assertEquals("Participants", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Speakers", "Delegates", "Volunteers"), FeedTests.texts(list));

        FeedTests.row(list, "Delegates").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParticipantsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row shows a display name, but the type extra holds a different value, so the intent
        // carries both the type and the name shown.
        assertEquals("Attendees", next.getStringExtra("participants_type"));
        assertEquals("Delegates", next.getStringExtra("participants_representation_name"));
    }

    @Test
    public void anEventWithoutTypesShowsTheEmptyState() {
        EcPreferencesManager.getInstance(FeedTests.app()).seteventId("404404");
        ParticipantsListByTypeActivity activity = Robolectric.buildActivity(ParticipantsListByTypeActivity.class).setup().get();
        View empty = activity.findViewById(R.id.error_text);
        Backend.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }
}
