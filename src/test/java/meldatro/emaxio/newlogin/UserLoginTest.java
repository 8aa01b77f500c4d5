/*
 * Covers the first login screen: the config's list of login types, the e-mail and password form it
 * opens, and where each login reply leads. Tests open UserLoginActivity with forEvent's extras or
 * through openLoginForm, type into the fields and press proceed. They then either wait for the
 * next started screen or poll the field errors, since replies arrive in the background. A
 * successful login is checked in both UserPreferenceManager and EcPreferencesManager. An
 * unverified account is routed to the sign-up code screen, with a code recorded on the server for
 * its address.
 */
package meldatro.emaxio.newlogin;

import static meldatro.emaxio.newlogin.NewLogin.awaitDialog;
import static meldatro.emaxio.newlogin.NewLogin.awaitNext;
import static meldatro.emaxio.newlogin.NewLogin.card;
import static meldatro.emaxio.newlogin.NewLogin.error;
import static meldatro.emaxio.newlogin.NewLogin.forEvent;
import static meldatro.emaxio.newlogin.NewLogin.open;
import static meldatro.emaxio.newlogin.NewLogin.openLoginForm;
import static meldatro.emaxio.newlogin.NewLogin.prefs;
import static meldatro.emaxio.newlogin.NewLogin.text;
import static meldatro.emaxio.newlogin.NewLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.ui.UserLoginActivity;
import meldatro.emaxio.newlogin.ui.UserLoginFragment;
import meldatro.emaxio.newlogin.ui.UserSignUpVerificationCodeActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/** The login-type list of the config, and the e-mail and password login it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest extends NewLogin {

    @Test
    public void theListShowsTheConfigsWaysInAndItsLoginEntryOpensTheForm() {
        UserLoginActivity activity = open(UserLoginActivity.class, forEvent(UserLoginActivity.class));
        // The list order follows the event config loaded in setUp: position 0 is the e-mail login
        // and position 1 the Facebook login. card measures and lays out the list first so that
        // these positions have bound view holders.
        assertEquals("Normal Login", text(card(activity, 0), R.id.login_screen_header_text));
        assertEquals("Facebook Login", text(card(activity, 1), R.id.login_screen_header_text));

        card(activity, 0).findViewById(R.id.proceed_btn).performClick();
        // Idling the main looper lets the fragment transaction run, so fragment_container holds
        // the form before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        UserLoginFragment form = (UserLoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The form gets the event id as a string argument and the app id as an int argument, both
        // taken from the intent's extras.
        assertEquals(NewLogin.EVENT_ID, form.getArguments().getString("eventId"));
        assertEquals(NewLogin.APP_ID, form.getArguments().getInt("appId"));
    }

    @Test
    public void loginSyncsTheParticipantSavesTheUserAndOpensTheFeed() {
        UserLoginActivity activity = openLoginForm();
        type(activity, R.id.usernameEditText, "asha@example.com");
        type(activity, R.id.passwordEditText, "secret1");
        activity.findViewById(R.id.proceed_btn).performClick();

        // awaitNext polls until a screen is started, because the login reply is handled in the
        // background.
        Intent next = awaitNext(activity);
        assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
        // The account's token and id are written both to UserPreferenceManager and to
        // EcPreferencesManager, and the checks below show that the two agree.
        assertEquals("acc-501-asha", prefs().getAccessToken());
        assertEquals("Asha Menon", prefs().getUserName());
        assertEquals("7001", prefs().getUserAccountId());
        EcPreferencesManager ec = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("acc-501-asha", ec.getAccessToken());
        assertEquals("7001", ec.getUserProfileId());
    }

    @Test
    public void badInputIsRejectedAndAWrongPasswordShowsTheServersMessage() {
        UserLoginActivity activity = openLoginForm();
        type(activity, R.id.usernameEditText, "asha@example");
        type(activity, R.id.passwordEditText, "12345");
        activity.findViewById(R.id.proceed_btn).performClick();
        // Both faults are caught on the device in one click: an address without a dot in its
        // domain, and a five-character password. Each error goes on its own field.
        assertEquals(activity.getString(R.string.empty_username), error(activity, R.id.username_text_input));
        assertEquals("minimum password must be six character", error(activity, R.id.password_text_input));

        type(activity, R.id.usernameEditText, "asha@example.com");
        type(activity, R.id.passwordEditText, "secret2");
        activity.findViewById(R.id.proceed_btn).performClick();
        // A well-formed but wrong password reaches the server, whose message goes on the password
        // field, while the e-mail field's earlier error is cleared.
        Backend.await(() -> "Invalid email or password".equals(error(activity, R.id.password_text_input)));
        assertNull(error(activity, R.id.username_text_input));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The access token is still the empty string that setUp wrote, so nothing was saved.
        assertEquals("", prefs().getAccessToken());
    }

    @Test
    public void anUnverifiedAccountIsOfferedTheEmailCodeScreen() {
        UserLoginActivity activity = openLoginForm();
        type(activity, R.id.usernameEditText, "ravi@example.com");
        type(activity, R.id.passwordEditText, "secret2");
        activity.findViewById(R.id.proceed_btn).performClick();

        // The server's not-verified reply arrives as a dialog, and only its positive button starts
        // the code screen, so the intent is read after the press.
        NewLogin.press(awaitDialog("Account is not verified"), DialogAction.POSITIVE);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSignUpVerificationCodeActivity.class.getName(), next.getComponent().getClassName());
        String token = next.getStringExtra("accessToken");
        // The token extra points at an emailCodes row for the same address, showing that a code
        // was recorded for this account.
        assertEquals("ravi@example.com", server.store.find("emailCodes", "accessToken", token).get("emailId").getAsString());
        // appId is passed on as an int extra; the default 0 would appear if the extra were
        // missing.
        assertEquals(NewLogin.APP_ID, next.getIntExtra("appId", 0));
    }
}
