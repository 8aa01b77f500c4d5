/*
 * Request body for a question asked on a session.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class SaveSessionQuestionRequestDto {

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    /**
     * An int, unlike the string ids around it, so an unset value goes out as 0 rather than null.
     */
    @SerializedName("appId")
    public int appId;

    @SerializedName("sessionId")
    public String sessionId;

    @SerializedName("question")
    public String question;
}
