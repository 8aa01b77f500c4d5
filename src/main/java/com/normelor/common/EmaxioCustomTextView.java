package com.normelor.common;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's TextView in layouts and data bindings; screens colour it from UIDataManager's
 * heading and sub-heading colours.
 */
public class EmaxioCustomTextView extends AppCompatTextView {

    public EmaxioCustomTextView(Context context) {
        super(context);
    }

    public EmaxioCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmaxioCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
