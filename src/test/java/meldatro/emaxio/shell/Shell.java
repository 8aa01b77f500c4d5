package meldatro.emaxio.shell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import meldatro.emaxio.Backend;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.util.EcPreferencesManager;

/** Test support for the shell's tests: the stored user state, the event config, the next screen. */
final class Shell {

    private Shell() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user on this device: which event is stored, and whether tutorial, terms and login are behind them. */
    static void user(String eventId, boolean tutorialSeen, String terms, String accessToken) {
        EcPreferencesManager prefs = EcPreferencesManager.getInstance(app());
        prefs.setAppId("");
        prefs.seteventId(eventId);
        prefs.setHelpScreenVisibility(tutorialSeen);
        prefs.setAcceptTermsAndConditionStatus(terms);
        prefs.setAccessToken(accessToken);
        com.normelor.utils.PreferenceManager.getInstance(app()).setCurrentPage(0);
    }

    /** Loads the event's config from the stand-in, as the splash screen does. */
    static void loadConfig(String eventId) {
        EcPreferencesManager.getInstance(app()).setAppId("");
        EcPreferencesManager.getInstance(app()).seteventId(eventId);
        final AtomicBoolean done = new AtomicBoolean();
        ConfigManager.getInstance().fetchEventAppConfig(app(), "Shell", new Callback<EventAppConfig>() {
            @Override
            public void onSuccess(EventAppConfig result) {
                done.set(true);
            }

            @Override
            public void onError(MeldatroError error) {
                throw new AssertionError("config of " + eventId + " not loaded");
            }
        });
        Backend.await(done::get);
    }

    /** The next screen started, waiting (with the clock running) until one is; null if none within the time. */
    static Intent nextScreen(long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }
}
