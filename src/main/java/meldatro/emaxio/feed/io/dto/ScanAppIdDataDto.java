package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON a settings QR code holds: the app to switch to and, optionally, its event.
 */
public class ScanAppIdDataDto {

    @SerializedName("appId")
    public String appId;

    @SerializedName("eventId")
    public String eventId;
}
