/*
 * Stand-in for the Twitter Kit's Timeline, which no registry serves.
 */
package com.twitter.sdk.android.tweetui;

import com.twitter.sdk.android.core.Callback;

public interface Timeline<T> {

    void next(Long minPosition, Callback<TimelineResult<T>> callback);
}
