/*
 * Stand-in for Firebase Analytics, which no registry serves.
 * Events are recorded in memory, one instance per application, each with a copy of its
 * parameters and the user id set at that moment; nothing is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseAnalytics {

    private static final Map<Context, FirebaseAnalytics> INSTANCES = new WeakHashMap<>();

    private final List<Bundle> events = new ArrayList<>();
    private String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        FirebaseAnalytics analytics = INSTANCES.get(application);
        if (analytics == null) {
            analytics = new FirebaseAnalytics();
            INSTANCES.put(application, analytics);
        }
        return analytics;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("event_name", name);
        event.putString("user_id_at_event", userId);
        events.add(event);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }
}
