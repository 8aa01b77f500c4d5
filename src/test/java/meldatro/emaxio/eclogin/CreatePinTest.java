/*
 * Tests the create-PIN screen as it opens after sign-up. setUp resets the backend and preference
 * singletons and puts the account in the "verified" state with an access token. The same token
 * goes into prefs, and the screen's requests use it. The first test sets the profile-created flag,
 * so the screen moves on to FeedActivity, and the server record holds the PIN's MD5 and the
 * "active" state. The second test steps through a blank PIN, an unknown token, and finally a valid
 * token with an unfinished profile.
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

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.ui.CreatePinActivity;
import meldatro.emaxio.util.EcUtility;

/** A verified account creates its PIN and reaches the login-success screen. */
@RunWith(RobolectricTestRunner.class)
public class CreatePinTest {

    private static final String EMAIL = "omar@example.com";
    private BackendServer server;

    @Before
    public void setUp() {
        // fresh() must run before prefs() so that prefs() builds a new preference manager rather
        // than reusing one from an earlier test.
        server = EcLogin.fresh();
        JsonObject omar = account(server, EMAIL);
        // The account is written straight into the server record. The token put into prefs below
        // matches it, so the screen's request reaches this account.
        omar.addProperty("state", "verified");
        omar.addProperty("accessToken", "ec-token-omar");
        prefs().setAccessToken("ec-token-omar");
    }

    private CreatePinActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatePinActivity.class)
                .putExtra("from_sign_up_screen", "sign_up");
        return Robolectric.buildActivity(CreatePinActivity.class, intent).setup().get();
    }

    @Test
    public void pinIsStoredAndTheLoginSuccessScreenOpens() {
        // This flag picks the path after the PIN is stored: when set, the home screen opens; when
        // left unset, as in the next test, an "Update Profile" dialog appears instead.
        prefs().setUserProfileCreationStatus(true);
        CreatePinActivity activity = open();
        type(root(activity), R.id.create_pin_edt_txt, "2468");
        click(root(activity), R.id.create_pin_btn);

        assertEquals(FeedActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The expected hash comes from EcUtility.generateMD5 on the typed PIN, so the test does
        // not hard-code a digest.
        assertEquals(EcUtility.generateMD5("2468"), field(account(server, EMAIL), "pinHash"));
        assertEquals("active", field(account(server, EMAIL), "state"));
    }

    @Test
    public void emptyPinIsRefusedUnknownTokenFailsAndAnUnfinishedProfileIsAskedFor() {
        CreatePinActivity activity = open();
        // A PIN of only spaces counts as empty and shows the error text.
        type(root(activity), R.id.create_pin_edt_txt, "   ");
        click(root(activity), R.id.create_pin_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.create_pin_error_text).getVisibility());

        // With a token the server does not know, the update fails and the "not updated" toast
        // shows.
        prefs().setAccessToken("no-such-token");
        type(root(activity), R.id.create_pin_edt_txt, "2468");
        click(root(activity), R.id.create_pin_btn);
        Backend.await(() -> "Sorry, Password not updated. Please try again ".equals(ShadowToast.getTextOfLatestToast()));

        prefs().setAccessToken("ec-token-omar");
        // The field still holds the PIN typed above, so only the token differs from the failed
        // attempt.
        click(root(activity), R.id.create_pin_btn);
        dialogTitled("Update Profile");
        // The state is already "active" here, which shows the PIN update went through before the
        // profile dialog appeared.
        assertEquals("active", field(account(server, EMAIL), "state"));
    }
}
