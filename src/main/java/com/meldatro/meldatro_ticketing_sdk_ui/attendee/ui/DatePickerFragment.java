package com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A date picker dialog that writes the picked date into a text view, in the form
 * getSelectedDate gives it. calenderType says what is being picked (subclasses go on to a time
 * for "DateTime"); mTag names the field the date is for, and mTargetFragment is the fragment
 * that asked for it.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    protected TextView dateText;
    protected String calenderType;
    protected String mTag;
    protected Fragment mTargetFragment;

    public void setDateText(TextView dateText, String calenderType) {
        this.dateText = dateText;
        this.calenderType = calenderType;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mTargetFragment = getTargetFragment();
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
    }

    /** month is zero-based, as the picker gives it. */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        dateText.setText(getSelectedDate(year + "-" + (month + 1) + "-" + day));
    }

    /** The date "year-month-day" as the text view shows it. */
    public String getSelectedDate(String inputDate) {
        return inputDate;
    }
}
