/*
 * Reply of the comment_to_feed call. Gson fills the private fields, which can be read through
 * getters and are null when a key is absent.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

public class CommentToFeedResponseDto {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
