package meldatro.emaxio.feed.io.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A page's picture, as the Graph API's /{page-id}/picture?redirect=false returns it.
 */
public class FacebookFeedPageDto {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("url")
        public String url;
    }
}
