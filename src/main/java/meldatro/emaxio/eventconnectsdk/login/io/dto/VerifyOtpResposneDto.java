/*
 * The account activation reply, with the activated account's profile.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpResposneDto {

    @SerializedName("profile")
    public LoginResponseDto.Profile profile;
}
