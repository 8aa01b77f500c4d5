/*
 * Drives the agenda screen under Robolectric against a backend created for each test. open()
 * starts AgendaActivity with the call-to-action and tracker extras and waits until the track list
 * has rows. openTrack() then taps a track and waits for that track's date pager, and each test
 * reads rows and texts through the Sessions helpers. Robolectric records started activities rather
 * than launching them, so each test takes the recorded intent from shadowOf(agenda) and builds the
 * next screen from it by hand.
 */
package meldatro.emaxio.sessions;

import static meldatro.emaxio.sessions.Sessions.rows;
import static meldatro.emaxio.sessions.Sessions.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailPagerActivity;
import meldatro.emaxio.feed.ui.AgendaActivity;

/** The agenda's tracks and favourites, a track's sessions by date, search, the detail pager. */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // The order is kept on purpose: the server comes first, then sign-in and config load, then
        // cleanUp() on the local database, and all of it runs before any test body builds a
        // screen.
        server = Backend.fresh();
        Sessions.signInAndLoadConfig(Sessions.ANA);
        EventConnectDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).cleanUp();
    }

    /**
     * enableTrackers is passed through unchanged as the enable_trackers extra. The tests pass null
     * for the plain track list and "yes" for the variant whose list is expected to show four rows,
     * including the favourites row.
     */
    private static AgendaActivity open(String enableTrackers) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgendaActivity.class)
                .putExtra("session_call_to_action", "true").putExtra("enable_trackers", enableTrackers);
        AgendaActivity agenda = Robolectric.buildActivity(AgendaActivity.class, intent).setup().get();
        // Waiting for at least one track row lets callers count and read rows straight away,
        // without their own wait.
        Backend.await(() -> rows(agenda.getWindow().getDecorView(), R.id.tracks_recycler_view) > 0);
        return agenda;
    }

    /** Taps a track row and waits for the month pager of its sessions. */
    private static ViewPager openTrack(AgendaActivity agenda, int position) {
        Sessions.row(agenda.getWindow().getDecorView(), R.id.tracks_recycler_view, position).performClick();
        // The adapter is checked as well as the view, so callers can call getAdapter().getCount()
        // without meeting a null adapter.
        Backend.await(() -> agenda.findViewById(R.id.view_pager) != null && ((ViewPager) agenda.findViewById(R.id.view_pager)).getAdapter() != null);
        Sessions.settle();
        return agenda.findViewById(R.id.view_pager);
    }

    private static View page(AgendaActivity agenda) {
        return agenda.getWindow().getDecorView();
    }

    @Test
    public void aTrackPagesItsSessionsByDateWithSearchAndATapOpensTheDetailPager() {
        AgendaActivity agenda = open(null);
        // The tests rely on track order. Position 0 is a track with one date page of two sessions,
        // and position 2 is used in the next test as a track with nothing on its default tab.
        assertEquals(3, rows(page(agenda), R.id.tracks_recycler_view));
        assertEquals("Lead Next", text(Sessions.row(page(agenda), R.id.tracks_recycler_view, 0), R.id.track_txt_view));

        ViewPager dates = openTrack(agenda, 0);
        assertEquals("Lead Next", agenda.getSupportActionBar().getTitle());
        // One page holding two rows means that both sessions of this track are expected to fall on
        // the same date.
        assertEquals(1, dates.getAdapter().getCount());
        assertEquals("10 Mar 2026", dates.getAdapter().getPageTitle(0));
        assertEquals(2, rows(page(agenda), R.id.recycler_view));

        Toolbar toolbar = agenda.findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.search_1);
        // performIdentifierAction expands the search item so that its action view exists. setQuery
        // is called with submit false, so only the query-text change drives the filtering. The row
        // counts are read at once, with no wait: "no such talk" leaves 0 rows and "scaling" leaves
        // 1.
        toolbar.getMenu().performIdentifierAction(R.id.search_1, 0);
        ((SearchView) search.getActionView()).setQuery("no such talk", false);
        assertEquals(0, rows(page(agenda), R.id.recycler_view));
        ((SearchView) search.getActionView()).setQuery("scaling", false);
        assertEquals(1, rows(page(agenda), R.id.recycler_view));
        assertEquals("Scaling teams", text(Sessions.row(page(agenda), R.id.recycler_view, 0), R.id.session_title));

        // Tapping a filtered row starts the pager form of the detail screen, not the
        // single-session screen.
        Sessions.row(page(agenda), R.id.recycler_view, 0).performClick();
        Intent next = shadowOf(agenda).getNextStartedActivity();
        assertEquals(SessionDetailPagerActivity.class.getName(), next.getComponent().getClassName());
        SessionDetailPagerActivity detail = Robolectric.buildActivity(SessionDetailPagerActivity.class, next).setup().get();
        // The wait ends only when the detail shows the tapped row's title, which shows that the
        // filtered position mapped to the right session.
        Backend.await(() -> "Scaling teams".equals(text(detail.getWindow().getDecorView(), R.id.session_detail_session_title)));
    }

    @Test
    public void attendeeSessionsOfATrackArePagedUnderTheirOwnTab() {
        AgendaActivity agenda = open(null);
        ViewPager dates = openTrack(agenda, 2);
        // The track at position 2 has no sessions on the default tab. It gives zero date pages,
        // and the no-sessions text is visible.
        assertEquals(0, dates.getAdapter().getCount());
        assertEquals(View.VISIBLE, agenda.findViewById(R.id.no_sessions_found_error_text).getVisibility());

        TabLayout types = agenda.findViewById(R.id.session_type_tabs);
        // Tab index 1 holds attendee sessions. Afterwards the pager is looked up again instead of
        // reusing dates, so the test does not depend on the same ViewPager instance surviving the
        // tab change.
        types.getTabAt(1).select();
        Sessions.settle();
        assertEquals(1, ((ViewPager) agenda.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("Founders breakfast meetup", text(Sessions.row(page(agenda), R.id.recycler_view, 0), R.id.session_title));
        // Attendee rows are also expected to show the creator's name, which the official-session
        // checks above do not read.
        assertEquals("Raj Mehta", text(Sessions.row(page(agenda), R.id.recycler_view, 0), R.id.creator_name_txt));
    }

    @Test
    public void theFixedTracksShowTheFavouritesWhichOpenTheDetail() {
        // The favourite is saved before open(), so it already exists when the agenda builds its
        // favourites row.
        Sessions.saveFavourite("7002", "Scaling teams");

        AgendaActivity agenda = open("yes");
        // With trackers enabled there are four rows: row 1 is checked for a fixed track title, and
        // row 3 holds the favourites carousel.
        assertEquals(4, rows(page(agenda), R.id.tracks_recycler_view));
        assertEquals("Tech Next", text(Sessions.row(page(agenda), R.id.tracks_recycler_view, 1), R.id.track_txt_view));
        ViewPager favourites = Sessions.row(page(agenda), R.id.tracks_recycler_view, 3).findViewById(R.id.fav_view_pager);
        // Measuring and laying out the nested ViewPager at 1080 by 600 makes it create its first
        // page, so getChildAt(0) returns the card.
        favourites.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        favourites.layout(0, 0, 1080, 600);
        View card = favourites.getChildAt(0);
        assertEquals("Scaling teams", text(card, R.id.session_title));

        card.performClick();
        // A favourite card opens the single-session SessionDetailActivity with the stored id,
        // whereas session rows inside a track open SessionDetailPagerActivity.
        Intent next = shadowOf(agenda).getNextStartedActivity();
        assertEquals(SessionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getStringExtra("session_id"));
    }

    @Test
    public void theDetailPagerTitlesItsOpeningPageAndKeepsItsPagesToItselfOnRotation() {
        AgendaActivity agenda = open(null);
        openTrack(agenda, 0);
        Sessions.row(page(agenda), R.id.recycler_view, 1).performClick();
        Intent next = shadowOf(agenda).getNextStartedActivity();
        // The pager intent carries the tapped row's index under sessions_position: here 1, for the
        // second row.
        assertEquals(1, next.getIntExtra("sessions_position", -1));
        ActivityController<SessionDetailPagerActivity> detail = Robolectric.buildActivity(SessionDetailPagerActivity.class, next).setup();
        Sessions.settle();
        // The pager opens on that same index, and the action bar shows the fixed title "Session
        // Detail" rather than a session name.
        assertEquals(1, ((ViewPager) detail.get().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("Session Detail", detail.get().getSupportActionBar().getTitle());

        // recreate() rebuilds the activity as a rotation would. Exactly one fragment is expected
        // afterwards, so restored pages must not stack on top of newly created ones.
        detail.recreate();
        Sessions.settle();
        assertEquals(1, detail.get().getSupportFragmentManager().getFragments().size());
    }
}
