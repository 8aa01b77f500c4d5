/*
 * Frame layout that sets its background from the shared UIDataManager palette. A type string given
 * in XML picks the palette entry: side-panel, splash-screen or card colour. An unknown type, a
 * null palette or an empty entry leaves the background as the layout or theme set it.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.normelor.R;

public class EmaxioCustomFrameLayout extends FrameLayout {

    private String mBackgroundColor;

    public EmaxioCustomFrameLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EmaxioCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmaxioCustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.FrameLayoutCustomAttributes, defStyle, 0);
        // Null when the one-argument constructor passed null attrs, so layouts created in code get
        // no palette colour.
        mBackgroundColor = a.getString(R.styleable.FrameLayoutCustomAttributes_frameLayoutViewBackgroundColourAttribute);
        if (!TextUtils.isEmpty(mBackgroundColor)) {
            switch (mBackgroundColor) {
                case BackgroundType.SIDE_PANEL_LOGIN_BACKGROUND_COLOR:
                    if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.sidePanelColour)) {
                        setBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.sidePanelColour));
                    }
                    break;
                // This matches the string backgroundColor, not a snake_case name like the other
                // types, so the XML must use that exact value to get the splash colour.
                case BackgroundType.SPLASH_SCREEN_BG_COLOR:
                    if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.splashScreenBackgroundColor)) {
                        setBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.splashScreenBackgroundColor));
                    }
                    break;
                case BackgroundType.CARD_BACKGROUND_COLOR:
                    if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.cardColour)) {
                        setBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.cardColour));
                    }
                    break;
            }
        }
        // Recycled after the lookup on every path, including when no case matched.
        a.recycle();
    }

    /**
     * Package-private type names for the XML attribute. The side-panel and card values equal those
     * in EmaxioCustomLinearLayout.BackgroundType, so the same string works on both layouts.
     */
    interface BackgroundType {
        String SPLASH_SCREEN_BG_COLOR = "backgroundColor";
        String SIDE_PANEL_LOGIN_BACKGROUND_COLOR = "side_panel_login_background_color";
        String CARD_BACKGROUND_COLOR = "card_background_color";
    }
}
