/*
 * Turns each message from the notification hub into a system notification. onReceive hands the
 * bundle to a single-thread executor, which processes messages one at a time in arrival order and
 * swallows any Throwable. Messages without a "message" extra lead at most to a
 * configuration-changed broadcast. Other messages pick a target screen from the "type" extra and
 * build an expanded style, with a downloaded picture if available. Sound is added if the user
 * preference allows, and the notification is posted under a channel created on Android O and
 * later. The static bitmap helpers supply the large icon and picture and fall back to the app's
 * logo or icon.
 */
package meldatro.emaxio.eventconnectsdk.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.microsoft.windowsazure.notifications.NotificationsHandler;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestsListActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GcmBroadcastReceiver extends NotificationsHandler {
    static final String LABEL_NOTIFICATION_ICON = "CLEVERTAP_NOTIFICATION_ICON";
    private static final String TAG = GcmBroadcastReceiver.class.getSimpleName();
    private static final String NOTIFICATION_TAG = TAG;
    private static final String ICON_BASE_URL = "http://static.wizrocket.com/android/ico/";
    /**
     * With a single worker thread, a slow image download delays every later notification.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(1);
    private static final String NOTIFICATION_RECEIVED_EPOCH_TAG = "wzrk_rts";
    private MaterialDialog mMaterialAlertDialog;

    @Override
    public void onReceive(Context context, Bundle bundle) {
        Log.d(TAG, "receive");
        onReceiveOverridden(context, bundle);
    }

    private void onReceiveOverridden(Context context, Bundle intent) {
        createNotification(context, intent);
    }

    /**
     * Failures in both the submission and the task itself are caught and dropped, so a failing
     * message leaves no log entry and does not stop later ones.
     */
    private static void postAsyncSafely(final String TAG, final Runnable runnable) {
        try {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Throwable t) {

                    }
                }
            });
        } catch (Throwable t) {

        }
    }

    private void createNotification(final Context context, final Bundle extras) {

        try {
            postAsyncSafely("CleverTapAPI#createNotification", new Runnable() {
                @Override
                public void run() {
                    try {
                        String notifMessage = extras.getString("nt");
                        if (notifMessage == null) {
                            String packageName = context.getApplicationInfo().packageName;
                        }

                        // Whether a visible notification appears depends only on the "message"
                        // extra; when it is null the payload is treated as data only.
                        notifMessage = extras.getString("message");
                        String type = extras.getString("type");
                        String status = extras.getString("status");
                        String lastModifiedTime = extras.getString("last_modified_time");
                        String meetingId = extras.getString("meetingRequestId");

                        Log.d(TAG, "==" + type);
                        Log.d(TAG, "==" + status);
                        Log.d(TAG, "==" + lastModifiedTime);
                        Log.d(TAG, "" + meetingId);

                        if (notifMessage == null) {
                            Log.d(TAG, "notifmessage");
                            // data-only push: tell the app that the configuration changed
                            if ("dataPush".equals(type) && "Config has been updated".equals(status)) {
                                Intent intent = new Intent();
                                intent.setAction("com.meldatro.emaxio");
                                context.sendBroadcast(intent);

                            }
                            return;
                        }

                        String background_image = extras.getString("background_image");
                        String surveyId = extras.getString("surveyId");
                        String survey_name = extras.getString("associationId");
                        String status1 = extras.getString("message");

                        Log.d(TAG, "==" + surveyId);
                        Log.d(TAG, "==" + survey_name);
                        Log.d(TAG, "==" + status1);
                        String appId = "1601";
                        Log.d(TAG, "appId=====" + appId);

                        Intent launchIntent = null;
                        // Routing example: type "surveyPush" opens the survey list, and
                        // "mobilePush" with meetingRequestId "42" opens meeting requests with that
                        // id. "mobilePush" without an id, or any other type, opens the updates
                        // screen for the "eventId" extra.
                        if ("surveyPush".equals(type)) {
                            launchIntent = new Intent(context, MultipleSurveyListActivity.class);
                            launchIntent.putExtra("source", "");

                        } else if ("mobilePush".equals(type) && meetingId != null && !TextUtils.isEmpty(meetingId)) {
                            launchIntent = new Intent(context, MeetingRequestsListActivity.class);
                            launchIntent.putExtra("meeting_id_key", meetingId);
                            launchIntent.putExtra("is_from_notification", true);

                        } else {
                            launchIntent = new Intent(context, EventUpdatesActivity.class);
                            launchIntent.putExtra("event_id", extras.getString("eventId"));
                            launchIntent.putExtra("source", "from_notification_receiver_screen");
                        }

                        // The incoming extras are copied after the route-specific ones, so a
                        // payload key with the same name replaces them; the receive time is added
                        // last.
                        launchIntent.putExtras(extras);
                        launchIntent.putExtra(NOTIFICATION_RECEIVED_EPOCH_TAG, System.currentTimeMillis());

                        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target screen
                        // and delivers the intent to it instead of stacking a new copy.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The current time as request code keeps each notification's pending
                        // intent separate, so FLAG_UPDATE_CURRENT does not overwrite the extras of
                        // an earlier notification.
                        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        String bigPictureUrl = extras.getString("background_image");

                        NotificationCompat.Style nativeStyle;

                        // A picture is fetched only for an address starting with "http". A null
                        // bitmap is turned into an exception, so both kinds of failure fall back
                        // to plain expanded text.
                        if (bigPictureUrl != null && bigPictureUrl.startsWith("http")) {
                            try {
                                Bitmap bpMap = getNotificationBitmap(bigPictureUrl, false, context);
                                if (null == bpMap) {
                                    throw new Exception("Failed to fetch big picture!");
                                }
                                nativeStyle = new NotificationCompat.BigPictureStyle().setSummaryText(notifMessage).bigPicture(bpMap);
                            } catch (Throwable t) {
                                nativeStyle = new NotificationCompat.BigTextStyle()
                                        .bigText(notifMessage);
                            }
                        } else {
                            nativeStyle = new NotificationCompat.BigTextStyle()
                                    .bigText(notifMessage);
                        }

                        // Importance stays 0 below Android N, but it is used only on O and later,
                        // where it is always IMPORTANCE_HIGH.
                        int importance = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            importance = NotificationManager.IMPORTANCE_HIGH;

                        // The channel stays null below O and is used only inside the O checks.
                        NotificationChannel notificationChannel = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            notificationChannel = new NotificationChannel("MELDATRO", "emaxio",
                                    importance);
                        }

                        // This channel id must match the channel created below. The large icon
                        // downloads background_image a second time and falls back to the app icon
                        // when the value is empty or the fetch fails.
                        NotificationCompat.Builder nb = new NotificationCompat.Builder(context, "MELDATRO")
                                .setContentText(notifMessage)
                                .setLargeIcon(getNotificationBitmap(background_image, true, context))
                                .setContentIntent(pIntent)
                                .setAutoCancel(true)
                                .setStyle(nativeStyle)
                                .setSmallIcon(R.drawable.ic_launcher);

                        // A failure reading the preference leaves the notification without a sound
                        // instead of dropping it.
                        try {
                            final PreferenceManager preferenceManager = PreferenceManager.getInstance(context);
                            // check if notification sound is on
                            boolean sound = preferenceManager.getPushNotificationSoundEnabled();
                            if (sound) {
                                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                nb.setSound(alarmSound);
                            }
                        } catch (Throwable t) {
                        }
                        Notification n = nb.build();

                        NotificationManager notificationManager =
                                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            //Boolean value to set if lights are enabled for Notifications from this Channel
                            notificationChannel.enableLights(true);
                            notificationChannel.setLightColor(Color.WHITE);
                            notificationChannel.enableVibration(true);
                            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                            // Creating a channel whose id already exists does not change its light
                            // and vibration settings, so these values take effect only when the
                            // channel is first created.
                            notificationManager.createNotificationChannel(notificationChannel);
                        }
                        // The current time gives each notification its own id, so a new one does
                        // not replace an earlier one.
                        int notificationId = (int) System.currentTimeMillis();

                        notificationManager.notify(notificationId, n);
                    } catch (Throwable t) {
                    }
                }
            });
        } catch (Throwable t) {
        }
    }

    /**
     * Returns the fetched bitmap, or null on an empty path or a failed fetch; with isIcon true
     * those cases return the app's own image instead. A value not starting with "http" is treated
     * as a path under the icon base address, joined with a slash.
     */
    static Bitmap getNotificationBitmap(String icoPath, boolean isIcon, Context context) throws NullPointerException {
        if (icoPath == null || icoPath.equals("")) {
            if (isIcon) return getAppIcon(context);
            return null;
        }
        Bitmap notificationIcon;
        notificationIcon = getBitmapFromURL((icoPath.startsWith("http") ? icoPath : ICON_BASE_URL + "/" + icoPath));
        if (notificationIcon != null) {
            return notificationIcon;
        } else if (isIcon) return getAppIcon(context);
        return null;
    }

    /**
     * The API-level check and a null logo both throw into the catch block, which returns the
     * application icon, so the logo is used only when the app declares one.
     */
    static Bitmap getAppIcon(Context context) throws NullPointerException {
        try {
            // prefer the application logo, fall back on the application icon
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                throw new Exception("API level is < 9");
            } else {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = context.getApplicationInfo();
                Drawable logo = pm.getApplicationLogo(ai);
                if (logo == null) {
                    throw  new Exception("Logo is null");
                } else {
                    return drawableToBitmap(logo);
                }
            }
        } catch (Exception e) {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = context.getApplicationInfo();
            Drawable icon = pm.getApplicationIcon(ai);
            return drawableToBitmap(icon);
        }
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly; any other drawable is drawn at its
     * intrinsic size onto a new ARGB_8888 bitmap.
     */
    static Bitmap drawableToBitmap(Drawable drawable) throws NullPointerException {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    static Bitmap getBitmapFromURL(String link) {
        // collapse duplicate slashes, then restore the scheme separator
        String correctedLink = link.replace("///", "/").replace("//", "/").replace("http:/", "http://").replace("https:/", "https://");

        HttpURLConnection connection = null;
        try {
            URL url = new URL(correctedLink);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, which callers treat like a
            // failed download; an IOException also yields null, and the finally block closes the
            // connection in every case.
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable t) {
                    // no-op
                }
            }
        }
    }

    private void displayAlertDialog(String message, String title, Context mContext) {

        mMaterialAlertDialog = new MaterialDialog.Builder(mContext)
                .title(title)
                .content(message)
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);

                        if (!TextUtils.isEmpty(message)) {
                            dissmissAlertDialog();
                        }
                    }
                }).show();

    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public void dissmissAlertDialog() {
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
        }
    }
}
