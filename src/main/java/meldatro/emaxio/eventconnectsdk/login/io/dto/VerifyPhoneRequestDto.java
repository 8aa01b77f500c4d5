/*
 * Body of the send-OTP request: the mobile number and the account's access token.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyPhoneRequestDto {

    @SerializedName("mobileNumber")
    public String mobileNumber;

    @SerializedName("accessToken")
    public String accessToken;
}
