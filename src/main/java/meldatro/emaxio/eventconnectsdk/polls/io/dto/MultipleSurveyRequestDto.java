package meldatro.emaxio.eventconnectsdk.polls.io.dto;

import com.google.gson.annotations.SerializedName;

public class MultipleSurveyRequestDto {

    @SerializedName("appId")
    public int appId;

    public static class Session {
    }
}
