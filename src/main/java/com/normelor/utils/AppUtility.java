package com.normelor.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Null-safe text and user messages.
 */
public final class AppUtility {

    private AppUtility() {
    }

    /** The text, or "" for null. */
    public static String getText(String text) {
        return text == null ? "" : text;
    }

    /** Shows the message in a short snackbar on the view; nothing when the view or message is missing. */
    public static void createSnackWithMessage(View view, String message) {
        if (view == null || message == null) {
            return;
        }
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
