/*
 * Fills in and submits the meeting request form against the freshly reset backend, signed in as
 * the user whose account is 9101. pick() goes through the date picker fragment and then the time
 * picker fragment, which that flow opens; fill() sets the texts and presses save. The server's
 * meetingRequests store, which holds two entries after reset, shows whether a request was saved or
 * was never sent. The other cases are validation without a request, an end date before the start,
 * and a request the server refuses.
 */
package meldatro.emaxio.commerce;

import static meldatro.emaxio.commerce.Commerce.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.Intent;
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

import java.util.Calendar;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestFormActivity;
import meldatro.emaxio.util.DatePickerFragmentNew;
import meldatro.emaxio.util.TimePickerFragmentOne;

/** Asking another attendee for a meeting: start, end, message and place. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRequestFormTest {

    /**
     * Next year keeps the picked March dates in the future whenever the test runs. The value is
     * computed once, when the class loads.
     */
    private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;
    private BackendServer server;
    private MeetingRequestFormActivity form;

    @Before
    public void setUp() {
        server = Backend.fresh();
        Commerce.signIn("token-meet-lena");
        // The receiver is 9102; the test that saves a request shows that the signed-in sender is
        // 9101.
        form = Robolectric.buildActivity(MeetingRequestFormActivity.class, new Intent().putExtra("accountId", "9102")).setup().get();
    }

    /** Taps the field, then picks the day (March of next year) and the time in the two pickers. */
    private void pick(int fieldId, int day, int hour, int minute) {
        form.findViewById(fieldId).performClick();
        // The picker fragment is added only after the looper runs, so the test waits for its tag.
        Backend.await(() -> form.getSupportFragmentManager().findFragmentByTag("datePicker") != null);
        DatePickerFragmentNew date = (DatePickerFragmentNew) form.getSupportFragmentManager().findFragmentByTag("datePicker");
        // Calls onDateSet directly with the dialog's own DatePicker, as a tap on OK would; this is
        // what brings up the time picker.
        date.onDateSet(((DatePickerDialog) date.getDialog()).getDatePicker(), NEXT_YEAR, Calendar.MARCH, day);
        Backend.await(() -> form.getSupportFragmentManager().findFragmentByTag("timePicker") != null);
        TimePickerFragmentOne time = (TimePickerFragmentOne) form.getSupportFragmentManager().findFragmentByTag("timePicker");
        // onTimeSet is given a null view, so it must read only the hour and minute.
        time.onTimeSet(null, hour, minute);
        // Nothing presses a dialog button here, so the fragment is dismissed by hand.
        time.dismiss();
    }

    private void fill(String message, String location) {
        ((EditText) form.findViewById(R.id.messageEditText)).setText(message);
        ((EditText) form.findViewById(R.id.locationEditText)).setText(location);
        // Save reads both fields when clicked, so the texts are set first.
        form.findViewById(R.id.saveRequestButton).performClick();
    }

    @Test
    public void aRequestIsSentAndTheFormCloses() {
        pick(R.id.startDateText, 12, 10, 30);
        // Worked example: if NEXT_YEAR is 2031, % 100 gives 31, and the field reads "12 Mar 31
        // 10:30".
        assertEquals(String.format("12 Mar %02d 10:30", NEXT_YEAR % 100), text(form.getWindow().getDecorView(), R.id.startDateText));
        pick(R.id.endDateText, 12, 11, 0);
        fill("Talk about type?", "Hall A lounge");

        // The form is expected to finish only once the server accepts the request.
        Backend.await(form::isFinishing);
        assertEquals("Meeting request sent", ShadowToast.getTextOfLatestToast());
        // Two requests remain after reset, so the new request is at index 2; its start is stored
        // as NEXT_YEAR-03-12 10:30:00.
        JsonObject saved = server.store.list("meetingRequests").get(2).getAsJsonObject();
        assertEquals("9101", saved.get("senderId").getAsString());
        assertEquals("9102", saved.get("receiverId").getAsString());
        assertEquals(NEXT_YEAR + "-03-12 10:30:00", saved.get("startDate").getAsString());
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() {
        fill("", "");
        // Both date fields were never picked, so both date error texts show, and the
        // TextInputLayouts show the message and location errors.
        assertEquals(View.VISIBLE, form.findViewById(R.id.startDateErrorText).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.endDateErrorText).getVisibility());
        assertEquals("Please enter a message", ((TextInputLayout) form.findViewById(R.id.textInputLayoutMessage)).getError().toString());
        assertEquals("Please enter a location", ((TextInputLayout) form.findViewById(R.id.textInputLayoutLocation)).getError().toString());
        // Gives any stray request half a second to arrive; the unchanged count of 2 shows that
        // nothing was sent.
        Commerce.idleFor(500);
        assertEquals(2, server.store.list("meetingRequests").size());
    }

    @Test
    public void anEndBeforeTheStartIsShownUnderTheEndField() {
        pick(R.id.startDateText, 12, 10, 30);
        // An end of 11 March at 09:00 comes before the start of 12 March at 10:30.
        pick(R.id.endDateText, 11, 9, 0);
        fill("Talk about type?", "Hall A lounge");
        Backend.await(() -> form.findViewById(R.id.endDateErrorText).getVisibility() == View.VISIBLE
                && "Invalid End Date".equals(text(form.getWindow().getDecorView(), R.id.endDateErrorText)));
        assertEquals(View.GONE, form.findViewById(R.id.startDateErrorText).getVisibility());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aRequestToOneselfIsRefusedWithAMessage() {
        // Replaces the form from setUp with one addressed to 9101, the signed-in user's own
        // account.
        form = Robolectric.buildActivity(MeetingRequestFormActivity.class, new Intent().putExtra("accountId", "9101")).setup().get();
        pick(R.id.startDateText, 12, 10, 30);
        pick(R.id.endDateText, 12, 11, 0);
        fill("Talk about type?", "Hall A lounge");
        Backend.await(() -> "Invalid Account".equals(ShadowToast.getTextOfLatestToast()));
        // Expects a dialog to have been shown and then closed by the refusal; the latest dialog
        // must not be null here.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(form.isFinishing());
    }
}
