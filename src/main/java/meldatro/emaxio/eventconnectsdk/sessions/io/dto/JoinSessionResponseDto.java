/*
 * Response to a join request; status "045" means the session was joined.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class JoinSessionResponseDto {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;
}
