/*
 * Tests the PIN screen, which logs in the e-mail stored in prefs with the typed PIN. With the
 * profile-created flag set, a right PIN stores the token, name and profile id and opens home. An
 * empty PIN, a wrong PIN, and a right PIN with an unfinished profile each get their own response.
 * open() is static because ForgotPinTest starts from this screen.
 */
package meldatro.emaxio.eclogin;

import static meldatro.emaxio.eclogin.EcLogin.click;
import static meldatro.emaxio.eclogin.EcLogin.dialogTitled;
import static meldatro.emaxio.eclogin.EcLogin.nextStarted;
import static meldatro.emaxio.eclogin.EcLogin.prefs;
import static meldatro.emaxio.eclogin.EcLogin.root;
import static meldatro.emaxio.eclogin.EcLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.ui.EnterPinActivity;

/** The PIN screen logs the stored e-mail in with the PIN and goes on to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PinLoginTest {

    @Before
    public void setUp() {
        EcLogin.fresh();
        // The screen takes the e-mail from prefs rather than from a field, so it is stored before
        // open().
        prefs().setUserEmailId("nina@example.com");
    }

    static EnterPinActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnterPinActivity.class);
        return Robolectric.buildActivity(EnterPinActivity.class, intent).setup().get();
    }

    @Test
    public void rightPinStoresTheProfileAndOpensHome() {
        // With this flag set, a right PIN leads to home instead of the "Update Profile" dialog.
        prefs().setUserProfileCreationStatus(true);
        EnterPinActivity activity = open();
        type(root(activity), R.id.password_edt_txt, "1234");
        click(root(activity), R.id.login_btn);

        assertEquals(FeedActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The PIN screen finishes itself once home starts.
        assertTrue(activity.isFinishing());
        assertEquals("ec-token-nina", prefs().getAccessToken());
        assertEquals("Nina Patel", prefs().getUserName());
        assertEquals("7101", prefs().getUserProfileId());
    }

    @Test
    public void emptyOrWrongPinIsRefusedAndAnUnfinishedProfileIsAskedFor() {
        EnterPinActivity activity = open();
        // With the field empty, the click only shows the PIN error view.
        click(root(activity), R.id.login_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.password_errortext).getVisibility());

        type(root(activity), R.id.password_edt_txt, "9999");
        click(root(activity), R.id.login_btn);
        // The wrong PIN gets an "Invalid User" dialog with this content text.
        assertEquals("Please enter valid emailid and pin", dialogTitled("Invalid User").getContentView().getText().toString());

        // The right PIN without the profile flag ends in the "Update Profile" dialog instead of
        // home.
        type(root(activity), R.id.password_edt_txt, "1234");
        click(root(activity), R.id.login_btn);
        dialogTitled("Update Profile");
    }
}
