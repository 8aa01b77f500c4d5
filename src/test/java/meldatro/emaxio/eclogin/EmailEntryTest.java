/*
 * Tests the e-mail entry screen. open() starts it with a header text, an "enable" string and login
 * type "1" in the intent, and submit() types an address and taps sign-up. The outcome depends on
 * the account: an account with a PIN goes to PIN entry, a new account gets the code dialog, and an
 * inactive one gets a notice. Empty or malformed input shows an error before any request is sent.
 * Skip and register open other screens. open() and submit() are static so OtpTest can reuse them
 * to reach the code dialog.
 */
package meldatro.emaxio.eclogin;

import static meldatro.emaxio.eclogin.EcLogin.account;
import static meldatro.emaxio.eclogin.EcLogin.click;
import static meldatro.emaxio.eclogin.EcLogin.field;
import static meldatro.emaxio.eclogin.EcLogin.nextStarted;
import static meldatro.emaxio.eclogin.EcLogin.prefs;
import static meldatro.emaxio.eclogin.EcLogin.root;
import static meldatro.emaxio.eclogin.EcLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.ui.EnterPinActivity;
import meldatro.emaxio.eventconnectsdk.login.ui.InactiveUserDialogFragment;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.eventconnectsdk.login.ui.VerifyOtpFragment;
import meldatro.emaxio.ui.MultipleEventsListingActivity;

/** The e-mail entry screen checks the address, signs up and routes by the status. */
@RunWith(RobolectricTestRunner.class)
public class EmailEntryTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // The server is kept so that tests can read account records after submitting.
        server = EcLogin.fresh();
    }

    /**
     * "enable" is passed as the string "true" or "false"; only the skip/register test uses "true".
     */
    static UserInputActivity open(String enableRegister) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInputActivity.class)
                .putExtra("header_text_keys", "Welcome to the summit")
                .putExtra("enable", enableRegister)
                .putExtra("login_type", "1");
        return Robolectric.buildActivity(UserInputActivity.class, intent).setup().get();
    }

    static void submit(UserInputActivity activity, String email) {
        type(root(activity), R.id.emailid_edt_txt, email);
        click(root(activity), R.id.signup_button);
    }

    @Test
    public void accountWithPinGoesToPinEntry() {
        UserInputActivity activity = open("false");
        // For this account the screen starts PIN entry, and the typed address is saved in prefs,
        // where the PIN screen reads it.
        submit(activity, "nina@example.com");

        assertEquals(EnterPinActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("nina@example.com", prefs().getUserEmailId());
    }

    @Test
    public void newAccountGetsTheCodeDialogAndInactiveOneTheNotice() {
        UserInputActivity activity = open("false");
        submit(activity, "omar@example.com");
        // The code dialog is found by its fragment tag "dialog", not by a view id.
        Backend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof VerifyOtpFragment);
        assertFalse(field(account(server, "omar@example.com"), "otp").isEmpty());
        // The temporary OTP preference ends up holding the account's access token, not the code;
        // the code is stored only in the server record.
        assertEquals(field(account(server, "omar@example.com"), "accessToken"), prefs().getTempOtp());

        // A second activity on the same backend is used for an address that gets the
        // inactive-account notice.
        UserInputActivity other = open("false");
        submit(other, "pia@example.com");
        Backend.await(() -> other.getSupportFragmentManager().findFragmentByTag("dialog") instanceof InactiveUserDialogFragment);
        // The notice replaces any navigation, so the shadow has no started intent queued.
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void emptyOrMalformedEmailIsRefusedBeforeAnyRequest() {
        UserInputActivity activity = open("false");
        TextView error = activity.findViewById(R.id.emailid_error_text);

        submit(activity, "");
        // An empty field gives the "cannot be empty" message.
        assertEquals(activity.getString(R.string.email_address_cannot_be_empty), error.getText().toString());
        // An address with no dot after the @ gives the "not valid" message instead.
        submit(activity, "nina@example");
        assertEquals(activity.getString(R.string.email_address_not_valid), error.getText().toString());
    }

    @Test
    public void skipOpensHomeAndRegisterOpensTheEventList() {
        UserInputActivity activity = open("true");

        // Skip opens FeedActivity. Register is then tapped on the same activity and starts a
        // second intent, which nextStarted() takes from the queue in turn.
        click(root(activity), R.id.skip_text);
        assertEquals(FeedActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(root(activity), R.id.register_button);
        Intent register = nextStarted(activity);
        assertEquals(MultipleEventsListingActivity.class.getName(), register.getComponent().getClassName());
        // The "multi_ticketing" extra is the string "false", not a boolean.
        assertEquals("false", register.getStringExtra("multi_ticketing"));
    }
}
