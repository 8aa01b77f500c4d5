/*
 * Shows a vertical list of the ongoing sessions returned by
 * SessionManager.fetchOnGoingSessionsResponse. The reply groups sessions in a map, and the code
 * joins them into one list for OnGoingSessionsRecyclerViewAdapter. The host activity's
 * FragmentCallbacks, captured in onAttach, is passed through the adapter to every row, so a row
 * click reaches the activity with that session's id. onCreateView builds the views before
 * onActivityCreated starts the fetch, so the reply handlers can rely on them.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.OnGoingSessionsDto;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 */
public class OnGoingSessionsFragment extends BaseFragment {

    public static final String TAG = "OnGoingSessionsFragment";

    private RecyclerView mRecyclerView;

    private ProgressBar mProgressBar;

    private OnGoingSessionsRecyclerViewAdapter onGoingSessionsRecyclerViewAdapter;

    /**
     * Set by casting the host context in onAttach, so a host that does not implement
     * FragmentCallbacks fails there with a ClassCastException.
     */
    private FragmentCallbacks mFragmentCallbacks;

    public interface FragmentCallbacks{
        void onSessionClicked(String sessionId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain my_sessions_recycler_view and progress_bar, because initViews
        // looks both up by id.
        View rootView = inflater.inflate(R.layout.fragment_my_sessions_layout,container,false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.my_sessions_recycler_view);

        mProgressBar = (ProgressBar)rootView.findViewById(R.id.progress_bar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts here rather than in onCreateView, so the recycler view and progress bar
        // already exist when the callback fires.
        fetchMySessions();
    }

    private void fetchMySessions() {
        SessionManager.getInstance().fetchOnGoingSessionsResponse(getContext(), new Callback<OnGoingSessionsDto>() {
            @Override
            public void onSuccess(OnGoingSessionsDto response) {
                // A reply that arrives after the fragment is detached is dropped, so views that
                // are no longer shown are not touched.
                if(getActivity() != null) {
                    // With a null or empty map no adapter is set, but the progress bar is still
                    // hidden and the list is shown, which leaves an empty list on screen.
                    if((response.mySessions != null) && !response.mySessions.isEmpty()) {
                        // The groups are joined in the map's key order. For example, keys
                        // A→[s1,s2] and B→[s3] give [s1,s2,s3].
                        Object[] mSessionsKeys = response.mySessions.keySet().toArray();
                        List<OnGoingSessionsDto.Sessions> mySessionsList = new ArrayList<>();
                        for (Object mySessionKey : mSessionsKeys) {
                            mySessionsList.addAll(response.mySessions.get(mySessionKey));
                        }


                        // A new adapter is built for every successful reply and keeps the joined
                        // list itself.
                        onGoingSessionsRecyclerViewAdapter = new OnGoingSessionsRecyclerViewAdapter(mySessionsList, mFragmentCallbacks);
                        mRecyclerView.setAdapter(onGoingSessionsRecyclerViewAdapter);
                    }
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // On failure the error is only logged and both views are hidden, so the screen
                // shows neither a spinner nor a list.
                if(getActivity()!=null) {
                    Log.d(TAG, "MySessions:== " + error);
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFragmentCallbacks = (FragmentCallbacks)context;
    }

    @Override
    public void refresh() {

    }
}
