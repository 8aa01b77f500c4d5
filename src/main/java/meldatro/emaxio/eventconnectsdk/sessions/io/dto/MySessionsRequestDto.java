/*
 * Request body, serialized by Gson, that carries an access token, event id, date-time string and
 * numeric app id under matching JSON keys.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class MySessionsRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("dateTime")
    public String dateTime;

    @SerializedName("appId")
    public int appId;

}
