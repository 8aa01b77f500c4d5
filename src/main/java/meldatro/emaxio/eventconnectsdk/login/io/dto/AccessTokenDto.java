/*
 * Body of the profile request.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class AccessTokenDto {

    @SerializedName("accessToken")
    public String accessToken;
}
