/*
 * Exercises the create-session form against a backend created for each test. fill() types the
 * three text fields. pickDate() and pickTime() click a field, set the dialog that Robolectric
 * reports as latest, and press its positive button. Each test then presses post_btn and checks the
 * toast, whether the activity is finishing, and the server store. One test signs in again with an
 * empty token after the screen is built and still expects the refusal, so it relies on the login
 * being read when posting.
 */
package meldatro.emaxio.sessions;

import static meldatro.emaxio.sessions.Sessions.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.ui.CreateSessionsActivity;

/** Creating an attendee session. */
@RunWith(RobolectricTestRunner.class)
public class CreateSessionTest {

    private BackendServer server;
    /**
     * Rebuilt in setUp for every test, so typed text and error states never carry over between
     * tests.
     */
    private CreateSessionsActivity activity;

    @Before
    public void setUp() {
        server = Backend.fresh();
        Sessions.signInAndLoadConfig(Sessions.ANA);
        activity = Robolectric.buildActivity(CreateSessionsActivity.class).setup().get();
    }

    private void fill(String name, String description, String location) {
        ((EditText) activity.findViewById(R.id.session_name)).setText(name);
        ((EditText) activity.findViewById(R.id.session_description)).setText(description);
        ((EditText) activity.findViewById(R.id.session_location)).setText(location);
    }

    /**
     * month is zero-based, as in DatePickerDialog.updateDate, so the tests' month 2 is expected to
     * be stored as 03. settle() runs after each confirm, before the next field is touched.
     */
    private void pickDate(int viewId, int year, int month, int day) {
        activity.findViewById(viewId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sessions.settle();
    }

    /**
     * hour is in 24-hour form: pickTime(starttime, 15, 0) is expected to be stored as 15:00:00,
     * and 16 with 30 as 16:30:00, with zero seconds.
     */
    private void pickTime(int viewId, int hour, int minute) {
        activity.findViewById(viewId).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sessions.settle();
    }

    @Test
    public void createsTheSessionAndCloses() {
        fill("Design critique", "Bring your mockups", "Room D");
        // Only the end-date picker is set, yet the stored startDate is expected to carry that same
        // day. The type is expected to be unofficial because the form creates attendee sessions.
        pickDate(R.id.enddate, 2026, 2, 10);
        pickTime(R.id.starttime, 15, 0);
        pickTime(R.id.endtime, 16, 30);
        activity.findViewById(R.id.post_btn).performClick();

        // The test waits for the activity to finish before checking the toast and the store, so
        // both checks see the completed request.
        Backend.await(() -> activity.isFinishing());
        assertEquals("Session created successfully", ShadowToast.getTextOfLatestToast());
        JsonObject created = server.store.find("agendaSessions", "sessionName", "Design critique");
        assertEquals("2026-03-10", created.get("startDate").getAsString());
        assertEquals("15:00:00", created.get("startTime").getAsString());
        assertEquals("16:30:00", created.get("endTime").getAsString());
        assertEquals("unofficial", created.get("type").getAsString());
    }

    @Test
    public void emptyFieldsAndMissingDatesAreShownAndNothingIsSent() {
        fill("", "", "");
        activity.findViewById(R.id.post_btn).performClick();
        Sessions.settle();

        // The name field shows a specific string resource. The location field is only checked for
        // having some error, and the missing dates show both the end-date text and the start
        // date-time error view.
        assertEquals(activity.getString(R.string.session_title_empty_error_text),
                ((TextInputLayout) activity.findViewById(R.id.txt_input_layout_session_name)).getError().toString());
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.txt_input_layout_session_location)).getError());
        assertEquals(activity.getString(R.string.end_date_empty_error_text), text(activity.getWindow().getDecorView(), R.id.end_date_error_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.start_date_time_error_text).getVisibility());
        assertFalse(activity.isFinishing());
        // The store still holds the 4 sessions it started with, which proves that the empty form
        // sent nothing.
        assertEquals(4, server.store.list("agendaSessions").size());
    }

    @Test
    public void anEndBeforeTheStartIsRefusedOnScreen() {
        fill("Late talk", "Ends too early", "Room E");
        pickDate(R.id.enddate, 2026, 2, 10);
        pickTime(R.id.starttime, 16, 0);
        // A start of 16:00 and an end of 15:00 on the same day put the end one hour before the
        // start. The shared date error view is expected instead of a request.
        pickTime(R.id.endtime, 15, 0);
        activity.findViewById(R.id.post_btn).performClick();
        // settle() is used here instead of a wait on the server, because no request is expected to
        // go out.
        Sessions.settle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.date_common_error_text).getVisibility());
        assertFalse(activity.isFinishing());
        assertNull(server.store.find("agendaSessions", "sessionName", "Late talk"));
    }

    @Test
    public void withoutLoginTheServersRefusalIsShownAndTheFormStays() {
        // Signing in again with an empty token after the screen is built. The refusal text comes
        // back as a toast, and no session with this name is stored.
        Sessions.signInAndLoadConfig("");
        fill("Anonymous talk", "No login", "Room F");
        pickDate(R.id.enddate, 2026, 2, 11);
        pickTime(R.id.starttime, 9, 0);
        pickTime(R.id.endtime, 10, 0);
        activity.findViewById(R.id.post_btn).performClick();

        Backend.await(() -> "Please login to create a session".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(server.store.find("agendaSessions", "sessionName", "Anonymous talk") == null);
    }

    @Test
    public void aReplyThatCannotBeReadIsShownAndTheFormStays() {
        // The route replaces the create endpoint's reply with plain text that is not JSON. The
        // toast is expected to name JsonSyntaxException, the exception Gson throws for malformed
        // JSON.
        server.route("/emaxio/create_session", req -> "Service unavailable");
        fill("Design critique", "Bring your mockups", "Room D");
        pickDate(R.id.enddate, 2026, 2, 10);
        pickTime(R.id.starttime, 15, 0);
        pickTime(R.id.endtime, 16, 30);
        activity.findViewById(R.id.post_btn).performClick();

        // The test waits for any toast and then checks only the exception name, so the assertion
        // does not depend on the rest of the message.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JsonSyntaxException"));
        assertFalse(activity.isFinishing());
    }
}
