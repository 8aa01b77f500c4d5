/*
 * The event's participant list.
 */
package meldatro.emaxio.eventconnectsdk.participants.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParticipantResponseDto {

    @SerializedName("attendee")
    public List<Attendee> attendee;

    public static class Attendee {

        @SerializedName("profileId")
        public String profileId;

        @SerializedName("attendeeName")
        public String attendeeName;

        @SerializedName("image")
        public String image;

        @SerializedName("summary")
        public String summary;

        /** When the participant last opened the app; null when never. */
        @SerializedName("lastLoggedIn")
        public String lastLoggedIn;
    }
}
