/*
 * Checks the exhibitors list and one exhibitor's detail screen against the freshly reset backend
 * with a signed-in session and no config load. The list test passes the intent recorded by the row
 * click straight into the detail activity, so the exhibitor_id carried from the list to the detail
 * screen is checked along the way. openDetail waits for the detail's progress bar to hide, which
 * marks the end of its request whether or not the exhibitor exists.
 */
package meldatro.emaxio.commerce;

import static meldatro.emaxio.commerce.Commerce.row;
import static meldatro.emaxio.commerce.Commerce.rows;
import static meldatro.emaxio.commerce.Commerce.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity;
import meldatro.emaxio.exhibitors.ui.ExhibitorsActivity;
import meldatro.emaxio.exhibitors.ui.ExhibitorsDetailActivity;

/** The event's exhibitors; one exhibitor's pictures, links and members. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitorsTest {

    @Before
    public void setUp() {
        Backend.fresh();
        Commerce.signIn("token-meet-lena");
    }

    private static ExhibitorsDetailActivity openDetail(Intent intent) {
        ExhibitorsDetailActivity detail = Robolectric.buildActivity(ExhibitorsDetailActivity.class, intent).setup().get();
        // Waiting on the progress bar rather than on the content covers both outcomes: a known
        // exhibitor shows exhibitorContent, and ex-404 leaves it GONE.
        Backend.await(() -> detail.findViewById(R.id.exhibitorProgressBar).getVisibility() == View.GONE);
        return detail;
    }

    @Test
    public void anExhibitorOfTheListShowsItsPicturesLinksAndMembers() {
        ExhibitorsActivity list = Robolectric.buildActivity(ExhibitorsActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        // Two exhibitors are expected, and row 0 is Inkwell Studio; rows() lays the list out so
        // row() can find its views.
        Backend.await(() -> rows(root, R.id.exhibitorsList) == 2);
        View inkwell = row(root, R.id.exhibitorsList, 0);
        assertEquals("Inkwell Studio", text(inkwell, R.id.exhibitorListTitle));
        inkwell.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("ex-1", next.getStringExtra("exhibitor_id"));

        ExhibitorsDetailActivity detail = openDetail(next);
        View page = detail.getWindow().getDecorView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.exhibitorContent).getVisibility());
        assertEquals("Inkwell Studio", text(page, R.id.title));
        // The pager must hold two pictures; Facebook is expected VISIBLE and Twitter GONE for this
        // exhibitor.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.imageViewpager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.exhibitorFacebook).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.exhibitorTwitter).getVisibility());
        assertEquals(2, rows(page, R.id.membersRecyclerView));
        // The first member row must open ViewProfileActivity carrying that member's account_id,
        // 5001.
        row(page, R.id.membersRecyclerView, 0).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("5001", profile.getStringExtra("account_id"));
    }

    @Test
    public void anUnknownExhibitorShowsNoContent() {
        ExhibitorsDetailActivity detail = openDetail(new Intent().putExtra("exhibitor_id", "ex-404"));
        assertEquals(View.GONE, detail.findViewById(R.id.exhibitorContent).getVisibility());
    }
}
