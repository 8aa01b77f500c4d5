/*
 * Shows a fixed list of meeting requests as rows, each with status, formatted start time, a
 * "Meeting with" title and a profile image. RecyclerView calls onCreateViewHolder to inflate a row
 * layout and onBindViewHolder to hand the item at that position to the holder's bindMeetingList.
 * The holder fills the row's views and sets a tap handler that opens MeetingDetailActivity with
 * the request passed as a Parcelable extra.
 */
package meldatro.emaxio.meetingRequest.ui

import android.content.Intent
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.normelor.common.EmaxioCustomTextView
import com.normelor.utils.ImageCacheManager
import meldatro.emaxio.R
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto
import meldatro.emaxio.util.CircularNetworkImageView
import meldatro.emaxio.util.EcUtility
import meldatro.emaxio.util.inflate
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The list is read by index and size on every bind, so it must not change without the adapter
 * being notified.
 */
class MeetingListAdapter(val meetingList:List<MeetingRequestDto>) :
        RecyclerView.Adapter<MeetingListAdapter.ViewHolder>(){

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       holder.bindMeetingList(meetingList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = parent.inflate(R.layout.list_item_meeting_list, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return meetingList.size
    }

    class ViewHolder(val item: View) : RecyclerView.ViewHolder(item) {

        /**
         * Views are looked up again on every bind, and the click listener is replaced each time,
         * so a recycled row always opens the request it currently shows.
         */
        public fun bindMeetingList(meetingListRequest: MeetingRequestDto) {

            val meetingStatus =itemView.findViewById<EmaxioCustomTextView>(R.id.meetingStatus)
            meetingStatus.setText(meetingListRequest.status)
            val meetingTime =itemView.findViewById<EmaxioCustomTextView>(R.id.meetingListTime)
            meetingTime.setText(displayFormattedDate(meetingListRequest.startDate))

            val meetingTitle =itemView.findViewById<EmaxioCustomTextView>(R.id.meetingListTitle)
            meetingTitle.setText("Meeting with " + meetingListRequest.name)


            val meetingImage =itemView.findViewById<CircularNetworkImageView>(R.id.meetingListProfileImage)
            // The default image is set before the URL so the row has an image in place before the
            // network load starts.
            meetingImage.setDefaultImageResId(EcUtility.getRandomProfileResource(itemView.context))
            meetingImage.setImageUrl(meetingListRequest.image,
                    ImageCacheManager.getInstance(itemView.context).imageLoader)

                item.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val meetingDetailIntent = Intent(itemView.context, MeetingDetailActivity::class.java)
                        // The cast only works if MeetingRequestDto is Parcelable, and the key
                        // "meeting object" must match the one the detail screen reads.
                        meetingDetailIntent.putExtra("meeting object", meetingListRequest as Parcelable)
                        itemView.context.startActivity(meetingDetailIntent)
                    }
                })

        }

        /**
         * Input must match yyyy-MM-dd HH:mm:ss; the output has day, short month, two-digit year,
         * 12-hour clock time and the AM/PM marker, so 14:05:00 shows as 02:05 PM. A string that
         * cannot be parsed yields an empty string.
         */
        fun displayFormattedDate(dateString: String): String {
            var date: Date? = null
            var output = ""
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val outputFormat = SimpleDateFormat("dd MMM yy hh:mm a", Locale.US)
            val cal = Calendar.getInstance()
            try {
                date = sdf.parse(dateString)
                output = outputFormat.format(date)
                cal.setTime(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return output
        }

    }
}
