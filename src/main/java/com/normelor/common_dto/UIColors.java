package com.normelor.common_dto;

/**
 * The event's theme colours, as "#RRGGBB" texts from the app config.
 */
public class UIColors {

    public String headingTextColour;
    public String subHeadingTextColour;
    public String backgroundColour;
    public String cardColour;
    public String sidePanelTextColour;
    public String sidePanelColour;
    public String primaryColour;
    public String secondaryColour;
    public String screenTitleColour;
    public String textOnButtonColour;
    public String statusBarColour;
    public String textOnCardColour;
    /** White unless the config's splash screen names a background colour. */
    public String splashScreenBackgroundColor = "#FFFFFF";
}
