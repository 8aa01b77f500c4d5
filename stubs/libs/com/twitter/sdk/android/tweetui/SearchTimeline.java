/*
 * Stand-in for the Twitter Kit's SearchTimeline, which no registry serves.
 * This build has no access to Twitter's search, so it searches a few seed tweets instead: a query
 * answers the tweets whose text contains it, case-insensitive (none: an empty result); a timeline
 * built without a query reports a failure.
 */
package com.twitter.sdk.android.tweetui;

import android.text.TextUtils;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SearchTimeline implements Timeline<Tweet> {

    private static final List<Tweet> SEED = Arrays.asList(
            new Tweet(1001L, "Keynote hall is full already #designsummit2018", "ana_designs", "Thu Mar 15 09:12:00 +0000 2018"),
            new Tweet(1002L, "Great talk on color systems at #DesignSummit2018", "omar_h", "Thu Mar 15 11:40:00 +0000 2018"),
            new Tweet(1003L, "Coffee first, then prototypes.", "pia_lund", "Thu Mar 15 08:05:00 +0000 2018"));

    private final String query;

    SearchTimeline(String query) {
        this.query = query;
    }

    @Override
    public void next(Long minPosition, Callback<TimelineResult<Tweet>> callback) {
        if (TextUtils.isEmpty(query)) {
            callback.failure(new TwitterException("A search timeline needs a query"));
        } else {
            List<Tweet> found = new ArrayList<>();
            for (Tweet tweet : SEED) {
                if (tweet.text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                    found.add(tweet);
                }
            }
            callback.success(new Result<>(new TimelineResult<>(found)));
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
