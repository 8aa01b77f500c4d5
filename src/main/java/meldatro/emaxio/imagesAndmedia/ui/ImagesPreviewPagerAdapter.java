/*
 * Supplies preview pages in one of two modes, chosen by the source tag. For
 * "from_tutorial_screen", each page comes from the configured walkthrough list and is shown as a
 * web page or a YouTube player. Otherwise each page shows one item of MediaManager's shared item
 * list in a WebscreenFragment. getItem and getCount read the same source in each mode, so the
 * positions asked for stay inside the list that getCount measured.
 */
package meldatro.emaxio.imagesAndmedia.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.normelor.utils.Log;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.imagesAndmedia.MediaManager;
import meldatro.emaxio.ui.WebscreenFragment;

public class ImagesPreviewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = ImagesPreviewPagerAdapter.class.getSimpleName();

    private String mSourcePage;

    public ImagesPreviewPagerAdapter(FragmentManager fm, String sourcePage) {
        super(fm);
        this.mSourcePage = sourcePage;
    }

    @Override
    public Fragment getItem(final int position) {
        // Any other source, including null, uses the media list.
        if("from_tutorial_screen".equals(mSourcePage)) {
            EventAppConfig.AppConfig.WalkthroughList walkThroughlist = ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.get(position);
            // "image" and any unrecognised type both show the url in a WebscreenFragment; only
            // "video" gets a player.
            if("image".equals(walkThroughlist.type)) {
                return WebscreenFragment.newInstance(walkThroughlist.url, walkThroughlist.title);
            } else if("video".equals(walkThroughlist.type)) {
                YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
                // use the initialize function and pass in a OnInitializedListener that will be used to notify the result of the initialization
                youTubePlayerFragment.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {

                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasPlaying) {
                        // The video is loaded and made fullscreen only when the third argument is
                        // false.
                        if (!wasPlaying) {
                            // Zero clears every fullscreen control flag.
                            player.setFullscreenControlFlags(0);
                            player.loadVideo(walkThroughlist.youtubeId);
                            player.setFullscreen(true);
                        }
                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
                        if (errorReason.isUserRecoverableError()) {
                            Log.d(TAG, "Youtube Error");
                        } else {
                            Log.d(TAG, "Youtube Error");
                        }
                    }
                });
                return youTubePlayerFragment;
            } else {
                return WebscreenFragment.newInstance(walkThroughlist.url, walkThroughlist.title);
            }

        } else {
            // Passes the item's description as the second argument, where tutorial pages pass a
            // title.
            return WebscreenFragment.newInstance(MediaManager.newInstance().mMediaItemList.get(position).url, MediaManager.newInstance().mMediaItemList.get(position).description);
        }
    }

    @Override
    public int getCount() {
        // Uses the same mode test as getItem, so the count matches the list that getItem indexes.
        if("from_tutorial_screen".equals(mSourcePage)) {
            return ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.size();
        } else {
            return MediaManager.newInstance().mMediaItemList.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 2 get a label; every other position returns null.
        switch (position) {
            case 0:
                return "SECTION 1";
            case 1:
                return "SECTION 2";
            case 2:
                return "SECTION 3";
        }
        return null;
    }

}
