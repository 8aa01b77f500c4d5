/*
 * Time picker that, once a time is chosen, formats it as 24-hour text and sends the date-plus-time
 * string back to the MeetingRequestFormFragment it targets, as either the start or the end time.
 */
package meldatro.emaxio.util;

import android.support.v4.app.Fragment;
import android.widget.TimePicker;

import com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui.TimePickerFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.meetingRequest.ui.MeetingRequestFormFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimePickerFragmentOne extends TimePickerFragment {

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        super.onTimeSet(view, hour, minute);
        Log.d("Hour : ", "" + hour);
        Log.d("minute : ", "" + minute);
        Fragment fragment = getTargetFragment();
        // Only the tag "start_date" sets the start; any other tag, null included, sets the end.
        // The target fragment must be a MeetingRequestFormFragment or the cast throws
        // ClassCastException.
        if ("start_date".equals(mTag)) {
            ((MeetingRequestFormFragment) fragment).setStartDate(selectedDate + " " + getSelectedTime(hour + ":" + minute));
        } else {
            ((MeetingRequestFormFragment) fragment).setEndDate(selectedDate + " " + getSelectedTime(hour + ":" + minute));
        }
    }


    @Override
    protected String getSelectedTime(String hourMinute) {
        // Parsing and then formatting with "kk:mm" pads both fields, e.g. "9:5" becomes "09:05"; k
        // counts hours 1 to 24, so midnight is written as 24. On a parse failure it returns an
        // empty time.
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("kk:mm", Locale.US);
        String selectedTime = "";
        try {
            Date _24HourDt = _24HourSDF.parse(hourMinute);
            SimpleDateFormat _24HourSDFF = new SimpleDateFormat("kk:mm", Locale.US);

            selectedTime = _24HourSDFF.format(_24HourDt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return selectedTime;
    }
}
