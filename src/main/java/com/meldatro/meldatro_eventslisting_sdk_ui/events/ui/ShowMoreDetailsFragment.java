/*
 * Shows a long HTML description passed in when the fragment is created. newInstance stores the
 * text in the arguments Bundle, onCreateView inflates the layout, reads the text back and renders
 * it, and onActivityCreated renders it again and sets the text colour. The colour comes from the
 * shared UIDataManager heading colour, with a fixed fallback when that is empty.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldatro.meldatro_eventslisting_sdk_ui.R;
import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * This class represent the content details screen i.e. Description(long)
 * It extends {@link BaseFragment}
 */

public class ShowMoreDetailsFragment extends BaseFragment {


    private HtmlTextView textView;

    /**
     * Stays null when there is no arguments Bundle or no value under LONG_DESCRIPTION.
     */
    private String longDescription;

    public static final String LONG_DESCRIPTION = "description";

    public static ShowMoreDetailsFragment newInstance(String longDesc) {
        Bundle bundle = new Bundle(1);
        bundle.putString(LONG_DESCRIPTION, longDesc);
        ShowMoreDetailsFragment tabFragment = new ShowMoreDetailsFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_content_details, container, false);
        // Must run before initViews, or longDescription is still null when the HTML is set.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        textView = (HtmlTextView) view.findViewById(R.id.text_description_long);
        textView.setHtmlFromString(longDescription, new HtmlTextView.LocalImageGetter());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // textView is assigned in onCreateView, which runs before this callback.
        textView.setHtmlFromString(longDescription, new HtmlTextView.LocalImageGetter());
        String color = UIDataManager.getInstance().uiColors.headingTextColour;
        // An empty or null colour uses the fallback, but a non-empty invalid string makes
        // Color.parseColor throw IllegalArgumentException.
        if (!TextUtils.isEmpty(color)) {
            textView.setTextColor(Color.parseColor(color));
        } else {
            textView.setTextColor(Color.parseColor("#212121"));
        }
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            longDescription = bundle.getString(LONG_DESCRIPTION);
        }
    }


    @Override
    public void refresh() {

    }
}
