/*
 * Gson fills the public fields directly from the JSON reply. Each nested class mirrors one nested
 * object or array element, and a key missing from the reply leaves its field null. Dates, times,
 * counters, flags and coordinates all arrive as strings, so any code that compares them or
 * computes with them must parse them first.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

import java.util.List;

/**
 * Reply of the home feed request: the event shown in the event card, its updates and the
 * participant types with their counts.
 */
public class HomeFeedResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("eventDetails")
    public EventDetails eventDetails;

    @SerializedName("eventUpdates")
    public List<EventUpdates> eventUpdates;

    @SerializedName("participantTypes")
    public List<ParticipantTypes> participantTypes;

    /**
     * The event shown in the event card. Its start and end are each split into a date string and a
     * separate time string.
     */
    public static class EventDetails {

        @SerializedName("title")
        public String title;

        @SerializedName("shortDescription")
        public String shortDescription;

        @SerializedName("textDescription")
        public String textDescription;

        @SerializedName("image")
        public String image;

        @SerializedName("images")
        public List<String> images;

        /**
         * Filled from the config, not from the reply.
         */
        public transient List<EcConfig.Images> imagesList;

        @SerializedName("url")
        public String url;

        @SerializedName("currency")
        public String currency;

        @SerializedName("eventSessionType")
        public String eventSessionType;

        /**
         * This is a string, not a boolean, so callers must compare its text to learn whether the
         * attendee form is enabled.
         */
        @SerializedName("isAttendeeFormEnabled")
        public String isAttendeeFormEnabled;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("endDate")
        public String endDate;

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        /**
         * Arrives as a JSON array, so it can be empty or hold several places.
         */
        @SerializedName("location")
        public List<Location> location;

        public static class Location {

            @SerializedName("venueName")
            public String venueName;

            @SerializedName("address")
            public String address;

            @SerializedName("city")
            public String city;

            @SerializedName("state")
            public String state;

            @SerializedName("country")
            public String country;

            /**
             * Latitude and longitude are text and must be parsed before they can be used as
             * numbers.
             */
            @SerializedName("latitude")
            public String latitude;

            @SerializedName("longitude")
            public String longitude;
        }
    }

    public static class EventUpdates {

        @SerializedName("description")
        public String description;

        @SerializedName("updateUrl")
        public String updateUrl;

        @SerializedName("imageUrl")
        public String imageUrl;
    }

    public static class ParticipantTypes {

        @SerializedName("name")
        public String name;

        @SerializedName("representationName")
        public String representationName;

        /**
         * The participant count for this type, as text.
         */
        @SerializedName("counter")
        public String counter;
    }
}
