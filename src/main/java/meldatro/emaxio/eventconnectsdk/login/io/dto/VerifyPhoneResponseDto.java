/*
 * Reply to the send-OTP request, keeping only the server's message.
 */
package meldatro.emaxio.eventconnectsdk.login.io.dto;

import com.google.gson.annotations.SerializedName;

public class VerifyPhoneResponseDto {

    @SerializedName("message")
    public String message;
}
