/*
 * Shows the events of one organizer in a vertical list. newInstance stores the organizer id in the
 * arguments, onCreateView reads it back and sets up the views, and onActivityCreated then starts
 * the download through EventsManger. On success the callback hides the progress bar and installs
 * an adapter built from the first event group. The host context must implement
 * CollectionEventFragment.FragmentListener, because onAttach casts it and that listener is passed
 * into the adapter. The refresh hook does nothing here, so pulling the swipe layout triggers no
 * reload from this class.
 */
package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.OrganizerEventsDto;
import com.meldatro.meldatro_eventslisting_sdk_ui.R;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.styles.EventListingSdkStyles;
import com.normelor.common.BaseFragment;

public class EmaxioEventListingFragment extends BaseFragment {

    public static final String TAG = "EmaxioEventListingFragment";

    private RecyclerView mRecyclerViewEventListing;

    private EventAdapter mEventAdapter;

    private CollectionEventFragment.FragmentListener mFragmentListener;

    private ProgressBar mProgressBar;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private EventListingSdkStyles mSdkStyles;

    private String mOrganizerId;

    public EmaxioEventListingFragment() {
        // Styles are built once per instance with default values and passed unchanged to every
        // adapter this fragment creates.
        mSdkStyles = new EventListingSdkStyles();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emaxio_event_listing_fragment_layout, container, false);
        // Arguments are read before the views are built; if no arguments were set, the organizer
        // id stays null and is still passed to the download request.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerViewEventListing = (RecyclerView) view.findViewById(R.id.recyclerview_emaxio_event_listing);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_emaxio_event_listing);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerViewEventListing.setLayoutManager(linearLayoutManager);
    }

    public static EmaxioEventListingFragment newInstance(String organizerId) {
        EmaxioEventListingFragment emaxioEventListingFragment = new EmaxioEventListingFragment();
        Bundle args = new Bundle(1);
        // This key must match the one read in extractArguments, or the organizer id is lost.
        args.putString("organizer_id", organizerId);
        emaxioEventListingFragment.setArguments(args);
        return emaxioEventListingFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The download starts only after onCreateView has run, so the progress bar and list the
        // callbacks touch already exist.
        downloadOrganizerBasedEventsFromUrl();
    }

    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mOrganizerId = args.getString("organizer_id");
        }
    }

    private void downloadOrganizerBasedEventsFromUrl() {
        EventsManger.getInstance().downloadOrganizerEvents(getContext(), mOrganizerId, new EventsManger.DownloadOrganizerEventsListener() {
            @Override
            public void onOrganizerEventsDownloaded(OrganizerEventsDto organizerEventsDto) {
                // The activity check skips UI work if the fragment was detached before the
                // response arrived; a null result leaves the progress bar showing.
                if (getActivity() != null && organizerEventsDto != null) {
                    mProgressBar.setVisibility(View.GONE);
                    displayData(organizerEventsDto);
                }
            }

            @Override
            public void onOrganizerEventsDownloadFailed(VolleyError e) {
                // On failure the progress bar is hidden, but the list stays empty and no message
                // is shown to the user.
                if (getActivity() != null) {
                    mProgressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
        }, TAG);
    }

    private void displayData(OrganizerEventsDto response) {
        // Only the first group in allEvents is shown; nothing is shown when allEvents is empty.
        if (response.allEvents.isEmpty()) {
            return;
        }
        mEventAdapter = new EventAdapter(0, response.allEvents.get(0).events, mFragmentListener, 0, mSdkStyles);
        // Each successful download creates a new adapter that replaces any previous one.
        mRecyclerViewEventListing.setAdapter(mEventAdapter);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement FragmentListener, so
        // attaching this fragment to any other host fails right away.
        mFragmentListener = (CollectionEventFragment.FragmentListener) context;
    }
}
