/*
 * Shows the details of one meeting request. It reads the MeetingRequestDto passed in the launching
 * intent's "meeting object" extra and puts a MeetingDetailFragment built from it into the fragment
 * container. The toolbar's back arrow finishes through onBackPressed.
 */
package meldatro.emaxio.meetingRequest.ui

import android.os.Bundle
import android.view.MenuItem

import com.normelor.utils.FragmentHelper

import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R
import meldatro.emaxio.meetingRequest.dto.MeetingRequestDto

class MeetingDetailActivity : EmaxioBaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // The extras bundle must be present, or this throws before any fragment is added.
        val meetingRequestDto = intent.extras!!.get("meeting object") as MeetingRequestDto
        FragmentHelper.replaceContentFragment(this,(R.id.fragment_container)
               ,MeetingDetailFragment.newInstance(meetingRequestDto))
        super.showBackButton(true)
        super.setToolBarTitle("Meeting Requests")

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId==android.R.id.home)
        {
            onBackPressed()

            return true
        }
        else
        {
            return super.onOptionsItemSelected(item)

        }
    }

}
