/*
 * Stand-in for the Azure notifications manager, which no registry serves.
 * It keeps the handed sender id and handler class in the app's shared preferences until handling
 * is stopped; NotificationsBroadcastReceiver reads them.
 */
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.content.SharedPreferences;

public class NotificationsManager {

    static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("azure_notifications", Context.MODE_PRIVATE);
    }

    public static void handleNotifications(Context context, String senderId, Class<? extends NotificationsHandler> notificationsHandlerClass) {
        preferences(context).edit()
                .putString("sender_id", senderId)
                .putString("handler_class", notificationsHandlerClass.getName())
                .commit();
    }

    public static void stopHandlingNotifications(Context context) {
        preferences(context).edit().clear().commit();
    }
}
