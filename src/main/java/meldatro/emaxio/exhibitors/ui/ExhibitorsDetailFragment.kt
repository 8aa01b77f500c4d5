/*
 * Shows one exhibitor's details. The fragment reads the exhibitor id from its arguments when its
 * view is created, and once the activity exists it requests that exhibitor's record from the API.
 * On the main thread it then fills the title, the expandable description, a horizontal participant
 * list, an image pager and any social link icons. The progress bar is hidden when the request ends
 * either way, while the content container is made visible only on success.
 */
package meldatro.emaxio.exhibitors.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log

import com.normelor.common.BaseFragment
import com.normelor.common.CustomViewpager
import com.normelor.common.EmaxioCustomLinearLayout
import com.normelor.common.EmaxioCustomRecyclerview
import com.normelor.common.EmaxioCustomTextView
import com.normelor.utils.ShowMoreShowLessTextViewUtil

import meldatro.emaxio.R
import meldatro.emaxio.exhibitors.io.dto.ExhibitorRequestDto
import meldatro.emaxio.net.ApiManager
import meldatro.emaxio.util.EcPreferencesManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ExhibitorsDetailFragment : BaseFragment() {

    /**
     * Used only as the tag for the debug log of the participant count.
     */
    val TAG="ExhibitorRequestDto"

    /**
     * Set by extractArguments; reading it in onActivityCreated throws if the fragment was built
     * without arguments, so create it through newInstance.
     */
    lateinit var exhibitorId: String

    private var disposable: Disposable? = null

    override fun refresh() {
    }

    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        super.onDestroyView()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.fragment_exhibitors_detail_layout, container, false)
        // Arguments are read here, before onActivityCreated, which needs exhibitorId to build the
        // request.
        extractArguments(arguments)
        return inflate;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val manager = ApiManager()
        // The request carries the stored access token and event id, the app id and the exhibitor
        // id; results come back on the main thread because every callback touches views.
        disposable = manager.fetchExhibitorDetailsById(ExhibitorRequestDto(EcPreferencesManager.getInstance(
                context).accessToken, EcPreferencesManager.getInstance(context).eventId,
                1601.toString(), exhibitorId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { e -> e.printStackTrace() }
                .doOnTerminate {
                    val progressBar = view!!.findViewById<ProgressBar>(R.id.exhibitorProgressBar)
                    progressBar.visibility = View.GONE
                }
                .subscribe({ t ->
                            val content = view!!.findViewById<EmaxioCustomLinearLayout>(R.id.exhibitorContent)
                            content.visibility=View.VISIBLE
                            Log.d(TAG,t.exhibitorDetails.participants.size.toString())
                            val title = view!!.findViewById<EmaxioCustomTextView>(R.id.title)
                            title.text = t.exhibitorDetails.title

                            val description = view!!.findViewById<ShowMoreShowLessTextViewUtil>(R.id.description)
                            description.setText(t.exhibitorDetails.description)

                            // A horizontal layout manager lays the participants out in one row
                            // that scrolls sideways.
                            val linearLayoutManager = LinearLayoutManager(context)
                            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

                            val participantsList= view!!.findViewById<EmaxioCustomRecyclerview>(R.id.membersRecyclerView)
                            participantsList.layoutManager=linearLayoutManager

                            view!!.findViewById<EmaxioCustomRecyclerview>(R.id.membersRecyclerView)
                                    .adapter= ExhibitorsMembersAdapter(t.exhibitorDetails.participants)
                            val viewPager = view!!.findViewById<CustomViewpager>(R.id.imageViewpager)
                            // One pager page for each image URL in the exhibitor's image list.
                            viewPager.adapter=ExhibitorDetailImagesAdapter(t.exhibitorDetails.image)

                            view!!.findViewById<CustomViewpager>(R.id.imageViewpager)
                                    .setDuration("4000")

                            // Each social icon is shown and made clickable only when its link is
                            // non-empty; TextUtils.isEmpty also treats null as empty, so a missing
                            // link leaves the icon in its layout default.
                            if (!TextUtils.isEmpty(t.exhibitorDetails.facebookLink)) {
                                val imageView = view!!.findViewById<ImageView>(R.id.exhibitorFacebook)
                                imageView.visibility=View.VISIBLE
                                view!!.findViewById<ImageView>(R.id.exhibitorFacebook)
                                        .setOnClickListener { view -> launchWebView(t.exhibitorDetails.facebookLink) }
                            }

                            if (!TextUtils.isEmpty(t.exhibitorDetails.twitterLink)) {
                                val imageView = view!!.findViewById<ImageView>(R.id.exhibitorTwitter)
                                imageView.visibility=View.VISIBLE
                                view!!.findViewById<ImageView>(R.id.exhibitorTwitter)
                                        .setOnClickListener { view -> launchWebView(t.exhibitorDetails.twitterLink) }
                            }

                            if (!TextUtils.isEmpty(t.exhibitorDetails.linkedinLink)) {
                                val imageView = view!!.findViewById<ImageView>(R.id.exhibitorLinkedIn)
                                imageView.visibility=View.VISIBLE
                                view!!.findViewById<ImageView>(R.id.exhibitorLinkedIn)
                                        .setOnClickListener { view -> launchWebView(t.exhibitorDetails.linkedinLink) }
                            }
                        }, { /* logged by doOnError */ })

    }


    /**
     * Leaves exhibitorId unassigned when there are no arguments.
     */
    fun extractArguments(args: Bundle?) {
        if (args != null) {
            exhibitorId = args.getString(EXHIBITOR_ID)
        }
    }

    companion object {
        const val EXHIBITOR_ID = "exhibitor_id"

        /**
         * Stores the id in the argument bundle so it survives fragment re-creation and is read
         * back by extractArguments.
         */
        fun newInstance(exhibitorId: String): ExhibitorsDetailFragment {
            val fragment = ExhibitorsDetailFragment()
            val bundle = Bundle()

            bundle.putString(EXHIBITOR_ID, exhibitorId)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent so whatever app handles the link displays it; the
     * string is parsed as given, with no scheme added.
     */
    fun launchWebView(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}
