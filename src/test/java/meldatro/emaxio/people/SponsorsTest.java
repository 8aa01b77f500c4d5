/*
 * Robolectric tests for the sponsor and award lists and the side panel's sponsor media. setUp
 * loads the event config with no sign-in, since these lists come from that config. open builds
 * SponsorersActivity from an intent and waits until exactly the given number of rows is bound. The
 * side-panel test starts from a bare EmaxioSidePanel, lets the app callback listener start its
 * screen from a plain Activity, and builds the expandable list from the recorded intent. Each
 * tapped entry opens its web page with an ACTION_VIEW intent.
 */
package meldatro.emaxio.people;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.normelor.common_dto.EmaxioSidePanel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseManager;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;
import meldatro.emaxio.sponsorers.ui.SponsorersActivity;

/** The config's awards and sponsors, and the side panel's sponsor media, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class SponsorsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.fresh();
        People.loadConfig(app);
    }

    private Activity open(Intent intent, int rows) {
        Activity activity = Robolectric.buildActivity(SponsorersActivity.class, intent).setup().get();
        // The wait only ends when the count equals rows exactly, so callers pass the full number
        // of entries they expect.
        People.await(() -> ((RecyclerView) activity.findViewById(R.id.sponsorers_recycler_view)).getChildCount() == rows);
        return activity;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.event_updates_title_txt)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsTheAwardsAndOpensTheTappedOne() {
        Activity activity = open(new Intent(app, SponsorersActivity.class).putExtra("event_type", "awards"), 2);
        RecyclerView awards = activity.findViewById(R.id.sponsorers_recycler_view);
        assertEquals(List.of("Best Poster", "Community Hero"), titles(awards));
        // The second award row hides its image view while the row is still shown.
        assertEquals(View.GONE, awards.getChildAt(1).findViewById(R.id.event_updates_event_images).getVisibility());

        awards.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // An award opens its page URL through ACTION_VIEW rather than an in-app screen.
        assertEquals("http://localhost:8089/pages/best-poster.html", page.getDataString());
    }

    @Test
    public void theSidePanelsSponsorsAreGroupedAndOpenTheirPage() {
        // Only key and type are set, the same "sponsors" value in both.
        EmaxioSidePanel sponsors = new EmaxioSidePanel();
        sponsors.key = "sponsors";
        sponsors.type = "sponsors";
        Activity drawer = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity acts as the host, and the callback listener's started intent is read
        // from its shadow.
        EcBaseManager.getInstance().mEmaxioAppCallbackListener.launchSidePanelScreen(drawer, sponsors);
        Intent next = shadowOf(drawer).getNextStartedActivity();
        ExpandableImageListActivity media = Robolectric.buildActivity(ExpandableImageListActivity.class, next).setup().get();
        ExpandableListView list = media.findViewById(R.id.expandable_list_view);
        // The adapter is checked for null first because it is only set once the data has loaded;
        // two groups are expected.
        People.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));

        // Groups start collapsed, so the child row is built straight from the adapter with no
        // recycled view.
        View northwind = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("Northwind Studio", ((TextView) northwind.findViewById(R.id.event_updates_title_txt)).getText().toString());
        northwind.performClick();
        assertEquals("http://localhost:8089/pages/northwind.html", shadowOf(media).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutAnAwardsTypeItListsTheSponsors() {
        // Without an "event_type" extra the activity lists the sponsors, here one row.
        Activity activity = open(new Intent(app, SponsorersActivity.class), 1);
        assertEquals(List.of("Northwind Studio"), titles(activity.findViewById(R.id.sponsorers_recycler_view)));
    }
}
