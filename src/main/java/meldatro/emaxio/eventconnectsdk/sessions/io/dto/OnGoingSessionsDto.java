/*
 * Gson response model for a list of sessions. It holds a message, a status and a map from a string
 * key to lists of session entries, and each entry can carry coloured tags. The date field is the
 * only one on an entry that is left for the app to fill.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class OnGoingSessionsDto {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public String status;

    /**
     * The JSON key is sessions but the field is mySessions, so the field can be renamed only while
     * the annotation stays. Each map key groups the list of sessions stored under it.
     */
    @SerializedName("sessions")
    public Map<String, List<Sessions>> mySessions;


    public static class Sessions{
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        @SerializedName("description")
        public String description;

        @SerializedName("sessionName")
        public String sessionName;

        @SerializedName("representationName")
        public String representationName;

        @SerializedName("location")
        public String location;

        @SerializedName("startDate")
        public String startDate;

        @SerializedName("endDate")
        public String endDate;

        @SerializedName("status")
        public String status;

        @SerializedName("type")
        public String type;

        @SerializedName("startDateIndex")
        public String startDateIndex;


        @SerializedName("tags")
        public List<Tags> tags;

        @SerializedName("textColor")
        public String textColor;

        /**
         * Transient, so Gson neither reads nor writes it; it stays null until caller code sets it.
         */
        public transient String date;
    }


    public static class Tags{
        /**
         * Tag ids are numeric here, while the session id is a string.
         */
        @SerializedName("id")
        public int id;

        @SerializedName("tagName")
        public String tagName;

        @SerializedName("tagColor")
        public String tagColor;


    }

}
