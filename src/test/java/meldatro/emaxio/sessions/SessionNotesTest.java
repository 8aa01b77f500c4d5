/*
 * Robolectric tests of the session images screen, opened for session 7001 with a signed-in
 * attendee and a freshly reset backend. setUp resets the backend, stores the sign-in and waits for
 * the event config before building the activity, so the screen finds its preferences and config in
 * place. images() reaches the fragment the activity puts in its container. The tests drive the
 * camera button through the permission request, then feed upload states straight into that
 * fragment and check the list, toast, empty-state text and the backend store.
 */
package meldatro.emaxio.sessions;

import static meldatro.emaxio.sessions.Sessions.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionImagesFragment;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionNotesActivity;

/** A session's images, the camera button and saving an uploaded image. */
@RunWith(RobolectricTestRunner.class)
public class SessionNotesTest {

    /**
     * Kept from Backend.fresh() so tests can read what the screen saved into the backend's store.
     */
    private BackendServer server;
    private SessionNotesActivity activity;

    @Before
    public void setUp() {
        // The reset must come before signing in, because signInAndLoadConfig fetches the event
        // config from this backend.
        server = Backend.fresh();
        Sessions.signInAndLoadConfig(Sessions.ANA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionNotesActivity.class)
                .putExtra("source", "launch_image_screen").putExtra("session_id", "7001");
        activity = Robolectric.buildActivity(SessionNotesActivity.class, intent).setup().get();
        // Runs main-looper work posted during setup before the tests look at the views.
        Sessions.settle();
    }

    private SessionImagesFragment images() {
        // The cast assumes the container holds the images fragment; any other fragment there
        // throws ClassCastException.
        return (SessionImagesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theCameraNeedsPermissionsAndACompletedUploadIsSavedAndShown() {
        assertEquals("Session Images", activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noImagesText).getVisibility());

        // Without the camera permission, the first click must produce a permission request, which
        // shows up as a started REQUEST_PERMISSIONS activity rather than a camera intent.
        activity.findViewById(R.id.cameraFabBtn).performClick();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // With both permissions granted, the second click goes straight to the image-capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.cameraFabBtn).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());

        // Calls the upload callback directly with COMPLETED, as if a transfer had finished, so no
        // real picture or transfer is involved.
        images().updateImage("http://localhost:8089/explaraimage/a.jpg", TransferState.COMPLETED, "7001");
        // Saving goes through the backend asynchronously, so this waits until the list holds
        // exactly one row.
        Backend.await(() -> rows(activity.getWindow().getDecorView(), R.id.imagesList) == 1);
        assertEquals("Image uploaded successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.noImagesText).getVisibility());
        assertEquals("http://localhost:8089/explaraimage/a.jpg",
                server.store.list("sessionContents").get(0).getAsJsonObject().getAsJsonArray("image").get(0).getAsString());
    }

    @Test
    public void anUnfinishedUploadSavesNothing() {
        images().updateImage("http://localhost:8089/explaraimage/b.jpg", TransferState.PAUSED, "7001");
        // A settle rather than an await, because nothing is expected to change; it gives any
        // posted work a chance to run before absence is asserted.
        Sessions.settle();
        // PAUSED counts as unfinished, so no sessionContents record may exist and the empty text
        // stays visible.
        assertEquals(0, server.store.list("sessionContents").size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noImagesText).getVisibility());
    }
}
