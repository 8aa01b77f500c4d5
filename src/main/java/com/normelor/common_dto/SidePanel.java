package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

/**
 * A side panel entry that opens a Twitter search feed.
 */
public class SidePanel {

    @SerializedName("twitterSearchKey")
    public String twitterSearchKey;
}
