package com.normelor.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A TextView for long descriptions: a text longer than the limit shows its start and
 * "... Show more"; a tap shows the whole text with " Show less", and a second tap folds it again.
 */
public class ShowMoreShowLessTextViewUtil extends AppCompatTextView {

    private static final int COLLAPSED_LENGTH = 120;
    private static final String SHOW_MORE = "... Show more";
    private static final String SHOW_LESS = " Show less";

    private String mCompleteText = "";
    private boolean mExpanded;

    public ShowMoreShowLessTextViewUtil(Context context) {
        super(context);
        init();
    }

    public ShowMoreShowLessTextViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShowMoreShowLessTextViewUtil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompleteText.length() > COLLAPSED_LENGTH) {
                    mExpanded = !mExpanded;
                    showText();
                }
            }
        });
    }

    public void setCompleteText(String text) {
        setCompleteText(text, false);
    }

    /** Sets the whole text, shown folded unless expanded is true. */
    public void setCompleteText(String text, boolean expanded) {
        mCompleteText = text == null ? "" : text;
        mExpanded = expanded;
        showText();
    }

    private void showText() {
        if (mCompleteText.length() <= COLLAPSED_LENGTH) {
            setText(mCompleteText);
        } else if (mExpanded) {
            setText(mCompleteText + SHOW_LESS);
        } else {
            setText(mCompleteText.substring(0, COLLAPSED_LENGTH) + SHOW_MORE);
        }
    }
}
