package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

/**
 * Asks the backend to join the signed-in account to the event's participants.
 */
public class SyncParticipantsRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("appId")
    public int appId;
}
