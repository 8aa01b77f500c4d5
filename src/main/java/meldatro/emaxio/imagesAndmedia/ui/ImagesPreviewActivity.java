/*
 * Shows the media grid's items full screen, one page each, starting at the "position" extra;
 * the pages come from MediaManager's shared list that the grid filled.
 */
package meldatro.emaxio.imagesAndmedia.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.normelor.utils.FragmentHelper;

public class ImagesPreviewActivity extends AppCompatActivity implements ImagesPreviewPagerFragment.FragmentCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagesPreviewPagerFragment fragment = ImagesPreviewPagerFragment.newInstance(getIntent().getIntExtra("position", 0));
        FragmentHelper.replaceContentFragment(this, android.R.id.content, fragment);
    }

    @Override
    public void onSkipTextClick() {
        finish();
    }

    @Override
    public void onPageScrolled(String screenName) {

    }
}
