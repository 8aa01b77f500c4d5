/*
 * Recycler view that paints its background with the side-panel colour from the shared
 * UIDataManager palette when its XML attribute equals side_panel_background_color. Any other
 * value, a null palette or an empty colour leaves the background unchanged.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.normelor.R;

public class EmaxioCustomRecyclerview extends RecyclerView {

    private String mViewBackgroundColor;

    public EmaxioCustomRecyclerview(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EmaxioCustomRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmaxioCustomRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.RecyclerViewCustomAttributes, defStyle, 0);
        // Null when no attrs are given, as from the one-argument constructor, which skips
        // colouring.
        mViewBackgroundColor = a.getString(R.styleable.RecyclerViewCustomAttributes_recyclerViewBackgroundColourAttribute);

        if (!TextUtils.isEmpty(mViewBackgroundColor)) {
            switch (mViewBackgroundColor) {
                case BackgroundTypes.SIDE_PANEL_BACKGROUND_COLOR:
                    // A null palette or an empty colour skips the parse. A non-empty value must be
                    // in a format Color.parseColor accepts, such as #RRGGBB.
                    if (UIDataManager.getInstance().uiColors != null&&!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.sidePanelColour)) {
                        setBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.sidePanelColour));
                    }
                    break;
            }
        }
        a.recycle();
    }

    public interface BackgroundTypes {
        /**
         * This differs from the layouts' side_panel_login_background_color, so XML for this view
         * needs this exact string.
         */
        String SIDE_PANEL_BACKGROUND_COLOR = "side_panel_background_color";
    }
}
