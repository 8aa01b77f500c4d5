/*
 * Stand-in for the LinkedIn mobile SDK's API helper, which no registry serves.
 * Requests need the access token of a LinkedIn session, which no session here holds (see
 * LISessionManager), so every request reports an API error naming the url.
 */
package com.linkedin.platform;

import android.content.Context;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;

public class APIHelper {

    private static APIHelper instance;

    public static synchronized APIHelper getInstance(Context context) {
        if (instance == null) {
            instance = new APIHelper();
        }
        return instance;
    }

    public void getRequest(Context context, String url, ApiListener apiListener) {
        apiListener.onApiError(new LIApiError("No LinkedIn access token for " + url));
    }
}
