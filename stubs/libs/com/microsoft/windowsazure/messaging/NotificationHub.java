/*
 * Stand-in for Azure Notification Hubs' NotificationHub, which no registry serves.
 * Registering stores the handed push token and tags in the app's shared preferences, in the file
 * "notification_hub_<hub path>" under the keys "pns_handle", "tags" (comma-separated) and
 * "registration_id", and returns a registration whose id is made from the hub, token and tags.
 * A hub without a path or an "Endpoint=" connection string, or a register call without a token,
 * throws.
 */
package com.microsoft.windowsazure.messaging;

import android.content.Context;
import android.text.TextUtils;

public class NotificationHub {

    private final String notificationHubPath;
    private final String connectionString;
    private final Context context;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        this.notificationHubPath = notificationHubPath;
        this.connectionString = connectionString;
        this.context = context.getApplicationContext();
    }

    public Registration register(String pnsHandle, String... tags) throws Exception {
        if (TextUtils.isEmpty(notificationHubPath) || connectionString == null || !connectionString.startsWith("Endpoint=")) {
            throw new IllegalArgumentException("The notification hub needs a path and an Endpoint connection string");
        }
        if (TextUtils.isEmpty(pnsHandle)) {
            throw new IllegalArgumentException("Registration needs a push token");
        }
        String tagList = tags == null ? "" : TextUtils.join(",", tags);
        String registrationId = notificationHubPath + "/" + Integer.toHexString((pnsHandle + "|" + tagList).hashCode());
        context.getSharedPreferences("notification_hub_" + notificationHubPath, Context.MODE_PRIVATE).edit()
                .putString("pns_handle", pnsHandle)
                .putString("tags", tagList)
                .putString("registration_id", registrationId)
                .commit();
        return new Registration(registrationId);
    }
}
