/*
 * Body of the comment_to_feed call: the user's access token, the feed entry being commented on,
 * the comment text and its event. Gson sends each field under its SerializedName key.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

public class CommentToFeedRequestDto {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("feedId")
    private String feedId;

    @SerializedName("comment")
    private String comment;

    @SerializedName("eventId")
    private String eventId;

    public CommentToFeedRequestDto(String accessToken, String feedId, String comment, String eventId) {
        this.accessToken = accessToken;
        this.feedId = feedId;
        this.comment = comment;
        this.eventId = eventId;
    }
}
