package com.normelor.common;

import com.normelor.common_dto.UIColors;

/**
 * Holds the event's theme colours, published by the config once it has loaded. uiColors stays
 * null until then, and the themed views keep their default colours.
 */
public class UIDataManager {

    private static UIDataManager sInstance;

    public UIColors uiColors;

    public static synchronized UIDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new UIDataManager();
        }
        return sInstance;
    }

    public void setUIColorsDto(UIColors uiColors) {
        this.uiColors = uiColors;
    }
}
