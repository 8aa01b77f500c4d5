/*
 * Request body for joining a session; also sent, without a session id, to fetch the tracks.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class JoinSessionRequestDto {

    @SerializedName("sessionId")
    public String sessionId;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("appId")
    public int appId;
}
