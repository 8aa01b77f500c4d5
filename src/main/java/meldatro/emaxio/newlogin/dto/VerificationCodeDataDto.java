package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the e-mail code check.
 */
public class VerificationCodeDataDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("verificationCode")
    public String verificationCode;
}
