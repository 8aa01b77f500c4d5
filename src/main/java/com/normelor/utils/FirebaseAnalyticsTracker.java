package com.normelor.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Gives the screens the app's Firebase Analytics instance.
 */
public final class FirebaseAnalyticsTracker {

    private FirebaseAnalyticsTracker() {
    }

    public static FirebaseAnalytics geFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }
}
