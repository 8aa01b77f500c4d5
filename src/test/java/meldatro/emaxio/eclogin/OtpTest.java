/*
 * Tests the verification-code dialog that a new account gets on the e-mail entry screen. setUp
 * uses EmailEntryTest's helpers to submit the new account's address, waits for the dialog by its
 * "dialog" tag, and keeps the fragment. The first test types the code stored on the server and
 * checks that the account becomes "verified", that prefs get the name and token, and that
 * CreatePinActivity opens. The second test covers an empty code, a wrong code that leaves the
 * account "pending", and a resend that replaces the stored code.
 */
package meldatro.emaxio.eclogin;

import static meldatro.emaxio.eclogin.EcLogin.account;
import static meldatro.emaxio.eclogin.EcLogin.click;
import static meldatro.emaxio.eclogin.EcLogin.field;
import static meldatro.emaxio.eclogin.EcLogin.nextStarted;
import static meldatro.emaxio.eclogin.EcLogin.prefs;
import static meldatro.emaxio.eclogin.EcLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.ui.CreatePinActivity;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.eventconnectsdk.login.ui.VerifyOtpFragment;

/** The code dialog that a new account gets activates it, and can ask for a new code. */
@RunWith(RobolectricTestRunner.class)
public class OtpTest {

    private static final String EMAIL = "omar@example.com";
    private BackendServer server;
    private UserInputActivity activity;
    private VerifyOtpFragment dialog;

    @Before
    public void setUp() {
        server = EcLogin.fresh();
        activity = EmailEntryTest.open("false");
        EmailEntryTest.submit(activity, EMAIL);
        Backend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof VerifyOtpFragment);
        // The fragment is fetched only after the wait, so both tests can read its view straight
        // away.
        dialog = (VerifyOtpFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void codeActivatesTheAccountAndOpensCreatePin() {
        View view = dialog.getView();
        // The code is read from the server record, so the test follows whatever code was issued.
        type(view, R.id.otp_enter_edt_txt, field(account(server, EMAIL), "otp"));
        click(view, R.id.verify_btn);

        Intent next = nextStarted(activity);
        assertEquals(CreatePinActivity.class.getName(), next.getComponent().getClassName());
        // This is the extra CreatePinTest sets by hand when it opens that screen.
        assertEquals("sign_up", next.getStringExtra("from_sign_up_screen"));
        assertEquals("verified", field(account(server, EMAIL), "state"));
        assertEquals("Omar Haddad", prefs().getUserName());
        // The token saved in prefs is the one on the verified account record.
        assertEquals(field(account(server, EMAIL), "accessToken"), prefs().getAccessToken());
    }

    @Test
    public void emptyOrWrongCodeActivatesNothingAndResendSendsANewCode() {
        View view = dialog.getView();
        // Tapping verify with nothing typed shows the empty-code error.
        click(view, R.id.verify_btn);
        assertEquals(View.VISIBLE, view.findViewById(R.id.resend_otp_empty_error_txt).getVisibility());

        type(view, R.id.otp_enter_edt_txt, "000000");
        click(view, R.id.verify_btn);
        // The test waits until the fragment's materialDialog stops showing before checking that no
        // screen started and the state is unchanged.
        Backend.await(() -> !dialog.materialDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("pending", field(account(server, EMAIL), "state"));

        // The current code is kept so the resend can be shown to replace it.
        String first = field(account(server, EMAIL), "otp");
        click(view, R.id.resend_otp);
        Backend.await(() -> "A new verification code has been sent".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(first, field(account(server, EMAIL), "otp"));
    }
}
