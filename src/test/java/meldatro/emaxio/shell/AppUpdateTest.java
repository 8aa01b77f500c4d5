/*
 * A data push saying the config was updated must show a dialog on the current screen, and
 * accepting it restarts the app at the splash screen. A config is loaded and an activity built
 * first so there is a foreground screen for the dialog. The push bundle is handed straight to the
 * receiver's onReceive, without any real push delivery.
 */
package meldatro.emaxio.shell;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import meldatro.emaxio.Backend;
import meldatro.emaxio.eventconnectsdk.gcm.GcmBroadcastReceiver;
import meldatro.emaxio.ui.EmptyOrErrorActivity;
import meldatro.emaxio.ui.SplashScreenActivity;

/** A "Config has been updated" data push offers, on the screen shown, to reload the app. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void aConfigUpdatePushOffersTheReload() {
        Backend.fresh();
        Shell.loadConfig("202997");
        // Only needs some foreground screen to host the dialog.
        Robolectric.buildActivity(EmptyOrErrorActivity.class).setup();
        Bundle push = new Bundle();
        push.putString("type", "dataPush");
        push.putString("status", "Config has been updated");

        new GcmBroadcastReceiver().onReceive(Shell.app(), push);
        // The dialog appears asynchronously, so the wait requires a MaterialDialog that is already
        // showing before its positive button is clicked.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // nextScreen polls for up to 1000 ms and returns null on timeout, in which case this line
        // throws instead of comparing.
        assertEquals(SplashScreenActivity.class.getName(), Shell.nextScreen(1000).getComponent().getClassName());
    }
}
