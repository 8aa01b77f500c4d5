/*
 * Gson response for the session list: a message, a status and a map from a string key to Session
 * lists. A Session can also be passed between Android components as a Parcelable, but only its id,
 * name, description and location go into the parcel. A static comparator orders sessions by start
 * date with the newest first. getStartTime reformats a session's start date for display.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SessionsListDto {
    /**
     * Shared static formatters. The first parses start times as hour, minute and second. The
     * second prints hour, minute and the AM or PM marker, followed by a comma and a space.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private static final SimpleDateFormat DISPLAY_FORMAT = new SimpleDateFormat("hh:mm a, ", Locale.US);

    @SerializedName("message")
    public String message;

    @SerializedName("sessions")
    public Map<String, List<Session>> session;

    @SerializedName("status")
    public String status;

    /**
     * Transient, so Gson skips them; they start empty and are left for caller code to fill.
     */
    public transient Map<String, List<Session>> officialSessions = new HashMap<>();
    public transient Map<String, List<Session>> unOfficialSessions = new HashMap<>();

    /**
     * Has no SerializedName annotations, so Gson matches the JSON keys id, tagName and tagColor by
     * field name.
     */
    public static class Track {
        public String id;
        public String tagName;
        public String tagColor;
    }

    public static class Session implements Parcelable {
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

        @SerializedName("status")
        public String status;


        @SerializedName("startDate")
        public String startDate;

        @SerializedName("endDate")
        public String endDate;

        @SerializedName("type")
        public String type;

        @SerializedName("startDateIndex")
        public String startDateIndex;

        @SerializedName("tags")
        public List<Track> tags;

        @SerializedName("textColor")
        public String textColor;

        @SerializedName("ownerImage")
        public String ownerImage;

        @SerializedName("owner")
        public String owner;

        @SerializedName("createdBy")
        public String createdBy;

        /**
         * Reads fields in exactly the order writeToParcel writes them; every other field stays
         * null after unparcelling.
         */
        public Session(Parcel in) {
            id = in.readString();
            sessionName = in.readString();
            description = in.readString();
            location = in.readString();
        }

        public Session(String id, String sessionName, String description, String location) {
            this.id = id;
            this.sessionName = sessionName;
            this.description = description;
            this.location = location;
        }

        public static final Creator<Session> CREATOR = new Creator<Session>() {
            @Override
            public Session createFromParcel(Parcel in) {
                return new Session(in);
            }

            @Override
            public Session[] newArray(int size) {
                // Clamps a negative size to zero so that creating the array does not throw.
                return new Session[Math.max(size, 0)];
            }
        };

        /**
         * Parses startTime and prints it with the display pattern. For example, 14:05:00 prints
         * as "02:05 PM, ".
         */
        public String getStartTime() {
            try {
                Date date = dateFormat.parse(startTime);
                return DISPLAY_FORMAT.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reached only when parsing fails, so callers get an empty string instead of an
            // exception.
            return "";
        }


        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(id);
            parcel.writeString(sessionName);
            parcel.writeString(description);
            parcel.writeString(location);

        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Orders sessions by startDate parsed as year-month-day, with later dates first.
     */
    public static Comparator<Session> sortSessionDateWise = new Comparator<Session>(){

        @Override
        public int compare(Session session, Session t1) {
            // Builds a new formatter on every call, so comparisons share no formatter state.
            SimpleDateFormat dateFormat   = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Each date is parsed on its own. If a parse throws, that date stays null and the
            // session sorts after every session with a parsable date.
            Date date1 = null;
            Date date2 = null;
            try {
                date1 = dateFormat.parse(session.startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                date2 = dateFormat.parse(t1.startDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date1 == null || date2 == null) {
                return date1 == date2 ? 0 : (date1 == null ? 1 : -1);
            }


            // The arguments are compared in reverse, so the session with the later start date
            // sorts first, because date2.compareTo(date1) is negative when date2 is earlier.
            return date2.compareTo(date1);
        }

    };


}
