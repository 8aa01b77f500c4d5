/*
 * Shows a single meeting request and lets the user act on it. newInstance stores the DTO under
 * "meeting object", and onViewCreated reads it back. onViewCreated then fills the text and image,
 * parses the start and end times, and shows Cancel or Confirm according to the request's status
 * and type. Both buttons lead to handleStatus, which sends the new status through ApiManager and
 * then updates the status label and buttons on the main thread. The two parsed Calendar objects
 * are shared with the add-to-calendar handler, and the chat icon opens a conversation with the
 * request's account.
 */
package meldatro.emaxio.meetingRequest.ui

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import com.android.volley.toolbox.NetworkImageView
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity
import com.normelor.common.BaseFragment
import com.normelor.common.EmaxioCustomButton
import com.normelor.common.EmaxioCustomTextView
import com.normelor.utils.ImageCacheManager
import com.normelor.utils.Log
import com.normelor.utils.Utility

import meldatro.emaxio.R
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.net.SaveMeetingRequestDto
import meldatro.emaxio.util.EcPreferencesManager
import meldatro.emaxio.util.EcUtility

import io.reactivex.android.schedulers.AndroidSchedulers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MeetingDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_meeting_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one used in newInstance. If the arguments bundle is missing, this
        // throws.
        val meetingRequest: MeetingRequestDto = arguments!!.getParcelable("meeting object")
        // The default image is set before the URL, so a placeholder shows until the network image
        // loads.
        requireView().findViewById<NetworkImageView>(R.id.meetingDetailImage).setDefaultImageResId(EcUtility.getRandomProfileResource(context))
        requireView().findViewById<EmaxioCustomTextView>(R.id.meetingDetailMessage).text=meetingRequest.message
        requireView().findViewById<NetworkImageView>(R.id.meetingDetailImage).setImageUrl(meetingRequest.image,ImageCacheManager.getInstance(context).imageLoader)
        requireView().findViewById<EmaxioCustomTextView>(R.id.meetingDetailTitle).text=meetingRequest.name
        requireView().findViewById<EmaxioCustomTextView>(R.id.meetingDetailStatus).text=meetingRequest.status
        requireView().findViewById<EmaxioCustomTextView>(R.id.meetingDetailLocation).text=meetingRequest.location
        // Input is year-month-day with 24-hour time. Output is day, short month name, two-digit
        // year, 12-hour hour and minutes, and an AM/PM marker.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.US)
        val displayDateFormat = SimpleDateFormat("dd MMM yy hh:mm a",Locale.US)

        val cal = Calendar.getInstance()

        // On a parse failure the calendar keeps the current time and the text stays empty
        val startDate =  try {
            cal.time = simpleDateFormat.parse(meetingRequest.startDate)
            displayDateFormat.format(cal.time)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
        // The end time uses its own Calendar so it does not overwrite the start time; both objects
        // are captured by the add-to-calendar listener below.
        val cal2 = Calendar.getInstance()
        val endDate =  try {
            cal2.time = simpleDateFormat.parse(meetingRequest.endDate)
            displayDateFormat.format(cal2.time)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }

        Log.d("","" + cal2.time)
        Log.d("","" + cal.time)

        requireView().findViewById<EmaxioCustomTextView>(R.id.meetingDetailStartTime).text=startDate
        requireView().findViewById<EmaxioCustomTextView>(R.id.meetingDetailEndTime).text=endDate
        // Both buttons start hidden. An "approved" status shows only Cancel, "pending" shows both,
        // and any other value leaves both hidden, because the comparison is exact and
        // case-sensitive.
        requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel).visibility = View.GONE
        requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).visibility = View.GONE

        if(meetingRequest.status == "approved")
        {
            requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel).visibility=View.VISIBLE
        }
        else if(meetingRequest.status == "pending")
        {
            requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel).visibility=View.VISIBLE
            requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).visibility=View.VISIBLE
        }
        else
        {
            requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel).visibility=View.GONE
            requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).visibility=View.GONE
        }
        // This runs after the status check, so it hides Confirm for a pending request whose type
        // is "sender".
        if(meetingRequest.type=="sender")
        {
            requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).visibility=View.GONE
        }
                // The listeners are attached even when the buttons are hidden; a GONE view
                // receives no clicks.
                requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).setOnClickListener {
                    handleStatus("approved",meetingRequest)
                }
        requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel).setOnClickListener {
            handleStatus("cancelled",meetingRequest)
        }
        requireView().findViewById<ImageView>(R.id.meetingDetailChatIcon).setOnClickListener {
            // The chat screen is keyed by the request's accountId, and the request's name is
            // passed as the display name.
            val intent = Intent(context,ConversationActivity::class.java)
            intent.putExtra("userId",meetingRequest.accountId)
            intent.putExtra("displayName",meetingRequest.name)
            intent.putExtra("takeOrder",true)
            context!!.startActivity(intent)
        }

        // If parsing failed above, cal and cal2 still hold roughly the moment the view was
        // created. The calendar entry then spans almost no time instead of the meeting.
        requireView().findViewById<ImageView>(R.id.meetingAddToCalendar).setOnClickListener {
            val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.Events.ALL_DAY, false)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, cal.timeInMillis)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, cal2.timeInMillis)
                    .putExtra(CalendarContract.Events.TITLE, "Meeting with "+meetingRequest.name)
                    .putExtra(CalendarContract.Events.DESCRIPTION, meetingRequest.message)
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, meetingRequest.location)

            startActivity(intent)
        }



    }

    /**
     * With no network, only a toast is shown and nothing is sent. Otherwise the request is resent
     * with all its original fields and only the status changed. The response body is not read;
     * success just updates the screen.
     */
    fun handleStatus(status:String,meetingRequest: MeetingRequestDto)
    {
        if (Utility.isNetworkAvailable(context)) {
            var apiManager = ApiManager()
            apiManager.saveMeetingRequest(SaveMeetingRequestDto(EcPreferencesManager.getInstance(context).getAccessToken(),EcPreferencesManager.getInstance(context).getEventId(),1601.toString(),meetingRequest.accountId,meetingRequest.startDate,meetingRequest.endDate,meetingRequest.message, meetingRequest.location,meetingRequest.id,status))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError{error->
                        error.printStackTrace()
                    }
                    .subscribe({ resp ->

                        if (view == null) return@subscribe
                        Log.d("",status)
                        // After approval Cancel stays visible, so an approved meeting can still be
                        // cancelled. Cancelling hides both buttons, so no further action is
                        // possible.
                        if(status=="approved")
                        {
                            requireView().findViewById<EmaxioCustomTextView>(R.id.meetingDetailStatus).text="Approved"
                            requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).visibility=View.GONE

                        }
                        else if(status=="cancelled") {
                            requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailConfirm).visibility=View.GONE
                            requireView().findViewById<EmaxioCustomTextView>(R.id.meetingDetailStatus).text="Cancelled"
                            requireView().findViewById<EmaxioCustomButton>(R.id.meetingDetailCancel).visibility=View.GONE
                        }
                    }, { /* logged by doOnError */ })

        } else {
            // The message comes from the activity's string resources, so this needs the fragment
            // to be attached.
            Toast.makeText(context, "" + activity!!.resources.getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The body is empty, so a refresh request changes nothing on this screen.
     */
    override fun refresh() {

    }

    companion object {

        /**
         * Stores the DTO as a Parcelable under the same key that onViewCreated reads.
         */
        fun newInstance( meetingRequestDto: MeetingRequestDto): MeetingDetailFragment {
            val fragment = MeetingDetailFragment()
            val args = Bundle()
            args.putParcelable("meeting object",meetingRequestDto)
            fragment.arguments = args
            return fragment
        }

    }
}
