/*
 * Response to a vote, with the question's new up and down vote totals.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

public class QuestionsVoteResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("upvoteCount")
    public String upvoteCount;

    @SerializedName("downvoteCount")
    public String downvoteCount;
}
