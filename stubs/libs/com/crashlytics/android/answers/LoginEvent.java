/*
 * Stand-in for Crashlytics Answers' LoginEvent, which no registry serves.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginEvent {

    final Map<String, Object> attributes = new LinkedHashMap<>();

    public LoginEvent putMethod(String method) {
        attributes.put("method", method);
        return this;
    }

    public LoginEvent putSuccess(boolean success) {
        attributes.put("success", success);
        return this;
    }

    /**
     * Custom keys share one map here, so "method" overwrites putMethod; Answers keeps custom
     * attributes apart.
     */
    public LoginEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }
}
