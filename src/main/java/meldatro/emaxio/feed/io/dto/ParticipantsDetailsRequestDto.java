/*
 * Asks for the participants of one event, filtered by participantType. appId is sent as a JSON
 * number.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

public class ParticipantsDetailsRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("participantType")
    public String participantType;

    @SerializedName("appId")
    public int appId;
}
