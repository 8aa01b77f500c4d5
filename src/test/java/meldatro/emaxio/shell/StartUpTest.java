/*
 * Drives the splash screen through Robolectric and checks which screen it starts next for each
 * stored user set by Shell.user. Each test starts from Backend.fresh() and sets the user before
 * launching the splash. The second test adds one stored step at a time: seen tutorial, then
 * verified terms, then a token. Each step moves the route on, from terms to login to the feed. A
 * stored sign-up page resumes at the code screen instead. Event 999999, whose config cannot be
 * loaded, starts nothing and leaves the splash waiting.
 */
package meldatro.emaxio.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.newlogin.ui.UserSignUpVerificationCodeActivity;
import meldatro.emaxio.ui.AcceptTAndCActivity;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.ui.TutorialScreensActivity;

/** The splash screen loads the event's config from the stand-in and routes on from there. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Builds and sets up a new splash activity and returns the intent of the screen it starts, so
     * the user must be set before calling it; a null from Shell.nextScreen stands for no screen
     * being started.
     */
    private Intent launch() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        return Shell.nextScreen(5000);
    }

    @Test
    public void aNewUserIsShownTheTutorialFirst() {
        Backend.fresh();
        // As the tests vary them, the last three arguments pick the route: false sends the user to
        // the tutorial, an empty third argument to the terms, and an empty fourth argument to the
        // login.
        Shell.user("202997", false, "", "");

        assertEquals(TutorialScreensActivity.class.getName(), launch().getComponent().getClassName());
        // one config fetch routes once
        assertNull(Shell.nextScreen(1500));
    }

    @Test
    public void afterTheTutorialTermsComeBeforeLoginAndALoggedInUserGoesHome() {
        Backend.fresh();
        Shell.user("202997", true, "", "");
        Intent terms = launch();
        assertEquals(AcceptTAndCActivity.class.getName(), terms.getComponent().getClassName());
        // Login type "2" is handed to the terms screen; TermsTest checks that the terms screen
        // hands it on to the login.
        assertEquals("2", terms.getStringExtra("login_type"));

        Shell.user("202997", true, "verified", "");
        Intent login = launch();
        assertEquals(UserInputActivity.class.getName(), login.getComponent().getClassName());
        // The header text comes with the event's config, so changing that config changes what this
        // assertion expects.
        assertEquals("Sign in to Design Summit 2018", login.getStringExtra("header_text_keys"));

        Shell.user("202997", true, "verified", "token-1");
        // With the tutorial seen, terms verified and a token stored, the splash skips the login
        // and opens the feed.
        assertEquals(FeedActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void anUnfinishedSignUpResumesAtTheCodeScreenForTheStoredEvent() {
        Backend.fresh();
        Shell.user("203010", true, "", "");
        // A stored current page of 4 counts as an unfinished sign-up and wins over the terms
        // screen that this user, with empty terms and token, would otherwise get.
        com.normelor.utils.PreferenceManager.getInstance(Shell.app()).setCurrentPage(4);
        Intent code = launch();
        assertEquals(UserSignUpVerificationCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("203010", code.getStringExtra("eventId"));
        // The appId has to match the config the splash loaded, which is why this check comes after
        // launch().
        assertEquals(ConfigManager.getInstance().mEventAppConfig.appId, code.getIntExtra("appId", 0));
    }

    @Test
    public void aConfigThatCannotBeLoadedLeavesTheSplashShowing() {
        Backend.fresh();
        Shell.user("999999", false, "", "");
        // The splash is built directly rather than through launch(), so the activity is kept for
        // the view check below.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        assertNull(Shell.nextScreen(2000));
        // The progress bar is still visible because no route was taken after the failed load.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.progress_bar).getVisibility());
    }
}
