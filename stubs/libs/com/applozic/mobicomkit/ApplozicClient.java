/*
 * Stand-in for Applozic chat's ApplozicClient, which no registry serves.
 * It keeps the chat settings it is handed in the app's shared preferences.
 */
package com.applozic.mobicomkit;

import android.content.Context;
import android.content.SharedPreferences;

public class ApplozicClient {

    private final SharedPreferences preferences;

    private ApplozicClient(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("applozic_client", Context.MODE_PRIVATE);
    }

    public static ApplozicClient getInstance(Context context) {
        return new ApplozicClient(context);
    }

    public void setContextBasedChat(boolean enable) {
        preferences.edit().putBoolean("context_based_chat", enable).apply();
    }

    public void enableShowMyContacts() {
        preferences.edit().putBoolean("show_my_contacts", true).apply();
    }
}
