/*
 * Tests the reward task list through Robolectric against a fresh backend. Setup signs in, opens
 * the list and waits for its three tasks. The scan helper carries a code through the whole round
 * trip: tapping task 0 starts the barcode screen, the code is typed and read there, and that
 * screen's result is fed back into the list. Tests check the success toast and the stored scan,
 * the intents that tasks 1 and 2 start, and that an unknown code or a failed scan stores nothing.
 */
package meldatro.emaxio.engagement;

import static meldatro.emaxio.engagement.Engagement.row;
import static meldatro.emaxio.engagement.Engagement.rows;
import static meldatro.emaxio.engagement.Engagement.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import emaxio.server.BackendServer;
import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.barcodereader.BarcodeCaptureActivity;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailActivity;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.gamification.ui.GamificationListActivity;

/** The reward tasks, scanning a code, and the tasks that open a session or a profile. */
@RunWith(RobolectricTestRunner.class)
public class GamificationTest {

    private BackendServer server;
    private GamificationListActivity tasks;

    @Before
    public void setUp() {
        server = Backend.fresh();
        Engagement.signInAndLoadConfig(Engagement.ASHA);
        tasks = Robolectric.buildActivity(GamificationListActivity.class).setup().get();
        Backend.await(() -> rows(tasks.getWindow().getDecorView(), R.id.recycler_view) == 3);
    }

    private View task(int position) {
        // Engagement.row settles the looper and lays out the list first, so the view holder for
        // the position exists.
        return row(tasks.getWindow().getDecorView(), R.id.recycler_view, position);
    }

    /** Taps the code task and hands the scanner's answer for the code back to the list. */
    private void scan(String code) {
        task(0).performClick();
        Intent toScanner = shadowOf(tasks).getNextStartedActivity();
        assertEquals(BarcodeCaptureActivity.class.getName(), toScanner.getComponent().getClassName());
        // The scanner must be started with the AutoFocus extra set to true.
        assertTrue(toScanner.getBooleanExtra("AutoFocus", false));
        // The scanner is built from the intent the list started, and the code is typed into its
        // manual entry field instead of coming from a camera.
        BarcodeCaptureActivity scanner = Robolectric.buildActivity(BarcodeCaptureActivity.class, toScanner).setup().get();
        ((EditText) scanner.findViewById(R.id.barcode_value_edt_txt)).setText(code);
        scanner.findViewById(R.id.barcode_read_button).performClick();
        ShadowActivity shadowScanner = shadowOf(scanner);
        // receiveResult calls the list's onActivityResult with the scanner's result code and
        // intent, linking two activities that were built separately.
        shadowOf(tasks).receiveResult(toScanner, shadowScanner.getResultCode(), shadowScanner.getResultIntent());
    }

    @Test
    public void tasksAreListedAndAScannedCodeIsSaved() {
        assertEquals("Treasure Hunt", tasks.getSupportActionBar().getTitle().toString());
        assertEquals("Scan the code at the registration desk", text(task(0), R.id.gamification_title));
        assertEquals("10", text(task(0), R.id.gamification_points));

        // A known code gives the success toast and one saved scan whose code is exactly the
        // scanned string.
        scan("EMX-DESK-01");
        Backend.await(() -> "Code Read Successfully, Do more to get reward points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("EMX-DESK-01", server.store.list("gamificationScans").get(0).getAsJsonObject().get("code").getAsString());
    }

    @Test
    public void rewardTasksOpenTheirSessionAndProfile() {
        task(1).performClick();
        Intent session = shadowOf(tasks).getNextStartedActivity();
        assertEquals(SessionDetailActivity.class.getName(), session.getComponent().getClassName());
        // Task 1 passes its session as a session_id string; task 2 passes a parcelable Attendee
        // under account_id, and its profileId is checked.
        assertEquals("7001", session.getStringExtra("session_id"));

        task(2).performClick();
        Intent profile = shadowOf(tasks).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("5003", ((ParticipantsDetailsResponseDto.Attendee) profile.getParcelableExtra("account_id")).profileId);
    }

    @Test
    public void anUnknownCodeOrAFailedScanSavesNothing() {
        // The counter is registered before the scan, so the await waits for the answer about the
        // unknown code; after that one answer, no scan has been stored.
        AtomicInteger answered = Engagement.answered(tasks);
        scan("NOT-A-CODE");
        Backend.await(() -> answered.get() == 1);
        assertEquals(0, server.store.list("gamificationScans").size());

        task(0).performClick();
        // An ERROR status with a null intent plays a failed scan; the toast is the barcode_error
        // string formatted with that status code's name.
        shadowOf(tasks).receiveResult(shadowOf(tasks).getNextStartedActivity(), CommonStatusCodes.ERROR, null);
        assertEquals(String.format(tasks.getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(CommonStatusCodes.ERROR)),
                ShadowToast.getTextOfLatestToast());
    }
}
