/*
 * Opens the grouped media screen for a category, as images or as videos, against the freshly reset
 * backend. The adapter of the expandable list is set only once the reply is handled, so its
 * presence is the wait condition. Children are built straight from that adapter and clicked, and
 * the recorded intent shows where each click leads: an image opens its web page, a video opens the
 * player. An unknown category still gets an adapter, but one with zero groups.
 */
package meldatro.emaxio.commerce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import meldatro.emaxio.Backend;
import meldatro.emaxio.R;
import meldatro.emaxio.imagesAndmedia.ui.YouTubePlayerActivity;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;

/** A category's images or videos in groups; an image opens its page, a video the player. */
@RunWith(RobolectricTestRunner.class)
public class GroupedMediaTest {

    @Before
    public void setUp() {
        Backend.fresh();
        Commerce.signIn("token-meet-lena");
    }

    /** Opened as SdkCallBack.launchSponsors opens it. */
    private static ExpandableImageListActivity open(String mediaType, String categoryId) {
        // The extra keys must match exactly, including the spelling "Media_TYpe". Its value,
        // "images" or "videos", picks the media kind, and groupListSurveyName is expected as the
        // action bar title.
        Intent intent = new Intent().putExtra("categoryId", categoryId).putExtra("Media_TYpe", mediaType)
                .putExtra("groupListSurveyName", "Exhibitor media");
        return Robolectric.buildActivity(ExpandableImageListActivity.class, intent).setup().get();
    }

    private static View child(ExpandableListView list, int group, int child) {
        // Builds the child view with no convertView, so the list needs no expanding or layout
        // before its child can be clicked.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    @Test
    public void imagesAreGroupedAndOpenTheirPage() {
        ExpandableImageListActivity media = open("images", "401");
        ExpandableListView list = media.findViewById(R.id.expandable_list_view);
        Backend.await(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("Exhibitor media", media.getSupportActionBar().getTitle());
        // Group 1 is expected to be "Stage"; two groups in all.
        assertEquals("Stage", ((TextView) adapter.getGroupView(1, true, null, list).findViewById(R.id.header_list_item)).getText().toString());

        View booth = child(list, 0, 0);
        assertEquals("Notebooks on show", ((TextView) booth.findViewById(R.id.event_updates_description_txt)).getText().toString());
        booth.performClick();
        Intent next = shadowOf(media).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // An image child opens its page on the local server, at port 8089, with ACTION_VIEW.
        assertEquals("http://localhost:8089/pages/inkwell.html", next.getDataString());
    }

    @Test
    public void aVideoOpensThePlayer() {
        ExpandableImageListActivity media = open("videos", "402");
        ExpandableListView list = media.findViewById(R.id.expandable_list_view);
        Backend.await(() -> list.getExpandableListAdapter() != null);
        child(list, 0, 0).performClick();
        Intent next = shadowOf(media).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), next.getComponent().getClassName());
        // A video child starts YouTubePlayerActivity and passes the video id in youtube_id.
        assertEquals("yt-inkwell", next.getStringExtra("youtube_id"));
    }

    @Test
    public void anUnknownCategoryShowsNoGroups() {
        ExpandableImageListActivity media = open("images", "999");
        ExpandableListView list = media.findViewById(R.id.expandable_list_view);
        // Here the adapter is set but empty, so the test waits for the hidden progress bar, not
        // for the adapter.
        Backend.await(() -> media.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }
}
