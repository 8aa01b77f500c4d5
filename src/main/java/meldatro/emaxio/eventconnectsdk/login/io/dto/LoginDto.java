/*
 * Body of the PIN login request: the stored e-mail, the PIN's MD5 hash and the app id.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class LoginDto {

    @SerializedName("emailId")
    public String emailId;

    @SerializedName("pin")
    public String pin;

    @SerializedName("appId")
    public int appId;
}
