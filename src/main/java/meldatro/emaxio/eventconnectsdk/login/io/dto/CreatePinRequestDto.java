/*
 * Body of the create-PIN request: the account's access token, the PIN's MD5 hash and the app id.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class CreatePinRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("pin")
    public String pin;

    @SerializedName("appId")
    public int appId;
}
