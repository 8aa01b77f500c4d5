/*
 * Request body for one participant's profile.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

public class ViewProfileDto {

    /**
     * Selects whose profile comes back; appId, as an int, is sent as 0 when unset.
     */
    @SerializedName("accountId")
    public String accountId;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("appId")
    public int appId;

    @SerializedName("accessToken")
    public String accessToken;
}
