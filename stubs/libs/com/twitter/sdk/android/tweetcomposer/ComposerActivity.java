/*
 * Stand-in for the Twitter Kit's tweet composer, which no registry serves.
 * The screen shows an editable tweet that starts with the hashtags it was handed; it is opened
 * only for a session, and it cannot post, as this build has no access to Twitter.
 */
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity extends Activity {

    public static final String EXTRA_USER_NAME = "user_name";
    public static final String EXTRA_HASHTAGS = "hashtags";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText tweetText = new EditText(this);
        tweetText.setText(getIntent().getStringExtra(EXTRA_HASHTAGS));
        tweetText.setHint(getIntent().getStringExtra(EXTRA_USER_NAME));
        setContentView(tweetText);
    }

    public static class Builder {

        private final Context context;
        private TwitterSession session;
        private String hashtags = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder session(TwitterSession session) {
            this.session = session;
            return this;
        }

        public Builder hashtags(String... hashtags) {
            StringBuilder text = new StringBuilder();
            if (hashtags != null) {
                for (String tag : hashtags) {
                    if (!TextUtils.isEmpty(tag)) {
                        text.append(tag.startsWith("#") ? "" : "#").append(tag).append(' ');
                    }
                }
            }
            this.hashtags = text.toString();
            return this;
        }

        public Intent createIntent() {
            if (session == null) {
                throw new IllegalStateException("The tweet composer needs a session");
            }
            return new Intent(context, ComposerActivity.class)
                    .putExtra(EXTRA_USER_NAME, session.getUserName())
                    .putExtra(EXTRA_HASHTAGS, hashtags);
        }
    }
}
