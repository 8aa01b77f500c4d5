package meldatro.emaxio.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.normelor.common.UIDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import meldatro.emaxio.Backend;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.NavigationMenuManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.util.EcPreferencesManager;

/** The config fetch that the splash screen rests on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetchTest {

    private final List<EventAppConfig> answers = new ArrayList<>();
    private final List<MeldatroError> errors = new ArrayList<>();

    private void fetch(String eventId) {
        Application app = RuntimeEnvironment.getApplication();
        EcPreferencesManager.getInstance(app).setAppId("");
        EcPreferencesManager.getInstance(app).seteventId(eventId);
        ConfigManager.getInstance().fetchEventAppConfig(app, "ConfigFetchTest", new Callback<EventAppConfig>() {
            @Override
            public void onSuccess(EventAppConfig result) {
                answers.add(result);
            }

            @Override
            public void onError(MeldatroError error) {
                errors.add(error);
            }
        });
        Backend.await(() -> !answers.isEmpty() || !errors.isEmpty());
    }

    @Test
    public void theSavedEventsConfigIsLoadedAndReportedOnce() {
        Backend.fresh();
        fetch("203010");

        assertEquals(1, answers.size());
        assertEquals("203010", ConfigManager.getInstance().mEventAppConfig.eventId);
        assertEquals("#2E7D32", UIDataManager.getInstance().uiColors.primaryColour);
        assertEquals(3, NavigationMenuManager.getInstance().setupMenuItemList(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void anEventOutsideTheAppIsAnError() {
        Backend.fresh();
        fetch("999999");

        assertEquals(0, answers.size());
        assertNotNull(errors.get(0));
    }
}
