/*
 * Card view that paints its card background with the cardColour from the shared UIDataManager
 * palette when its XML attribute equals card_background_color. Any other value, a null palette or
 * an empty colour leaves the default background.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.normelor.R;

public class EmaxioCustomCardView extends CardView {

    private String mCardBackgroundColor;

    public interface CardColorType {
        String CARD_BACKGROUND_COLOR = "card_background_color";
    }

    public EmaxioCustomCardView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EmaxioCustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmaxioCustomCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.CardViewCustomAttributes, defStyle, 0);
        // Reads the value from the CardViewCustomAttributes styleable; with null attrs, as from
        // the one-argument constructor, it is null and nothing changes.
        mCardBackgroundColor = a.getString(R.styleable.CardViewCustomAttributes_cardBackgroundColourAttribute);
        if (mCardBackgroundColor != null && !mCardBackgroundColor.isEmpty()) {
            switch (mCardBackgroundColor) {
                case CardColorType.CARD_BACKGROUND_COLOR:
                    if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.cardColour)) {
                        // The colour string must be one Color.parseColor accepts, such as #RRGGBB,
                        // or constructing the view throws.
                        setCardBackgroundColor(Color.parseColor(UIDataManager.getInstance().uiColors.cardColour));
                    }
                    break;
            }
        }
        // Recycled on every path, whether or not a case matched.
        a.recycle();
    }
}
