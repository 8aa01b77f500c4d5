/*
 * Shows a Twitter search timeline for a key passed in through newInstance, plus a button that
 * opens the tweet composer with that key as a hashtag. The list stays hidden until a Twitter
 * session exists: with a session the timeline loads as soon as the views are built, and without
 * one the login button's callback loads it and then opens the composer. The login result reaches
 * that callback only because onActivityResult forwards it to the login button. Pull-to-refresh
 * reloads the timeline through the adapter and always stops the spinner, including when nothing
 * has loaded yet.
 */
package meldatro.emaxio.feed.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TimelineResult;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

import meldatro.emaxio.R;

/**
 * This fragment shows the twitter search feed for the given search key.
 * Used to display the twitter feed, to login to twitter and to compose tweets.
 */
public class TwitterFeedFragment extends ListFragment {

    private static final String TAG = TwitterFeedFragment.class.getSimpleName();
    private FloatingActionButton tweetButton;
    public TwitterLoginButton loginButton;
    /**
     * Used both as the search query and as the hashtag in the composer; it may be null, since
     * newInstance accepts null.
     */
    private String twitterSearchKey;
    /**
     * Null until loadTwitterListWithHashTag runs; refreshFeed checks this to tell whether a
     * timeline exists.
     */
    private TweetTimelineListAdapter tweetTimelineListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    public static synchronized TwitterFeedFragment newInstance(@Nullable String searchKey) {
        TwitterFeedFragment twitterFeedFragment = new TwitterFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("twitter_search_feed_key", searchKey);
        twitterFeedFragment.setArguments(bundle);
        return twitterFeedFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extractArguments();
    }

    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            twitterSearchKey = args.getString("twitter_search_feed_key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_twitter_feed, container, false);
        initviews(view);
        return view;
    }

    private void initviews(final View view) {
        tweetButton = (FloatingActionButton) view.findViewById(R.id.tweet_button);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        tweetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tweet composer only when the user is already logged in to Twitter.
                TwitterSession session = Twitter.getSessionManager()
                        .getActiveSession();
                launchTweetCardComposer(session);
            }
        });
        // The list stays hidden until a timeline adapter is attached, so nothing appears before
        // login.
        view.findViewById(android.R.id.list).setVisibility(View.GONE);
        loginButton = (TwitterLoginButton) view.findViewById(R.id.login_button);
        // The login callback is set only when no session exists; otherwise the button is hidden
        // and the feed loads at once.
        if (Twitter.getSessionManager().getActiveSession() == null) {
            loginButton.setCallback(new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    loginButton.setVisibility(View.GONE);
                    loadTwitterListWithHashTag(view);
                    // After login the session is read again from the session manager rather than
                    // taken from result.
                    launchTweetCardComposer(Twitter.getSessionManager().getActiveSession());
                }

                @Override
                public void failure(TwitterException exception) {
                    // Login failure only clears any refresh indicator; the login button stays
                    // visible so the user can try again.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        } else {
            loginButton.setVisibility(View.GONE);
            loadTwitterListWithHashTag(view);
        }
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });

    }

    private void loadTwitterListWithHashTag(View view) {
        // Each call builds a new timeline and adapter, replacing any earlier ones.
        final SearchTimeline searchTimeline = new SearchTimeline.Builder().query(twitterSearchKey).build();
        tweetTimelineListAdapter = new TweetTimelineListAdapter.Builder(getActivity())
                .setTimeline(searchTimeline)
                .build();
        // Shows the list that initviews hid, now that an adapter is about to be attached.
        view.findViewById(android.R.id.list).setVisibility(View.VISIBLE);
        setListAdapter(tweetTimelineListAdapter);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A null session does nothing, so the tweet button has no effect before login.
     */
    private void launchTweetCardComposer(TwitterSession session) {
        if (session != null) {
            final Intent intent = new ComposerActivity.Builder(getActivity())
                    .session(session)
                    .hashtags(twitterSearchKey)
                    .createIntent();
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // loginButton is set in initviews, so this relies on the view having been created.
        loginButton.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void refreshFeed() {
        // The timeline is only loaded after login
        if (tweetTimelineListAdapter == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        tweetTimelineListAdapter.refresh(new Callback<TimelineResult<Tweet>>() {
            @Override
            public void success(Result<TimelineResult<Tweet>> result) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failure(TwitterException exception) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
