package com.normelor.common_dto;

import com.google.gson.annotations.SerializedName;

/**
 * The backend's answer to a participant sync: its status, any error, and the participant account
 * the user now has in the event.
 */
public class SyncParticipantsResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("errors")
    public Errors errors;

    @SerializedName("networkAccount")
    public NetworkAccount networkAccount;

    public static class Errors {
        @SerializedName("message")
        public String message;
    }

    public static class NetworkAccount {
        @SerializedName("id")
        public String id;
    }
}
