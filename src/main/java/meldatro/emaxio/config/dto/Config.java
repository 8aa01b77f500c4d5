package meldatro.emaxio.config.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The app-level configuration (get_app_config), and the sponsors listed by an event's config.
 */
public class Config {

    public static class Sponsors {

        @SerializedName("title")
        public String title;

        @SerializedName("image")
        public String image;

        @SerializedName("url")
        public String url;
    }
}
