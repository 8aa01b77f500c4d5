/*
 * Body of the forgot-PIN request; EcLoginManager keeps it so the reset request can reuse the e-mail.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordDto {

    @SerializedName("emailId")
    public String emailId;
}
