package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the config's side panel or home feed list: its key names the feature, its type the
 * eventConfig entry that holds the feature's settings.
 */
public class EmaxioSidePanel {

    @SerializedName("key")
    public String key;

    @SerializedName("type")
    public String type;

    @SerializedName("url")
    public String url;

    @SerializedName("swipeCardImageDuration")
    public String swipeCardImageDuration;

    @SerializedName("lineIconImageColor")
    public String lineIconImageColor;

    @SerializedName("navigationMenuImageType")
    public String navigationMenuImageType;
}
