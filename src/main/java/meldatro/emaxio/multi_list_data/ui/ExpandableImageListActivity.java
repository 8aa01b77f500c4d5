/*
 * Hosts the media list screen. It reads the media type, category id and an optional toolbar title
 * from the launching intent's extras, then puts an ExpandableImageListFragment built from them
 * into the fragment container. That fragment reports tapped video rows back through
 * onListFragmentInteraction, which opens YouTubePlayerActivity. The toolbar home button runs the
 * same onBackPressed as the system back key, which lets the base class handle back and then calls
 * launchEmaxioHome.
 */
package meldatro.emaxio.multi_list_data.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.imagesAndmedia.ui.YouTubePlayerActivity;
import meldatro.emaxio.imagesAndmedia.ui.YoutubeListFragment;

/**
 *
 * <p>image and video list Activity</p>
 *
 */

public class ExpandableImageListActivity extends EmaxioBaseActivityNew implements YoutubeListFragment.OnListFragmentInteractionListener {
    private static final String TAG = ExpandableImageListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        String mediaType = null;
        // Starts empty, but becomes null when extras exist without a categoryId entry, because
        // Bundle.getString returns null for a missing key.
        String categoryId = "";
        if (getIntent() != null && getIntent().getExtras() != null) {
            mediaType = getIntent().getExtras().getString("Media_TYpe");
            categoryId = getIntent().getExtras().getString("categoryId");
            String title = getIntent().getExtras().getString("groupListSurveyName");
            if (!TextUtils.isEmpty(title)) {
                setToolBarTitle(title);
            }
        }
        // The fragment reads these two values back from its arguments under indexKey and
        // Media_TYpe.
        FragmentHelper.replaceAndAddContentFragment(this, R.id.fragment_container, ExpandableImageListFragment.newInstance(categoryId, mediaType), TAG);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            launchMultipleSurveyScreen("from_exhibitor_survey");
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        launchEmaxioHome();
    }

    @Override
    public void onListFragmentInteraction(EcConfig.YoutubeIds item) {
        Intent intent = new Intent(this, YouTubePlayerActivity.class);
        // The video adapter stores each media item's url in YoutubeIds.id, so that url is what the
        // player receives as youtube_id.
        intent.putExtra("youtube_id", item.id);
        startActivity(intent);
    }
}
