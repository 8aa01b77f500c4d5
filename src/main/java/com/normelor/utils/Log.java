package com.normelor.utils;

/**
 * The app's logging wrapper: writes to android.util.Log under the caller's tag. A null message is
 * logged as the text "null" rather than throwing.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }
}
