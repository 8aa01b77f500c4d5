/*
 * Robolectric tests for the participants list of the signed-in user's event. setUp keeps the
 * returned BackendServer so the first test can add a profile to its store and then call refresh on
 * the list fragment. The first test lists two participants, filters them with a search, taps the
 * remaining row to get a profile intent, and then checks that a refresh picks up the added
 * profile. The second test switches to an event with no participants and checks the not-found
 * layout and the failing search.
 */
package meldatro.emaxio.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.ui.ParticipantsActivity;
import meldatro.emaxio.eventconnectsdk.participants.ui.ParticipantsListFragment;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/** The event's participants but the user, searched, refreshed, and a tap opening a profile. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        People.signIn(app, "5001", "token-people-ann");
    }

    /**
     * Collects the text of the view with the given id from each bound row, in layout order; only
     * rows that are laid out count, so callers wait for the child count first.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void listsEveryoneButTheUserSearchesRefreshesAndOpensAProfile() {
        FragmentActivity activity = Robolectric.buildActivity(ParticipantsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two rows are expected because the signed-in profile 5001 is left out of the list.
        People.await(() -> list.getChildCount() == 2);
        assertEquals(List.of("Raj Mehta", "Mia Chen"), rows(list, R.id.name));
        // The button text differs per row, "Chat" for Raj and "Invite" for Mia, so this also
        // checks which participant gets which action.
        assertEquals(List.of("Chat", "Invite"), rows(list, R.id.btn_invite));

        ((SearchView) activity.findViewById(R.id.search_view_participants)).setQuery("MIA", false);
        // The query "MIA" is in capitals yet matches "Mia Chen", so the filter ignores case.
        People.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row opens the profile screen with Mia's id, 5003, under "account_id".
        assertEquals("5003", next.getStringExtra("account_id"));

        // deepCopy keeps the stored 5003 record unchanged when the copy gets its new id and name.
        JsonObject newcomer = server.store.find("profiles", "id", "5003").deepCopy();
        newcomer.addProperty("id", "5004");
        newcomer.addProperty("name", "Zoe Park");
        server.store.list("profiles").add(newcomer);
        ((ParticipantsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).refresh();
        // The search view still holds "MIA", yet three rows are expected after refresh, with the
        // new profile last.
        People.await(() -> list.getChildCount() == 3);
        assertEquals(List.of("Raj Mehta", "Mia Chen", "Zoe Park"), rows(list, R.id.name));
    }

    @Test
    public void anEventWithoutParticipantsShowsNotFoundAndSearchFails() {
        // This overrides the event id "202997" that signIn stored, and event 300002 has no
        // participants.
        EcPreferencesManager.getInstance(app).seteventId("300002");
        FragmentActivity activity = Robolectric.buildActivity(ParticipantsActivity.class).setup().get();
        People.await(() -> activity.findViewById(R.id.people_not_found_error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());

        ((SearchView) activity.findViewById(R.id.search_view_participants)).setQuery("raj", false);
        // With no participants, a search only shows this toast and starts no activity.
        assertEquals("Search failed, try again later", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
