/*
 * Stand-in for the Twitter Kit's session manager, which no registry serves.
 * It holds the session of the last successful login, in memory; there is none until then.
 */
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private T activeSession;

    public synchronized T getActiveSession() {
        return activeSession;
    }

    public synchronized void setActiveSession(T session) {
        activeSession = session;
    }
}
