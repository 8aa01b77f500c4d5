/*
 * Body of the account activation request: the code that was sent and the sign-up access token.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpRequestdto {

    @SerializedName("code")
    public String code;

    @SerializedName("accessToken")
    public String accessToken;
}
