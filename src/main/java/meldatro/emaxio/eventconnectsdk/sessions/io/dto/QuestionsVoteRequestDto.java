/*
 * Request body for a vote on a question; exactly one of upVote and downVote is "1".
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class QuestionsVoteRequestDto {

    @SerializedName("questionId")
    public String questionId;

    @SerializedName("upVote")
    public String upVote;

    @SerializedName("downVote")
    public String downVote;

    @SerializedName("accessToken")
    public String accessToken;
}
