/*
 * Fragment that loads the home feed through ActivityFeedManager and shows it in a vertical
 * RecyclerView with pull-to-refresh. A load starts when the activity is created and again on each
 * swipe or refresh() call. On success the response is flattened into one row list: a built
 * attendee summary row first, when any attendees exist, then the server's sessions. That list is
 * given to a new ActivityFeedAdapter. The hosting activity must implement FragmentCallbacks, which
 * receives session row taps.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.ActivityFeedManager;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;

import java.util.ArrayList;

public class ActivityFeedFragment extends EcBaseFragment {

    private static final String TAG = ActivityFeedFragment.class.getSimpleName();
    Button button;
    private RecyclerView mRecyclerView;
    private ActivityFeedAdapter mHomeFeedAdapter;
    private ProgressBar mProgressBar;
    private TextView mErrorText;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The hosting activity, cast in onAttach; it is passed into each new adapter so session taps
     * reach it.
     */
    private FragmentCallbacks mFragmentCallbacks;

    /**
     * Reloads the feed; the swipe gesture also arrives here.
     */
    @Override
    public void refresh() {
        getHomeFeedList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_feed, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar_home_feed);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout_home_feed);
        mErrorText = (TextView) view.findViewById(R.id.home_feed_error_text);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        button = (Button) view.findViewById(R.id.button_view_target);
        setupClickListeners();

    }

    private void setupClickListeners() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views the callbacks touch are already bound.
        getHomeFeedList();
    }

    private void getHomeFeedList() {
        // The swipe spinner is turned off as soon as the request starts; the callbacks only manage
        // the progress bar.
        mSwipeRefreshLayout.setRefreshing(false);
        ActivityFeedManager feedManager = ActivityFeedManager.getInstance();
        // The application context is passed to the manager, and TAG becomes the Volley request
        // tag, so requests from this fragment carry its class name.
        feedManager.getHomeFeedList(getActivity().getApplicationContext(), TAG, new Callback<ActivityFeedResponseDto>() {

            @Override
            public void onSuccess(ActivityFeedResponseDto homeFeedResponseDto) {
                // The response can arrive after the fragment has left its activity; in that case
                // the views are left alone.
                if (getActivity() == null) return;
                // A null response changes nothing on screen.
                if (homeFeedResponseDto != null) {
                    processHomeFeedResponse(homeFeedResponseDto);
                }
            }

            @Override
            public void onError(MeldatroError meldatroError) {
                if (getActivity() == null) return;
                Log.d(TAG, "" + meldatroError);
                dismissDialog();
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void processHomeFeedResponse(ActivityFeedResponseDto homeFeedResponseDto) {
        // A fresh list is built for every response, so a refresh replaces the rows instead of
        // appending to them.
        ArrayList<ActivityFeedResponseDto.Session> mSessionList = new ArrayList<>();
        mErrorText.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (homeFeedResponseDto.attendee != null &&
                !homeFeedResponseDto.attendee.isEmpty()) {
            // The summary row reuses the Session type: its count is the attendee list size and its
            // image is the first attendee's; for example, three attendees give numberOfAttendee 3.
            ActivityFeedResponseDto.Session session = new ActivityFeedResponseDto.Session();
            ActivityFeedResponseDto.Attendee attendeeFirst = homeFeedResponseDto.attendee.get(0);
            session.numberOfAttendee = homeFeedResponseDto.attendee.size();
            session.image = attendeeFirst.image;
            session.itemType = ActivityFeedAdapter.ITEM_TYPE_ATTENDEE;
            mSessionList.add(session);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mErrorText.setVisibility(View.GONE);
        }
        if (homeFeedResponseDto.session != null &&
                !homeFeedResponseDto.session.isEmpty()) {
            // Session entries from the server keep their own itemType, which the adapter uses to
            // choose their layout.
            mSessionList.addAll(homeFeedResponseDto.session);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            mErrorText.setVisibility(View.GONE);
        }
        // setAdapter runs on every path and makes the RecyclerView visible, so when both lists
        // above were null or empty the list is shown with zero rows.
        setAdapter(mSessionList);
    }

    private void setAdapter(ArrayList<ActivityFeedResponseDto.Session> mSessionList) {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // A new adapter is created per response rather than updating the old one in place.
        mHomeFeedAdapter = new ActivityFeedAdapter(mSessionList, mFragmentCallbacks);
        mRecyclerView.setAdapter(mHomeFeedAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the activity does not implement FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) activity;
    }

    /**
     * Implemented by the host activity to receive the id of a tapped session, which is null when
     * the session had no id.
     */
    public interface FragmentCallbacks {
        void onSessionListClick(String id);
    }
}
