/*
 * Exercises SettingActivity's two ways of choosing an app: typing an id and pressing proceed, or
 * scanning a code. nextSplash reads the next started intent and checks that it targets the splash
 * with the setting_page source. scan() runs the scanner activity for real from the intent the scan
 * button started. It types the code text into the scanner's field, presses read, and hands the
 * result back to the settings screen through receiveResult with that same intent.
 */
package meldatro.emaxio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.feed.ui.SettingActivity;
import meldatro.emaxio.ui.SplashScreenActivity;

/** The settings screen of the side panel restarts the app at the splash with a typed or scanned app id. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingActivity host;

    @Before
    public void setUp() {
        Backend.fresh();
        FeedTests.loadEvent("");
        host = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private Intent nextSplash() {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("setting_page", next.getStringExtra("source"));
        return next;
    }

    @Test
    public void aTypedAppIdRestartsTheSplash() {
        ((EditText) host.findViewById(R.id.app_id_edt_txt)).setText("1601");
        host.findViewById(R.id.proceed_button).performClick();
        Intent splash = nextSplash();
        assertEquals("1601", splash.getStringExtra("app_id"));
        // A typed id fills only app_id; the event_id extra stays absent.
        assertNull(splash.getStringExtra("event_id"));
    }

    private void scan(String text) {
        host.findViewById(R.id.scan_button).performClick();
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The scanner is built from the exact intent the settings screen started, so its result
        // can be routed back to that request.
        BarcodeCaptureActivity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, scan).setup().get();
        ((EditText) scanner.findViewById(R.id.barcode_value_edt_txt)).setText(text);
        scanner.findViewById(R.id.barcode_read_button).performClick();
        // receiveResult uses the original intent to find the request; the result code and data are
        // whatever the scanner set.
        shadowOf(host).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void aScannedCodeGivesTheAppAndEvent() {
        // The code text is JSON with appId and eventId keys, and both values reach the splash
        // extras.
        scan("{\"appId\":\"1601\",\"eventId\":\"203010\"}");
        Intent splash = nextSplash();
        assertEquals("1601", splash.getStringExtra("app_id"));
        assertEquals("203010", splash.getStringExtra("event_id"));
    }

    @Test
    public void aScannedCodeThatIsNotJsonIsRefused() {
        // A bare id is not JSON, so it is refused with a toast and nothing starts.
        scan("1601");
        assertEquals("Invalid QR code", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void anEmptyAppIdIsRefused() {
        // Proceed with the field left empty shows the inline error instead of starting the splash.
        host.findViewById(R.id.proceed_button).performClick();
        TextView error = host.findViewById(R.id.app_id_error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Enter valid App id", error.getText().toString());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
