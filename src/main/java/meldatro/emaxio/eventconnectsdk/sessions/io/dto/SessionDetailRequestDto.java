/*
 * Request body for one session's details.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class SessionDetailRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("sessionId")
    public String sessionId;

    /**
     * An int, so an unset value is sent as 0, while the three ids are strings.
     */
    @SerializedName("appId")
    public int appId;
}
