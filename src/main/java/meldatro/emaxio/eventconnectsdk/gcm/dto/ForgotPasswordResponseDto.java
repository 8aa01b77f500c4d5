/*
 * A plain status reply (forgot-PIN, and the Clevertap id upload).
 */
package meldatro.emaxio.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
