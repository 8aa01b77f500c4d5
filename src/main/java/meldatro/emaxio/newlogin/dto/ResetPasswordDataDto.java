package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the password reset; both passwords are sent hashed.
 */
public class ResetPasswordDataDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("newPassword")
    public String newPassword;

    @SerializedName("confirmPassword")
    public String confirmPassword;
}
