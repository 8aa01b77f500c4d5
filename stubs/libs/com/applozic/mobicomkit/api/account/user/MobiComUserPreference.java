/*
 * Stand-in for Applozic chat's MobiComUserPreference, which no registry serves.
 * It keeps the chat user who logged in and the push token registered for that user, in the app's
 * shared preferences; both are empty until the login and push tasks store them.
 */
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.content.SharedPreferences;

public class MobiComUserPreference {

    private final SharedPreferences preferences;

    private MobiComUserPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("applozic_user", Context.MODE_PRIVATE);
    }

    public static MobiComUserPreference getInstance(Context context) {
        return new MobiComUserPreference(context);
    }

    public String getUserId() {
        return preferences.getString("user_id", null);
    }

    void setUser(User user) {
        preferences.edit()
                .putString("user_id", user.getUserId())
                .putString("display_name", user.getDisplayName())
                .putString("email", user.getEmail())
                .putString("image_link", user.getImageLink())
                .apply();
    }

    public String getDeviceRegistrationId() {
        return preferences.getString("device_registration_id", null);
    }

    void setDeviceRegistrationId(String registrationId) {
        preferences.edit().putString("device_registration_id", registrationId).apply();
    }
}
