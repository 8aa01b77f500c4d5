/*
 * Response that returns a session's stored content: a status string and one Content record with
 * its notes, ids and images.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class SessionContentResponseDto {

    @SerializedName("content")
    public Content content;

    @SerializedName("status")
    public String status;

    public static class Content{
        @SerializedName("id")
        public int id;

        @SerializedName("notes")
        public String notes;

        @SerializedName("eventId")
        public String eventId;

        @SerializedName("sessionId")
        public String sessionId;

        /**
         * appId arrives as a string here, though the notes request sends it as an int.
         */
        @SerializedName("appId")
        public String appId;

        @SerializedName("status")
        public String status;

        /**
         * Images come back as an array of strings, while the save request sends a single image
         * string.
         */
        @SerializedName("image")
        public String[] image;

        @SerializedName("accountId")
        public String accountId;

    }
}
