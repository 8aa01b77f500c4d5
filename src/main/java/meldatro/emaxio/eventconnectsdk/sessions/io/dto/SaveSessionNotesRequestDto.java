/*
 * Request body for saving notes on one session of an event, with the access token, a numeric app
 * id and an optional image carried as a single string.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class SaveSessionNotesRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("sessionId")
    public String sessionId;

    @SerializedName("notes")
    public String notes;

    @SerializedName("appId")
    public int appId;

    @SerializedName("image")
    public String image;
}
