/*
 * Opens the about, web, brochure, coming-soon and enquiry screens one after another, each with the
 * extras it reads, and checks the content each one shows. One config load at the start serves all
 * of them. The brochure step reuses the web screen, replacing its container fragment and reading
 * the last URL loaded into the same WebView id.
 */
package meldatro.emaxio.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.normelor.utils.FragmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.about.AboutEmaxioActivity;
import meldatro.emaxio.eventconnectsdk.ui.AboutUsActivity;
import meldatro.emaxio.polls.ui.AboutEmaxioEnquiryFragment;
import meldatro.emaxio.ui.AboutAppActivity;
import meldatro.emaxio.ui.BrochureFragment;
import meldatro.emaxio.ui.EmptyOrErrorActivity;
import meldatro.emaxio.ui.WebscreenActivity;

/** The about, web, brochure and coming-soon screens, each opened with the extras it reads. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /**
     * Assumes the view exists and is a TextView; otherwise it throws.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachScreenShowsItsContent() {
        Backend.fresh();
        Shell.loadConfig("202997");

        AboutAppActivity aboutApp = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // The about text is the first child of the root view of the fragment in the container.
        ViewGroup aboutAppPage = (ViewGroup) aboutApp.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals(aboutApp.getString(R.string.about_app_text), ((TextView) aboutAppPage.getChildAt(0)).getText().toString());

        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Only the opening words are checked, because the full text is longer.
        assertTrue(text(aboutUs, R.id.about_us_txt).startsWith("Emaxio runs event apps"));

        WebscreenActivity web = Robolectric.buildActivity(WebscreenActivity.class, new Intent(Shell.app(), WebscreenActivity.class)
                .putExtra("url", "http://localhost:8089/pages/design-summit.html").putExtra("title", "Website")).setup().get();
        // The WebView has the id progress_bar_webview; the url extra must be what it loads.
        assertEquals("http://localhost:8089/pages/design-summit.html",
                shadowOf((WebView) web.findViewById(R.id.progress_bar_webview)).getLastLoadedUrl());
        assertEquals("Website", web.getSupportActionBar().getTitle().toString());

        // Swaps a brochure fragment into the web screen's container, so the same WebView lookup
        // below reads the brochure's load.
        FragmentHelper.replaceContentFragment(web, R.id.fragment_container, BrochureFragment.newInstance("http://localhost:8089/pages/brochure.pdf"));
        Backend.await(() -> web.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof BrochureFragment);
        // The PDF is loaded through an embedding viewer address, with the PDF's own URL
        // percent-encoded as its url parameter (":" becomes %3A, "/" becomes %2F).
        assertEquals("https://docs.google.com/gview?embedded=true&url=http%3A%2F%2Flocalhost%3A8089%2Fpages%2Fbrochure.pdf",
                shadowOf((WebView) web.findViewById(R.id.progress_bar_webview)).getLastLoadedUrl());

        EmptyOrErrorActivity comingSoon = Robolectric.buildActivity(EmptyOrErrorActivity.class).setup().get();
        assertEquals("The agenda will be published soon.", text(comingSoon, R.id.error_text));

        AboutEmaxioActivity enquiry = Robolectric.buildActivity(AboutEmaxioActivity.class,
                new Intent(Shell.app(), AboutEmaxioActivity.class).putExtra("survey_parent_id", "502")).setup().get();
        // The survey_parent_id extra must reach the enquiry fragment unchanged as an argument.
        assertEquals("502", ((AboutEmaxioEnquiryFragment) enquiry.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).getArguments().getString("survey_parent_id"));
    }
}
