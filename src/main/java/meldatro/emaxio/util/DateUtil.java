package meldatro.emaxio.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreationDto;

/**
 * Dates of sessions: the server writes "yyyy-MM-dd" (dates) and "yyyy-MM-dd HH:mm:ss" (times),
 * the screens show "dd MMM yyyy" and "hh:mm ".
 */
public class DateUtil {

    public static final SimpleDateFormat DISPLAY_DATE_SIMPLE_FORMAT = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat SESSION_TIME_DISPLAY_SDF = new SimpleDateFormat("hh:mm ", Locale.ENGLISH);

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    private static final String SERVER_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** The date and time parts as the server's "yyyy-MM-dd HH:mm:ss"; parts still unset (-999) count as 0. */
    public static String getServerDateString(SessionCreationDto.SessionDate sessionDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(part(sessionDate.year), part(sessionDate.month), part(sessionDate.date),
                part(sessionDate.hour), part(sessionDate.minute), part(sessionDate.second));
        return new SimpleDateFormat(SERVER_DATE_TIME_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }

    /** The event's start date "2018-03-21" shown as "21 Mar 2018"; "" when there is none. */
    public static String getEventStartDate(String serverDate) {
        Date date = parse(serverDate, SERVER_DATE_FORMAT);
        return date == null ? "" : DISPLAY_DATE_SIMPLE_FORMAT.format(date);
    }

    /** The date parts of a "yyyy-MM-dd" date (month counted from 0); all parts unset when it can't be read. */
    public static SessionCreationDto.SessionDate getDateFromString(String serverDate) {
        Date date = parse(serverDate, SERVER_DATE_FORMAT);
        if (date == null) {
            return new SessionCreationDto.SessionDate();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new SessionCreationDto.SessionDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE), -999, -999, 0);
    }

    /** True when the end ("yyyy-MM-dd HH:mm:ss") comes after the start. */
    public static boolean isDateAfter(String start, String end) {
        Date startDate = parse(start, SERVER_DATE_TIME_FORMAT);
        Date endDate = parse(end, SERVER_DATE_TIME_FORMAT);
        return startDate != null && endDate != null && endDate.after(startDate);
    }

    private static int part(int value) {
        return value == -999 ? 0 : value;
    }

    private static Date parse(String text, String format) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
