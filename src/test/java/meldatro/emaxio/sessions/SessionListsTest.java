/*
 * Checks the three session lists. open() builds any list activity and waits until its progress_bar
 * is GONE. tapFirstRow() taps row 0, asserts that the started intent targets
 * SessionDetailActivity, and builds that screen until its details card is visible. Tests choose
 * the account before opening a list. For the on-going list, a test first adds a session dated
 * today to the server store, so the list's contents depend on the store and on the clock when the
 * test runs.
 */
package meldatro.emaxio.sessions;

import static meldatro.emaxio.sessions.Sessions.rows;
import static meldatro.emaxio.sessions.Sessions.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.sessions.ui.FavoritedSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.MySessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.OnGoingSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.feed.ui.AgendaActivity;

/** My sessions, on-going sessions and favourite sessions, each opening the detail. */
@RunWith(RobolectricTestRunner.class)
public class SessionListsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        // The empty-favourites test expects no rows, so the local table has to be cleaned before
        // each test.
        EventConnectDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).cleanUp();
    }

    /**
     * Every list screen here shares the progress_bar id, so one generic helper can wait on it for
     * any of them.
     */
    private static <T extends Activity> T open(Class<T> screen, int listId) {
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        Backend.await(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return activity;
    }

    /** Taps the first row and opens the detail screen it starts (with no appid extra), loaded. */
    private static SessionDetailActivity tapFirstRow(Activity list, int listId) {
        Sessions.row(list.getWindow().getDecorView(), listId, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SessionDetailActivity.class.getName(), next.getComponent().getClassName());
        // These lists are expected to pass no appid, unlike the detail screens opened directly in
        // the detail tests.
        assertNull(next.getStringExtra("appid"));
        SessionDetailActivity detail = Robolectric.buildActivity(SessionDetailActivity.class, next).setup().get();
        // The test waits for the details card to become VISIBLE, not just for the progress bar,
        // because an unknown id hides the card. A visible card shows that the row passed a known
        // session id.
        Backend.await(() -> detail.findViewById(R.id.details_card_view).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void mySessionsListsTheOwnedSessionAndOpensItsDetail() {
        Sessions.signInAndLoadConfig(Sessions.RAJ);
        MySessionsActivity mine = open(MySessionsActivity.class, R.id.my_sessions_recycler_view);
        // Only the session this account created is expected, giving one row.
        assertEquals(1, rows(mine.getWindow().getDecorView(), R.id.my_sessions_recycler_view));
        SessionDetailActivity detail = tapFirstRow(mine, R.id.my_sessions_recycler_view);
        assertEquals("Founders breakfast meetup", text(detail.getWindow().getDecorView(), R.id.session_detail_session_title));
    }

    @Test
    public void withoutLoginMySessionsIsEmpty() {
        Sessions.signInAndLoadConfig("");
        MySessionsActivity mine = open(MySessionsActivity.class, R.id.my_sessions_recycler_view);
        // Without a token the list shows no rows, rather than leaving the screen loading.
        assertEquals(0, rows(mine.getWindow().getDecorView(), R.id.my_sessions_recycler_view));
    }

    @Test
    public void onGoingSessionsListsOnlyWhatRunsNow() {
        Sessions.signInAndLoadConfig(Sessions.ANA);
        // A deep copy of 7002 keeps its other fields but gets a new id and name. Its date is today
        // in the default time zone, and it runs from 00:00:00 to 23:59:59, so it is running at any
        // time of day the test runs.
        JsonObject now = server.store.find("agendaSessions", "id", "7002").deepCopy();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        now.addProperty("id", "7100");
        now.addProperty("sessionName", "Happening now");
        now.addProperty("startDate", today);
        now.addProperty("endDate", today);
        now.addProperty("startTime", "00:00:00");
        now.addProperty("endTime", "23:59:59");
        server.store.list("agendaSessions").add(now);

        OnGoingSessionsActivity onGoing = open(OnGoingSessionsActivity.class, R.id.my_sessions_recycler_view);
        // One row means that none of the store's other sessions counts as running at test time.
        assertEquals(1, rows(onGoing.getWindow().getDecorView(), R.id.my_sessions_recycler_view));
        SessionDetailActivity detail = tapFirstRow(onGoing, R.id.my_sessions_recycler_view);
        assertEquals("Happening now", text(detail.getWindow().getDecorView(), R.id.session_detail_session_title));
    }

    @Test
    public void favouriteSessionsAreListedFromTheLocalTable() {
        Sessions.signInAndLoadConfig(Sessions.ANA);
        // The favourite is written only to the local table, and the list is read from there. The
        // detail opened from the list is expected to show that session's location.
        Sessions.saveFavourite("7003", "Serverless in practice");

        FavoritedSessionsActivity favourites = open(FavoritedSessionsActivity.class, R.id.recycler_view);
        assertEquals("Serverless in practice", text(Sessions.row(favourites.getWindow().getDecorView(), R.id.recycler_view, 0), R.id.session_title));
        SessionDetailActivity detail = tapFirstRow(favourites, R.id.recycler_view);
        assertEquals("Room C", text(detail.getWindow().getDecorView(), R.id.session_detail_session_location));
    }

    @Test
    public void withNoFavouritesTheEmptyTextLinksToTheAgenda() {
        Sessions.signInAndLoadConfig(Sessions.ANA);
        FavoritedSessionsActivity favourites = open(FavoritedSessionsActivity.class, R.id.recycler_view);
        TextView empty = favourites.findViewById(R.id.error_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        Spanned text = (Spanned) empty.getText();
        // The empty text is a Spanned. Calling its first ClickableSpan's onClick triggers the link
        // without touch handling, and the started intent is read from the application's shadow.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(empty);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgendaActivity.class.getName(), next.getComponent().getClassName());
    }
}
