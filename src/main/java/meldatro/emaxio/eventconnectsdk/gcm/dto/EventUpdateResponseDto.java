/*
 * Gson target for an event's updates: a list in which each entry carries a description and an
 * image URL.
 */
package meldatro.emaxio.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventUpdateResponseDto {

    @SerializedName("updates")
    public List<Updates> updates;

    public static class Updates {

        @SerializedName("description")
        public String description;

        @SerializedName("imageUrl")
        public String imageUrl;
    }
}
