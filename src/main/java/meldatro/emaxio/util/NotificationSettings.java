package meldatro.emaxio.util;

/**
 * Push notification settings: the sender id under which the device registers for the event's
 * notifications.
 */
public class NotificationSettings {

    public static String SenderId = "YOUR_GCM_SENDER_ID";
}
