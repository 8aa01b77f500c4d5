/*
 * Reply to a gamification save: status, message and an errorType string, each null when absent.
 */
package meldatro.emaxio.gamification.io.dto;

import com.google.gson.annotations.SerializedName;

public class SaveGamificationResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("errorType")
    public String errorType;
}
