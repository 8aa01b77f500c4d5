/*
 * Checks where the post-login listener and the terms web page send the user. setUp resets the
 * backend, stores the event through FeedTests.loadEvent with an empty token, and waits for the
 * home feed response before it starts FeedActivity. It then discards any intent FeedActivity
 * queued while starting, so each later getNextStartedActivity call sees only the screen under
 * test. afterLogin calls the login manager's listener directly with a target screen name and
 * returns the intent that call fired.
 */
package meldatro.emaxio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;

/** The agenda, the activity feed and the in-app web page open from their launchers. */
@RunWith(RobolectricTestRunner.class)
public class FeedLaunchersTest {

    /**
     * The home screen handed to the login listener as its context; the intents the listener fires
     * are read from this activity's shadow.
     */
    private FeedActivity home;

    @Before
    public void setUp() {
        Backend.fresh();
        FeedTests.loadEvent("");
        // the login's success screens open only for an event whose home feed reports it enabled ("031")
        final boolean[] loaded = {false};
        HomeFeedManager.getInstance().fetchHomeFeedResponse(FeedTests.app(), new Callback<HomeFeedResponseDto>() {
            @Override
            public void onSuccess(HomeFeedResponseDto result) {
                loaded[0] = true;
            }

            @Override
            public void onError(MeldatroError error) {
            }
        });
        Backend.await(() -> loaded[0]);
        home = Robolectric.buildActivity(FeedActivity.class).setup().get();
        // Empties the started-activity queue, so afterLogin reads the intent the listener fired
        // and not one left over from startup.
        shadowOf(home).getNextStartedActivity();
    }

    private Intent afterLogin(String target) {
        // The listener is reached as a field on the manager singleton; the empty second argument
        // and the target are passed straight through.
        EcLoginManager.getInstance().mUserLoginListener.launchLoginSuccessScreen(home, "", target);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theLoginTargetsOpenTheAgendaAndTheActivityFeed() {
        Intent agenda = afterLogin("agenda_screen");
        assertEquals(AgendaActivity.class.getName(), agenda.getComponent().getClassName());
        // The agenda intent carries the call-to-action extra as the string "true", not as a
        // boolean.
        assertEquals("true", agenda.getStringExtra("session_call_to_action"));
        AgendaActivity agendaScreen = Robolectric.buildActivity(AgendaActivity.class, agenda).setup().get();
        assertEquals("Agenda", agendaScreen.getSupportActionBar().getTitle());
        assertNotNull(agendaScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        Intent activityFeed = afterLogin("activity_feed_screen");
        // The activity feed intent carries the app id that loadEvent stored.
        assertEquals("1601", activityFeed.getStringExtra("appid"));
        ActivityFeed feedScreen = Robolectric.buildActivity(ActivityFeed.class, activityFeed).setup().get();
        assertEquals("Activity Feed", feedScreen.getSupportActionBar().getTitle());
        assertNotNull(feedScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
    }

    @Test
    public void anUnknownTargetOpensTheHomeFeed() {
        // A target the listener does not match falls back to the home feed screen.
        Intent next = afterLogin("no_such_screen");
        assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theWebPageShowsItsTitleAndBackGoesHome() {
        Intent page = new Intent(FeedTests.app(), TermsAndConditionsActivity.class)
                .putExtra("title", "Raj Mehta").putExtra("url", "http://localhost:8089/site/raj");
        TermsAndConditionsActivity web = Robolectric.buildActivity(TermsAndConditionsActivity.class, page).setup().get();
        assertEquals("Raj Mehta", web.getSupportActionBar().getTitle());
        // Back on the web page starts FeedActivity rather than only finishing, as the next started
        // intent shows.
        web.onBackPressed();
        assertEquals(FeedActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }
}
