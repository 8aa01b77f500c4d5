/*
 * Stand-in for Applozic chat's TopicDetail, which no registry serves.
 */
package com.applozic.mobicomkit.feed;

import com.google.gson.Gson;

public class TopicDetail {

    private String title;
    private String subtitle;
    private String link;
    private String key1;
    private String value1;

    /**
     * Fields can only be set here or read through getJson; Applozic's TopicDetail also has
     * getters.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getJson() {
        return new Gson().toJson(this);
    }
}
