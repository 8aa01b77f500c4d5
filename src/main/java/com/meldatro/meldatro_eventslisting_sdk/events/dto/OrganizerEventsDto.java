/*
 * Gson shape of the organizer-events reply: a status plus collections, each listing events that
 * EventsManger indexes by id.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** An organizer's events, in collections. */
public class OrganizerEventsDto {

    @SerializedName("status")
    public String status;

    @SerializedName("allEvents")
    public List<AllEvents> allEvents;

    public static class AllEvents {

        @SerializedName("events")
        public List<Event> events;
    }
}
