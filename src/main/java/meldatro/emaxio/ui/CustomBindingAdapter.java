/*
 * Data-binding adapter that formats event times and dates from HomeFeedResponseDto.EventDetails
 * for a TextView bound with the eventDetails attribute. Both helpers parse with fixed US-locale
 * patterns and return an empty string when parsing fails.
 */
package meldatro.emaxio.ui;

import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.normelor.utils.AppUtility;

import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomBindingAdapter
{
	@BindingAdapter("eventDetails")
	public static void setEventDateAndTime(TextView textView, HomeFeedResponseDto.EventDetails eventDetails){

		textView.setText((getEventTime(eventDetails) + "\n" + getEventDate(eventDetails)).trim());
	}

	/**
	 * Parses the 24-hour start time (kk:mm) and reformats it as 12-hour with AM/PM, dropping a
	 * leading zero: "14:05" becomes "02:05 PM", then "2:05 PM". The end time is parsed too, so a
	 * bad end time also yields "".
	 */
	private static String getEventTime(HomeFeedResponseDto.EventDetails eventDetails){
		String startTime;
		String endTime;
		String eventTime = "";

		SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("kk:mm", Locale.US);
		startTime = AppUtility.getText(eventDetails.startTime);
		endTime = AppUtility.getText(eventDetails.endTime);

		try {
			Date tempStartTime = simpleTimeFormat.parse(startTime);
			Date tempEndTime = simpleTimeFormat.parse(endTime);
			SimpleDateFormat newTimeFormat = new SimpleDateFormat("hh:mm" + " a", Locale.US);

			if (tempStartTime != null && tempEndTime != null) {
				eventTime = removeFirstZeroFromString(newTimeFormat.format(tempStartTime));
			} else
				eventTime = removeFirstZeroFromString(newTimeFormat.format(tempStartTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return eventTime;
	}

	/**
	 * Turns two yyyy-MM-dd strings into "dd MMM yyyy - dd MMM yyyy". If either one fails to parse,
	 * the ParseException is caught and "" is returned.
	 */
	private static String getEventDate(HomeFeedResponseDto.EventDetails eventDetails){
		String eventDate = "";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

		String newStartDate = eventDetails.startDate;
		String newEndDate = eventDetails.endDate;

		try {
			// parsing to new format

			Date tempStartDate = format.parse(newStartDate);
			Date tempEndDate = format.parse(newEndDate);
			format = new SimpleDateFormat("dd MMM yyyy", Locale.US);
			eventDate = format.format(tempStartDate) + " - " + format.format(tempEndDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return eventDate;
	}

	/**
	 * Removes a single leading '0' only, so "09:30 AM" becomes "9:30 AM". An empty input would
	 * throw, but the formatter above never produces one.
	 */
	private static String removeFirstZeroFromString(String dateText) {
		char first = 0;
		String zero = "0";
		first = dateText.charAt(first);
		char second = zero.charAt(0);

		if (first == second) {
			StringBuilder builder = new StringBuilder(dateText);
			builder.deleteCharAt(0);
			dateText = builder.toString();
		}
		return dateText;
	}
}
