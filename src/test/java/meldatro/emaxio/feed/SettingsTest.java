package meldatro.emaxio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.R;
import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.feed.ui.SettingFragment;
import meldatro.emaxio.ui.SplashScreenActivity;

/** Job 4: the settings screen restarts the app at the splash with a typed or scanned app id. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private FragmentActivity host;
    private SettingFragment settings;

    @Before
    public void setUp() {
        // nothing in the app hosts this screen, so a plain activity does
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        settings = new SettingFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
    }

    private Intent nextSplash() {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("setting_page", next.getStringExtra("source"));
        return next;
    }

    @Test
    public void aTypedAppIdRestartsTheSplash() {
        ((EditText) settings.getView().findViewById(R.id.app_id_edt_txt)).setText("1601");
        settings.getView().findViewById(R.id.proceed_button).performClick();
        Intent splash = nextSplash();
        assertEquals("1601", splash.getStringExtra("app_id"));
        assertNull(splash.getStringExtra("event_id"));
    }

    @Test
    public void aScannedCodeGivesTheAppAndEvent() {
        settings.getView().findViewById(R.id.scan_button).performClick();
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());

        settings.onActivityResult(9001, CommonStatusCodes.SUCCESS,
                new Intent().putExtra("Barcode", new Barcode("{\"appId\":\"1601\",\"eventId\":\"203010\"}")));
        Intent splash = nextSplash();
        assertEquals("1601", splash.getStringExtra("app_id"));
        assertEquals("203010", splash.getStringExtra("event_id"));
    }

    @Test
    public void anEmptyAppIdIsRefused() {
        settings.getView().findViewById(R.id.proceed_button).performClick();
        TextView error = settings.getView().findViewById(R.id.app_id_error_text);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Enter valid App id", error.getText().toString());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
