/*
 * Holds what the e-mail sign-up sends; Gson writes each public field under the JSON key named in
 * its annotation.
 */
package meldatro.emaxio.newlogin.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the e-mail sign-up.
 */
public class UserSignupDataDto {

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("phone")
    public String phone;

    @SerializedName("name")
    public String name;
}
