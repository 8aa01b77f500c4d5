/*
 * Exercises the discussion board and its two drill-down screens, a post's comments and a comment's
 * replies, through Robolectric against a fresh backend with a signed-in user and loaded event
 * config. Each deeper screen is built from the intent the previous one started. Tests wait with
 * Backend.await until a list's adapter reaches the expected count before reading rows. Adds and
 * deletes are checked both in the lists and in the server's discussionItems store, and a last test
 * covers the help overlay.
 */
package meldatro.emaxio.engagement;

import static meldatro.emaxio.engagement.Engagement.row;
import static meldatro.emaxio.engagement.Engagement.rows;
import static meldatro.emaxio.engagement.Engagement.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.github.amlcurran.showcaseview.ShowcaseView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.discussions.ui.DisscussionsActivity;
import meldatro.emaxio.discussions.ui.UserCommentsActivity;
import meldatro.emaxio.discussions.ui.UserReplyActivity;

/** The discussion board, a post's comments, a comment's replies. */
@RunWith(RobolectricTestRunner.class)
public class DiscussionsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // signInAndLoadConfig waits until the event config has loaded, so every screen opened in a
        // test already sees the token, event and config.
        server = Backend.fresh();
        Engagement.signInAndLoadConfig(Engagement.ASHA);
    }

    private DisscussionsActivity openBoard() {
        DisscussionsActivity board = Robolectric.buildActivity(DisscussionsActivity.class).setup().get();
        // Waits for the two seeded posts; reading rows before the adapter is filled would find
        // none.
        Backend.await(() -> rows(board.getWindow().getDecorView(), R.id.recyclerview_parent) == 2);
        return board;
    }

    /**
     * Sets the text and clicks the send button directly, with no keyboard input; passing an empty
     * string exercises each screen's empty-text check.
     */
    private static void send(Activity activity, int editId, int buttonId, String text) {
        ((EditText) activity.findViewById(editId)).setText(text);
        activity.findViewById(buttonId).performClick();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void boardListsPostsAddsOneAndDeletesOwnAfterConfirm() {
        DisscussionsActivity board = openBoard();
        // Row 0 is the signed-in user's own post, so its delete control is visible; row 1 belongs
        // to another user, and its delete control is GONE.
        View own = row(root(board), R.id.recyclerview_parent, 0);
        assertEquals("Looking forward to the AI track!", text(own, R.id.post_by_user_text));
        assertEquals(View.VISIBLE, own.findViewById(R.id.delet_post_new).getVisibility());
        View other = row(root(board), R.id.recyclerview_parent, 1);
        assertEquals("Nina Patel", text(other, R.id.posted_username));
        assertEquals("2 comments", text(other, R.id.total_comments_text));
        assertEquals(View.GONE, other.findViewById(R.id.delet_post_new).getVisibility());

        // A new post goes to the top: the count rises from 2 to 3, and row 0 now holds the new
        // text.
        send(board, R.id.post_edit_text, R.id.post_image_btn, "See you at the venue");
        Backend.await(() -> rows(root(board), R.id.recyclerview_parent) == 3);
        assertEquals("Posted", ShadowToast.getTextOfLatestToast());
        assertEquals("See you at the venue", text(row(root(board), R.id.recyclerview_parent, 0), R.id.post_by_user_text));

        // Deleting asks for confirmation; the request is only made after the positive button of
        // the latest dialog is clicked.
        row(root(board), R.id.recyclerview_parent, 0).findViewById(R.id.delet_post_new).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast is awaited before counting rows, so the list has been updated after the server
        // answered.
        Backend.await(() -> "Post deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(root(board), R.id.recyclerview_parent));
        // No item with that text is left in the store, so the delete reached the backend, not just
        // the list.
        assertNull(server.store.find("discussionItems", "text", "See you at the venue"));
    }

    @Test
    public void commentsOfAPostAreListedAndOneIsAdded() {
        DisscussionsActivity board = openBoard();
        // The comment button on row 1, the post with two comments, starts the comments screen, and
        // that intent is then used to build the screen.
        row(root(board), R.id.recyclerview_parent, 1).findViewById(R.id.comment_button).performClick();
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals(UserCommentsActivity.class.getName(), next.getComponent().getClassName());

        UserCommentsActivity comments = Robolectric.buildActivity(UserCommentsActivity.class, next).setup().get();
        Backend.await(() -> rows(root(comments), R.id.recyclerview_parent) == 2);
        View first = row(root(comments), R.id.recyclerview_parent, 0);
        assertEquals("Hall A, on the ground floor", text(first, R.id.user_comments_text));
        // The label keeps the plural form even for a single reply, so 1 Replies is the expected
        // text.
        assertEquals("1 Replies", text(first, R.id.total_num_of_replies_text));
        assertEquals("Nina Patel", text(first, R.id.replied_username_text));

        send(comments, R.id.reply_edit, R.id.reply_image_btn, "I'll take the train");
        Backend.await(() -> rows(root(comments), R.id.recyclerview_parent) == 3);
        // Unlike posts, a new comment is appended at the end: position 2 of 3.
        View added = row(root(comments), R.id.recyclerview_parent, 2);
        assertEquals("I'll take the train", text(added, R.id.user_comments_text));
        // The time is relative to now, so only the pattern, digits followed by sec ago, is
        // checked.
        assertTrue(text(added, R.id.commented_time_text).matches("\\d+ sec ago"));
    }

    @Test
    public void repliesOfACommentAreListedAndOneIsAddedWithTheTag() {
        DisscussionsActivity board = openBoard();
        row(root(board), R.id.recyclerview_parent, 1).findViewById(R.id.comment_button).performClick();
        UserCommentsActivity comments = Robolectric.buildActivity(UserCommentsActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();
        Backend.await(() -> rows(root(comments), R.id.recyclerview_parent) == 2);
        row(root(comments), R.id.recyclerview_parent, 0).findViewById(R.id.reply_to_comment_text).performClick();
        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(UserReplyActivity.class.getName(), next.getComponent().getClassName());

        UserReplyActivity replies = Robolectric.buildActivity(UserReplyActivity.class, next).setup().get();
        // The reply list is not awaited by count here; settling runs the looper so its single row
        // is loaded and laid out before row 0 is read.
        Engagement.settle();
        View reply = row(root(replies), R.id.recyclerview_parent, 0);
        assertEquals("Thanks!", text(reply, R.id.reply_msg));
        // Tapping reply on a row pre-fills the box with an @ tag of that author and a trailing
        // space, and the sent text keeps that prefix.
        reply.findViewById(R.id.reply_textview).performClick();
        EditText box = replies.findViewById(R.id.reply_edit);
        assertEquals("@nina ", box.getText().toString());

        send(replies, R.id.reply_edit, R.id.reply_image_btn, box.getText() + "see you there");
        Backend.await(() -> rows(root(replies), R.id.recyclerview_parent) == 2);
        assertEquals("@nina see you there", text(row(root(replies), R.id.recyclerview_parent, 1), R.id.reply_msg));
    }

    @Test
    public void emptyTextIsRefusedAndAnUnknownGroupLoadsNothing() {
        DisscussionsActivity board = openBoard();
        // Empty text is refused with a toast straight after the click, and each of the three
        // screens uses its own message.
        send(board, R.id.post_edit_text, R.id.post_image_btn, "");
        assertEquals("Post text is empty", ShadowToast.getTextOfLatestToast());

        row(root(board), R.id.recyclerview_parent, 1).findViewById(R.id.comment_button).performClick();
        UserCommentsActivity comments = Robolectric.buildActivity(UserCommentsActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();
        Backend.await(() -> rows(root(comments), R.id.recyclerview_parent) == 2);
        send(comments, R.id.reply_edit, R.id.reply_image_btn, "");
        assertEquals("Invalid Comment", ShadowToast.getTextOfLatestToast());

        row(root(comments), R.id.recyclerview_parent, 0).findViewById(R.id.reply_to_comment_text).performClick();
        UserReplyActivity replies = Robolectric.buildActivity(UserReplyActivity.class, shadowOf(comments).getNextStartedActivity()).setup().get();
        send(replies, R.id.reply_edit, R.id.reply_image_btn, "");
        assertEquals("Invalid Reply", ShadowToast.getTextOfLatestToast());
        // The store still holds 5 items, so none of the three empty submissions added anything.
        assertEquals(5, server.store.list("discussionItems").size());

        // Clearing the groupId of the enableTicket config entry makes a newly built board fail to
        // load: the failure toast appears and the progress bar is hidden.
        meldatro.emaxio.config.ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").groupId = "";
        DisscussionsActivity noGroup = Robolectric.buildActivity(DisscussionsActivity.class).setup().get();
        Backend.await(() -> "Download Posts failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, noGroup.findViewById(R.id.progressbar_discussion_scrren).getVisibility());
        // The counter is attached just before the post, so it counts that post's request; once it
        // reads 1, the request is finished, and the unchanged store count shows that nothing was
        // saved.
        AtomicInteger answered = Engagement.answered(noGroup);
        send(noGroup, R.id.post_edit_text, R.id.post_image_btn, "Hello?");
        Backend.await(() -> answered.get() == 1);
        assertEquals("Download Posts failed", ShadowToast.getTextOfLatestToast());
        assertEquals(5, server.store.list("discussionItems").size());
    }

    @Test
    public void helpOverlayShowsOnlyUntilItsButtonIsTapped() {
        // Each build is a new activity: the overlay appears on the first and is gone on the second
        // after Got it is tapped, so the dismissal outlives the activity.
        ShowcaseView overlay = showcaseOf(Robolectric.buildActivity(DisscussionsActivity.class).setup().get());
        assertNotNull(overlay);
        Engagement.withText(overlay, "Got it").get(0).performClick();
        assertNull(showcaseOf(Robolectric.buildActivity(DisscussionsActivity.class).setup().get()));
    }

    /**
     * Returns the first visible ShowcaseView among the content frame's direct children, or null; a
     * hidden overlay counts as absent.
     */
    private static ShowcaseView showcaseOf(Activity activity) {
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ShowcaseView && content.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ShowcaseView) content.getChildAt(i);
            }
        }
        return null;
    }
}
