/*
 * Shows the "photos" category as an image grid and opens the preview screen at the tapped
 * position. Both the back key and the Up button call launchEmaxioHome after the default back
 * handling.
 */
package meldatro.emaxio.imagesAndmedia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

public class ImagesListActivity extends EmaxioBaseActivityNew implements ImagesListFragment.FragmentCallbacks {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config map must hold a "photos" entry: its categoryId drives the fetch and its alias
        // becomes the toolbar title.
        EcConfig.EventConfig image = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("photos");
        // "images" makes MediaConnectionManager choose the image endpoint.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ImagesListFragment.newInstance(image.categoryId, "images"));
        setToolBarTitle(image.alias);
        showBackButton(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button goes through onBackPressed, so it shares that method's home launch.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        launchEmaxioHome();
    }

    @Override
    public void onImageClick(int position) {
        Intent i = new Intent(this, ImagesPreviewActivity.class);
        // The position is the grid index into MediaManager's shared item list.
        i.putExtra("position", position);
        startActivity(i);
    }
}
