package meldatro.emaxio.config.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the configuration of an app, and of one of its events when eventId is set.
 */
public class ConfigRequestDto {

    @SerializedName("appId")
    public int appId;

    @SerializedName("eventId")
    public String eventId;
}
