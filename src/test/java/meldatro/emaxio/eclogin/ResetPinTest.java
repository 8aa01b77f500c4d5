/*
 * Drives the PIN reset screen in Robolectric against a fresh backend. Setup walks through the
 * forgot-PIN screen so that the server records a reset code for the account. It then opens the
 * reset screen from the intent that screen started. One test reads that code back from the
 * account, resets the PIN and checks the outcome; the other checks blank fields and a wrong code.
 */
package meldatro.emaxio.eclogin;

import static meldatro.emaxio.eclogin.EcLogin.account;
import static meldatro.emaxio.eclogin.EcLogin.click;
import static meldatro.emaxio.eclogin.EcLogin.dialogTitled;
import static meldatro.emaxio.eclogin.EcLogin.field;
import static meldatro.emaxio.eclogin.EcLogin.nextStarted;
import static meldatro.emaxio.eclogin.EcLogin.prefs;
import static meldatro.emaxio.eclogin.EcLogin.root;
import static meldatro.emaxio.eclogin.EcLogin.type;
import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import emaxio.server.BackendServer;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.ui.ForgotPinActivity;
import meldatro.emaxio.eventconnectsdk.login.ui.ResetPinActivity;
import meldatro.emaxio.util.EcUtility;

/** The reset screen sends the mailed code and a new PIN, stores the profile and logs in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPinTest {

    private static final String EMAIL = "nina@example.com";
    private BackendServer server;
    private ResetPinActivity activity;

    @Before
    public void setUp() {
        // Each test starts from a fresh server, so the account's PIN hash begins as the MD5 of
        // 1234, which the second test asserts is still there after a refused reset.
        server = EcLogin.fresh();
        prefs().setUserEmailId(EMAIL);
        // Submitting the email on the forgot-PIN screen is the step that leads the server to
        // record the resetCode that the first test reads back from the account.
        ForgotPinActivity forgot = ForgotPinTest.open();
        type(root(forgot), R.id.create_pin_edt_txt, EMAIL);
        click(root(forgot), R.id.create_pin_btn);
        // The reset screen is built from the exact intent the forgot-PIN screen started, so it
        // receives whatever extras that screen put on it.
        activity = Robolectric.buildActivity(ResetPinActivity.class, nextStarted(forgot)).setup().get();
    }

    @Test
    public void newPinIsStoredAndTheLoginSuccessScreenOpens() {
        // The code is read from the server's account record instead of being written into the
        // test, so it matches whatever value the server generated during setup.
        type(root(activity), R.id.reset_password_otp_edittext, field(account(server, EMAIL), "resetCode"));
        type(root(activity), R.id.reset_password_new_pin_edittext, "5678");
        click(root(activity), R.id.reset_done_button);

        // Success is checked three ways: the feed screen is started, the server holds the MD5 of
        // the new PIN, and the access token is saved in preferences.
        assertEquals(FeedActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(EcUtility.generateMD5("5678"), field(account(server, EMAIL), "pinHash"));
        assertEquals("ec-token-nina", prefs().getAccessToken());
    }

    @Test
    public void emptyFieldsOrWrongCodeAreRefused() {
        // With both fields blank, one click shows both error labels at once, so neither check
        // hides the other.
        click(root(activity), R.id.reset_done_button);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reset_password_otp_error_txt).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reset_password_pin_error_txt).getVisibility());

        // A six-digit code that the server rejects brings up an Error dialog carrying the server's
        // message.
        type(root(activity), R.id.reset_password_otp_edittext, "000000");
        type(root(activity), R.id.reset_password_new_pin_edittext, "5678");
        click(root(activity), R.id.reset_done_button);
        assertEquals("Invalid verification code", dialogTitled("Error").getContentView().getText().toString());
        // The hash is still the MD5 of 1234, so the refused request changed nothing on the
        // account.
        assertEquals(EcUtility.generateMD5("1234"), field(account(server, EMAIL), "pinHash"));
    }
}
