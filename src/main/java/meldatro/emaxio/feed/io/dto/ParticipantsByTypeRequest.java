/*
 * Asks for one event's participant types. appId is sent as a JSON number.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

public class ParticipantsByTypeRequest {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("appId")
    public int appId;

    @SerializedName("eventId")
    public String eventId;
}
