/*
 * Robolectric tests for the participant profile screen while signed in as 5001. open builds
 * ViewProfileActivity from an intent and waits until its progress bar is gone and a name is shown.
 * The first test checks a loaded profile and the intents its call, chat, meet and session views
 * start. The second opens the user's own profile from an Attendee object and expects the engage
 * buttons hidden. The third signs out and checks a profile with no number, closed meetings and no
 * tags, the login prompt chat shows, and an unknown id that ends in an error text.
 */
package meldatro.emaxio.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.toolbox.NetworkImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;

/** A participant's profile, opened by id or by the attendee, and what its buttons do. */
@RunWith(RobolectricTestRunner.class)
public class ViewProfileTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.fresh();
        People.signIn(app, "5001", "token-people-ann");
    }

    /**
     * Both checks are needed: the progress bar also goes away when loading fails, and then the
     * name stays empty.
     */
    private Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(ViewProfileActivity.class, intent).setup().get();
        People.await(() -> activity.findViewById(R.id.progressbar_viewprofile).getVisibility() == View.GONE
                && ((TextView) activity.findViewById(R.id.name)).getText().length() > 0);
        return activity;
    }

    private Activity openById(String profileId) {
        return open(new Intent(app, ViewProfileActivity.class).putExtra("account_id", profileId));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the group depth first and collects every TextView's text in layout order, so nested
     * rows appear flat.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                list.add(((TextView) child).getText().toString());
            } else if (child instanceof ViewGroup) {
                list.addAll(texts((ViewGroup) child));
            }
        }
        return list;
    }

    /**
     * Returns null when the click starts nothing; each call takes the next recorded intent off the
     * shadow's queue.
     */
    private Intent clickAndNext(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheProfileAndItsCallChatMeetAndSessions() {
        // Profile 5002 is someone else's, so the engage buttons stay visible.
        Activity activity = openById("5002");

        assertEquals("Raj Mehta", text(activity, R.id.name));
        assertEquals("Builds data platforms", text(activity, R.id.summary));
        assertEquals("Principal Engineer", text(activity, R.id.current_job_title));
        assertEquals("http://localhost:8089/media/5002.png",
                ((NetworkImageView) activity.findViewById(R.id.profile_image)).getImageURL());
        // Tags are listed first, in the order they were laid out.
        assertEquals(List.of("kotlin", "streaming", "Cloud", "Data"), texts(activity.findViewById(R.id.tags_flow_layout)));
        assertEquals(List.of("Principal Engineer", "Streamly", "Engineer", "DataCo"),
                texts(activity.findViewById(R.id.work_experience_custom_layout)));
        ViewGroup sessions = activity.findViewById(R.id.speaker_session_layout);
        // The first child of the sessions layout is a date header, and the session rows follow it.
        assertEquals("14 Mar 2024", ((TextView) sessions.getChildAt(0)).getText().toString());
        assertEquals("Streams at scale",
                ((TextView) sessions.getChildAt(1).findViewById(R.id.speech_session_name_text)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.engage_layout).getVisibility());

        Intent dial = clickAndNext(activity, activity.findViewById(R.id.call_btn));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Call opens the dialer with the number as a tel: URI rather than placing a call.
        assertEquals("tel:9000000002", dial.getDataString());
        Intent chat = clickAndNext(activity, activity.findViewById(R.id.chat_btn));
        assertEquals("com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity", chat.getComponent().getClassName());
        // Chat opens the conversation screen for the profile's id with its name as the display
        // name.
        assertEquals("5002", chat.getStringExtra("userId"));
        assertEquals("Raj Mehta", chat.getStringExtra("displayName"));
        Intent meet = clickAndNext(activity, activity.findViewById(R.id.meet_request_btn));
        assertEquals("meldatro.emaxio.meetingRequest.ui.MeetingRequestFormActivity", meet.getComponent().getClassName());
        assertEquals("5002", meet.getStringExtra("accountId"));
        // Tapping the session row, not the header, opens session detail with that session's id.
        Intent session = clickAndNext(activity, sessions.getChildAt(1));
        assertEquals("meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity", session.getComponent().getClassName());
        assertEquals("s-11", session.getStringExtra("session_id"));
    }

    @Test
    public void opensFromAnAttendeeAndHidesTheButtonsOnTheOwnProfile() {
        // the way the session screens open a speaker: the attendee itself, its name under "name"
        ParticipantsDetailsResponseDto.Attendee me = new ParticipantsDetailsResponseDto.Attendee("", "Ann Lee", "5001", "", "", "");
        // The Attendee object itself goes under "account_id" in place of an id string.
        Activity activity = open(new Intent(app, ViewProfileActivity.class).putExtra("account_id", me));

        assertEquals("Ann Lee", text(activity, R.id.name));
        // The attendee carries only empty strings besides name and id, so this summary was loaded
        // from the server.
        assertEquals("Product manager", text(activity, R.id.summary));
        // The attendee's id 5001 is the signed-in user, so the call, chat and meet buttons are
        // hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.engage_layout).getVisibility());
    }

    @Test
    public void hiddenNumberClosedMeetingsSignedOutChatAndUnknownProfile() {
        // An empty profile id and token mean signed out.
        People.signIn(app, "", "");
        Activity activity = openById("5003");

        assertEquals("Mia Chen", text(activity, R.id.name));
        // Mia has no number, so call starts nothing and shows this toast.
        assertNull(clickAndNext(activity, activity.findViewById(R.id.call_btn)));
        assertEquals("Sorry, Contact number is unavailable", ShadowToast.getTextOfLatestToast());
        // The meet button is disabled for this profile.
        assertFalse(activity.findViewById(R.id.meet_request_btn).isEnabled());
        // With no work experience and no tags, both cards are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.work_exp_cardlayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tags_cardview).getVisibility());

        // chat asks for a login, whose button starts the app again
        assertNull(clickAndNext(activity, activity.findViewById(R.id.chat_btn)));
        // A signed-out chat shows a login dialog instead of opening a conversation.
        MaterialDialog login = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // The dialog's positive button starts the app again at the splash screen.
        Intent restart = clickAndNext(activity, login.getActionButton(DialogAction.POSITIVE));
        assertEquals("meldatro.emaxio.ui.SplashScreenActivity", restart.getComponent().getClassName());

        // open would wait forever here because the name never fills, so the test waits for the
        // finished profile call.
        AtomicInteger calls = People.finishedCalls(app, "participant_profile");
        Activity unknown = Robolectric.buildActivity(ViewProfileActivity.class,
                new Intent(app, ViewProfileActivity.class).putExtra("account_id", "9999")).setup().get();
        People.await(() -> calls.get() > 0);
        assertEquals(View.GONE, unknown.findViewById(R.id.progressbar_viewprofile).getVisibility());
        assertEquals("", text(unknown, R.id.name));
        // On a failed load the name stays empty and the error text takes its place.
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.error_text).getVisibility());
        assertEquals("Profile could not be loaded", text(unknown, R.id.error_text));
    }
}
