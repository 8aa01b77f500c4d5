/*
 * Robolectric tests for the image grid, the image preview and the video player. setUp signs in as
 * profile 5001 and loads the event config, because the grid reads its category id from the
 * "photos" entry of that config. The first test checks the grid's three image URLs, taps the third
 * row and replays the recorded intent to build the preview pager. The last test points the shared
 * config at an unknown category and restores it, so it must put the old id back before other tests
 * read it.
 */
package meldatro.emaxio.people;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.imagesAndmedia.ui.ImagesListActivity;
import meldatro.emaxio.imagesAndmedia.ui.ImagesPreviewActivity;
import meldatro.emaxio.imagesAndmedia.ui.YouTubePlayerActivity;

/** The photos category as a grid, a tapped image previewed at its place, a video played. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.fresh();
        People.signIn(app, "5001", "token-people-ann");
        // People.loadConfig blocks until the config callback succeeds and throws an AssertionError
        // from onError, so a config that fails to load fails setUp rather than some later
        // assertion.
        People.loadConfig(app);
    }

    @Test
    public void showsTheCategorysImagesAndPreviewsTheTappedOne() {
        Activity grid = Robolectric.buildActivity(ImagesListActivity.class).setup().get();
        RecyclerView images = grid.findViewById(R.id.images_recycler_view);
        // RecyclerView binds rows only when frames run, so People.await idles the main looper 20
        // ms per poll until three rows exist.
        People.await(() -> images.getChildCount() == 3);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < images.getChildCount(); i++) {
            // Reads the URL each row's NetworkImageView was given, in layout order, so the
            // expected list below also checks the order.
            urls.add(((NetworkImageView) images.getChildAt(i).findViewById(R.id.network_imageview)).getImageURL());
        }
        assertEquals(List.of("http://localhost:8089/media/highlight-1.jpg", "http://localhost:8089/media/highlight-2.jpg",
                "http://localhost:8089/media/backstage-1.jpg"), urls);

        // Index 2 is the third row (backstage-1.jpg), which is why the intent's "position" extra
        // must be 2.
        images.getChildAt(2).performClick();
        Intent preview = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImagesPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(2, preview.getIntExtra("position", -1));
        // The shadow only records the started intent, so the preview activity is built from that
        // same intent to see what it does with it.
        Activity pager = Robolectric.buildActivity(ImagesPreviewActivity.class, preview).setup().get();
        ViewPager pages = pager.findViewById(R.id.container);
        // The pager holds all three images rather than only the tapped one, and it opens at item
        // 2, the tapped place.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(2, pages.getCurrentItem());
        assertEquals(View.GONE, pager.findViewById(R.id.skip_text).getVisibility());
    }

    @Test
    public void playsTheVideoItIsGiven() {
        Activity player = Robolectric.buildActivity(YouTubePlayerActivity.class,
                new Intent(app, YouTubePlayerActivity.class).putExtra("youtube_id", "yt-keynote")).setup().get();
        ViewGroup view = player.findViewById(R.id.youtube_player_view);
        assertEquals("yt-keynote", ((TextView) view.getChildAt(0)).getText().toString());
    }

    @Test
    public void anUnknownCategoryShowsNoImages() {
        // This is the live config object held by ConfigManager, so the changed category id is what
        // the grid activity reads.
        EcConfig.EventConfig photos = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("photos");
        String categoryId = photos.categoryId;
        photos.categoryId = "999";
        // The listener is added before the activity is built so that the activity's own request is
        // counted.
        AtomicInteger calls = People.finishedCalls(app, "get_media_by_category_id");
        Activity grid = Robolectric.buildActivity(ImagesListActivity.class).setup().get();
        // An empty result never changes the child count, so the test waits on the finished call
        // instead of on rows.
        People.await(() -> calls.get() > 0);
        // The id is restored before the assertions, so a failing assertion below still leaves the
        // config as setUp loaded it.
        photos.categoryId = categoryId;
        assertEquals(View.GONE, grid.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(0, ((RecyclerView) grid.findViewById(R.id.images_recycler_view)).getChildCount());
    }
}
