package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the e-mail login, the Facebook account check and the Facebook sign-up; each call
 * fills only the fields it needs.
 */
public class UserLoginDataDto {

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("fbAccessToken")
    public String fbAccessToken;

    @SerializedName("fbAppId")
    public String fbAppId;

    @SerializedName("phone")
    public String phone;

    @SerializedName("name")
    public String name;
}
