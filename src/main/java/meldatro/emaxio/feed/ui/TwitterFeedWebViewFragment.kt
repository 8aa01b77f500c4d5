/*
 * Shows a Twitter feed web page in a WebView, but only once the user has an active Twitter
 * session, and opens the tweet composer with a hashtag filled in. newInstance puts the page URL
 * and hashtag into the arguments bundle. onCreate reads them back into fields, and onCreateView
 * inflates the layout and wires the views. With no session, the WebView stays hidden and the login
 * button's callback loads the page after a successful login. With a session, the button is hidden
 * and the page loads at once. Activity results go to the login button so its login flow can
 * finish.
 */
package meldatro.emaxio.feed.ui

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.twitter.sdk.android.Twitter
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterLoginButton
import com.twitter.sdk.android.core.models.Tweet
import com.twitter.sdk.android.tweetcomposer.ComposerActivity
import com.twitter.sdk.android.tweetui.TimelineResult
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter

import meldatro.emaxio.R
import meldatro.emaxio.eventconnectsdk.EcBaseFragment

class TwitterFeedWebViewFragment : EcBaseFragment() {

    private val TAG = TwitterFeedFragment::class.java.simpleName

    private var tweetButton: FloatingActionButton? = null

    private lateinit var tweetWebview: WebView

    lateinit var loginButton: TwitterLoginButton

    private var tweetTimelineListAdapter: TweetTimelineListAdapter? = null

    private var twitterHashTag: String? = null
    private var twitterWebUrl: String? = null

    companion object {
        /**
         * The bundle keys written here must match the keys read in extractArguments.
         */
        fun newInstance(tweetWebUrl: String, twitterHashTag: String): TwitterFeedWebViewFragment =
            TwitterFeedWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString("url", tweetWebUrl)
                    putString("twitter_search_feed_key", twitterHashTag)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
    }

    /**
     * Runs in onCreate, before onCreateView, so the URL and hashtag are set before initviews may
     * load the page; without arguments both fields stay null.
     */
    private fun extractArguments() {
        arguments?.let {
            twitterWebUrl = it.getString("url")
            twitterHashTag = it.getString("twitter_search_feed_key")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_twitter_feed_with_webview, container, false)
        initviews(root)
        return root
    }

    private fun initviews(view: View) {
        // The !! below requires the inflated layout to contain tweet_button.
        tweetButton = view.findViewById(R.id.tweet_button) as FloatingActionButton?
        tweetWebview = view.findViewById(R.id.tweetWebview)
        tweetButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a session the click does nothing, because launchTweetCardComposer
                // ignores a null session.
                launchTweetCardComposer(Twitter.getSessionManager().activeSession)
            }
        })

        // The WebView stays hidden until loadTwitterListWithHashTag runs, and that method is the
        // only place that makes it visible.
        tweetWebview.visibility = View.GONE
        loginButton = view.findViewById(R.id.login_button)
        val session = Twitter.getSessionManager().activeSession
        // Only the logged-out case registers a login callback; on success it hides the button,
        // shows the feed and opens the composer with the new session.
        if (session == null) {
            loginButton.setCallback(object : Callback<TwitterSession>() {
                override fun success(result: Result<TwitterSession>) {
                    loginButton.visibility = View.GONE
                    loadTwitterListWithHashTag()
                    launchTweetCardComposer(Twitter.getSessionManager().activeSession)
                }

                override fun failure(exception: TwitterException) {

                }
            })
        } else {
            loginButton.visibility = View.GONE
            loadTwitterListWithHashTag()
        }
    }

    /**
     * The WebView is configured just before loading; a plain WebViewClient keeps link navigation
     * inside this WebView rather than handing it to an external browser.
     */
    private fun loadTwitterListWithHashTag() {
        tweetWebview.visibility = View.VISIBLE
        tweetWebview.webViewClient = WebViewClient()
        tweetWebview.settings.javaScriptEnabled = true
        tweetWebview.settings.builtInZoomControls = true
        tweetWebview.settings.databaseEnabled = true
        tweetWebview.settings.domStorageEnabled = true
        tweetWebview.loadUrl(twitterWebUrl)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * A null session is skipped silently; otherwise the composer starts with twitterHashTag
     * prefilled, which may be null if no arguments were supplied.
     */
    private fun launchTweetCardComposer(session: TwitterSession?) {
        session?.let {
            startActivity(ComposerActivity.Builder(activity)
                .session(session)
                .hashtags(twitterHashTag)
                .createIntent())
        }
    }

    /**
     * loginButton is lateinit and assigned in initviews, so forwarding here needs onCreateView to
     * have run first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass the activity result to the login button.
        loginButton.onActivityResult(requestCode, resultCode, data)
    }

    private fun refreshFeed() {
        tweetTimelineListAdapter!!.refresh(object : Callback<TimelineResult<Tweet>>() {
            override fun failure(exception: TwitterException) {
            }

            override fun success(result: Result<TimelineResult<Tweet>>) {
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun refresh() {
        TODO("not implemented")
    }
}
