/*
 * Reply to a resend-code request: a status code and the server's message.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class ResendOtpResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
