/*
 * Body of the reset-PIN request: the e-mail, the code that was mailed, the new PIN's MD5 hash and
 * the app id.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordDto {

    @SerializedName("emailId")
    public String emailId;

    @SerializedName("code")
    public String code;

    @SerializedName("pin")
    public String pin;

    @SerializedName("appId")
    public int appId;
}
