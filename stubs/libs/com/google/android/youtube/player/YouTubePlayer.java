/*
 * Stand-in for the YouTube player API's YouTubePlayer, which no registry serves.
 */
package com.google.android.youtube.player;

/**
 * Unlike the real interface, declares no play or pause.
 */
public interface YouTubePlayer {

    void setFullscreenControlFlags(int controlFlags);

    void loadVideo(String videoId);

    void setFullscreen(boolean fullscreen);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
