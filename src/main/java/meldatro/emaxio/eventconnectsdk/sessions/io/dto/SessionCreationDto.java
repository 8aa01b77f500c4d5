/*
 * Request body for creating a session, with its name, location, description and start and end
 * times. The times are edited as SessionDate parts, which Gson skips because they are transient.
 * addServerDate turns those parts into the startdate and enddate strings, so it must run before
 * the object is serialized, or those fields stay null.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io.dto;

import com.normelor.utils.Log;
import com.google.gson.annotations.SerializedName;

import meldatro.emaxio.util.DateUtil;

import java.util.Calendar;

public class SessionCreationDto {

    public static final String TAG = "SessionCreationDto";

    @SerializedName("accessToken")
    public String accessToken;

    @SerializedName("eventId")
    public String eventId;

    @SerializedName("sessionName")
    public String sessionName;

    @SerializedName("location")
    public String location;

    @SerializedName("description")
    public String description;

    @SerializedName("startdate")
    public String startdate;

    @SerializedName("enddate")
    public String enddate;

    public transient SessionDate startDate = new SessionDate();

    public transient SessionDate endDate = new SessionDate();

    public void addServerDate() {
        startdate = DateUtil.getServerDateString(startDate);
        enddate = DateUtil.getServerDateString(endDate);
    }


    public static class SessionDate {
        /**
         * -999 marks a part that has not been set yet.
         */
        public int year = -999, month = -999, date = -999, hour = -999, minute = -999, second = -999;

        public SessionDate() {
        }

        public SessionDate(int year, int month, int date, int hour, int minute, int second) {
            this.year = year;
            this.month = month;
            this.date = date;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
        }

        /**
         * Starts from the current moment and overwrites only year, month and day. Month therefore
         * follows Calendar's zero-based numbering, so month 0 gives January.
         */
        public String convertDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, date);

            return DateUtil.DISPLAY_DATE_SIMPLE_FORMAT.format(calendar.getTime());
        }

        /**
         * Only the clock fields are overwritten, so the date part stays today. The AM or PM suffix
         * is picked from the hour field, not from the formatter.
         */
        public String convertTime() {
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            // The AM_PM value is read only so that it can be logged.
            int amOrPm = calendar.get(Calendar.AM_PM);
            Log.d(TAG, amOrPm + "");

            String time = DateUtil.SESSION_TIME_DISPLAY_SDF.format(calendar.getTime());
            // Noon (hour 12) belongs to the afternoon
            if (hour >= 12) {
                time += "PM";
            } else {
                time += "AM";
            }

            return time;
        }


        @Override
        public String toString() {
            return "Date :" + date + " Month" + month + " Year" + year + " Hour" + hour + " Minute" + minute +
                    " Second" + second;
        }


    }

}
