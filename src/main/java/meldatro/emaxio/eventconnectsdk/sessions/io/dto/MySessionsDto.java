/*
 * Response listing the user's own sessions, grouped under date keys. As in OnGoingSessionsDto, the
 * JSON key is sessions and the field is mySessions.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class MySessionsDto {

    @SerializedName("status")
    public String status;

    @SerializedName("sessions")
    public Map<String, List<Sessions>> mySessions;

    public static class Sessions {
        @SerializedName("id")
        public String id;

        @SerializedName("sessionName")
        public String sessionName;

        @SerializedName("description")
        public String description;

        @SerializedName("location")
        public String location;

        @SerializedName("startTime")
        public String startTime;

        @SerializedName("endTime")
        public String endTime;

        @SerializedName("startDate")
        public String startDate;
    }
}
