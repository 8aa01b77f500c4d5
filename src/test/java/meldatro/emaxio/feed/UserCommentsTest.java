/*
 * Sends comments through UserCommentsActivity against the backend's stored event feed and checks
 * both the toast and the store. setUp keeps the server that Backend.fresh returns and stores an
 * access token, so requests go out signed in. comment() opens the screen from a given intent,
 * types the text, taps send, and waits for a toast, which is the only sign in the UI that the
 * request finished.
 */
package meldatro.emaxio.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.feed.ui.UserCommentsActivity;
import meldatro.emaxio.feed.ui.UserSaveEventFeedActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/** A comment is sent for the post it was opened from, and its result shown. */
@RunWith(RobolectricTestRunner.class)
public class UserCommentsTest {

    /**
     * Kept so the test can read the stored post's comment array after a send.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        EcPreferencesManager.getInstance(FeedTests.app()).setAccessToken("token-people-ann");
    }

    private void comment(Intent intent, String text) {
        UserCommentsActivity activity = Robolectric.buildActivity(UserCommentsActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.leaveCommentText)).setText(text);
        activity.findViewById(R.id.sendCommentButton).performClick();
        // ShadowToast reports the latest toast; waiting for a non-null value works only while no
        // earlier toast was shown in the test.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void commentsOnThePostItWasOpenedFrom() {
        UserSaveEventFeedActivity feed = Robolectric.buildActivity(UserSaveEventFeedActivity.class).setup().get();
        RecyclerView posts = feed.findViewById(R.id.eventFeedRecyclerView);
        Backend.await(() -> posts.getChildCount() == 1);
        posts.getChildAt(0).findViewById(R.id.commentNowText).performClick();
        Intent opened = shadowOf(feed).getNextStartedActivity();
        // The feed passes the post id to the comment screen under feed_id_key, and that id decides
        // which post gets the comment.
        assertEquals("901", opened.getStringExtra("feed_id_key"));

        comment(opened, "See you there");
        assertEquals("Comment added", ShadowToast.getTextOfLatestToast());
        // The post holds one comment in the store before the send, so a successful send makes two.
        assertEquals(2, server.store.find("eventFeeds", "id", "901").getAsJsonArray("comment").size());
    }

    @Test
    public void aCommentOnAnUnknownPostIsRefused() {
        // This post id is missing from the store; the toast shows the refusal, and the existing
        // post keeps its single comment.
        comment(new Intent(FeedTests.app(), UserCommentsActivity.class).putExtra("feed_id_key", "777"), "Hello");
        assertEquals("No such post", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store.find("eventFeeds", "id", "901").getAsJsonArray("comment").size());
    }
}
