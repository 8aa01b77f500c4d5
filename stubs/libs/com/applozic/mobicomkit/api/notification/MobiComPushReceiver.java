/*
 * Stand-in for Applozic chat's push receiver, which no registry serves.
 * A chat push is a bundle that carries MESSAGE_KEY; processing one keeps its message as the last
 * chat message received, in the app's shared preferences.
 */
package com.applozic.mobicomkit.api.notification;

import android.content.Context;
import android.os.Bundle;

public class MobiComPushReceiver {

    public static final String MESSAGE_KEY = "mobicom_message";

    public static boolean isMobiComPushNotification(Bundle data) {
        return data != null && data.containsKey(MESSAGE_KEY);
    }

    public static void processMessageAsync(Context context, Bundle data) {
        context.getApplicationContext().getSharedPreferences("applozic_messages", Context.MODE_PRIVATE)
                .edit().putString("last_message", data.getString(MESSAGE_KEY)).apply();
    }
}
