/*
 * Checks that the push and mute switches store the user's choice and start or stop push handling.
 * Both settings are enabled before the activity is built, so the push switch starts checked.
 * Turning push off must clear the handler class recorded in the azure_notifications preferences,
 * and turning it back on must record GcmBroadcastReceiver there. The mute switch only turns the
 * sound setting off.
 */
package meldatro.emaxio.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;

import com.normelor.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.GcmBroadcastReceiver;
import meldatro.emaxio.ui.AppSettingsActivity;

/** Push notifications on/off and mute are stored and handed to the push stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theSwitchesStoreTheChoiceAndStartOrStopPush() {
        PreferenceManager.getInstance(Shell.app()).setPushNotificationEnabled(true);
        PreferenceManager.getInstance(Shell.app()).setPushNotificationSoundEnabled(true);
        // Read after each click, so every assertion sees the current stored values.
        SharedPreferences push = Shell.app().getSharedPreferences("azure_notifications", 0);
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        SwitchCompat pushSwitch = settings.findViewById(R.id.switch_btn);
        SwitchCompat muteSwitch = settings.findViewById(R.id.switch_btn_mute);
        assertTrue(pushSwitch.isChecked());

        pushSwitch.performClick();
        assertFalse(PreferenceManager.getInstance(Shell.app()).getPushNotificationEnabled());
        // With push off, no handler class stays recorded.
        assertNull(push.getString("handler_class", null));

        pushSwitch.performClick();
        assertTrue(PreferenceManager.getInstance(Shell.app()).getPushNotificationEnabled());
        // Turning push on again records the receiver class as the handler.
        assertEquals(GcmBroadcastReceiver.class.getName(), push.getString("handler_class", null));

        muteSwitch.performClick();
        assertFalse(PreferenceManager.getInstance(Shell.app()).getPushNotificationSoundEnabled());
    }
}
