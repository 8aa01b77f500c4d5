/*
 * Reply to the multi-session survey request: a status, a message and the surveys found, each with
 * its id, its title and the association id it is attached to.
 */
package meldatro.emaxio.eventconnectsdk.polls.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleSurveyResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("surveys")
    public List<Surveys> surveys;

    public static class Surveys {

        @SerializedName("surveyId")
        public String surveyId;

        @SerializedName("surveyTitle")
        public String surveyTitle;

        @SerializedName("associationId")
        public String associationId;
    }
}
