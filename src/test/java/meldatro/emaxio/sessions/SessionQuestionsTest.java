/*
 * Tests of the questions list for session 7001: listing, upvoting, asking a new question, a
 * refused post, and the first-visit help overlay. Each test starts from a reset backend and the
 * ANA token's sign-in. open() builds the activity and waits for the progress bar to disappear,
 * which marks the list as loaded. ask() fills and sends the dialog form that an earlier click
 * opened, so it must be called after that click.
 */
package meldatro.emaxio.sessions;

import static meldatro.emaxio.sessions.Sessions.rows;
import static meldatro.emaxio.sessions.Sessions.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.github.amlcurran.showcaseview.ShowcaseView;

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
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionBasedQuestionsListActivity;
import meldatro.emaxio.util.EcPreferencesManager;

/** The questions list of a session, its votes and new questions. */
@RunWith(RobolectricTestRunner.class)
public class SessionQuestionsTest {

    /**
     * Used to look up newly posted questions in the backend store.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        Sessions.signInAndLoadConfig(Sessions.ANA);
    }

    private SessionBasedQuestionsListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SessionBasedQuestionsListActivity.class)
                .putExtra("appid", "1601").putExtra("session_id", "7001");
        SessionBasedQuestionsListActivity activity = Robolectric.buildActivity(SessionBasedQuestionsListActivity.class, intent).setup().get();
        // The progress bar turning GONE is taken to mean the first load finished, so row reads
        // that follow see real data.
        Backend.await(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return activity;
    }

    private static void ask(SessionBasedQuestionsListActivity activity, String question) {
        // Settling first lets the dialog fragment opened by the preceding click attach and build
        // its view; without it the "Dialog" lookup can return null.
        Sessions.settle();
        View form = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog")).getView();
        ((EditText) form.findViewById(R.id.enter_text)).setText(question);
        form.findViewById(R.id.send_button).performClick();
    }

    @Test
    public void listsTheQuestionsVotesAndAsksANewOne() {
        SessionBasedQuestionsListActivity activity = open();
        View root = activity.getWindow().getDecorView();
        View row = Sessions.row(root, R.id.recycler_view, 0);
        assertEquals("Raj Mehta", text(row, R.id.user_name));
        // The fixture's first question starts with no upvotes.
        assertEquals("0", text(row, R.id.upvote_count_text));

        row.findViewById(R.id.image_btn_up_vote).performClick();
        // The vote goes to the backend, so the test waits until the same row's count text reads 1.
        Backend.await(() -> "1".equals(text(row, R.id.upvote_count_text)));

        activity.findViewById(R.id.ask_questions_fab).performClick();
        ask(activity, "Will the slides be shared?");
        // Two rows are the fixture's single question plus the one just sent.
        Backend.await(() -> rows(root, R.id.recycler_view) == 2);
        // The new question must be stored in sessionQuestions under the "question" field with the
        // exact typed text.
        assertNotNull(server.store.find("sessionQuestions", "question", "Will the slides be shared?"));
    }

    @Test
    public void aQuestionThatIsRefusedStaysInTheOpenForm() {
        SessionBasedQuestionsListActivity activity = open();
        // Clearing the token after the list loaded makes the post fail, so the error path runs.
        EcPreferencesManager.getInstance(activity).setAccessToken("");
        activity.findViewById(R.id.ask_questions_fab).performClick();
        ask(activity, "Will the slides be shared?");
        Backend.await(() -> "Your query could not be posted. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        DialogFragment form = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog");
        // On failure the form stays open and keeps the typed text, so the user can resend it.
        assertTrue(form.getDialog().isShowing());
        assertEquals("Will the slides be shared?", text(form.getView(), R.id.enter_text));
    }

    @Test
    public void theFirstVisitPointsTheHelpOverlayAtTheAskButtonWhichAsks() {
        // signInAndLoadConfig set this flag to true; setting it to false before opening makes the
        // help overlay appear on this visit.
        EcPreferencesManager.getInstance(RuntimeEnvironment.getApplication()).setQuestionFabHelpScreenVisibility(false);
        SessionBasedQuestionsListActivity activity = open();
        Sessions.settle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ShowcaseView overlay = null;
        // Keeps the last ShowcaseView among the content's children; overlay stays null if there is
        // none.
        for (int i = 0; i < content.getChildCount(); i++) {
            overlay = content.getChildAt(i) instanceof ShowcaseView ? (ShowcaseView) content.getChildAt(i) : overlay;
        }
        assertNotNull(overlay);

        // Clicks every Button inside the overlay; ask() is then called without clicking the fab,
        // so the overlay's button itself must open the question dialog.
        for (int i = 0; i < overlay.getChildCount(); i++) {
            if (overlay.getChildAt(i) instanceof Button) {
                overlay.getChildAt(i).performClick();
            }
        }
        ask(activity, "Is there a recording?");
        Backend.await(() -> rows(activity.getWindow().getDecorView(), R.id.recycler_view) == 2);
        // After the overlay was used, the preference records that the help screen has been shown.
        assertTrue(EcPreferencesManager.getInstance(activity).questionsFabHelpScreenVisibilityShown());
    }
}
