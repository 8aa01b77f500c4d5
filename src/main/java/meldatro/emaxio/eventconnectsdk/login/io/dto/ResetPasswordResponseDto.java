/*
 * The reset-PIN reply: a status code, the server's message and, on success, the account's profile.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("profile")
    public LoginResponseDto.Profile profile;
}
