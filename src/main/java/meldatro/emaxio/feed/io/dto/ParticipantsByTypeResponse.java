package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the participant type list: one entry per type, with the name the server knows it by
 * and the name shown to the user.
 */
public class ParticipantsByTypeResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("participantTypes")
    public List<ParticipantTypes> participantTypes;

    public static class ParticipantTypes {

        @SerializedName("name")
        public String name;

        @SerializedName("representationName")
        public String representationName;
    }
}
