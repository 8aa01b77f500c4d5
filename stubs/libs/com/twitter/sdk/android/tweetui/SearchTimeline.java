/*
 * Stand-in for the Twitter Kit's SearchTimeline, which no registry serves.
 * This build has no access to Twitter's search, so a search for a query reports an empty result;
 * a timeline built without a query reports a failure.
 */
package com.twitter.sdk.android.tweetui;

import android.text.TextUtils;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;

public class SearchTimeline implements Timeline<Tweet> {

    private final String query;

    SearchTimeline(String query) {
        this.query = query;
    }

    @Override
    public void next(Long minPosition, Callback<TimelineResult<Tweet>> callback) {
        if (TextUtils.isEmpty(query)) {
            callback.failure(new TwitterException("A search timeline needs a query"));
        } else {
            callback.success(new Result<>(new TimelineResult<Tweet>(new ArrayList<Tweet>())));
        }
    }

    public static class Builder {

        private String query;

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public SearchTimeline build() {
            return new SearchTimeline(query);
        }
    }
}
