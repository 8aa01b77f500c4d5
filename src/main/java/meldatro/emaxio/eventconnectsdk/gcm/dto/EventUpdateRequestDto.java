/*
 * Request body that asks for an event's updates by its id.
 */
package meldatro.emaxio.eventconnectsdk.gcm.dto;

import com.google.gson.annotations.SerializedName;

public class EventUpdateRequestDto {

    @SerializedName("eventId")
    public String eventId;
}
