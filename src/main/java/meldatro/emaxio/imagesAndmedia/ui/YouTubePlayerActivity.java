/*
 * Plays one YouTube video full screen; the "youtube_id" extra names it.
 */
package meldatro.emaxio.imagesAndmedia.ui;

import android.os.Bundle;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.normelor.utils.Log;

import meldatro.emaxio.R;

/**
 * Extends YouTubeBaseActivity because the YouTube player library needs a YouTubePlayerView to live
 * inside one.
 */
public class YouTubePlayerActivity extends YouTubeBaseActivity {
    private static final String TAG = YouTubePlayerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        // Declared final so the listener below can capture it. It is null when the extra is
        // missing.
        final String youtubeId = getIntent().getStringExtra("youtube_id");
        YouTubePlayerView playerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
        // Initialization runs asynchronously, and exactly one of the two callbacks below reports
        // how it ended.
        playerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // When the player restores its own state, for example after a rotation, it carries
                // on from where it was. Loading the video again would restart it.
                if (!wasRestored) {
                    player.loadVideo(youtubeId);
                    player.setFullscreen(true);
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
                // A failure is only logged, so the activity stays open with an empty player.
                Log.d(TAG, "Youtube Error");
            }
        });
    }
}
