package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of login, code verification, forgot and reset password, the Facebook calls and the account
 * update. status is "error" or "success".
 */
public class UserLoginResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("account")
    public Account account;

    public static class Account {

        @SerializedName("firstName")
        public String firstName;

        @SerializedName("lastName")
        public String lastName;

        @SerializedName("emailId")
        public String emailId;

        @SerializedName("accountId")
        public String accountId;

        @SerializedName("mobileNumber")
        public String mobileNumber;

        @SerializedName("profileImage")
        public String profileImage;

        @SerializedName("facebookUrl")
        public String facebookUrl;

        @SerializedName("twitterUrl")
        public String twitterUrl;

        @SerializedName("accessToken")
        public String accessToken;

        /** 1 when the mobile number is verified. */
        @SerializedName("isMobileVerified")
        public int isMobileVerified;
    }
}
