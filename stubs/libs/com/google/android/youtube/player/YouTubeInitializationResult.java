/*
 * Stand-in for the YouTube player API's YouTubeInitializationResult, which no registry serves.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    MISSING_API_KEY;

    public boolean isUserRecoverableError() {
        return false;
    }
}
