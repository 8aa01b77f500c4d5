/*
 * Hosts the exhibitors list, opened from the side panel's exhibitors item; the toolbar's home
 * button acts as back.
 */
package meldatro.emaxio.exhibitors.ui

import android.os.Bundle
import android.view.MenuItem

import com.normelor.utils.FragmentHelper

import meldatro.emaxio.EmaxioBaseActivityNew
import meldatro.emaxio.R

class ExhibitorsActivity : EmaxioBaseActivityNew() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showBackButton(true)
        setToolBarTitle(getString(R.string.exhibitors_title))
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, ExhibitorsFragment())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
