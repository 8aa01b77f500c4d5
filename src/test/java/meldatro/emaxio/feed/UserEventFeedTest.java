/*
 * Tests posting to the user event feed through its dialog form. setUp keeps the backend server,
 * signs in with a stored token, starts UserSaveEventFeedActivity and waits for the single existing
 * post. It then taps the new-post button, idles the main looper so the dialog fragment is
 * attached, and takes that fragment from the feed fragment's child fragment manager. The tests
 * fill and submit the form, then compare the list and the server store.
 */
package meldatro.emaxio.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.normelor.utils.PreferenceManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.feed.ui.UserSaveEventFeedActivity;
import meldatro.emaxio.feed.ui.UserSaveEventFeedDialogFragment;
import meldatro.emaxio.feed.ui.UserSaveEventFeedFragment;
import meldatro.emaxio.util.EcPreferencesManager;

/** The user event feed lists the posts, posts a text with its uploaded image, and refuses an empty post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class UserEventFeedTest {

    private BackendServer server;
    private UserSaveEventFeedActivity activity;
    private RecyclerView posts;
    private UserSaveEventFeedDialogFragment form;

    @Before
    public void setUp() {
        server = Backend.fresh();
        EcPreferencesManager.getInstance(FeedTests.app()).setAccessToken("token-people-ann");
        activity = Robolectric.buildActivity(UserSaveEventFeedActivity.class).setup().get();
        posts = activity.findViewById(R.id.eventFeedRecyclerView);
        Backend.await(() -> posts.getChildCount() == 1);

        activity.findViewById(R.id.newPostButton).performClick();
        // The dialog is added through a fragment transaction; idling the main looper runs it, so
        // getFragments() below is not empty.
        shadowOf(Looper.getMainLooper()).idle();
        UserSaveEventFeedFragment feed = (UserSaveEventFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The form is the first child fragment of the feed fragment; get(0) fails if the dialog
        // was not shown.
        form = (UserSaveEventFeedDialogFragment) feed.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void postsATextWithItsUploadedImageAndListsItAfter() {
        assertTrue(FeedTests.texts(posts.getChildAt(0)).contains("Slides from my talk are up"));

        form.getView().findViewById(R.id.uploadImage).performClick();
        // The upload button only starts a document picker; no file is actually picked in the test.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).getNextStartedActivity().getAction());
        // the picked file goes to S3, which is outside; the upload's listener stores the file's CDN address
        String image = activity.getString(R.string.cdn_base_url) + "/android_mobile_1700000000_stage.jpg";
        // Stores the image address directly, as the upload's listener would, so the form can
        // attach it when saving.
        PreferenceManager.getInstance(activity).setCameraImage(image);

        ((EditText) form.getView().findViewById(R.id.postMessageEditText)).setText("Great opening keynote");
        form.getView().findViewById(R.id.saveEventFeedButton).performClick();
        // Two rows means the new post was added; the assertions below expect it at the top.
        Backend.await(() -> posts.getChildCount() == 2);

        assertTrue(FeedTests.texts(posts.getChildAt(0)).containsAll(Arrays.asList("Ann Lee", "Great opening keynote")));
        // Any one of the three conditions shows that the dialog is gone or closing.
        assertTrue(form.isRemoving() || form.getDialog() == null || !form.getDialog().isShowing());
        JsonObject stored = server.store.find("eventFeeds", "feed", "Great opening keynote");
        // The stored post's feedImage equals the address set above, so the form sent the stored
        // image along with the text.
        assertEquals(image, stored.get("feedImage").getAsString());
    }

    @Test
    public void anEmptyPostAndAFileWithoutAPathAreRefused() {
        form.getView().findViewById(R.id.saveEventFeedButton).performClick();
        // An empty text is caught in the form before any request: the input layout shows the
        // error.
        assertEquals("text cannot be empty",
                ((TextInputLayout) form.getView().findViewById(R.id.postMessageInputLayout)).getError().toString());

        // Feeds in a result under request code 2001 with a content URI that has no file path,
        // which must end in the toast below.
        shadowOf(activity).callOnActivityResult(2001, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/42")));
        assertEquals("Could not find the filepath of the selected file", ShadowToast.getTextOfLatestToast());

        // Neither attempt added a post, so the store still holds only the original one.
        assertEquals(1, server.store.list("eventFeeds").size());
    }
}
