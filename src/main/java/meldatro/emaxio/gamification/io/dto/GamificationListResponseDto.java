package meldatro.emaxio.gamification.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GamificationListResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("gamification")
    public List<Gamification> gamification;

    /**
     * One reward task: "qrCode" tasks are done by scanning a code, "appReward" tasks by visiting
     * the session or participant named by triggerType and triggerTarget.
     */
    public static class Gamification {

        @SerializedName("label")
        public String label;

        @SerializedName("points")
        public String points;

        @SerializedName("type")
        public String type;

        @SerializedName("triggerType")
        public String triggerType;

        @SerializedName("triggerTarget")
        public String triggerTarget;
    }
}
