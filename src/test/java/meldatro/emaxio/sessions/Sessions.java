package meldatro.emaxio.sessions;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.Backend;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.EventConnectDatabaseManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

/** Test support for the agenda and session screens: a signed-in user and the event config, finding views. */
final class Sessions {

    /** Attendees of stubs/server/data/sessions.json; Raj owns the attendee session 7004. */
    static final String ANA = "sessions-token-ana";
    static final String RAJ = "sessions-token-raj";

    private Sessions() {
    }

    /** Stores the session (accessToken may be "") and event as login does, and loads the event config. */
    static void signInAndLoadConfig(String accessToken) {
        EcPreferencesManager prefs = EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAccessToken(accessToken);
        prefs.seteventId("202997");
        prefs.setAppId("1601");
        prefs.setStartDateOfEvent("2026-03-10");
        prefs.setQuestionFabHelpScreenVisibility(true);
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

    /** Stores a session in the local favourites table, as the favourite toggle does. */
    static void saveFavourite(String id, String sessionName) {
        SessionDetailResponseDto.Sessions favourite = new SessionDetailResponseDto.Sessions();
        favourite.id = id;
        favourite.sessionName = sessionName;
        boolean[] saved = {false};
        EventConnectDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).saveSessionAsFav(favourite, new Callback<String>() {
            @Override
            public void onSuccess(String result) {
                saved[0] = true;
            }

            @Override
            public void onError(MeldatroError error) {
            }
        });
        Backend.await(() -> saved[0]);
    }

    /** Lets the main looper run its due work and a frame. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static int rows(View root, int recyclerId) {
        RecyclerView list = root.findViewById(recyclerId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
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
}
