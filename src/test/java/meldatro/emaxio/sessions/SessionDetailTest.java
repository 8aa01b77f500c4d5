/*
 * Covers the single-session detail screen. open() signs in with the given token, starts
 * SessionDetailActivity with a session id and an appid extra, and waits until its progress bar is
 * GONE, which marks the load as done for every later check. Tests then read the detail texts and
 * tap the favourite, join, ask and vote controls. They check the server store, the local
 * favourites table, Robolectric's alarm and notification shadows, and the intents the screen
 * starts. setUp only cleans the local database, while sign-in happens on each open() call, so one
 * test can open screens under different accounts.
 */
package meldatro.emaxio.sessions;

import static meldatro.emaxio.sessions.Sessions.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.FavoritedSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;

/** The session detail screen: details, favourite and reminder, join, ask, vote. */
@RunWith(RobolectricTestRunner.class)
public class SessionDetailTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        EventConnectDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).cleanUp();
    }

    /**
     * Each call signs in again. A later open() in the same test therefore changes the account only
     * for screens built after it, and screens built earlier stay in use.
     */
    private SessionDetailActivity open(String token, String sessionId) {
        Sessions.signInAndLoadConfig(token);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionDetailActivity.class)
                .putExtra("session_id", sessionId).putExtra("appid", "1601");
        SessionDetailActivity activity = Robolectric.buildActivity(SessionDetailActivity.class, intent).setup().get();
        // The progress bar also goes GONE for an unknown session, so open() returns for id 9999
        // too, and callers check what was shown.
        Backend.await(() -> activity.findViewById(R.id.progresssbar_session_detail).getVisibility() == View.GONE);
        return activity;
    }

    private static View root(SessionDetailActivity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The carousel's page of the first question, laid out. */
    private static View questionPage(SessionDetailActivity activity) {
        ViewPager pager = activity.findViewById(R.id.session_queries_viewpager);
        // Layout makes the questions pager create its first page, so getChildAt(0) is that
        // question's page.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        return pager.getChildAt(0);
    }

    @Test
    public void showsTheSessionAndASpeakerOpensTheProfile() {
        SessionDetailActivity activity = open(Sessions.ANA, "7001");
        assertEquals("Lead Next", text(root(activity), R.id.session_detail_topic_name));
        assertEquals("Opening keynote", text(root(activity), R.id.session_detail_session_title));
        assertEquals("10 Mar 2026", text(root(activity), R.id.session_detail_session_date));
        // Start and end are joined in 12-hour form with AM and PM, with two spaces before "to".
        assertEquals("09:00 AM  to 10:00 AM", text(root(activity), R.id.session_detail_session_time));
        assertEquals("Why the next decade belongs to builders.", text(root(activity), R.id.session_detail_session_description));
        assertEquals("Main hall", text(root(activity), R.id.session_detail_session_location));
        assertEquals("Speakers", text(root(activity), R.id.participant_text));
        // One page matches the single question the store starts with, a count the ask test also
        // relies on.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.session_queries_viewpager)).getAdapter().getCount());

        View speaker = Sessions.row(root(activity), R.id.participant_recyclerview, 0);
        assertEquals("Maria Chen", text(speaker, R.id.session_detail_speaker_name_txt));
        // The speaker's profile image, not the row itself, starts ViewProfileActivity. The
        // attendee travels as a Parcelable under account_id, and its profileId is checked.
        speaker.findViewById(R.id.session_detail_speaker_prof_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8101", ((ParticipantsDetailsResponseDto.Attendee) next.getParcelableExtra("account_id")).profileId);
    }

    @Test
    public void anUnknownSessionHidesTheDetailsAndAnEmptyDescriptionIsHidden() {
        SessionDetailActivity unknown = open(Sessions.ANA, "9999");
        // An unknown id still finishes loading, but the whole details card is hidden rather than
        // shown with empty fields.
        assertEquals(View.GONE, unknown.findViewById(R.id.details_card_view).getVisibility());

        SessionDetailActivity noDescription = open(Sessions.ANA, "7003");
        // Session 7003 has no description, so that view is GONE. Its participant header reads
        // Panelists where 7001 reads Speakers, so the label depends on the session.
        assertEquals(View.GONE, noDescription.findViewById(R.id.session_detail_session_description).getVisibility());
        assertEquals("Panelists", text(root(noDescription), R.id.participant_text));
    }

    @Test
    public void theFavouriteToggleStoresTheSessionSetsTheReminderAndRemovesIt() throws Exception {
        SessionDetailActivity activity = open(Sessions.ANA, "7001");
        EventConnectDatabaseManager db = EventConnectDatabaseManager.getInstance(activity);
        // Only id is set on this probe object, and the favourite checks below query the table with
        // it.
        SessionDetailResponseDto.Sessions session = new SessionDetailResponseDto.Sessions();
        session.id = "7001";
        ImageView favorite = activity.findViewById(R.id.favorite);
        // The id of the drawable's source resource tells the two states apart: the border icon
        // when not favourited, the filled icon when favourited.
        assertEquals(R.drawable.ic_favorite_border_black_24dp, shadowOf(favorite.getDrawable()).getCreatedFromResId());

        favorite.performClick();
        // The wait is on the icon change, so the table and the alarm are checked only after the
        // toggle has finished.
        Backend.await(() -> shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_black_24dp);
        assertTrue(db.isItemFavorited(session));
        assertEquals("Opening keynote", db.getFavoritedSessions().get(0).sessionName);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        Backend.await(() -> alarms.peekNextScheduledAlarm() != null);
        // The reminder is expected exactly at the session start, parsed in the JVM's default time
        // zone. The values match only if the screen schedules the alarm in that same zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2026-03-10 09:00:00").getTime(),
                alarms.peekNextScheduledAlarm().triggerAtTime);

        // After unfavouriting, the first alarm is expected to stay scheduled. Two alarms are
        // counted below, and firing this one must then produce no notification.
        favorite.performClick();
        Backend.await(() -> shadowOf(favorite.getDrawable()).getCreatedFromResId() == R.drawable.ic_favorite_border_black_24dp);
        assertFalse(db.isItemFavorited(session));

        // a second favourite keeps its own reminder beside the first
        ImageView secondFavorite = open(Sessions.ANA, "7002").findViewById(R.id.favorite);
        secondFavorite.performClick();
        Backend.await(() -> alarms.getScheduledAlarms().size() == 2);

        // the reminders fire: only the session still favourited shows its notification
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Sending each PendingIntent and then idling the main looper delivers every alarm's
            // broadcast before the notifications are counted.
            alarm.operation.send();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).size());
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Scaling teams", reminder.extras.getString(Notification.EXTRA_TITLE));
        // The notification's content intent opens the favourites list and carries the appid that
        // was given to the detail screen.
        Intent tapped = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(FavoritedSessionsActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("1601", tapped.getStringExtra("appid"));
    }

    @Test
    public void joinsAnAttendeeSession() {
        SessionDetailActivity activity = open(Sessions.ANA, "7004");
        View join = activity.findViewById(R.id.join_this_session_button);
        // Session 7004 is an attendee session, and this account is not its creator, so the join
        // button is offered.
        assertEquals(View.VISIBLE, join.getVisibility());

        join.performClick();
        // Both the toast and the hidden button are awaited before the store is expected to hold
        // one join row.
        Backend.await(() -> "You have joined Founders breakfast meetup".equals(ShadowToast.getTextOfLatestToast()));
        Backend.await(() -> join.getVisibility() == View.GONE);
        assertEquals(1, server.store.list("sessionJoins").size());
    }

    @Test
    public void theOwnerAndOfficialSessionsOfferNoJoin() {
        // The first call signs in as the creator of 7004, whose own session offers no join. The
        // second call opens official session 7001, which offers no join to anyone signed in.
        assertEquals(View.GONE, open(Sessions.RAJ, "7004").findViewById(R.id.join_this_session_button).getVisibility());
        assertEquals(View.GONE, open(Sessions.ANA, "7001").findViewById(R.id.join_this_session_button).getVisibility());
    }

    @Test
    public void asksAQuestionWhichIsSavedAndListed() {
        SessionDetailActivity activity = open(Sessions.ANA, "7001");
        activity.findViewById(R.id.ask_questions_fab).performClick();
        Sessions.settle();
        // The ask form lives in a DialogFragment added under the tag "Dialog". settle() lets that
        // transaction complete before the lookup.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog");
        View form = dialog.getView();

        ((EditText) form.findViewById(R.id.enter_text)).setText("   ");
        form.findViewById(R.id.send_button).performClick();
        assertEquals("Please enter your query to continue",
                ((TextInputLayout) form.findViewById(R.id.enter_query_text_input_layout)).getError().toString());
        assertEquals(1, server.store.list("sessionQuestions").size());

        ((EditText) form.findViewById(R.id.enter_text)).setText("What about remote teams?");
        form.findViewById(R.id.send_button).performClick();
        Backend.await(() -> "Your query has been posted. Cheers!".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.store.find("sessionQuestions", "question", "What about remote teams?"));
        // The carousel is expected to grow from 1 to 2 pages without the screen being reopened.
        Backend.await(() -> ((ViewPager) activity.findViewById(R.id.session_queries_viewpager)).getAdapter().getCount() == 2);
    }

    @Test
    public void askingWithoutLoginShowsTheLoginPrompt() {
        SessionDetailActivity activity = open("", "7001");
        activity.findViewById(R.id.ask_questions_fab).performClick();
        Sessions.settle();
        // Without a token no ask fragment is added, and a MaterialDialog titled Login Mandatory is
        // shown instead.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Dialog"));
        assertEquals("Login Mandatory", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    @Test
    public void upAndDownVotesChangeTheCounts() {
        SessionDetailActivity activity = open(Sessions.ANA, "7001");
        View page = questionPage(activity);
        page.findViewById(R.id.image_btn_up_vote).performClick();
        // The counts are read from the same page view, which the test expects to update in place.
        Backend.await(() -> "1".equals(text(page, R.id.upvote_count_text)));

        page.findViewById(R.id.image_btn_down_vote).performClick();
        Backend.await(() -> "1".equals(text(page, R.id.down_vote_count_text)));
        // A down vote after an up vote moves the vote: the down count becomes 1 and the up count
        // returns to 0, rather than both counts standing at 1.
        assertEquals("0", text(page, R.id.upvote_count_text));
    }
}
