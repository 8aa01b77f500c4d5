/*
 * Gson maps the comments of a discussion post onto these classes: a status, then each comment with
 * its author, text, creation time, owner flag and two lists of replies. Ids are ints, while counts
 * and times arrive as strings.
 */
package meldatro.emaxio.discussions.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupCommentsResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("comments")
    public List<Comments> comments;

    public static class Comments {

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

        @SerializedName("createdTime")
        public String createdTime;

        /**
         * A string, not an int, so callers must parse it before comparing or adding.
         */
        @SerializedName("repliesCount")
        public String repliesCount;

        /**
         * A missing isOwner key decodes as false, the primitive default.
         */
        @SerializedName("isOwner")
        public boolean isOwner;

        /**
         * replies and latestReplies come from separate JSON keys; each stays null when its key is
         * absent.
         */
        @SerializedName("replies")
        public List<Replies> replies;

        @SerializedName("latestReplies")
        public List<Replies> latestReplies;
    }

    /**
     * A reply carries a profileUrl, and it has no reply count and no nested list.
     */
    public static class Replies {

        @SerializedName("id")
        public int id;

        @SerializedName("text")
        public String text;

        @SerializedName("name")
        public String name;

        @SerializedName("userId")
        public String userId;

        @SerializedName("profileUrl")
        public String profileUrl;

        @SerializedName("profileImage")
        public String profileImage;

        @SerializedName("createdTime")
        public String createdTime;

        @SerializedName("isOwner")
        public boolean isOwner;
    }
}
