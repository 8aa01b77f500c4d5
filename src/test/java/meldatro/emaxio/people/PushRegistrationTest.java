/*
 * Robolectric tests for registering the device's push token with a notification hub.
 * GCMRegistrationUtils is given a hub name and connection string, and the test waits until the
 * hub's shared preferences, named after the hub, hold a registration id. The first test installs a
 * shadow that reports Google Play services as available; the second runs without it and expects a
 * toast and no registration.
 */
package meldatro.emaxio.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.emaxio.util.EcPreferencesManager;

/** The device's push token registered with the notification hub under the user. */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    /** A device with Google Play services, which Robolectric's has not. */
    @Implements(GoogleApiAvailability.class)
    public static class ShadowPlayServicesPresent {
        /**
         * Returning SUCCESS lets setUpGcmNotification go on to register; only the test annotated
         * with this shadow gets it.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    private static final String HUB = "notification-hub";
    private static final String HUB_CONNECTION = "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=Listen;SharedAccessKey=k";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        People.signIn(app, "5002", "token-people-raj");
    }

    /**
     * The hub keeps its registration in private preferences named "notification_hub_" plus the hub
     * name.
     */
    private SharedPreferences hub() {
        return app.getSharedPreferences("notification_hub_" + HUB, Context.MODE_PRIVATE);
    }

    @Test
    @Config(shadows = ShadowPlayServicesPresent.class)
    public void registersTheTokenWithTheHubUnderTheUser() {
        new GCMRegistrationUtils(app).setUpGcmNotification(HUB, HUB_CONNECTION);
        People.await(() -> hub().contains("registration_id"));
        // The registration is tagged with profile 5002 from setUp, and its push handle is the FCM
        // token the app saved in its preferences.
        assertEquals("5002", hub().getString("tags", null));
        assertEquals(EcPreferencesManager.getInstance(app).getFcmToken(), hub().getString("pns_handle", null));
    }

    @Test
    public void withoutPlayServicesNothingIsRegistered() {
        new GCMRegistrationUtils(app).setUpGcmNotification(HUB, HUB_CONNECTION);
        // Without the shadow, Play services count as missing, so setup stops at this toast and
        // stores no registration id.
        assertEquals("Please download the Google play store apk", ShadowToast.getTextOfLatestToast());
        assertFalse(hub().contains("registration_id"));
    }
}
