package com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A 24-hour time picker dialog that completes a date picked before: it writes the date and the
 * picked time (in the form getSelectedTime gives it) into the text view. mTag names the field.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    protected TextView dateText;
    protected String selectedDate;
    protected String mTag;

    public void setDateText(TextView dateText, String selectedDate) {
        this.dateText = dateText;
        this.selectedDate = selectedDate;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        dateText.setText(selectedDate + " " + getSelectedTime(hour + ":" + minute));
    }

    /** The time "hour:minute" as the text view shows it. */
    protected String getSelectedTime(String hourMinute) {
        return hourMinute;
    }
}
