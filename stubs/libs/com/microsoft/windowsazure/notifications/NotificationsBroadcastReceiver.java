/*
 * Stand-in for the Azure notifications library's push receiver, which no registry serves.
 * Each push broadcast goes, with its extras, to a new instance of the handler class named in
 * NotificationsManager.handleNotifications; after stopHandlingNotifications pushes are dropped.
 */
package com.microsoft.windowsazure.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class NotificationsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String handlerClass = NotificationsManager.preferences(context).getString("handler_class", null);
        if (handlerClass == null) {
            return;
        }
        NotificationsHandler handler;
        try {
            handler = (NotificationsHandler) Class.forName(handlerClass).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the notifications handler " + handlerClass, e);
        }
        handler.onReceive(context, intent.getExtras() == null ? new Bundle() : intent.getExtras());
    }
}
