/*
 * Opens ParticipantsDetailActivity straight from an intent built by open(), which sets the same
 * type and display-name extras the type list passes. The first test waits for the type's two rows
 * and types an uppercase query into the SearchView. It then waits for the list to shrink to one
 * row, taps that row, and checks the profile intent. The second test passes an unknown type with
 * no name and expects the empty-state layout.
 */
package meldatro.emaxio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;

/** The participants of one type, searched by name, a tap opening the profile. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantsDetailTest {

    @Before
    public void setUp() {
        Backend.fresh();
        FeedTests.loadEvent("");
    }

    /**
     * name may be null; in that case the second test shows the title falling back to the type.
     */
    private ParticipantsDetailActivity open(String type, String name) {
        Intent intent = new Intent(FeedTests.app(), ParticipantsDetailActivity.class)
                .putExtra("participants_type", type)
                .putExtra("participants_representation_name", name);
        return Robolectric.buildActivity(ParticipantsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheTypeSearchesByNameAndOpensAProfile() {
        ParticipantsDetailActivity activity = open("Speakers", "Keynote Speakers");
        RecyclerView list = activity.findViewById(R.id.participants_detail_recyclerview);
        Backend.await(() -> list.getChildCount() == 2);
        assertEquals("Keynote Speakers", activity.getSupportActionBar().getTitle());
        // The first two visible texts of a row are the name and then the job title; subList(0, 2)
        // ignores anything after them.
        assertEquals(Arrays.asList("Ann Lee", "Product manager"), FeedTests.texts(list.getChildAt(0)).subList(0, 2));

        ((SearchView) activity.findViewById(R.id.search_view_participants)).setQuery("RAJ", false);
        Backend.await(() -> list.getChildCount() == 1);
        FeedTests.row(list, "Raj Mehta").performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), next.getComponent().getClassName());
        // The profile intent carries the whole attendee as a Parcelable under account_id, not just
        // an id string.
        ParticipantsDetailsResponseDto.Attendee attendee = next.getParcelableExtra("account_id");
        assertEquals("5002", attendee.profileId);
        assertEquals("from_participant_profile_screen", next.getStringExtra("source"));
        assertEquals("Speakers", next.getStringExtra("participants_type"));
    }

    @Test
    public void anUnknownTypeShowsTheEmptyState() {
        ParticipantsDetailActivity activity = open("Jugglers", null);
        View empty = activity.findViewById(R.id.people_not_found_error_layout);
        Backend.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Jugglers", activity.getSupportActionBar().getTitle());
        // The empty-state message embeds the type name that was passed in.
        assertEquals("No one here right now! Add Jugglers to see",
                ((TextView) activity.findViewById(R.id.no_member_found_error_text_two)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.search_view_participants).getVisibility());
        // There is no row to tap, and nothing starts on its own.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
