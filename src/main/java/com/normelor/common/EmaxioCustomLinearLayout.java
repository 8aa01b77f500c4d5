/*
 * Linear layout that sets its background from the shared UIDataManager palette when its XML type
 * string names either the side-panel colour or the card colour. Each case needs a non-null palette
 * and a non-empty entry; otherwise, and for any other type, the background is left alone.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.normelor.R;

public class EmaxioCustomLinearLayout extends LinearLayout {

    private String mBackgroundColor;

    public EmaxioCustomLinearLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EmaxioCustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmaxioCustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.LinearLayoutCustomAttributes, defStyle, 0);
        // With null attrs, as from the one-argument constructor, this is null and no colour is
        // applied.
        mBackgroundColor = a.getString(R.styleable.LinearLayoutCustomAttributes_linearLayoutViewBackgroundColourAttribute);
        if (!TextUtils.isEmpty(mBackgroundColor)) {
            switch (mBackgroundColor) {
                case BackgroundType.SIDE_PANEL_LOGIN_BACKGROUND_COLOR:
                    if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.sidePanelColour)) {
                        // The palette entry must be a string Color.parseColor accepts, such as
                        // #RRGGBB, or constructing the view throws.
                        setBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.sidePanelColour));
                    }
                    break;
                case BackgroundType.CARD_BACKGROUND_COLOR:
                    if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.cardColour)) {
                        setBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.cardColour));
                    }
                    break;
            }
        }
        a.recycle();
    }

    /**
     * Public type values equal to the matching strings in EmaxioCustomFrameLayout, so one
     * attribute value gives either layout the same colour.
     */
    public interface BackgroundType {
        String SIDE_PANEL_LOGIN_BACKGROUND_COLOR = "side_panel_login_background_color";
        String CARD_BACKGROUND_COLOR = "card_background_color";
    }
}
