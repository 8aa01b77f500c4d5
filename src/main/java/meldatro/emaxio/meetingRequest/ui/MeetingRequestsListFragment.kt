/*
 * Shows the user's meeting requests in tabbed pages. Every resume fetches the requests with the
 * stored access token, builds a pager adapter from the whole response and links the tab strip to
 * the pager. When the fragment was opened from a notification, the first load also looks up the
 * meeting whose id came in the arguments and opens its detail screen. Arguments must be set
 * through newInstance before onCreate reads them.
 */
package meldatro.emaxio.meetingRequest.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.normelor.common.BaseFragment

import meldatro.emaxio.R
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto
import meldatro.emaxio.meetingRequest.dto.MeetingRequestResponseDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.net.RequestDto
import meldatro.emaxio.util.EcPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers

class MeetingRequestsListFragment : BaseFragment() {
    /**
     * Read from the arguments and cleared once the detail screen has been opened, so later resumes
     * only reload the list.
     */
    var isFromNotification: Boolean = false
    lateinit var meetingId: String

    override fun refresh() {
        // ApiManager runs the request on an io thread. Results are observed on the main thread
        // because the subscriber touches views.
        ApiManager()
            .fetchMeetingRequests(RequestDto(EcPreferencesManager.getInstance(context).accessToken))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                // doOnTerminate runs on both success and error, so the progress bar is hidden
                // either way, unless the view is already gone.
                if (view != null) requireView().findViewById<ProgressBar>(R.id.meetingListProgressbar).visibility =
                    View.GONE
            }
            .subscribe({ t: MeetingRequestResponseDto ->
                if (view == null) return@subscribe
                if (requireView().findViewById<TabLayout>(R.id.tabs) != null) {
                    // The tab strip is optional in the layout. When it is present, it takes its
                    // tabs from the pager's adapter.
                    requireView().findViewById<TabLayout>(R.id.tabs).setupWithViewPager(
                        requireView().findViewById(R.id.meetingListPager) as ViewPager?
                    )
                }
                (requireView().findViewById(R.id.meetingListPager) as ViewPager).adapter =
                    MeetingRequestPagerAdapter(
                        t
                    )

                // The flag is cleared before the detail activity starts, so coming back from it
                // triggers onResume again but does not reopen the same meeting.
                if (isFromNotification) {
                    isFromNotification = false
                    arguments?.putBoolean("is_from_notification", false)
                    // Look the meeting up in confirmed, then sent, then received requests
                    var foundMeeting: MeetingRequestDto? = null
                    // Each matching entry is assigned in turn, so within one list the last match
                    // wins. Example: if id 7 appears in both sent and received, the sent entry is
                    // used because received is searched only while nothing has been found.
                    for (meeting in t.confirmed.filter { meetingId == it.id }) {
                        foundMeeting = meeting
                    }

                    if (foundMeeting == null) {
                        for (meeting in t.sent.filter { meetingId == it.id }) {
                            foundMeeting = meeting
                        }
                    }

                    if (foundMeeting == null) {
                        for (meeting in t.recieved.filter { meetingId == it.id }) {
                            foundMeeting = meeting
                        }
                    }

                    val intent = Intent(context, MeetingDetailActivity::class.java)
                    // The cast picks the Parcelable overload of putExtra. If no list contained the
                    // id, a null extra is stored and the activity still starts.
                    intent.putExtra("meeting object", foundMeeting as Parcelable?)
                    context?.startActivity(intent)
                }
            }, { it.printStackTrace() })
    }

    /**
     * Retrieves details regarding the fragment's state from the bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the flag and the meeting id before any view exists. Both keys come from
        // newInstance, and a missing id throws.
        extractArguments()
    }

    private fun extractArguments() {
        isFromNotification = arguments!!.getBoolean("is_from_notification")
        meetingId = arguments!!.getString("meeting_id_key")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_meeting_list_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the return from the detail activity.
        refresh()
    }

    companion object {
        /**
         * Stores the id and flag under the same keys that extractArguments reads back.
         */
        fun newInstance(
            meetingId: String,
            isFromNotification: Boolean
        ): MeetingRequestsListFragment {
            val fragment = MeetingRequestsListFragment()
            val bundle = Bundle()
            bundle.putString("meeting_id_key", meetingId)
            bundle.putBoolean("is_from_notification", isFromNotification)
            fragment.arguments = bundle
            return fragment
        }
    }
}
