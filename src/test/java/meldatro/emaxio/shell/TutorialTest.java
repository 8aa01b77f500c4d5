/*
 * Opens the walkthrough screen directly after Shell.loadConfig and checks where skipping leads.
 * Event 202997's config gives two pages and a Skip label, and skipping it marks the help screens
 * as shown and opens the feed. With event 203010's config, skipping opens the login instead.
 * Neither user holds a token, so the route after skipping follows the config's launchScreen, not
 * the login state.
 */
package meldatro.emaxio.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.ui.TutorialScreensActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/** The walkthrough of the event's config; skipping it goes where launchScreen says. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void theWalkthroughIsPagedAndSkippingGoesHome() {
        Backend.fresh();
        Shell.user("202997", false, "", "");
        Shell.loadConfig("202997");

        TutorialScreensActivity tutorial = Robolectric.buildActivity(TutorialScreensActivity.class).setup().get();
        // The two pages come from the 202997 config's walkthrough, so this count follows that
        // config.
        assertEquals(2, ((ViewPager) tutorial.findViewById(R.id.container)).getAdapter().getCount());
        assertEquals("Skip", ((TextView) tutorial.findViewById(R.id.skip_text)).getText().toString());

        tutorial.findViewById(R.id.skip_text).performClick();

        // Skipping counts as having seen the walkthrough.
        assertTrue(EcPreferencesManager.getInstance(Shell.app()).isHelpScreenVisibilityShown());
        assertEquals(FeedActivity.class.getName(), Shell.nextScreen(1000).getComponent().getClassName());
    }

    @Test
    public void withLoginAsLaunchScreenSkippingOpensTheLogin() {
        Backend.fresh();
        Shell.user("203010", false, "", "");
        Shell.loadConfig("203010");

        // Only the skip action matters here, so the activity is not kept.
        Robolectric.buildActivity(TutorialScreensActivity.class).setup().get().findViewById(R.id.skip_text).performClick();

        assertEquals(UserInputActivity.class.getName(), Shell.nextScreen(1000).getComponent().getClassName());
    }
}
