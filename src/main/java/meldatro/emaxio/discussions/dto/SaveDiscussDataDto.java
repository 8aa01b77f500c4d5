package meldatro.emaxio.discussions.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the discussion save call: a post when parentCommentId is null, otherwise a comment or a
 * reply under that id.
 */
public class SaveDiscussDataDto {

    @SerializedName("groupId")
    public String groupId;

    @SerializedName("postText")
    public String postText;

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("parentCommentId")
    public String parentCommentId;
}
