/*
 * Shared constants for the login flow: service endpoints, response status values and the keys used
 * for intents, bundles and requests, plus one toast helper.
 */
package meldatro.emaxio.newlogin.utils;

import android.content.Context;
import android.widget.Toast;

public class UserConstants {
    //Constants for preferences
    public static final String ACCESS_TOKEN = "accessToken";
    /**
     * UserPreferenceManager.getAccountVerified returns this value when nothing is stored, so an
     * unset flag reads as "yes".
     */
    public static final String ACCOUNT_VERIFIED = "yes";
    public static final String ACCOUNT_NOT_VERIFIED = "Account is not verified";
    //constants Server Base URL
    public static final String
            SIGN_UP_WITH_URL = "https://auth.example/a/api/oauth/signup",
            SIGN_UP_WITH_OUT_CODE_URL = "https://auth.example/a/api/oauth/fb-signup-from-mobile",
            FORGOT_PASSWORD_URL = "https://auth.example/a/api/oauth/forgot-password",
            UPDATE_ACCOUNT_URL = "https://auth.example/a/api/oauth/update-account",
            RESET_PASSWORD_URL = "https://auth.example/a/api/oauth/reset-password-by-access-token",
            SYNC_ALL_PARTICIPANTS_URL = "https://sync.example/api/api/load-attendees-on-signup",
            LOGIN_WITH_URL = "https://auth.example/a/api/oauth/login",
            VERIFICATION_CODE_URL = "https://auth.example/a/api/oauth/verify-email-verification-code",
            RESENT_VERIFICATION_CODE = "https://auth.example/a/api/oauth/resent-email-verification-code",
            CHECK_ACCOUNT_EXIST_URL = "https://auth.example/a/api/oauth/get-facebook-details";
    //KEYS
    public static final String
            STATUS_ERROR = "error",
            STATUS_SUCCESS = "success",
            FB_ACCESS_TOKEN_KEY = "fbAccessToken",
            NAME_KEY = "name",
            EMAIL_ID_KEY = "emailId",
            EMAIL_KEY = "email",
            ACCESS_TOKEN_KEY = "accessToken",
            VERIFICATION_CODE_KEY = "code";
    /**
     * Key for the mobile number field, kept apart from the grouped keys above.
     */
    public static final String MOBILE_NUMBER = "mobileNumber";

    /**
     * Shows a long toast; callers such as the code fragment's empty-field check must pass a
     * non-null context.
     */
    public static void createToastWithMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
