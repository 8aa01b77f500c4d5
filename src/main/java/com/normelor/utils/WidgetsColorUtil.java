/*
 * Tints a progress bar's indeterminate spinner with one colour, choosing the API by platform
 * level.
 */
package com.normelor.utils;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.widget.ProgressBar;

/**
 * Tints widgets with the event's colours.
 */
public final class WidgetsColorUtil {

    private WidgetsColorUtil() {
    }

    public static void setProgressBarTintColor(ProgressBar progressBar, int color) {
        if (progressBar == null) {
            return;
        }
        // Lollipop and later take a tint list; older levels recolour the drawable with SRC_IN,
        // skipping a bar without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        } else if (progressBar.getIndeterminateDrawable() != null) {
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
