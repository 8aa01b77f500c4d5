/*
 * Asks for the surveys of several sessions at once: the app id and a list of session-id wrappers.
 */
package meldatro.emaxio.eventconnectsdk.polls.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleSurveyRequestDto {

    @SerializedName("appId")
    public int appId;

    @SerializedName("sessions")
    public List<Session> sessions;

    public static class Session {
        @SerializedName("sessionId")
        public String sessionId;
    }
}
