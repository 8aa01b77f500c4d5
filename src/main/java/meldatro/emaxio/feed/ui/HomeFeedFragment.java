/*
 * Shows the home feed list, whose items are held by the HomeFeedManager singleton rather than by
 * the fragment. Fetching starts in onActivityCreated and runs again on refresh or pull-down. On
 * success, displayData builds a new HomeFeedRecyclerViewAdapter from the manager's items, the
 * host's callbacks, a colours DTO and this fragment. The host activity must implement
 * FragmentCallbacks, because onAttach casts it. The adapter's handler is paused in onPause, reset
 * in onResume and has its messages removed on detach. A Twitter login button opens the tweet
 * composer after a successful login.
 */
package meldatro.emaxio.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.common.UIDataManager;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.Log;
import com.normelor.utils.WidgetsColorUtil;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.io.dto.FeedColorsDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;

public class HomeFeedFragment extends BaseFragment {

    public static final String TAG = HomeFeedFragment.class.getSimpleName();

    private String mFromSkipScreen;
    private HomeFeedRecyclerViewAdapter homeFeedRecyclerViewAdapter;

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mPullDownToRefreshLayout;
    /**
     * Created with default values here and passed unchanged to every adapter this fragment builds.
     */
    private FeedColorsDto mFeedColorsDto = new FeedColorsDto();
    /**
     * Set from the host context in onAttach and cleared in onDetach; the adapter gets the
     * reference that is current when it is built.
     */
    public FragmentCallbacks fragmentCallbacks;

    private TwitterLoginButton loginButton;

    public static HomeFeedFragment newInstance(String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source_skip", source);
        HomeFeedFragment fragment = new HomeFeedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_feed_fragment_parent_layout, container, false);

        extractArguments();

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mPullDownToRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_home_feed);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The tint is applied only on Lollipop and later, and only when a primary colour string is
        // present; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.primaryColour)) {
                WidgetsColorUtil.setProgressBarTintColor(mProgressBar, Color.parseColor(UIDataManager.getInstance().uiColors.primaryColour));
            }
        }

        loginButton = (TwitterLoginButton) view.findViewById(R.id.login_button);
        loginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Open the tweet composer with the active session
                TwitterSession session = TwitterCore.getInstance().getSessionManager()
                        .getActiveSession();
                Intent intent = new ComposerActivity.Builder(getContext())
                        .session(session)
                        .createIntent();
                startActivity(intent);
            }

            @Override
            public void failure(TwitterException exception) {
            }
        });

    }

    private void extractArguments() {
        Bundle arguments = getArguments();

        if (arguments != null) {
            mFromSkipScreen = arguments.getString("source_skip");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fetchHomeFeedResponse();
    }


    private void fetchHomeFeedResponse() {
        // The pull-down spinner is stopped as soon as the request starts, not when it finishes;
        // the progress bar is left for the callbacks to hide.
        mPullDownToRefreshLayout.setRefreshing(false);
        HomeFeedManager.getInstance().fetchHomeFeedResponse(getContext(), new meldatro.emaxio.eventconnectsdk.io.Callback<HomeFeedResponseDto>() {

            @Override
            public void onSuccess(HomeFeedResponseDto result) {
                // A null activity means the fragment is no longer attached, so the result is
                // dropped instead of touching views.
                if (getActivity() != null) {
                    Log.d(TAG, "Status" + result.status);
                    Log.d(TAG, "Message" + result.message);
                    // The result itself is not passed on; displayData reads the items from
                    // HomeFeedManager.
                    displayData();
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    Log.d(TAG, error + "");

                    // On error the list is hidden and the progress bar removed, and no error view
                    // is shown.
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);

                }
            }
        });

    }

    private void displayData() {
        // A null or empty item list hides both the progress bar and the list, leaving the screen
        // blank.
        if (HomeFeedManager.getInstance().homeFeedItems != null && !HomeFeedManager
                .getInstance().homeFeedItems.isEmpty()) {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            // A new adapter is built on every successful load, so a refresh replaces the whole
            // list instead of updating it.
            homeFeedRecyclerViewAdapter = new HomeFeedRecyclerViewAdapter(HomeFeedManager.getInstance().homeFeedItems, fragmentCallbacks, mFeedColorsDto, this);
            mRecyclerView.setAdapter(homeFeedRecyclerViewAdapter);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void refresh() {
        fetchHomeFeedResponse();
    }

    @Override
    public void onDetach() {
        fragmentCallbacks = null;
        mRecyclerView = null;

        // Pending handler messages are removed so that the adapter posts no more work after the
        // fragment leaves its host.
        if (homeFeedRecyclerViewAdapter != null && homeFeedRecyclerViewAdapter.mHandler != null) {
            homeFeedRecyclerViewAdapter.removeCallBackMessagesFromHandler();
        }

        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (homeFeedRecyclerViewAdapter != null) {
            // resetHandler and pauseHandler run only once an adapter exists, which means only
            // after a load with at least one item.
            homeFeedRecyclerViewAdapter.resetHandler();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (homeFeedRecyclerViewAdapter != null) {
            homeFeedRecyclerViewAdapter.pauseHandler();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host activity does not implement FragmentCallbacks.
        fragmentCallbacks = (FragmentCallbacks) context;
    }

    /**
     * Actions the host activity handles for the feed rows; the adapter receives the host through
     * fragmentCallbacks.
     */
    public interface FragmentCallbacks {

        void onNavigationMenuItemClick(EmaxioSidePanel sidePanelItem);

        void onSwipeImageItemClick(String imageLinkUrl);

        void onBuyButtonClicked(String recommendationId);

        void onViewDetailsClicked(String recommendationId);
    }
}
