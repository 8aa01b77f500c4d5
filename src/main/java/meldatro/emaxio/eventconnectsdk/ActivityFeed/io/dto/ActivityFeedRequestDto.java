/*
 * Request body for an event's activity feed, sent with the user's access token.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto;

import com.google.gson.annotations.SerializedName;

public class ActivityFeedRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;
}
