/*
 * Gson models of the media-list reply: a status, a message and media items grouped under keys,
 * with a parallel nested model whose groups use one fixed key.
 */
package meldatro.emaxio.imagesAndmedia.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class MediaResponseDto {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    /**
     * JSON "Media" is an array of objects, each mapping a key to its item list, e.g.
     * [{"k1":[...]},{"k2":[...]}]; LinkedHashMap keeps each object's keys in JSON order.
     */
    @SerializedName("Media")
    public List<LinkedHashMap<String,List<MediaItemDto>>> mediaMap;

    public static class Test {
        @SerializedName("status")
        public String status;

        @SerializedName("message")
        public String message;

        @SerializedName("Media")
        public List<Media> Media;

        public static class Media {
            @SerializedName("tage1")
            public List<Tage1> tage1;

        }

        public static class Tage1 {
            @SerializedName("description")
            public String description;

            @SerializedName("type")
            public String type;

            @SerializedName("url")
            public String url;

            @SerializedName("title")
            public String title;

            @SerializedName("createdOn")
            public String createdOn;

            @SerializedName("targetUrl")
            public String targetUrl;
        }




    }

    /**
     * One media entry: url is loaded into the grid cell and the preview page, and the preview page
     * also receives description as its second argument.
     */
    public static class MediaItemDto{

        @SerializedName("description")
        public String description;

        @SerializedName("type")
        public String type;

        @SerializedName("url")
        public String url;

        @SerializedName("title")
        public String title;

        @SerializedName("createdOn")
        public String createdOn;

        @SerializedName("targetUrl")
        public String targetUrl;

    }
}
