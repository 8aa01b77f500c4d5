/*
 * Response to a notes save, holding only the server's message and status strings.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class SaveSessionNotesResponseDto {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;


}
