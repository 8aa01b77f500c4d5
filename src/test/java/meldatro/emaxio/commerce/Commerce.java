package meldatro.emaxio.commerce;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.Backend;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.util.EcPreferencesManager;

/** Test support for the commerce screens: a signed-in user of the event, and reading views. */
final class Commerce {

    private Commerce() {
    }

    /** Stores the session and the event as login does (tokens of stubs/server/data/commerce.json). */
    static void signIn(String accessToken) {
        EcPreferencesManager prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAccessToken(accessToken);
        prefs.seteventId("202997");
        prefs.setAppId("1601");
    }

    /** Loads the event's config (theme colours ...) from the stand-in, as the splash screen does. */
    static void loadConfig() {
        ConfigManager.getInstance().mEventAppConfig = null;
        ConfigManager.getInstance().fetchEventAppConfig(RuntimeEnvironment.getApplication(), "commerce", new Callback<EventAppConfig>() {
            @Override
            public void onSuccess(EventAppConfig result) {
            }

            @Override
            public void onError(MeldatroError error) {
            }
        });
        Backend.await(() -> ConfigManager.getInstance().mEventAppConfig != null);
    }

    /** Runs the main looper for a while, for a reply that is to change nothing on screen. */
    static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        Backend.await(() -> System.currentTimeMillis() > end);
    }

    /** The number of rows a list shows, 0 while it has no adapter. */
    static int rows(View root, int listId) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        if (list == null || list.getAdapter() == null) {
            return 0;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter().getItemCount();
    }

    /** The row at a position of a laid-out list. */
    static View row(View root, int listId, int position) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
