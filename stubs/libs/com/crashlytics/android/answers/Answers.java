/*
 * Stand-in for Crashlytics Answers, which no registry serves.
 * Logged events are recorded in memory; nothing is sent anywhere.
 */
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    private final List<LoginEvent> loginEvents = new ArrayList<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public synchronized void logLogin(LoginEvent event) {
        loginEvents.add(event);
    }
}
