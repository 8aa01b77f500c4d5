/*
 * Stand-in for the Twitter Kit's TwitterSession, which no registry serves.
 * A session is made only by the login button, from the user a completed login result carried.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final String userName;

    public TwitterSession(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
