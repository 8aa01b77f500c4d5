/*
 * Shows a vertical list of events, picking the data source from the "multi_ticketing" argument.
 * When that argument is "true", the list comes from the config already loaded in ConfigManager and
 * is shown with MultipleEventsListAdapter. Otherwise it is downloaded through EventsManager and
 * shown with EventsListAdapter. The host activity must implement both onEventSelected and
 * FragmentCallbacks, because onAttach casts it to each, and row selections go straight to it. The
 * lifecycle order matters: onAttach sets the listeners, onCreateView reads the arguments and
 * builds the views, and onActivityCreated then chooses and attaches the adapter.
 */
package meldatro.emaxio.events.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.events.EventsManager;
import meldatro.emaxio.events.io.EventsListDto;

public class EventsListFragment extends BaseFragment {

    public static final String TAG = "EventsListFragment";
    public onEventSelected onEventSelectedListener;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FragmentCallbacks mFragmentCallbacks;
    private String mMultiEventTicketingStatus;
    private Button mBuyTicketButton;

    /**
     * The status is stored in the arguments Bundle rather than in a field, so it survives the
     * fragment being recreated by the system.
     */
    public static EventsListFragment newInstance(String mMultiEventTicketingStatus) {
        Bundle args = new Bundle();
        args.putString("multi_ticketing", mMultiEventTicketingStatus);

        EventsListFragment fragment = new EventsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no arguments the status stays null, which later sends the fragment down the download
     * branch.
     */
    private void extractArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mMultiEventTicketingStatus = arguments.getString("multi_ticketing");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_events_list_layout, container, false);
        // This must run before onActivityCreated reads mMultiEventTicketingStatus; the lifecycle
        // calls onCreateView first.
        extractArguments();
        initViews(mView);
        return mView;
    }

    private void initViews(View mView) {
        recyclerView = (RecyclerView) mView.findViewById(R.id.events_list_recycler_view);
        progressBar = (ProgressBar) mView.findViewById(R.id.progress_bar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    /**
     * Does nothing; the list is loaded only once, in onActivityCreated.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Multi-event ticketing uses the list from the app config; otherwise the events are downloaded
        if ("true".equals(mMultiEventTicketingStatus)) {
            if (getActivity() != null) {
                // Each step of the config chain is checked before use. If any of them is null or
                // the list is empty, no adapter is set and the progress bar stays visible.
                if (ConfigManager.getInstance().mEventAppConfig != null && ConfigManager.getInstance().mEventAppConfig.appConfig != null && ConfigManager.getInstance().mEventAppConfig.appConfig.hardCodedMultipleEventsList != null && !ConfigManager.getInstance().mEventAppConfig.appConfig.hardCodedMultipleEventsList.isEmpty()) {
                    MultipleEventsListAdapter mMultipleEventsListAdapter = new MultipleEventsListAdapter(ConfigManager.getInstance().mEventAppConfig.appConfig.hardCodedMultipleEventsList, mFragmentCallbacks);
                    recyclerView.setAdapter(mMultipleEventsListAdapter);
                    progressBar.setVisibility(View.GONE);
                }
            }
        } else {
            // The callback can arrive after the fragment has lost its activity, so each branch
            // checks getActivity before touching views.
            EventsManager.getInstance().downloadMultipleEvents(getContext(), new Callback<EventsListDto>() {
                @Override
                public void onSuccess(EventsListDto result) {
                    if (getActivity() != null) {
                        Log.d(TAG, "status==" + result.status);
                        Log.d(TAG, "status==" + result.message);
                        progressBar.setVisibility(View.GONE);

                        // The activity listener captured in onAttach is passed through, so row
                        // clicks reach the activity directly.
                        recyclerView.setAdapter(new EventsListAdapter(result.events, onEventSelectedListener, mMultiEventTicketingStatus));
                    }
                }

                @Override
                public void onError(MeldatroError error) {
                    if (getActivity() != null) {
                        // Failures are logged, the progress bar is hidden and the user is told;
                        // no adapter is set.
                        Log.d(TAG, "" + error);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "Events could not be loaded", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement onEventSelected; the
        // next line does the same for FragmentCallbacks.
        onEventSelectedListener = (onEventSelected) getActivity();
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity once the fragment is detached from it.
        onEventSelectedListener = null;
    }

    /**
     * Reports a selected downloaded event together with its row position.
     */
    public interface onEventSelected {
        void onEventListSelected(EventsListDto.Events event, int position);
    }

    /**
     * Reports a selected entry from the config's multi-event ticket list.
     */
    public interface FragmentCallbacks {
        void onEventSelected(EventAppConfig.AppConfig.MultiEventTickets eventTickets);
    }
}
