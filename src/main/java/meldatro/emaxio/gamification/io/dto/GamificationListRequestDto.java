/*
 * Asks for one event's reward tasks. Both ids are sent as strings.
 */
package meldatro.emaxio.gamification.io.dto;

import com.google.gson.annotations.SerializedName;

public class GamificationListRequestDto {

    @SerializedName("appId")
    public String appId;

    @SerializedName("eventId")
    public String eventId;
}
