/*
 * Hosts the meeting request list. It reads the meeting id and the notification flag from the
 * launching intent and places MeetingRequestsListFragment in fragment_container. It also makes the
 * toolbar's home button act as back.
 */
package meldatro.emaxio.meetingRequest.ui

import android.os.Bundle
import android.view.MenuItem

import com.normelor.utils.FragmentHelper

import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

class MeetingRequestsListActivity : EmaxioBaseActivityNew()
{

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is "" when the intent lacks the extra (opened from the side panel), and the flag
        // defaults to false.
        val sourceId=intent.getStringExtra("meeting_id_key") ?: ""
        val isFromNotification=intent.getBooleanExtra("is_from_notification",false)
        if (savedInstanceState == null) {
            FragmentHelper.replaceContentFragment(this,R.id.fragment_container,MeetingRequestsListFragment.newInstance(sourceId,isFromNotification))
        }
        showBackButton(true)
        setToolBarTitle("Meeting Requests")

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId==android.R.id.home)
        {
            // Returning true keeps the home click from being passed on to the superclass.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
