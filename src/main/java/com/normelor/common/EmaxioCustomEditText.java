/*
 * Edit text whose text and hint colours come from the shared UIDataManager palette, chosen by a
 * type string set in XML. Type one gets heading-coloured text with a sub-heading-coloured hint,
 * type two gets sub-heading-coloured text only, and any other value keeps the theme's colours.
 */
package com.normelor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.normelor.R;

public class EmaxioCustomEditText extends EditText {

    /**
     * Type string read from XML; it is null when no attrs are given, which skips all colouring.
     */
    private String textColourAttribute;

    public interface EditTextTypes {
        String EDIT_TEXT_TYPE_ONE = "edittext_type_one";
        String EDIT_TEXT_TYPE_TWO = "edittext_type_two";
        String EDIT_TEXT_TYPE_THREE = "edittext_type_three";
    }

    public EmaxioCustomEditText(Context context) {
        super(context);
        init(null, 0, context);
    }

    public EmaxioCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, context);
    }

    public EmaxioCustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle, context);
    }

    private void init(AttributeSet attrs, int defStyle, Context context) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.EditTextCustomAttributes, defStyle, 0);
        textColourAttribute = a.getString(R.styleable.EditTextCustomAttributes_editTextColourAttribute);
        // The TypedArray obtained above is recycled once the attribute has been read.
        a.recycle();
        // The switch uses only the string already read, so it can run after the TypedArray is
        // recycled.
        if (!TextUtils.isEmpty(textColourAttribute)) {
            switch (textColourAttribute) {
                case EditTextTypes.EDIT_TEXT_TYPE_ONE:
                    if (UIDataManager.getInstance().uiColors != null) {
                        // Text and hint colours are checked separately, so a palette that has only
                        // one of them still applies that one. Each must parse with
                        // Color.parseColor, for example #333333.
                        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)) {
                            setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.headingTextColour));
                        }
                        if (!TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)) {
                            setHintTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
                        }
                    }

                    break;
                case EditTextTypes.EDIT_TEXT_TYPE_TWO:
                    // Type two sets only the text colour and leaves the hint at its theme default.
                    if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.subHeadingTextColour)) {
                        setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.subHeadingTextColour));
                    }
                    break;
                default:
                    break;

            }
        }
    }
}
