package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the sign-up and of the code resend. On "error", errorType names the field at fault
 * ("email" or "phone").
 */
public class UserSignupResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("errorType")
    public String errorType;

    @SerializedName("message")
    public String message;

    @SerializedName("accessToken")
    public String accessToken;
}
