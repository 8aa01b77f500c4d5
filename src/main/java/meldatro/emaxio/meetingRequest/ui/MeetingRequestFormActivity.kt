/*
 * Hosts the meeting request form: it reads accountId from the launching intent, logs it, sets up a
 * back button and title, and places a MeetingRequestFormFragment built with that id into
 * fragment_container.
 */
package meldatro.emaxio.meetingRequest.ui

import android.os.Bundle
import android.view.MenuItem
import com.normelor.utils.FragmentHelper
import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

class MeetingRequestFormActivity : EmaxioBaseActivityNew() {

    val TAG = MeetingRequestFormActivity::class.java.simpleName!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent must carry an "accountId" string extra, which is passed unchanged
        // to the fragment.
        val accountId = intent.extras.getString("accountId")
        com.normelor.utils.Log.d(TAG, "" + accountId)
        showBackButton(true)
        setToolBarTitle("Meeting Request")
        FragmentHelper.replaceContentFragment(this@MeetingRequestFormActivity, R.id.fragment_container, MeetingRequestFormFragment.newInstance(accountId))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar home arrow, enabled by showBackButton, acts like the back key; returning
        // true marks the click as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
