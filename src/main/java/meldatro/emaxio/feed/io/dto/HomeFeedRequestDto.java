/*
 * Asks for one event's home feed. appId is sent as a JSON number.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

public class HomeFeedRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("appId")
    public int appId;
}
