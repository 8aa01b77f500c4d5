package com.normelor.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's single Volley request queue, built on the application context.
 */
public class VolleyManager {

    private static VolleyManager sInstance;
    private final RequestQueue mRequestQueue;

    private VolleyManager(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VolleyManager(context);
        }
        return sInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /** Cancels every pending request that was tagged with the tag; their listeners are not called. */
    public void cancelRequest(String tag) {
        if (tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
