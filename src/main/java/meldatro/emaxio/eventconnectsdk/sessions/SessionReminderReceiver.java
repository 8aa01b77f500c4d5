/*
 * onReceive looks the intent's session id up among the favourites that EventConnectDatabaseManager
 * stores. It passes the first match, with the intent's "appid" extra, to notify, which builds the
 * pending intent, the channel and the notification.
 */
package meldatro.emaxio.eventconnectsdk.sessions;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.FavoritedSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailFragment;

/**
 * Receives the reminder alarm that SessionDetailFragment sets when a session is favourited and
 * posts a notification named with the session's title; tapping it opens the favourites. A session
 * that is no longer a favourite gets no notification.
 */
public class SessionReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null; equals then never matches, so nothing is posted.
        String sessionId = intent.getStringExtra(SessionDetailFragment.SESSION_ID_KEY);
        for (SessionDetailResponseDto.Sessions session : EventConnectDatabaseManager.getInstance(context).getFavoritedSessions()) {
            // The scan stops at the first match, so a duplicate id yields one notification.
            if (session.id.equals(sessionId)) {
                notify(context, session, intent.getStringExtra("appid"));
                return;
            }
        }
    }

    private void notify(Context context, SessionDetailResponseDto.Sessions session, String appId) {
        Intent launchIntent = new Intent(context, FavoritedSessionsActivity.class);
        launchIntent.putExtra("appid", appId);
        // CLEAR_TOP together with SINGLE_TOP reuses a favourites screen already on top instead of
        // stacking a second one.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Because the request code is the id's hash, each session gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent pIntent = PendingIntent.getActivity(context, session.id.hashCode(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, and creating an existing channel again does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("MELDATRO", "emaxio",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "MELDATRO")
                .setContentTitle(session.sessionName)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher);
        // The hash is also the notification id, so a second reminder for the same session replaces
        // the first notification.
        notificationManager.notify(session.id.hashCode(), nb.build());
    }
}
