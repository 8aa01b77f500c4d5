/*
 * Body of the resend-code request: only the account's access token.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResendOtpRequestDto {

    @SerializedName("accessToken")
    public String accessToken;
}
