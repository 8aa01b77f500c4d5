package meldatro.emaxio.people;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.normelor.utils.VolleyManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import meldatro.emaxio.Backend;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.util.EcPreferencesManager;

/** Test support for the People area: the signed-in user, the event config, and waiting on frames too. */
final class People {

    private People() {
    }

    /** Signs the user in as the app stores it after a login (an empty token: signed out). */
    static void signIn(Context context, String profileId, String accessToken) {
        EcPreferencesManager prefs = EcPreferencesManager.getInstance(context);
        prefs.setUserProfileId(profileId);
        prefs.setAccessToken(accessToken);
        prefs.seteventId("202997");
        prefs.setAppId("1601");
    }

    /** Loads the event config from the stand-in, as the splash screen does. */
    static EventAppConfig loadConfig(Context context) {
        final EventAppConfig[] loaded = new EventAppConfig[1];
        ConfigManager.getInstance().fetchEventAppConfig(context, "people-test", new Callback<EventAppConfig>() {
            @Override
            public void onSuccess(EventAppConfig config) {
                loaded[0] = config;
            }

            @Override
            public void onError(MeldatroError error) {
                throw new AssertionError("config did not load");
            }
        });
        Backend.await(() -> loaded[0] != null);
        return loaded[0];
    }

    /** Counts the app's calls to this endpoint that end (answered or failed) from now on. */
    static AtomicInteger finishedCalls(Context context, String endpoint) {
        AtomicInteger count = new AtomicInteger();
        VolleyManager.getInstance(context).getRequestQueue().addRequestFinishedListener(request -> {
            if (request.getUrl().endsWith("/" + endpoint)) {
                count.incrementAndGet();
            }
        });
        return count;
    }

    /** Like Backend.await, letting the clock run too, so frame callbacks (data binding) run. */
    static void await(BooleanSupplier condition) {
        Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }
}
