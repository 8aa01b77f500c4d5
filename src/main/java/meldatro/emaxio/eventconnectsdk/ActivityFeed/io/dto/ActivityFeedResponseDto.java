/*
 * Gson target for the activity feed: a list of attendees and a list of rows that are told apart by
 * itemType.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityFeedResponseDto {

    @SerializedName("attendee")
    public List<Attendee> attendee;

    @SerializedName("session")
    public List<Session> session;

    /**
     * A row of the activity feed: a session from the server (itemType 0), or the attendee summary
     * that ActivityFeedFragment builds (itemType 1).
     */
    public static class Session {

        @SerializedName("id")
        public String id;

        @SerializedName("sessionName")
        public String sessionName;

        @SerializedName("type")
        public String type;

        @SerializedName("image")
        public String image;

        /**
         * A missing itemType key decodes as 0, so a row without it is treated as a session row.
         */
        @SerializedName("itemType")
        public int itemType;

        @SerializedName("numberOfAttendee")
        public int numberOfAttendee;
    }

    /**
     * Shares profileId, attendeeName and image with the participant list's Attendee, but has no
     * summary and no last login.
     */
    public static class Attendee {

        @SerializedName("profileId")
        public String profileId;

        @SerializedName("attendeeName")
        public String attendeeName;

        @SerializedName("image")
        public String image;
    }
}
