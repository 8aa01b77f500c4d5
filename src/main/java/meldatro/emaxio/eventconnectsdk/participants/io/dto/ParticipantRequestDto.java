/*
 * Request body for the event's participant list.
 */
package meldatro.emaxio.eventconnectsdk.participants.io.dto;

import com.google.gson.annotations.SerializedName;

public class ParticipantRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;
}
