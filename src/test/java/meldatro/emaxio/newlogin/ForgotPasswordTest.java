/*
 * Walks the password-reset chain of forgot-password, code entry and new-password screens, opening
 * each one from the intent the previous screen started. The mailed code is read from the server's
 * emailCodes store, keyed by the access token the code screen received, so no mailbox is involved.
 * The success test ends on the feed with the new password's MD5 stored and the user signed in. The
 * failure test opens each screen on its own and checks that the stored digest is still the
 * original password's.
 */
package meldatro.emaxio.newlogin;

import static meldatro.emaxio.newlogin.NewLogin.awaitDialog;
import static meldatro.emaxio.newlogin.NewLogin.awaitNext;
import static meldatro.emaxio.newlogin.NewLogin.awaitSnackbar;
import static meldatro.emaxio.newlogin.NewLogin.forEvent;
import static meldatro.emaxio.newlogin.NewLogin.open;
import static meldatro.emaxio.newlogin.NewLogin.press;
import static meldatro.emaxio.newlogin.NewLogin.prefs;
import static meldatro.emaxio.newlogin.NewLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.ui.UserForgotPasswordActivity;
import meldatro.emaxio.newlogin.ui.UserResetPasswordActivity;
import meldatro.emaxio.newlogin.ui.UserVerificationCodeActivity;
import meldatro.emaxio.util.EcUtility;

/** Forgot password, the e-mailed code, a new password, and the login with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends NewLogin {

    @Test
    public void theCodeLetsTheUserSetANewPasswordAndSignsThemIn() {
        // forEvent supplies the eventId and appId extras the screens expect, as if the login form
        // had opened this one.
        UserForgotPasswordActivity forgot = open(UserForgotPasswordActivity.class, forEvent(UserForgotPasswordActivity.class));
        type(forgot, R.id.email_edit_text, "asha@example.com");
        forgot.findViewById(R.id.forgot_password_btn).performClick();
        // The code screen starts only once the confirmation dialog's positive button is pressed,
        // which is why the started intent is read after press.
        press(awaitDialog("A verification code has been sent to asha@example.com"), DialogAction.POSITIVE);
        Intent toCode = shadowOf(forgot).getNextStartedActivity();

        UserVerificationCodeActivity code = open(UserVerificationCodeActivity.class, toCode);
        // The token extra links this screen's requests to one emailCodes row, and that row's code
        // field is the one just sent.
        String mailed = server.store.find("emailCodes", "accessToken", toCode.getStringExtra("accessToken")).get("code").getAsString();
        type(code, R.id.code_verification_edit_text, mailed);
        code.findViewById(R.id.verifyBtn).performClick();
        press(awaitDialog("Code verified. Please set a new password"), DialogAction.POSITIVE);
        Intent toReset = shadowOf(code).getNextStartedActivity();
        assertEquals(UserResetPasswordActivity.class.getName(), toReset.getComponent().getClassName());

        UserResetPasswordActivity reset = open(UserResetPasswordActivity.class, toReset);
        type(reset, R.id.new_password_edit_text, "newpass1");
        type(reset, R.id.confirm_password_edit_text, "newpass1");
        reset.findViewById(R.id.resetBtn).performClick();
        assertEquals(FeedActivity.class.getName(), awaitNext(reset).getComponent().getClassName());
        // The server keeps passwords as MD5 digests, so a match with generateMD5 of the new
        // password shows the reset reached account 501.
        assertEquals(EcUtility.generateMD5("newpass1"), server.store.find("userAccounts", "accountId", "501").get("password").getAsString());
        // The reset also signs the user in, and the profile id and name come from the server's
        // account, not from anything typed.
        assertEquals("7001", prefs().getUserAccountId());
        assertEquals("Asha Menon", prefs().getUserName());
    }

    @Test
    public void anUnknownEmailAWrongCodeAndUnequalPasswordsGetNoFurther() {
        UserForgotPasswordActivity forgot = open(UserForgotPasswordActivity.class, forEvent(UserForgotPasswordActivity.class));
        type(forgot, R.id.email_edit_text, "nobody@example.com");
        forgot.findViewById(R.id.forgot_password_btn).performClick();
        // An unknown address gets the server's message as a snackbar instead of a dialog, so no
        // code screen follows.
        assertEquals("No account exists with this email", awaitSnackbar(forgot));

        // This intent is built by hand, with a token for the seeded account, so the code and reset
        // screens can be tested without going through the forgot-password screen.
        Intent intent = forEvent(UserVerificationCodeActivity.class)
                .putExtra("emailId", "asha@example.com").putExtra("accessToken", "code-asha-reset");
        UserVerificationCodeActivity code = open(UserVerificationCodeActivity.class, intent);
        type(code, R.id.code_verification_edit_text, "000000");
        code.findViewById(R.id.verifyBtn).performClick();
        // A wrong code shows a snackbar and starts nothing.
        assertEquals("Invalid verification code", awaitSnackbar(code));
        assertNull(shadowOf(code).getNextStartedActivity());

        // The same intent opens the reset screen even though no code was verified for the token.
        UserResetPasswordActivity reset = open(UserResetPasswordActivity.class, intent);
        type(reset, R.id.new_password_edit_text, "newpass1");
        type(reset, R.id.confirm_password_edit_text, "newpass2");
        reset.findViewById(R.id.resetBtn).performClick();
        // Unequal passwords are caught on the device and reported as a toast.
        assertEquals(reset.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.confirm_password_edit_text, "newpass1");
        reset.findViewById(R.id.resetBtn).performClick();
        // With matching passwords the request goes out, and the server refuses it because this
        // token's code was never verified.
        assertEquals("Please verify the code sent to your email first", awaitSnackbar(reset));
        assertEquals(EcUtility.generateMD5("secret1"), server.store.find("userAccounts", "accountId", "501").get("password").getAsString());
    }
}
