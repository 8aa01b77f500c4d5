/*
 * Stand-in for the YouTube player API's YouTubePlayerView, which no registry serves.
 * This build cannot play videos: the view is a dark frame that shows the id of the video it was
 * asked to load. Initializing with an API key hands the listener a player for this view; without
 * a key it reports MISSING_API_KEY.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView videoText;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        videoText = new TextView(context);
        videoText.setTextColor(Color.WHITE);
        videoText.setGravity(Gravity.CENTER);
        addView(videoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        initialize(this, developerKey, listener);
    }

    void initialize(YouTubePlayer.Provider provider, String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (TextUtils.isEmpty(developerKey)) {
            listener.onInitializationFailure(provider, YouTubeInitializationResult.MISSING_API_KEY);
        } else {
            listener.onInitializationSuccess(provider, new Player(), false);
        }
    }

    private class Player implements YouTubePlayer {

        @Override
        public void setFullscreenControlFlags(int controlFlags) {
        }

        @Override
        public void loadVideo(String videoId) {
            videoText.setText(videoId);
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
        }
    }
}
