/*
 * Walks the track navigation from the config's track categories to a category's tracks, a track's
 * sessions and a session's detail. Each next screen is built from the intent the previous one
 * started, read with getNextStartedActivity, so the chain checks both the extras handed on and
 * what each screen shows. The second test adds a category to the loaded config in memory before
 * opening the category screen. signInAndLoadConfig clears and refetches the config, so that change
 * does not carry into other tests.
 */
package meldatro.emaxio.sessions;

import static meldatro.emaxio.sessions.Sessions.rows;
import static meldatro.emaxio.sessions.Sessions.text;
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
import org.robolectric.RuntimeEnvironment;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.sessions.ui.HardCodedTrackListActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionDetailPagerActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionTracksCategoryOneActivity;

/** Track categories of the config, a category's tracks, a track's sessions, the detail. */
@RunWith(RobolectricTestRunner.class)
public class TrackCategoriesTest {

    @Before
    public void setUp() {
        Backend.fresh();
        // The category screen reads its list from the ConfigManager singleton, so the config must
        // be loaded before it is built.
        Sessions.signInAndLoadConfig(Sessions.ANA);
    }

    @Test
    public void aCategoryListsItsTracksAndATrackItsSessionsWhichOpenTheDetail() {
        SessionTracksCategoryOneActivity categories = Robolectric.buildActivity(SessionTracksCategoryOneActivity.class).setup().get();
        View root = categories.getWindow().getDecorView();
        // The loaded config has two categories; row 1 is the second of them.
        assertEquals(2, rows(root, R.id.tracksCategoryList));
        Sessions.row(root, R.id.tracksCategoryList, 1).performClick();
        Intent next = shadowOf(categories).getNextStartedActivity();
        // The category name travels as the "category_name" extra and becomes the track screen's
        // title.
        assertEquals("Technology", next.getStringExtra("category_name"));

        HardCodedTrackListActivity tracks = Robolectric.buildActivity(HardCodedTrackListActivity.class, next).setup().get();
        View trackRoot = tracks.getWindow().getDecorView();
        assertEquals("Technology", tracks.getSupportActionBar().getTitle());
        assertEquals("Tech Next", text(Sessions.row(trackRoot, R.id.tracksCategoryList, 0), R.id.track_txt_view));
        Sessions.row(trackRoot, R.id.tracksCategoryList, 0).performClick();
        // Clicking a track loads its sessions asynchronously; the wait needs both the pager and
        // its adapter, because the pager may not exist until then.
        Backend.await(() -> tracks.findViewById(R.id.view_pager) != null && ((ViewPager) tracks.findViewById(R.id.view_pager)).getAdapter() != null);
        // Lets the pager create its page views before page titles and rows are read.
        Sessions.settle();
        assertEquals("11 Mar 2026", ((ViewPager) tracks.findViewById(R.id.view_pager)).getAdapter().getPageTitle(0));

        // recycler_view here is the session list inside the pager page, found in the same window
        // as the track list.
        Sessions.row(trackRoot, R.id.recycler_view, 0).performClick();
        Intent detailIntent = shadowOf(tracks).getNextStartedActivity();
        assertEquals(SessionDetailPagerActivity.class.getName(), detailIntent.getComponent().getClassName());
        SessionDetailPagerActivity detail = Robolectric.buildActivity(SessionDetailPagerActivity.class, detailIntent).setup().get();
        // The detail screen loads the session asynchronously, so the test waits for its title
        // text.
        Backend.await(() -> "Serverless in practice".equals(text(detail.getWindow().getDecorView(), R.id.session_detail_session_title)));

        // Back from the sessions view returns to the track list and must keep the category title.
        tracks.onBackPressed();
        assertEquals("Technology", tracks.getSupportActionBar().getTitle());
    }

    @Test
    public void aThirdCategoryListsItsTracksToo() {
        EventAppConfig.AppConfig.TracksCategories design = new EventAppConfig.AppConfig.TracksCategories();
        design.categoryName = "Design";
        // Reuses the first category's tracks list object itself, so the new category shows the
        // same tracks.
        design.tracks = ConfigManager.getInstance().mEventAppConfig.appConfig.tracksCategories.get(0).tracks;
        ConfigManager.getInstance().mEventAppConfig.appConfig.tracksCategories.add(design);
        SessionTracksCategoryOneActivity categories = Robolectric.buildActivity(SessionTracksCategoryOneActivity.class).setup().get();
        // Position 2 exists only because of the added category.
        Sessions.row(categories.getWindow().getDecorView(), R.id.tracksCategoryList, 2).performClick();

        HardCodedTrackListActivity tracks = Robolectric.buildActivity(HardCodedTrackListActivity.class, shadowOf(categories).getNextStartedActivity()).setup().get();
        assertEquals("Lead Next", text(Sessions.row(tracks.getWindow().getDecorView(), R.id.tracksCategoryList, 0), R.id.track_txt_view));
    }
}
