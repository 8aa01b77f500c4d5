/*
 * Tests the user's own profile form, CreateUserProfileActivity, against a fresh server while
 * signed in as account 5001 through People.signIn. openForm starts the form with a source extra
 * and waits until the server's profile has filled the name field and the interest chips, since
 * that prefill arrives in the background. The source decides where a successful save leads:
 * "edit_profile" opens ViewProfileActivity for the account, and "login_screen" opens the feed on a
 * cleared task. The form builds its request in the process-wide UserManager, so setUp replaces it
 * before each test to keep earlier edits out.
 */
package meldatro.emaxio.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.user.UserManager;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileRequestDto;
import meldatro.emaxio.eventconnectsdk.user.ui.CreateUserProfileActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;

/** The own profile form, prefilled from the stand-in, with work experience added and saved. */
@RunWith(RobolectricTestRunner.class)
public class CreateProfileTest {

    /**
     * The Robolectric application, used for sign-in, intents and the People helpers.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() {
        // A fresh server for each test, so account 5001's stored profile starts from the seed data
        // and earlier saves don't carry over.
        server = Backend.fresh();
        // Signs in with a token the server accepts; the last test signs in again with one it
        // refuses.
        People.signIn(app, "5001", "token-people-ann");
        // the form's request lives in a process-wide manager: start each test from an empty one
        UserManager.getInstance().createProfileRequestDto = new CreateProfileRequestDto();
    }

    private Activity openForm(String source) {
        // The source extra picks where a successful save goes, as the first two tests show.
        Activity activity = Robolectric.buildActivity(CreateUserProfileActivity.class,
                new Intent(app, CreateUserProfileActivity.class).putExtra("source", source)).setup().get();
        awaitPrefill(activity);
        return activity;
    }

    private static void awaitPrefill(Activity activity) {
        // Waits until the name field exists and has text and the interest chip layout has
        // children; checking for the view alone would return before the server's profile is
        // applied. It is also used after the work-experience editor closes, to wait for the form
        // again.
        People.await(() -> activity.findViewById(R.id.full_name) != null
                && ((EditText) activity.findViewById(R.id.full_name)).getText().length() > 0
                && ((ViewGroup) activity.findViewById(R.id.interest_tags_flowlayout)).getChildCount() > 0);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Chips are the interest layout's children in display order, so index 2 is the third chip.
     */
    private static TextView chip(Activity activity, int index) {
        return (TextView) ((ViewGroup) activity.findViewById(R.id.interest_tags_flowlayout)).getChildAt(index);
    }

    /**
     * Reads the profile as the server currently stores it, matched on its id field.
     */
    private JsonObject storedProfile(String id) {
        return server.store.find("profiles", "id", id);
    }

