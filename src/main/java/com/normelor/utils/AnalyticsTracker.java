package com.normelor.utils;

/**
 * Analytics settings: the property id the event's config names for its tracker.
 */
public final class AnalyticsTracker {

    public static String PROPERTY_ID = "";

    private AnalyticsTracker() {
    }
}
