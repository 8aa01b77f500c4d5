/*
 * Tests sign-up and its e-mail code screen against a fresh server. fillSignUp opens the form and
 * fills every field, including the agreement box, with valid data, so a test only picks the
 * e-mail. A submitted sign-up leads to UserSignUpVerificationCodeActivity with an accessToken
 * extra, which the test uses to read the mailed code from the server's emailCodes store. A correct
 * code opens the feed and marks the account verified. The other tests check the form's own field
 * errors, the server's refusal of a taken e-mail, and that empty or wrong codes leave an account
 * unverified.
 */
package meldatro.emaxio.newlogin;

import static meldatro.emaxio.newlogin.NewLogin.awaitNext;
import static meldatro.emaxio.newlogin.NewLogin.error;
import static meldatro.emaxio.newlogin.NewLogin.forEvent;
import static meldatro.emaxio.newlogin.NewLogin.open;
import static meldatro.emaxio.newlogin.NewLogin.prefs;
import static meldatro.emaxio.newlogin.NewLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.normelor.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.ui.UserSignUpActivity;
import meldatro.emaxio.newlogin.ui.UserSignUpVerificationCodeActivity;

/** Sign-up, then the e-mailed code (resent once) verifies the account and signs it in. */
@RunWith(RobolectricTestRunner.class)
public class UserSignUpTest extends NewLogin {

    private static UserSignUpActivity fillSignUp(String email) {
        UserSignUpActivity activity = open(UserSignUpActivity.class, forEvent(UserSignUpActivity.class));
        type(activity, R.id.fullNameEditText, "Neha Rao");
        type(activity, R.id.usernameEditText, email);
        type(activity, R.id.mobileNoEditText, "+919876500009");
        type(activity, R.id.passwordEditText, "secret9");
        ((CheckBox) activity.findViewById(R.id.chkIos)).setChecked(true);
        // The agreement box above is checked because without it the form stops at the
        // check_aggrement snackbar, as the second test shows.
        return activity;
    }

    @Test
    public void signUpMailsACodeAndTheCodeVerifiesSyncsAndSavesTheUser() {
        UserSignUpActivity signUp = fillSignUp("neha@example.com");
        signUp.findViewById(R.id.proceed_btn).performClick();
        // The sign-up reply comes back in the background, so the code screen exists only once
        // awaitNext sees it started.
        Intent toCode = awaitNext(signUp);
        assertEquals(UserSignUpVerificationCodeActivity.class.getName(), toCode.getComponent().getClassName());

        UserSignUpVerificationCodeActivity code = open(UserSignUpVerificationCodeActivity.class, toCode);
        // After the code screen opens, the shared PreferenceManager reports current page 4.
        assertEquals(4, PreferenceManager.getInstance(RuntimeEnvironment.getApplication()).getCurrentPage());
        code.findViewById(R.id.resend_code_button).performClick();
        // The resend result comes as a toast, and polling for its exact text waits until the
        // request has finished before the code is read.
        Backend.await(() -> "A new verification code has been sent to neha@example.com".equals(ShadowToast.getTextOfLatestToast()));

        // The row is read only after the resend has finished, so the code typed is whatever the
        // row holds for this token at that point.
        JsonObject mailed = server.store.find("emailCodes", "accessToken", toCode.getStringExtra("accessToken"));
        type(code, R.id.code_verification_edit_text, mailed.get("code").getAsString());
        code.findViewById(R.id.verifyBtn).performClick();
        assertEquals(FeedActivity.class.getName(), awaitNext(code).getComponent().getClassName());
        JsonObject account = server.store.find("userAccounts", "emailId", "neha@example.com");
        // Verification sets the account's verified flag on the server and saves the server's
        // access token, the name and the "yes" verified marker on the device.
        assertTrue(account.get("verified").getAsBoolean());
        assertEquals(account.get("accessToken").getAsString(), prefs().getAccessToken());
        assertEquals("Neha Rao", prefs().getUserName());
        assertEquals("yes", prefs().getAccountVerified());
    }

    @Test
    public void theFormRejectsBadFieldsAndATakenEmail() {
        UserSignUpActivity activity = open(UserSignUpActivity.class, forEvent(UserSignUpActivity.class));
        // Only the mobile field is filled, and with letters, so every check fails in one click:
        // empty e-mail, empty password, non-numeric mobile, empty name and the unchecked agreement
        // box.
        type(activity, R.id.mobileNoEditText, "call me");
        activity.findViewById(R.id.proceed_btn).performClick();
        assertEquals(activity.getString(R.string.empty_username), error(activity, R.id.username_text_input));
        assertEquals(activity.getString(R.string.empty_password), error(activity, R.id.password_text_input));
        assertEquals(activity.getString(R.string.mobile_is_number), error(activity, R.id.mobile_text_input));
        assertEquals(activity.getString(R.string.empty_full_name), error(activity, R.id.fullname_text_input));
        // Only the agreement check is reported as a snackbar; the others go on their own fields.
        assertEquals(activity.getString(R.string.check_aggrement), NewLogin.awaitSnackbar(activity));

        UserSignUpActivity taken = fillSignUp("asha@example.com");
        taken.findViewById(R.id.proceed_btn).performClick();
        // A valid form with an address that is already registered passes the local checks, and the
        // server's refusal lands on the e-mail field.
        Backend.await(() -> "Email already exists".equals(error(taken, R.id.username_text_input)));
        assertNull(shadowOf(taken).getNextStartedActivity());
        // The mobile number filled by fillSignUp belongs to no seeded account, so its absence
        // shows the refused sign-up created nothing.
        assertNull(server.store.find("userAccounts", "mobileNumber", "+919876500009"));
    }

    @Test
    public void anEmptyOrWrongCodeVerifiesNothing() {
        // The token belongs to the seeded unverified account's sign-up code, so the screen is
        // tested without a sign-up first.
        Intent intent = forEvent(UserSignUpVerificationCodeActivity.class).putExtra("accessToken", "code-ravi-signup");
        UserSignUpVerificationCodeActivity code = open(UserSignUpVerificationCodeActivity.class, intent);
        code.findViewById(R.id.verifyBtn).performClick();
        // An empty code is rejected on the device with a field error, before any request.
        assertEquals(code.getString(R.string.empty_verification_code), error(code, R.id.textinput_verfication_code));

        type(code, R.id.code_verification_edit_text, "000000");
        code.findViewById(R.id.verifyBtn).performClick();
        // A wrong code goes to the server, and the refusal comes back as a toast instead of a
        // field error.
        Backend.await(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(code).getNextStartedActivity());
        // The seeded account's verified flag is still false after both attempts.
        assertTrue(!server.store.find("userAccounts", "emailId", "ravi@example.com").get("verified").getAsBoolean());
    }
}
