/*
 * The login reply: a status code, the server's message and the account's profile.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class LoginResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("profile")
    public Profile profile;

    /**
     * The reset-PIN and activation replies reuse this Profile, so a field added here shows up in
     * all three replies.
     */
    public static class Profile {

        @SerializedName("id")
        public String id;

        @SerializedName("accessToken")
        public String accessToken;

        @SerializedName("name")
        public String name;

        @SerializedName("emailId")
        public String emailId;

        @SerializedName("image")
        public String image;

        /**
         * Kept as a string, so leading zeros and a plus sign survive parsing.
         */
        @SerializedName("mobileNumber")
        public String mobileNumber;

        /**
         * A missing isMobileActive key decodes as false, the primitive default.
         */
        @SerializedName("isMobileActive")
        public boolean isMobileActive;

        @SerializedName("facebookId")
        public String facebookId;

        @SerializedName("linkedinId")
        public String linkedinId;
    }
}
