/*
 * Handles a picked date from the inherited date dialog by building a year-month-day string and
 * formatting it through getSelectedDate. When calenderType is "DateTime", it hands that text to a
 * TimePickerFragmentOne as the next step; otherwise it writes the text into dateText.
 */
package meldatro.emaxio.util

import android.graphics.Color
import android.widget.DatePicker

import com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui.DatePickerFragment
import com.normelor.utils.Log

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DatePickerFragmentNew : DatePickerFragment() {
    override fun onDateSet(view: DatePicker, year: Int, zeroBasedMonth: Int, day: Int) {
        Log.d("Year :",year.toString())
        Log.d("Year month:",zeroBasedMonth.toString())
        Log.d("Year day:",day.toString())
        // DatePicker months run 0–11, so adding one turns March (2) into 3, which is the month
        // number the single-M input pattern expects.
        var month = zeroBasedMonth + 1
        if ("DateTime" == calenderType) {
            dismiss()
            val timeFrag = TimePickerFragmentOne()
            timeFrag.setDateText(dateText, getSelectedDate(year.toString() + "-" + month + "-" + day))
            // Forwards the same target fragment and request code so the time picker reports to the
            // same receiver.
            timeFrag.setTargetFragment(mTargetFragment
                , mTargetFragment?.targetRequestCode as Int
            )
            timeFrag.tag = mTag
            timeFrag.show(activity!!.supportFragmentManager, "timePicker")
        } else {
            dateText?.text = getSelectedDate(year.toString() + "-" + month + "-" + day)
            dateText?.setTextColor(Color.BLACK)
        }
    }

    override fun getSelectedDate(inputDate: String): String {
        // Single-letter M accepts the unpadded month from onDateSet, so month 3, day 5 comes out
        // as "05 Mar" followed by the two-digit year.
        val inputFormat = SimpleDateFormat("yyyy-M-dd", Locale.US)
        var outputFormat: SimpleDateFormat = SimpleDateFormat("dd MMM yy", Locale.US)
        var date: Date? = null
        var str = ""

        // On a ParseException the trace is printed and the empty string is returned.
        try {
            date = inputFormat.parse(inputDate)
            str = outputFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return str
    }
}
