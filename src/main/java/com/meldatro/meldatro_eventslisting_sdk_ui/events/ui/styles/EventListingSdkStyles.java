package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.styles;

import android.text.TextUtils;

import com.normelor.common.UIDataManager;

/**
 * The colours the event lists are drawn in: the event's heading colour, from the loaded theme
 * when there is one.
 */
public class EventListingSdkStyles {

    public String headingTextColour = "#212121";

    public EventListingSdkStyles() {
        if (UIDataManager.getInstance().uiColors != null
                && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.headingTextColour)) {
            headingTextColour = UIDataManager.getInstance().uiColors.headingTextColour;
        }
    }
}
