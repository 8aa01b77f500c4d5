package meldatro.emaxio.events.io;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The events of the app, each with its id, name and images.
 */
public class EventsListDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("events")
    public List<Events> events;

    public static class Events {

        @SerializedName("eventId")
        public String eventId;

        @SerializedName("name")
        public String name;

        @SerializedName("images")
        public String[] images;
    }
}
