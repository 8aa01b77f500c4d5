/*
 * Fragment whose host must implement FragmentCallbacks, or the cast in onAttach throws; it keeps
 * the host so it can report comment clicks upward.
 */
package meldatro.emaxio.feed.ui

import android.content.Context

import meldatro.emaxio.eventconnectsdk.EcBaseFragment

class UserSaveEventFeedFragment : EcBaseFragment() {
    override fun refresh() {

    }

    private var mFragmentCallbacks : FragmentCallbacks?=null
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mFragmentCallbacks=context as FragmentCallbacks
    }

    interface FragmentCallbacks{

        fun onCommentNowTextClicked(feedId:String)
    }


}
