/*
 * Fragment whose host must implement FragmentCallbacks, or the cast in onAttach throws; it keeps
 * the host so it can report comment clicks upward. It lists the user event feed's posts and opens
 * the post dialog, which refreshes the list after a post.
 */
package meldatro.emaxio.feed.ui

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.normelor.utils.Log

import meldatro.emaxio.R
import meldatro.emaxio.eventconnectsdk.EcBaseFragment
import meldatro.emaxio.feed.io.dto.FetchEventFeedRequestDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.util.EcPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class UserSaveEventFeedFragment : EcBaseFragment() {
    private val TAG = UserSaveEventFeedFragment::class.java.simpleName

    companion object {
        fun newInstance(): UserSaveEventFeedFragment = UserSaveEventFeedFragment()
    }

    override fun refresh() {

    }

    private var mFragmentCallbacks : FragmentCallbacks?=null
    private var feedRecyclerView: RecyclerView? = null
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mFragmentCallbacks=context as FragmentCallbacks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_save_event_feed_layout, container, false)
        feedRecyclerView = view.findViewById(R.id.eventFeedRecyclerView)
        feedRecyclerView!!.layoutManager = LinearLayoutManager(context)
        view.findViewById<View>(R.id.newPostButton).setOnClickListener {
            UserSaveEventFeedDialogFragment().show(childFragmentManager, TAG)
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        downloadEventApiResponse()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Loads the posts and shows them newest first, as the server lists them.
     */
    fun downloadEventApiResponse() {
        disposables.add(ApiManager()
                .fetchEventFeedResponse(FetchEventFeedRequestDto(EcPreferencesManager.getInstance(context).accessToken))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    Log.d(TAG, "$t")
                    feedRecyclerView?.adapter = EventFeedListAdapter(t.feeds ?: emptyList(), mFragmentCallbacks)
                }, { e -> Log.e(TAG, "$e") }))
    }

    interface FragmentCallbacks{

        fun onCommentNowTextClicked(feedId:Int)
    }


}
