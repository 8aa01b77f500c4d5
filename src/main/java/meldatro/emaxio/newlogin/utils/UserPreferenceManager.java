/*
 * Adds login-specific values (a temporary access token, the account id, the account-verified flag
 * and the mobile-verified flag) on top of the shared preference base class. Reads go through
 * mPrefs and writes through mEdit with apply. A single instance is shared through getInstance.
 */
package meldatro.emaxio.newlogin.utils;

import android.app.Activity;
import android.content.Context;

import com.normelor.utils.PreferenceManager;

public class UserPreferenceManager extends PreferenceManager {

    private static final String TEMP_ACCESS_TOKEN = "temp_access_token";
    private static final String USER_ACCOUNT_ID = "user_account_id";
    public static final String ACCOUNT_VERIFIED = "account_verified";
    private static final String MOBILE_VERIFIED = "mobile_verified";
    private static UserPreferenceManager sInstance;

    public void setTempAccessToken(String temp_access_token) {
        mEdit.putString(TEMP_ACCESS_TOKEN, temp_access_token).apply();
    }

    public String getTempAccessToken() {
        return mPrefs.getString(TEMP_ACCESS_TOKEN, "");
    }

    public String getUserAccountId() {
        return mPrefs.getString(USER_ACCOUNT_ID, "");
    }

    public void setUserAccountId(String accountId) {
        mEdit.putString(USER_ACCOUNT_ID, accountId).apply();
    }

    @Override
    public void setAccountVerified(String isVerified) {
        mEdit.putString(ACCOUNT_VERIFIED, isVerified).apply();
    }

    @Override
    public String getAccountVerified() {
        // When no value has been stored, this returns UserConstants.ACCOUNT_VERIFIED, so a fresh
        // install reads as verified.
        return mPrefs.getString(ACCOUNT_VERIFIED, UserConstants.ACCOUNT_VERIFIED);
    }

    public void setMobileVerified(boolean isVerified) {
        mEdit.putBoolean(MOBILE_VERIFIED, isVerified).apply();
    }

    public boolean getMobileVerified() {
        // Defaults to false when the flag was never written.
        return mPrefs.getBoolean(MOBILE_VERIFIED, false);
    }

    /**
     * Lazily creates one shared instance; the context from the first call builds it, and later
     * contexts are ignored.
     */
    public static synchronized UserPreferenceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserPreferenceManager(context);
        }
        return sInstance;
    }

    public UserPreferenceManager(Context context) {
        super(context);
    }

    @Override
    public void cleanUp() {

    }

    /**
     * Runs the base clearing first, then resets the mobile flag to false and writes null as the
     * temporary token.
     */
    @Override
    public void clearUser(Activity context) {
        super.clearUser(context);
        setMobileVerified(false);
        setTempAccessToken(null);
    }
}
