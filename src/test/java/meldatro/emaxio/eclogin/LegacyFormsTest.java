/*
 * Covers the older sign-up and login activities, each built without an intent. On sign-up, an
 * existing account is told to log in, a registered address gets the code dialog, and a malformed
 * address shows an error. On login, a typed address and PIN open home and store the token, a token
 * already stored opens the event list without any input, and an empty address shows an error.
 */
package meldatro.emaxio.eclogin;

import static meldatro.emaxio.eclogin.EcLogin.click;
import static meldatro.emaxio.eclogin.EcLogin.dialogTitled;
import static meldatro.emaxio.eclogin.EcLogin.nextStarted;
import static meldatro.emaxio.eclogin.EcLogin.prefs;
import static meldatro.emaxio.eclogin.EcLogin.root;
import static meldatro.emaxio.eclogin.EcLogin.type;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.ui.LoginActivity;
import meldatro.emaxio.eventconnectsdk.login.ui.SignUpActivity;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.eventconnectsdk.login.ui.VerifyOtpFragment;
import meldatro.emaxio.ui.MultipleEventsListingActivity;

/** The older sign-up and e-mail + PIN login forms, each from its own activity. */
@RunWith(RobolectricTestRunner.class)
public class LegacyFormsTest {

    @Before
    public void setUp() {
        // The returned server is not needed, because these tests check only screens and prefs.
        EcLogin.fresh();
    }

    @Test
    public void signUpTellsAnExistingAccountToLogIn() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(root(activity), R.id.emailid_edt_txt, "nina@example.com");
        click(root(activity), R.id.signup_button);

        // Tapping the dialog's positive button sends the user to the e-mail entry screen.
        dialogTitled("Account Already Exists").getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(UserInputActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void signUpOfARegisteredEmailAsksForTheCode() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(root(activity), R.id.emailid_edt_txt, "omar@example.com");
        click(root(activity), R.id.signup_button);

        // This address ends in the code dialog and is saved in prefs.
        Backend.await(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof VerifyOtpFragment);
        assertEquals("omar@example.com", prefs().getUserEmailId());
    }

    @Test
    public void signUpRefusesAMalformedEmail() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(root(activity), R.id.emailid_edt_txt, "nina@");
        click(root(activity), R.id.signup_button);
        // On this form a malformed address shows "Please enter email address", not the "not valid"
        // message the newer entry screen uses.
        assertEquals("Please enter email address", ((TextView) activity.findViewById(R.id.emailid_error_text)).getText().toString());
    }

    @Test
    public void loginWithTypedEmailAndPinOpensHome() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(activity), R.id.emailid_edt_txt, "nina@example.com");
        type(root(activity), R.id.password_edt_txt, "1234");
        click(root(activity), R.id.login_btn);

        assertEquals(FeedActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The token from the login response is stored in prefs.
        assertEquals("ec-token-nina", prefs().getAccessToken());
    }

    @Test
    public void aStoredTokenOpensTheEventList() {
        // The token is stored before the activity is built, so the redirect happens during setup
        // with no input at all.
        prefs().setAccessToken("ec-token-nina");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MultipleEventsListingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void loginRefusesAnEmptyEmail() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(root(activity), R.id.password_edt_txt, "1234");
        click(root(activity), R.id.login_btn);
        // With only the PIN filled in, the empty e-mail is caught and its error becomes visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emailid_error_text).getVisibility());
    }
}
