/*
 * Body of the sign-up request, which also looks the e-mail up: only the address.
 */
package meldatro.emaxio.eventconnectsdk.login;

import com.google.gson.annotations.SerializedName;

public class SignUpDto {

    @SerializedName("emailId")
    public String emailId;
}
