/*
 * Gson fills the private fields of one post from the event_feed reply, and getters expose them
 * read-only. FetchEventFeedResponseDto carries a list of these posts.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One post of the user event feed: who wrote it, its text and image, when, and its likes and
 * comments.
 */
public class Feeds {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    @SerializedName("feed")
    private String feed;

    @SerializedName("feedImage")
    private String feedImage;

    /**
     * The creation time arrives as a nested object, so its text is read through
     * getCreatedOn().getDate(). Either step yields null when the key is absent.
     */
    @SerializedName("createdOn")
    private CreatedOn createdOn;

    /**
     * The like count arrives as a string, so it must be parsed before any arithmetic.
     */
    @SerializedName("likes")
    private String likes;

    /**
     * Comment entries are untyped, so Gson yields maps, lists or primitives, matching whatever the
     * JSON holds.
     */
    @SerializedName("comment")
    private List<Object> comment;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getFeed() {
        return feed;
    }

    public String getFeedImage() {
        return feedImage;
    }

    public CreatedOn getCreatedOn() {
        return createdOn;
    }

    public String getLikes() {
        return likes;
    }

    public List<Object> getComment() {
        return comment;
    }

    public static class CreatedOn {

        @SerializedName("date")
        private String date;

        public String getDate() {
            return date;
        }
    }
}
