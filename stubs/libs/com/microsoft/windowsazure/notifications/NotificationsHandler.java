/*
 * Stand-in for the Azure notifications handler base class, which no registry serves.
 * NotificationsBroadcastReceiver hands each push to the handler class the app chose.
 */
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public class NotificationsHandler {

    public void onReceive(Context context, Bundle bundle) {
    }
}
