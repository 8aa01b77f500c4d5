/*
 * Stores the signed-in user's token and profile plus app settings in one private SharedPreferences
 * file, read through mPrefs and written through a single editor that each setter applies at once.
 * Getters return a default when a key is absent. clearUser removes only the user keys, so
 * notification and theme settings survive sign-out. The singleton is made on the first getInstance
 * call and dropped by cleanUp.
 */
package com.normelor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.normelor.common.BaseManager;

/**
 * The app's shared preferences for the signed-in user and app settings. Subclasses such as
 * UserPreferenceManager read and write the same file through mPrefs and mEdit.
 */
public class PreferenceManager extends BaseManager {

    /**
     * Lookups go by these exact strings, so renaming the file or any key makes values already
     * stored on devices unreachable.
     */
    private static final String FILE_NAME = "com.normelor.preferences";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String FB_ACCESS_TOKEN = "fb_access_token";
    private static final String EMAIL = "email";
    private static final String USER_NAME = "user_name";
    private static final String USER_IMAGE = "user_image";
    private static final String PHONE_NO = "phone_no";
    private static final String ACCOUNT_VERIFIED = "account_verified";
    private static final String CURRENT_PAGE = "current_page";
    private static final String PUSH_NOTIFICATION_ENABLED = "push_notification_enabled";
    private static final String PUSH_NOTIFICATION_SOUND_ENABLED = "push_notification_sound_enabled";
    private static final String CURRENT_THEME_NAME = "current_theme_name";
    private static final String CAMERA_IMAGE = "camera_image";

    private static PreferenceManager sInstance;

    protected SharedPreferences mPrefs;
    /**
     * One editor is reused for every write. Each setter calls apply straight away, which writes in
     * the background, so no edits wait in the editor between calls.
     */
    protected SharedPreferences.Editor mEdit;

    /**
     * Public so that subclasses can build on it; any instance made here uses the same file name,
     * so it reads and writes the same stored values. Only the application context is kept.
     */
    public PreferenceManager(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEdit = mPrefs.edit();
    }

    /**
     * The first call's context builds the instance; contexts passed in later calls are ignored
     * until cleanUp clears it.
     */
    public static synchronized PreferenceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferenceManager(context);
        }
        return sInstance;
    }

    public String getAccessToken() {
        // Returns an empty string rather than null when no token is stored.
        return mPrefs.getString(ACCESS_TOKEN, "");
    }

    public void setAccessToken(String accessToken) {
        mEdit.putString(ACCESS_TOKEN, accessToken).apply();
    }

    public void setFbAccessToken(String fbAccessToken) {
        mEdit.putString(FB_ACCESS_TOKEN, fbAccessToken).apply();
    }

    public String getEmail() {
        return mPrefs.getString(EMAIL, "");
    }

    public void setEmail(String email) {
        mEdit.putString(EMAIL, email).apply();
    }

    public String getUserName() {
        return mPrefs.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        mEdit.putString(USER_NAME, userName).apply();
    }

    public String getUserImage() {
        return mPrefs.getString(USER_IMAGE, "");
    }

    public void setUserImage(String userImage) {
        mEdit.putString(USER_IMAGE, userImage).apply();
    }

    public void setPhoneNo(String phoneNo) {
        mEdit.putString(PHONE_NO, phoneNo).apply();
    }

    public void setAccountVerified(String isVerified) {
        mEdit.putString(ACCOUNT_VERIFIED, isVerified).apply();
    }

    public String getAccountVerified() {
        return mPrefs.getString(ACCOUNT_VERIFIED, "");
    }

    /** The screen the user last reached in the sign-up or login flow; 0 until one is stored. */
    public int getCurrentPage() {
        return mPrefs.getInt(CURRENT_PAGE, 0);
    }

    public void setCurrentPage(int page) {
        mEdit.putInt(CURRENT_PAGE, page).apply();
    }

    /** Push notifications are on until the user turns them off. */
    public boolean getPushNotificationEnabled() {
        return mPrefs.getBoolean(PUSH_NOTIFICATION_ENABLED, true);
    }

    public void setPushNotificationEnabled(boolean enabled) {
        mEdit.putBoolean(PUSH_NOTIFICATION_ENABLED, enabled).apply();
    }

    /** Notifications make a sound until the user mutes them. */
    public boolean getPushNotificationSoundEnabled() {
        return mPrefs.getBoolean(PUSH_NOTIFICATION_SOUND_ENABLED, true);
    }

    public void setPushNotificationSoundEnabled(boolean enabled) {
        mEdit.putBoolean(PUSH_NOTIFICATION_SOUND_ENABLED, enabled).apply();
    }

    public void setCurrentThemeName(String themeName) {
        mEdit.putString(CURRENT_THEME_NAME, themeName).apply();
    }

    public void setCameraImage(String imageUrl) {
        mEdit.putString(CAMERA_IMAGE, imageUrl).apply();
    }

    public String getSavedCameraImage() {
        return mPrefs.getString(CAMERA_IMAGE, "");
    }

    /** Forgets the signed-in user: token, profile and sign-up progress. App settings stay. */
    public void clearUser(Activity context) {
        // Lists each user key, so a user key added later has to be added here too or it will
        // outlive sign-out. Push, sound and theme settings are left in place.
        mEdit.remove(ACCESS_TOKEN).remove(FB_ACCESS_TOKEN).remove(EMAIL).remove(USER_NAME).remove(USER_IMAGE)
                .remove(PHONE_NO).remove(ACCOUNT_VERIFIED).remove(CURRENT_PAGE).remove(CAMERA_IMAGE).apply();
    }

    @Override
    public void cleanUp() {
        // Drops only the static reference: the next getInstance call builds a fresh instance,
        // while the stored values stay on disk.
        sInstance = null;
    }
}
