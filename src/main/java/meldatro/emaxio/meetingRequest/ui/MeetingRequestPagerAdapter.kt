/*
 * Supplies the three tabs of the meeting request screen from one response. Each page inflates a
 * list layout and picks the received, confirmed or sent list by position. It then either fills the
 * RecyclerView with a MeetingListAdapter or shows the empty-list message. Pages are added to the
 * container in instantiateItem and removed in destroyItem, and the page view itself serves as the
 * page key.
 */
package meldatro.emaxio.meetingRequest.ui

import android.support.v4.view.PagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.normelor.common.EmaxioCustomTextView

import meldatro.emaxio.R
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto
import meldatro.emaxio.meetingRequest.dto.MeetingRequestResponseDto

class MeetingRequestPagerAdapter(val meetingList: MeetingRequestResponseDto) : PagerAdapter() {


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view=LayoutInflater.from(container.context).inflate(R.layout.meeting_list_layout,container,false)
        val recyclerView=view.findViewById<RecyclerView>(R.id.meetingRecyclerView)
        recyclerView.layoutManager=LinearLayoutManager(container.context)
        // page 0: received, 1: confirmed, otherwise: sent
        displayData(view,when(position)
        {
            0 -> meetingList.recieved
            1 -> meetingList.confirmed
            else -> meetingList.sent
        },position)
        container.addView(view)
        return view
    }

    private fun displayData(view: View, list: List<MeetingRequestDto>, position: Int) {
        // All three positions get the same handling. A position above 2 would leave the page
        // untouched, but getCount keeps positions in 0..2.
        when(position)
        {
            0 -> handleErrorCase(list,view)
            1->handleErrorCase(list,view)
            2 -> handleErrorCase(list,view)
        }
    }

    private fun handleErrorCase(list: List<MeetingRequestDto>, view: View?) {
        // Each page is freshly inflated, so the non-empty branch only hides the error text and
        // progress bar and leaves the list's visibility as inflated.
        if(!list.isEmpty())
        {
            view?.findViewById<EmaxioCustomTextView>(R.id.errorText)?.visibility=View.GONE
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility=View.GONE
            view?.findViewById<RecyclerView>(R.id.meetingRecyclerView)?.adapter=MeetingListAdapter(list)
        }
        else{
            view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility=View.GONE
            view?.findViewById<EmaxioCustomTextView>(R.id.errorText)?.visibility=View.VISIBLE
            view?.findViewById<EmaxioCustomTextView>(R.id.errorText)?.text=view?.context?.getString(R.string.meeting_request_error_message)
            view?.findViewById<RecyclerView>(R.id.meetingRecyclerView)?.visibility=View.GONE
        }
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
       // This works because instantiateItem returns the inflated view itself as the page key.
       return  view==item
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }
    override fun getPageTitle(position: Int): CharSequence {
        return if(position==0) "Inbox" else if(position==1)"Confirmed" else "Sent"
    }
    override fun getCount(): Int {
        // Fixed at three to match the three lists and the three titles.
        return 3
    }
}
