/*
 * Stand-in for the Twitter Kit's Tweet model, which no registry serves: a tweet's text, its
 * author's screen name and the time it was posted.
 */
package com.twitter.sdk.android.core.models;

public class Tweet {

    public final long id;
    public final String text;
    public final String user;
    public final String createdAt;

    public Tweet(long id, String text, String user, String createdAt) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.createdAt = createdAt;
    }
}
