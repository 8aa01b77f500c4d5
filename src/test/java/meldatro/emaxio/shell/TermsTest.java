/*
 * Opens the terms screen directly, with event 202997's config loaded by Shell.loadConfig rather
 * than by the splash. It checks the page the WebView loads, then taps accept. After accepting, it
 * checks that the acceptance is stored and that the login opens next with the same login type "2".
 */
package meldatro.emaxio.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.ui.AcceptTAndCActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/** The terms page of the event's config, accepted before login. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

    @Test
    public void acceptingTheTermsStoresItAndOpensTheLogin() {
        Backend.fresh();
        Shell.user("202997", true, "", "");
        // Needed because the terms screen is opened on its own, with no splash to load the config
        // first.
        Shell.loadConfig("202997");

        AcceptTAndCActivity terms = Robolectric.buildActivity(AcceptTAndCActivity.class,
                new Intent(Shell.app(), AcceptTAndCActivity.class).putExtra("login_type", "2")).setup().get();
        assertEquals("http://localhost:8089/pages/terms.html",
                shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());

        terms.findViewById(R.id.tAndCButton).performClick();

        // "verified" is the same terms status that StartUpTest stores to send a user past the
        // terms to the login.
        assertEquals("verified", EcPreferencesManager.getInstance(Shell.app()).getStatusOfAcceptTermsAndCondition());
        Intent login = Shell.nextScreen(1000);
        assertEquals(UserInputActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("login_type"));
    }
}
