/*
 * Response to a session creation, with the server's message.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class SessionCreateResponseDto {

    @SerializedName("message")
    public String message;
}
