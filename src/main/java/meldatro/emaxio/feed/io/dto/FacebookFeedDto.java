/*
 * Gson fills these public fields directly from the Graph API JSON. The field updated_time keeps
 * the API's snake_case name. Each post nests its author's name inside a From object.
 */
package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page's posts, as the Graph API's /{page-id}/feed returns them.
 */
public class FacebookFeedDto {

    @SerializedName("data")
    public List<Data> data;

    public static class Data {

        @SerializedName("picture")
        public String picture;

        @SerializedName("message")
        public String message;

        @SerializedName("updated_time")
        public String updated_time;

        @SerializedName("from")
        public From from;
    }

    public static class From {

        @SerializedName("name")
        public String name;
    }
}
