/*
 * Carries one event as Gson reads it from the organizer-events reply, each field filled from the
 * JSON key named in its annotation. All values, dates and flags included, stay strings and are not
 * parsed here. EventsManger files each event under its id, EventAdapter shows the title, city and
 * start date, and location holds the venue entries.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One event as the listing and ticketing screens know it: dates read "yyyy-MM-dd", times "HH:mm".
 */
public class Event {

    /**
     * Key of EventsManger.eventsDetailDtoMap; a later event with the same id replaces the earlier
     * one there.
     */
    @SerializedName("id")
    public String id;

    /**
     * May hold HTML markup: EventAdapter renders it with Html.fromHtml after turning null into an
     * empty string.
     */
    @SerializedName("title")
    public String title;

    @SerializedName("city")
    public String city;

    @SerializedName("currency")
    public String currency;

    @SerializedName("eventSessionType")
    public String eventSessionType;

    /**
     * Kept as a string, like eventSessionType; neither value is interpreted here.
     */
    @SerializedName("isAttendeeFormEnabled")
    public String isAttendeeFormEnabled;

    @SerializedName("largeImage")
    public String largeImage;

    @SerializedName("url")
    public String url;

    @SerializedName("textDescription")
    public String textDescription;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("startTime")
    public String startTime;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("endTime")
    public String endTime;

    /**
     * Null when the reply has no location key. getLocation returns this list itself, so callers
     * must check it.
     */
    @SerializedName("location")
    public List<Location> location;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getEventSessionType() {
        return eventSessionType;
    }

    public void setEventSessionType(String eventSessionType) {
        this.eventSessionType = eventSessionType;
    }

    public String getIsAttendeeFormEnabled() {
        return isAttendeeFormEnabled;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public void setTextDescription(String textDescription) {
        this.textDescription = textDescription;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<Location> getLocation() {
        return location;
    }
}
