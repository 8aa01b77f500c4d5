/*
 * Hosts the exhibitor detail screen: reads the exhibitor id from the launching intent under the
 * fragment's key and places a new detail fragment into the content container.
 */
package meldatro.emaxio.exhibitors.ui

import android.os.Bundle

import com.normelor.utils.FragmentHelper

import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

class ExhibitorsDetailActivity : EmaxioBaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val exhibitorId: String = intent.getStringExtra(ExhibitorsDetailFragment.EXHIBITOR_ID)
		FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ExhibitorsDetailFragment.newInstance(exhibitorId))
    }
}
