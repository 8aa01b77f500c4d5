/*
 * Robolectric tests for turning push messages into notifications. Each test first registers
 * GcmBroadcastReceiver through NotificationsManager.handleNotifications, then sends a GCM RECEIVE
 * broadcast to the app's own package with the push fields as string extras. notified waits for the
 * notification whose text is the message and returns the intent stored in its content
 * PendingIntent, so the tests check the target screen without firing it. Silent pushes are sent
 * before a visible one, and the test waits for that visible one before counting notifications and
 * config broadcasts.
 */
package meldatro.emaxio.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.microsoft.windowsazure.notifications.NotificationsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.eventconnectsdk.gcm.GcmBroadcastReceiver;

/** Pushes turned into notifications that open the screen of their type. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiptTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Arguments come in key, value pairs, so the count must be even, or reading index i + 1 runs
     * past the end of the array.
     */
    private void push(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // setPackage limits the broadcast to this app's receivers, where the registered
        // GcmBroadcastReceiver picks it up.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()).putExtras(data));
    }

    /** The intent that the notification showing this message opens. */
    private Intent notified(String message) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        // Polls with People.await, which also runs the main looper, until some posted notification
        // has this exact text; if several match, the last one scanned is kept.
        People.await(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (message.equals(n.extras.getString(Notification.EXTRA_TEXT))) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        // The shadow exposes the intent saved in the content PendingIntent without sending it.
        return shadowOf(found[0].contentIntent).getSavedIntent();
    }

    @Test
    public void pushesBecomeNotificationsThatOpenTheirScreen() {
        // as the splash screen sets it up
        NotificationsManager.handleNotifications(app, "sender", GcmBroadcastReceiver.class);

        push("message", "Rate the keynote", "type", "surveyPush", "surveyId", "sv-1");
        assertEquals("meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity",
                notified("Rate the keynote").getComponent().getClassName());

        push("message", "Ann wants to meet", "type", "mobilePush", "meetingRequestId", "m-7");
        Intent meeting = notified("Ann wants to meet");
        assertEquals("meldatro.emaxio.meetingRequest.ui.MeetingRequestsListActivity", meeting.getComponent().getClassName());
        assertEquals("m-7", meeting.getStringExtra("meeting_id_key"));
        // The meeting intent carries the meeting id and a flag telling the list it was opened from
        // a notification.
        assertTrue(meeting.getBooleanExtra("is_from_notification", false));

        push("message", "Hall B opens at 10", "type", "eventPush", "eventId", "202997");
        Intent update = notified("Hall B opens at 10");
        assertEquals("meldatro.emaxio.eventconnectsdk.updates.ui.EventUpdatesActivity", update.getComponent().getClassName());
        assertEquals("202997", update.getStringExtra("event_id"));
        // The "source" extra tells the updates screen it was opened from a notification.
        assertEquals("from_notification_receiver_screen", update.getStringExtra("source"));
    }

    @Test
    public void aConfigDataPushIsBroadcastAndOtherSilentPushesAreDropped() {
        NotificationsManager.handleNotifications(app, "sender", GcmBroadcastReceiver.class);
        push("type", "dataPush", "status", "Something else");
        push("type", "dataPush", "status", "Config has been updated");
        // Waiting for this later visible push gives the two silent pushes sent before it time to
        // be handled, so the counts below include them.
        push("message", "After the silent ones", "type", "eventPush");
        notified("After the silent ones");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the eventPush produced a notification; neither dataPush did.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        long configBroadcasts = shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> "com.meldatro.emaxio".equals(intent.getAction())).count();
        // Only the dataPush whose status is "Config has been updated" sends the app broadcast with
        // this action; the other status sends nothing.
        assertEquals(1, configBroadcasts);
    }
}