    @Test
    public void prefillsAddsWorkExperienceSavesAndOpensTheSavedProfile() {
        Activity activity = openForm("edit_profile");
        assertEquals("Product manager", ((EditText) activity.findViewById(R.id.summary)).getText().toString());
        assertEquals("product", ((EditText) activity.findViewById(R.id.tags_edt_txt)).getText().toString());
        assertTrue(((CheckBox) activity.findViewById(R.id.meeting_request_chbx)).isChecked());
        assertEquals("Design", chip(activity, 2).getText().toString());
        // After prefill the third chip is drawn with white text.
        assertEquals(Color.WHITE, chip(activity, 2).getCurrentTextColor());

        activity.findViewById(R.id.add_exp_btn).performClick();
        // The add button opens the work-experience editor in the same activity, and polling waits
        // until its save button is present.
        People.await(() -> activity.findViewById(R.id.save_work_exp_btn) != null);
        type(activity, R.id.designation_edt_txt, "Speaker");
        type(activity, R.id.company_edt_txt, "Confo");
        ((CheckBox) activity.findViewById(R.id.is_current_chbx)).setChecked(true);
        // Saving the entry returns to the form, so awaitPrefill waits until the name and chips are
        // back before the rows are read.
        activity.findViewById(R.id.save_work_exp_btn).performClick();
        awaitPrefill(activity);
        ViewGroup rows = activity.findViewById(R.id.work_exp_layout);
        // The rows are the seeded entry followed by the added one.
        assertEquals(2, rows.getChildCount());
        assertEquals("Product Manager", ((TextView) rows.getChildAt(0).findViewById(R.id.designation_txt)).getText().toString());
        assertEquals("Speaker", ((TextView) rows.getChildAt(1).findViewById(R.id.designation_txt)).getText().toString());

        type(activity, R.id.summary, "Ships products");
        chip(activity, 0).performClick();
        activity.findViewById(R.id.create_profile_btn).performClick();
        // The activity finishes only once the save has been accepted, so waiting for isFinishing
        // waits for the reply.
        People.await(activity::isFinishing);

        assertEquals("Profile updated successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), next.getComponent().getClassName());
        // The account id goes to the profile screen as a string extra.
        assertEquals("5001", next.getStringExtra("account_id"));
        // the profile opened next is the saved one, as the stand-in now answers it
        Activity profile = Robolectric.buildActivity(ViewProfileActivity.class, next).setup().get();
        // The profile screen fetches the profile again, so what it shows comes from the server
        // after the save, and its current job title is the entry marked current above.
        People.await(() -> "Ships products".contentEquals(((TextView) profile.findViewById(R.id.summary)).getText()));
        assertEquals("Speaker", ((TextView) profile.findViewById(R.id.current_job_title)).getText().toString());
        // Both stored arrays now have two entries: the tags after clicking chip 0, and the seeded
        // experience plus the new one.
        assertEquals(2, storedProfile("5001").getAsJsonArray("eventTags").size());
        assertEquals(2, storedProfile("5001").getAsJsonArray("workExperience").size());
    }

    @Test
    public void afterLoginTheSavedProfileLeadsToTheFeed() {
        // With source "login_screen", saving the prefilled form without changes still succeeds and
        // finishes the activity.
        Activity activity = openForm("login_screen");
        activity.findViewById(R.id.create_profile_btn).performClick();
        People.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("meldatro.emaxio.FeedActivity", next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the task, so going back from the feed does not return to
        // the profile form.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void linkingOpensFacebooksSignInAndLinkedInsRefusalClosesTheProgress() {
        Activity activity = openForm("edit_profile");
        activity.findViewById(R.id.facebook_view).performClick();
        // The Facebook link starts the Facebook SDK's own sign-in activity, which is observed here
        // only as the next started intent.
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // only the LinkedIn app can grant a session: the sign-in fails and the form is usable again
        activity.findViewById(R.id.linkedin_view).performClick();
        // Once the LinkedIn sign-in fails, the progress dialog is dismissed and the prefilled name
        // is still in place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Ann Lee", ((EditText) activity.findViewById(R.id.full_name)).getText().toString());
    }

    @Test
    public void emptyWorkExperienceAndARefusedSaveChangeNothing() {
        Activity activity = openForm("edit_profile");
        activity.findViewById(R.id.add_exp_btn).performClick();
        People.await(() -> activity.findViewById(R.id.save_work_exp_btn) != null);
        // Saving an empty entry puts an error on the company field.
        activity.findViewById(R.id.save_work_exp_btn).performClick();
        assertNotNull(((EditText) activity.findViewById(R.id.company_edt_txt)).getError());
        // The request still holds only the seeded entry, so the empty one was not added.
        assertEquals(1, UserManager.getInstance().createProfileRequestDto.workEperience.size());
        // Back closes the editor, and awaitPrefill then waits for the form to show again.
        activity.onBackPressed();
        awaitPrefill(activity);

        // a token the stand-in no longer knows: the save fails and the form stays
        People.signIn(app, "5001", "token-expired");
        type(activity, R.id.summary, "Changed");
        // finishedCalls counts completed update_profile calls; it is taken before the click, so a
        // count above zero means this save's reply has come back.
        AtomicInteger calls = People.finishedCalls(app, "update_profile");
        activity.findViewById(R.id.create_profile_btn).performClick();
        People.await(() -> calls.get() > 0);
        // The refused save leaves the form open, its progress dialog closed and no next screen,
        // and the stored summary keeps its seeded text.
        assertFalse(activity.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Product manager", storedProfile("5001").get("summary").getAsString());
    }
}
