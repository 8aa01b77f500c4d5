package meldatro.emaxio.engagement;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.utils.VolleyManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import meldatro.emaxio.Backend;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.util.EcPreferencesManager;

/** Test support for the engagement screens: a signed-in user, the event config, finding views. */
final class Engagement {

    /** Asha's session (userAccounts of stubs/server/data/newlogin.json). */
    static final String ASHA = "acc-501-asha";

    private Engagement() {
    }

    /** Stores the session and event as login does, and loads the event config from the stand-in. */
    static void signInAndLoadConfig(String accessToken) {
        EcPreferencesManager prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAccessToken(accessToken);
        prefs.seteventId("202997");
        prefs.setAppId("1601");
        ConfigManager.getInstance().mEventAppConfig = null;
        ConfigManager.getInstance().fetchEventAppConfig(RuntimeEnvironment.getApplication(), "test", new Callback<EventAppConfig>() {
            @Override
            public void onSuccess(EventAppConfig result) {
            }

            @Override
            public void onError(MeldatroError error) {
            }
        });
        Backend.await(() -> ConfigManager.getInstance().mEventAppConfig != null);
    }

    /** Counts the app's requests that have been answered and handled from now on. */
    static AtomicInteger answered(Context context) {
        AtomicInteger count = new AtomicInteger();
        VolleyManager.getInstance(context).getRequestQueue().addRequestFinishedListener(request -> count.incrementAndGet());
        return count;
    }

    /** Lets the main looper run its due work and a frame, so lists lay out their rows. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int rows(View root, int recyclerId) {
        RecyclerView list = root.findViewById(recyclerId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at a position, laid out. */
    static View row(View root, int recyclerId, int position) {
        settle();
        RecyclerView list = root.findViewById(recyclerId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every TextView under root whose text is exactly the given text. */
    static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
