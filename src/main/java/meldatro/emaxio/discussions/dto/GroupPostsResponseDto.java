/*
 * Gson target for a group's posts: a status and, per post, its id, text, author, profile image,
 * comment count and owner flag.
 */
package meldatro.emaxio.discussions.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupPostsResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("posts")
    public List<Posts> posts;

    public static class Posts {

        @SerializedName("id")
        public int id;

        @SerializedName("text")
        public String text;

        @SerializedName("name")
        public String name;

        @SerializedName("userId")
        public String userId;

        @SerializedName("profileImage")
        public String profileImage;

        /**
         * A string, unlike the int id; parse it before using it as a number.
         */
        @SerializedName("commentCount")
        public String commentCount;

        @SerializedName("isOwner")
        public boolean isOwner;
    }
}
