/*
 * Tests the forgot-PIN screen, reached through the link on the PIN screen. open() runs the PIN
 * screen, taps its link, and builds the forgot screen from the intent that link started. The first
 * test checks that a valid address leads to ResetPinActivity and that the server record now holds
 * a reset code. The second test checks that a malformed address shows the inline error and an
 * unknown address gets an "Error" dialog.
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
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import emaxio.server.BackendServer;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.ui.ForgotPinActivity;
import meldatro.emaxio.eventconnectsdk.login.ui.ResetPinActivity;

/** The forgot-PIN screen, opened from the PIN screen, mails a code and opens the reset screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPinTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = EcLogin.fresh();
        // The stored e-mail is needed by the PIN screen that open() runs first.
        prefs().setUserEmailId("nina@example.com");
    }

    /** The forgot screen as the PIN screen's link opens it. */
    static ForgotPinActivity open() {
        // The test reaches the screen the way a user does, so the intent keeps exactly the extras
        // the link sends.
        android.app.Activity pin = PinLoginTest.open();
        click(root(pin), R.id.forgot_password_test);
        Intent intent = nextStarted(pin);
        // Robolectric does not launch a started activity by itself, so the forgot screen is built
        // here from the captured intent.
        return Robolectric.buildActivity(ForgotPinActivity.class, intent).setup().get();
    }

    @Test
    public void codeIsMailedAndTheResetScreenOpens() {
        ForgotPinActivity activity = open();
        // On this screen the view id create_pin_edt_txt holds the e-mail address.
        type(root(activity), R.id.create_pin_edt_txt, "nina@example.com");
        click(root(activity), R.id.create_pin_btn);

        Intent next = nextStarted(activity);
        assertEquals(ResetPinActivity.class.getName(), next.getComponent().getClassName());
        // A non-empty resetCode on the account shows that the server issued the code.
        assertFalse(field(account(server, "nina@example.com"), "resetCode").isEmpty());
    }

    @Test
    public void malformedOrUnknownEmailIsRefused() {
        ForgotPinActivity activity = open();
        // An address with no @ is refused locally, and the inline error becomes visible.
        type(root(activity), R.id.create_pin_edt_txt, "nina.example.com");
        click(root(activity), R.id.create_pin_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.forgot_password_empty_emailid).getVisibility());

        type(root(activity), R.id.create_pin_edt_txt, "nobody@example.com");
        click(root(activity), R.id.create_pin_btn);
        // A well-formed address that has no account is refused by the server, and the refusal
        // shows as an "Error" dialog with this content text.
        assertEquals("This email id is not registered", dialogTitled("Error").getContentView().getText().toString());
    }
}
