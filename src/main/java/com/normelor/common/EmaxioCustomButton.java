/*
 * Button that takes its background and text colours from the shared UIDataManager palette when its
 * XML attribute names the button_background_color type; otherwise it keeps the theme's colours.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.normelor.R;

public class EmaxioCustomButton extends AppCompatButton {

    private String mViewBackgroundColor;

    public interface BackgroundTypes {
        String BUTTON_BACKGROUND_COLOR = "button_background_color";
    }

    public EmaxioCustomButton(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EmaxioCustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmaxioCustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.ButtonCustomAttributes, defStyle, 0);
        // Null when the layout sets no value or the one-argument constructor passed null attrs; in
        // both cases the switch is skipped.
        mViewBackgroundColor = a.getString(R.styleable.ButtonCustomAttributes_buttonBackgroundColourAttribute);

        if (!TextUtils.isEmpty(mViewBackgroundColor)) {
            switch (mViewBackgroundColor) {
                case BackgroundTypes.BUTTON_BACKGROUND_COLOR:
                    if (UIDataManager.getInstance().uiColors != null) {
                        String mButtonColor = UIDataManager.getInstance().uiColors.secondaryColour;
                        String mTextOnButtonColor = UIDataManager.getInstance().uiColors.textOnButtonColour;
                        // Both colours must be present: if either is empty, neither is applied, so
                        // the button never gets a palette background with the default text colour.
                        // Each must be a string Color.parseColor accepts, such as #RRGGBB.
                        if (!TextUtils.isEmpty(mButtonColor) && !TextUtils.isEmpty(mTextOnButtonColor)) {
                            setBackgroundColor(Color.parseColor(mButtonColor));
                            setTextColor(Color.parseColor(mTextOnButtonColor));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Recycled only after the attribute is read, because a TypedArray cannot be used once it
        // is returned to the pool.
        a.recycle();
    }
}
