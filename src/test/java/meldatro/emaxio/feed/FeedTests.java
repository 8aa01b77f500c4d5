package meldatro.emaxio.feed;

import static org.junit.Assert.fail;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import meldatro.emaxio.Backend;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.util.EcPreferencesManager;

/** What the feed tests share: the stored app and event, the event config loaded as the splash loads it, reading rows. */
final class FeedTests {

    static final String EVENT = "202997";

    private FeedTests() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the event (and, when given, the signed-in user's token) and loads its config from the stand-in. */
    static void loadEvent(String accessToken) {
        EcPreferencesManager.getInstance(app()).setAppId("1601");
        EcPreferencesManager.getInstance(app()).seteventId(EVENT);
        EcPreferencesManager.getInstance(app()).setAccessToken(accessToken);
        final boolean[] loaded = {false};
        ConfigManager.getInstance().fetchEventAppConfig(app(), "feed-test", new Callback<EventAppConfig>() {
            @Override
            public void onSuccess(EventAppConfig result) {
                loaded[0] = true;
            }

            @Override
            public void onError(MeldatroError error) {
                fail("the event config did not load");
            }
        });
        Backend.await(() -> loaded[0]);
    }

    /** The texts of every TextView under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The child (a list's row) whose texts include the text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }
}
