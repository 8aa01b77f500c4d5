/*
 * Covers the survey list, a single survey and the About enquiry form with Robolectric on a fresh
 * backend and a signed-in user. Each screen is started with a hand-built intent whose extras name
 * the source, session or survey. Tests await the list row count or the form's visibility before
 * acting. Submissions are checked through the answer and enquiry counts in the server store, the
 * result percentages shown in the form, and the toasts and next screen.
 */
package meldatro.emaxio.engagement;

import static meldatro.emaxio.engagement.Engagement.row;
import static meldatro.emaxio.engagement.Engagement.rows;
import static meldatro.emaxio.engagement.Engagement.text;
import static meldatro.emaxio.engagement.Engagement.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.about.AboutEmaxioActivity;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.eventconnectsdk.polls.ui.PollsAndSurveyActivity;

/** The survey list, taking a survey and seeing its results, the About enquiry. */
@RunWith(RobolectricTestRunner.class)
public class SurveysTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        Engagement.signInAndLoadConfig(Engagement.ASHA);
    }

    @Test
    public void surveyListOpensTheTappedSurvey() {
        // Opened from a session detail with session_id 7001, the list shows one survey; tapping it
        // passes survey 501 and uses 7001 as both association_id and survey_parent_id.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MultipleSurveyListActivity.class)
                .putExtra("source", "from_session_detail_screen").putExtra("session_id", "7001");
        MultipleSurveyListActivity list = Robolectric.buildActivity(MultipleSurveyListActivity.class, start).setup().get();
        View root = list.getWindow().getDecorView();
        Backend.await(() -> rows(root, R.id.recycler_view) == 1);
        View first = row(root, R.id.recycler_view, 0);
        assertEquals("Keynote feedback", text(first, R.id.survey_name_text));

        first.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(PollsAndSurveyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("survey_id"));
        assertEquals("7001", next.getStringExtra("association_id"));
        assertEquals("Keynote feedback", next.getStringExtra("survey_name"));
        assertEquals("7001", next.getStringExtra("survey_parent_id"));
    }

    @Test
    public void aListOpenedFromAProfileShowsEverySurveyOfTheApp() {
        // With the profile source and no session id, the list shows two surveys instead of one.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MultipleSurveyListActivity.class)
                .putExtra("source", "from_participant_profile_screen");
        View root = Robolectric.buildActivity(MultipleSurveyListActivity.class, start).setup().get().getWindow().getDecorView();
        Backend.await(() -> rows(root, R.id.recycler_view) == 2);
        assertEquals("Venue and food", text(row(root, R.id.recycler_view, 1), R.id.survey_name_text));
    }

    @Test
    public void surveyRefusesAnUnfilledFormThenSubmitsAndShowsTheResults() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PollsAndSurveyActivity.class)
                .putExtra("survey_id", "501").putExtra("association_id", "7001").putExtra("survey_name", "Keynote feedback");
        PollsAndSurveyActivity survey = Robolectric.buildActivity(PollsAndSurveyActivity.class, start).setup().get();
        View form = survey.findViewById(R.id.polls_layout);
        Backend.await(() -> form.getVisibility() == View.VISIBLE);
        Button submit = survey.findViewById(R.id.submit_button);

        // With a question unanswered, the toast names that question, the button still reads
        // Submit, and the store keeps its 2 seeded answers.
        submit.performClick();
        assertEquals("Please fill How was the keynote?", ShadowToast.getTextOfLatestToast());
        assertEquals("Submit", submit.getText().toString());
        assertEquals(2, server.store.list("surveyAnswers").size());

        // Great is picked under the question tagged q1; after submitting, each option shows its
        // share of the 3 answers: 2 of 3 is 66.7 and is shown as 66%, 1 of 3 is 33%, with two
        // spaces before each figure.
        withText(form.findViewWithTag("q1"), "Great").get(0).performClick();
        submit.performClick();
        Backend.await(() -> !withText(form, "Great  66% (2)").isEmpty());
        assertFalse(withText(form, "Good  33% (1)").isEmpty());
        assertEquals("Thank you for taking the survey", ShadowToast.getTextOfLatestToast());
        // After a successful submit the button reads Done, and the store grows from 2 to 3
        // answers.
        assertEquals("Done", submit.getText().toString());
        assertEquals(3, server.store.list("surveyAnswers").size());
    }

    /**
     * Fills the fields tagged e1, e2 and so on with the values in order; any field past the last
     * value is left as it is.
     */
    private static void fill(View form, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) form.findViewWithTag("e" + (i + 1))).setText(values[i]);
        }
    }

    @Test
    public void enquirySendsTheFormAndOpensTheFeed() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AboutEmaxioActivity.class).putExtra("survey_parent_id", "502");
        AboutEmaxioActivity about = Robolectric.buildActivity(AboutEmaxioActivity.class, start).setup().get();
        View form = about.findViewById(R.id.about_emaxio_custom_layout);
        // The fields are filled only after the custom form becomes visible, which it does once the
        // form loads for survey_parent_id 502.
        Backend.await(() -> form.getVisibility() == View.VISIBLE);

        fill(form, "Asha Menon", "+919876500001", "Pune, India", "asha@example.com", "Do you run workshops?");
        about.findViewById(R.id.submit_button).performClick();
        // Peeking leaves the started intent queued, so the next line can still take it and check
        // it.
        Backend.await(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
        // The thank-you toast uses the name field's value, and the stored enquiry keeps the email
        // field as emailId.
        assertEquals("Thank you Asha Menon, we will get back to you soon", ShadowToast.getTextOfLatestToast());
        assertEquals("asha@example.com", server.store.list("enquiries").get(0).getAsJsonObject().get("emailId").getAsString());
    }

    @Test
    public void enquiryWithAnEmptyOrWrongFieldIsNotSent() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AboutEmaxioActivity.class).putExtra("survey_parent_id", "502");
        AboutEmaxioActivity about = Robolectric.buildActivity(AboutEmaxioActivity.class, start).setup().get();
        View form = about.findViewById(R.id.about_emaxio_custom_layout);
        Backend.await(() -> form.getVisibility() == View.VISIBLE);

        // An empty name gives a toast naming the Name field as soon as submit is clicked.
        fill(form, "", "+919876500001", "Pune", "asha@example.com", "Hello");
        about.findViewById(R.id.submit_button).performClick();
        assertEquals("Please fill Name", ShadowToast.getTextOfLatestToast());

        fill(form, "Asha", "+919876500001", "Pune", "asha-at-example", "Hello");
        // With a malformed email, the counter shows one request answered, yet no feed screen is
        // started and no enquiry is stored.
        AtomicInteger answered = Engagement.answered(about);
        about.findViewById(R.id.submit_button).performClick();
        Backend.await(() -> answered.get() == 1);
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        assertEquals(0, server.store.list("enquiries").size());
    }
}
