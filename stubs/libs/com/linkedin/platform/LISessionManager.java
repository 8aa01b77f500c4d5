/*
 * Stand-in for the LinkedIn mobile SDK's session manager, which no registry serves.
 * A LinkedIn session needs an access token that only the LinkedIn app can grant, and this build
 * has no way to reach it: init reports an auth error naming the scope it was asked for, and no
 * session ever holds a token.
 */
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {

    private static LISessionManager instance;

    public static synchronized LISessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new LISessionManager();
        }
        return instance;
    }

    public void init(Activity activity, Scope scope, AuthListener callback, boolean showGoToAppStoreDialog) {
        callback.onAuthError(new LIAuthError("No LinkedIn app to grant the scope " + scope));
    }
}
