/*
 * Stand-in for the YouTube player API's YouTubeThumbnailLoader, which no registry serves.
 * This build cannot fetch thumbnails, so the view keeps its own background; the loader reports
 * a video id it was handed as loaded (with the id as the view's description) and a missing one
 * as an error. A released loader reports nothing more.
 */
package com.google.android.youtube.player;

import android.text.TextUtils;

public class YouTubeThumbnailLoader {

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    public void setVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            if (listener != null) {
                listener.onThumbnailError(view, ErrorReason.NO_VIDEO_ID);
            }
            return;
        }
        view.setContentDescription(videoId);
        if (listener != null) {
            listener.onThumbnailLoaded(view, videoId);
        }
    }

    public void release() {
        listener = null;
    }

    public enum ErrorReason {
        NO_VIDEO_ID
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }
}
