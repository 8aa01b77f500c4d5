/*
 * The sign-up reply: a status code, the server's message and the account's e-mail and access token.
 */
package meldatro.emaxio.eventconnectsdk.login;

import com.google.gson.annotations.SerializedName;

public class SignUpResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("profile")
    public Profile profile;

    public static class Profile {

        @SerializedName("accessToken")
        public String accessToken;

        @SerializedName("emailId")
        public String emailId;
    }
}
