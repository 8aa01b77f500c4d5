package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

/**
 * Records that the user scanned a gamification code, with the time of the scan.
 */
public class SaveGamificationRequestDto {

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("id")
    public String id;

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("date")
    public String date;
}
