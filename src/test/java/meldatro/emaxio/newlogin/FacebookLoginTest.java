/*
 * Drives the Facebook branch of the login form from the point where an access token already
 * exists, because the Facebook sign-in screen itself is not run. signInWithFacebook opens the
 * e-mail form through openLoginForm and hands a hand-built AccessToken to the form's callback
 * method. Each test then waits for the next started screen with awaitNext. A token already linked
 * to an account goes straight to the feed. An unlinked one goes to FbUserDetailsActivity, and no
 * account exists until that screen's form is filled and submitted.
 */
package meldatro.emaxio.newlogin;

import static meldatro.emaxio.newlogin.NewLogin.awaitNext;
import static meldatro.emaxio.newlogin.NewLogin.error;
import static meldatro.emaxio.newlogin.NewLogin.open;
import static meldatro.emaxio.newlogin.NewLogin.openLoginForm;
import static meldatro.emaxio.newlogin.NewLogin.prefs;
import static meldatro.emaxio.newlogin.NewLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.ui.FbUserDetailsActivity;
import meldatro.emaxio.newlogin.ui.UserLoginActivity;
import meldatro.emaxio.newlogin.ui.UserLoginFragment;

/**
 * The Facebook way in, from the access token on. The Facebook sign-in itself (its own
 * screen) can't run here; its callback hands the token to sendSignUpWithFbToCleverTap, which
 * asks Facebook for the profile (unreachable here, so name and e-mail stay empty) and then
 * the accounts service for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest extends NewLogin {

    /** What the login form does with the token that the Facebook sign-in returns. */
    private static UserLoginActivity signInWithFacebook(String token, String facebookUserId) {
        // The form fragment exists only after the list's first card is pressed, which
        // openLoginForm does, so the lookup below finds the e-mail form in fragment_container and
        // not the list.
        UserLoginActivity activity = openLoginForm();
        UserLoginFragment form = (UserLoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The Facebook user id given here is what the server later matches against an account's
        // facebookId field; the six trailing AccessToken fields are left null.
        form.sendSignUpWithFbToCleverTap(new AccessToken(token, FacebookSdk.getApplicationId(), facebookUserId,
                null, null, null, null, null, null), "UserLoginFragment", NewLogin.APP_ID, NewLogin.EVENT_ID);
        return activity;
    }

    @Test
    public void aLinkedFacebookUserIsSignedInToTheirAccount() {
        // A token whose user id is already linked in the seed data skips the details screen, and
        // the saved access token and account id are the account's own, not the Facebook token.
        UserLoginActivity activity = signInWithFacebook("fb-token-asha", "20001");
        assertEquals(FeedActivity.class.getName(), awaitNext(activity).getComponent().getClassName());
        assertEquals("acc-501-asha", prefs().getAccessToken());
        assertEquals("7001", prefs().getUserAccountId());
    }

    @Test
    public void aNewFacebookUserCompletesTheDetailsAndGetsAnAccount() {
        // An unlinked user is sent to the details screen first, and the Facebook token travels
        // with it as the fbAccessToken extra.
        Intent toDetails = awaitNext(signInWithFacebook("fb-token-meera", "20002"));
        assertEquals(FbUserDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        assertEquals("fb-token-meera", toDetails.getStringExtra("fbAccessToken"));

        // Opening the screen from the very intent the form produced gives it the token exactly as
        // the app hands it on.
        FbUserDetailsActivity details = open(FbUserDetailsActivity.class, toDetails);
        type(details, R.id.fullNameEditText, "Meera Nair");
        type(details, R.id.usernameEditText, "meera@example.com");
        type(details, R.id.mobileNoEditText, "+919876500010");
        details.findViewById(R.id.proceed_btn).performClick();
        assertEquals(FeedActivity.class.getName(), awaitNext(details).getComponent().getClassName());
        // Finding the new account by the Facebook user id shows it was linked to that id; the
        // session then holds the server-issued access token and not the Facebook one.
        JsonObject account = server.store.find("userAccounts", "facebookId", "20002");
        assertEquals("meera@example.com", account.get("emailId").getAsString());
        assertEquals(account.get("accessToken").getAsString(), prefs().getAccessToken());
        assertEquals("Meera Nair", prefs().getUserName());
    }

    @Test
    public void anUnknownTokenOrABadEmailCreatesNoAccount() {
        // This token still reaches the details screen; it is refused only once the details are
        // submitted.
        Intent toDetails = awaitNext(signInWithFacebook("fb-token-expired", "20003"));
        FbUserDetailsActivity details = open(FbUserDetailsActivity.class, toDetails);
        type(details, R.id.fullNameEditText, "Meera Nair");
        // An address with no domain after the @ is rejected by the form itself, with the same
        // empty_username message that the login form uses.
        type(details, R.id.usernameEditText, "meera@");
        type(details, R.id.mobileNoEditText, "+919876500010");
        details.findViewById(R.id.proceed_btn).performClick();
        assertEquals(details.getString(R.string.empty_username), error(details, R.id.username_text_input));

        type(details, R.id.usernameEditText, "meera@example.com");
        details.findViewById(R.id.proceed_btn).performClick();
        // With a valid address the request goes out, and the server's refusal of the token is
        // shown on the e-mail field; await polls because the reply arrives in the background.
        Backend.await(() -> "Invalid Facebook access token".equals(error(details, R.id.username_text_input)));
        // After the refusal no screen has started and no account with that address exists.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertNull(server.store.find("userAccounts", "emailId", "meera@example.com"));
    }
}
