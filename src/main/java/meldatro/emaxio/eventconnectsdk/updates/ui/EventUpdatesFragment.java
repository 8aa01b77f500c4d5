/*
 * Lists an event's updates in a RecyclerView with pull-to-refresh. The event id is read from the
 * arguments set by newInstance, falling back to the id stored in EcPreferencesManager. The first
 * load starts in onActivityCreated, once the views exist. refresh, called by the swipe gesture and
 * by the hosting activity, runs the same load through UpdatesManager. The callback then shows
 * either the list or the error layout, which also stands for an empty result.
 */
package meldatro.emaxio.eventconnectsdk.updates.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;
import com.normelor.utils.SpaceItemDecorator;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.NotificationsAdapter;
import meldatro.emaxio.eventconnectsdk.gcm.dto.EventUpdateResponseDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.updates.UpdatesManager;
import meldatro.emaxio.util.EcPreferencesManager;

public class EventUpdatesFragment extends BaseFragment {
    private static final String TAG = "EventUpdatesFragment";
    String eventId;
    private SwipeRefreshLayout mPullDownToRefreshLayout;
    private NotificationsAdapter notificationsAdapter;
    private RecyclerView recyclerView;
    private TextView mNoNotificationText;
    private ProgressBar mProgressbar;
    private LinearLayout mErrorLayout;
    private final SpaceItemDecorator mSpaceDecorator = new SpaceItemDecorator(1);

    /**
     * Stores the event id under event_id in the arguments, which the framework keeps when it
     * re-creates the fragment.
     */
    public static EventUpdatesFragment newInstance(String eventId) {
        Bundle args = new Bundle();
        EventUpdatesFragment fragment = new EventUpdatesFragment();
        args.putString("event_id", eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications_layout, container, false);
        // Arguments are read before initViews; both run before onActivityCreated starts the first
        // download, which sends eventId.
        extractArguments();
        initViews(view);
        return view;
    }

    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString with a default also returns the stored preference id when event_id
            // was put as null, as newInstance does for a missing extra.
            eventId = args.getString("event_id", EcPreferencesManager.getInstance(getContext()).getEventId());
        }
    }

    private void initViews(View view) {

        mNoNotificationText = (TextView) view.findViewById(R.id.notification_empty);
        mErrorLayout = view.findViewById(R.id.event_updates_error_layout);
        mPullDownToRefreshLayout = view.findViewById(R.id.pull_down_to_refresh);
        mProgressbar = view.findViewById(com.normelor.R.id.progressBar);
        recyclerView = (RecyclerView) view.findViewById(R.id.notification_recyc);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mPullDownToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void updateNotificationScreenColors(View view) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views the callback touches are already set.
        downloadEventUpdates();
    }

    private void downloadEventUpdates() {
        // The swipe spinner is stopped as soon as a load starts, not when it finishes; the
        // progress bar is not shown again here.
        mPullDownToRefreshLayout.setRefreshing(false);
        UpdatesManager updatesManager = UpdatesManager.getInstance();
        updatesManager.fetchEventUpdatesResponse(getContext(), eventId, TAG, new Callback<EventUpdateResponseDto>() {
            @Override
            public void onSuccess(EventUpdateResponseDto response) {
                // A result arriving after the fragment has left its activity is dropped without
                // touching the views.
                if (getActivity() != null) {
                    if (response != null && response.updates != null && !response.updates.isEmpty()) {

                        mProgressbar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        mErrorLayout.setVisibility(View.GONE);

                        notificationsAdapter = new NotificationsAdapter(response.updates);
                        recyclerView.setAdapter(notificationsAdapter);
                        // Re-adds the single spacing decoration on each successful load, so
                        // repeated refreshes keep the same spacing.
                        recyclerView.removeItemDecoration(mSpaceDecorator);
                        recyclerView.addItemDecoration(mSpaceDecorator);

                    } else {
                        // A null response, a null list or an empty list all show the error layout,
                        // the same one used for failures.
                        mProgressbar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        mErrorLayout.setVisibility(View.VISIBLE);
                        Log.d(TAG, "There are no notification  to show");
                    }
                }

            }

            @Override
            public void onError(MeldatroError error) {
                error.printStackTrace();
                mProgressbar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                // On error the list and progress are hidden and the error layout is shown.
                mErrorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void refresh() {
        downloadEventUpdates();
    }
}
