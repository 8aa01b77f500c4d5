/*
 * Tests the phone-number check screen for the account whose token setUp puts in prefs. A typed
 * number is sent to the server, stored on the account with a new code, and the code dialog opens.
 * An empty number only shows an error.
 */
package meldatro.emaxio.eclogin;

import static meldatro.emaxio.eclogin.EcLogin.account;
import static meldatro.emaxio.eclogin.EcLogin.click;
import static meldatro.emaxio.eclogin.EcLogin.field;
import static meldatro.emaxio.eclogin.EcLogin.prefs;
import static meldatro.emaxio.eclogin.EcLogin.root;
import static meldatro.emaxio.eclogin.EcLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.ui.VerifyOtpFragment;
import meldatro.emaxio.eventconnectsdk.login.ui.VerifyPhoneNumberFragmentActivity;

/** The phone check sends the number for a code and opens the code dialog. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCheckTest {

    private BackendServer server;
    private VerifyPhoneNumberFragmentActivity activity;

    @Before
    public void setUp() {
        server = EcLogin.fresh();
        // The token identifies the account that the number and code are attached to.
        prefs().setAccessToken("ec-token-nina");
        activity = Robolectric.buildActivity(VerifyPhoneNumberFragmentActivity.class).setup().get();
    }

    @Test
    public void numberIsSentAndTheCodeDialogOpens() {
        type(root(activity), R.id.phone_number_edt_txt, "9811122233");
        click(root(activity), R.id.verify_btn);

        // The code dialog is shown from the fragment in fragment_container, so the test looks it
        // up in that fragment's child fragment manager, not the activity's.
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Backend.await(() -> screen.getChildFragmentManager().findFragmentByTag("dialog") instanceof VerifyOtpFragment);
        // The number is saved on the account record exactly as typed.
        assertEquals("9811122233", field(account(server, "nina@example.com"), "mobileNumber"));
        assertFalse(field(account(server, "nina@example.com"), "otp").isEmpty());
    }

    @Test
    public void emptyNumberIsRefused() {
        // With the field empty, the click only shows the error view.
        click(root(activity), R.id.verify_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phone_number_error_text).getVisibility());
    }
}
