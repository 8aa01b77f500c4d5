/*
 * Answer to a profile update.
 */
package meldatro.emaxio.eventconnectsdk.user.io.dto;

import com.google.gson.annotations.SerializedName;

public class CreateProfileResponseDto {

    @SerializedName("message")
    public String message;
}
