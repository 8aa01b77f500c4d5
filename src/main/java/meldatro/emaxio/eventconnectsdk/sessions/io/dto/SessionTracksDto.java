/*
 * Response listing the session tracks (tags) of an event; a track can carry a day, a month and
 * year, and a card colour.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SessionTracksDto {

    @SerializedName("tags")
    public List<Tags> tags;

    public static class Tags {
        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tracksItemDay")
        public String tracksItemDay;

        @SerializedName("tracksItemMonthAndYear")
        public String tracksItemMonthAndYear;

        @SerializedName("trackerBackgroundColor")
        public String trackerBackgroundColor;
    }
}
