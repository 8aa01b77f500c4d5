/*
 * Fetches the user's sessions through SessionManager once the host activity exists. The date-keyed
 * map is flattened into one list and shown in a vertical RecyclerView. Both the success and error
 * callbacks hide the progress bar. On success the list is shown; on error it stays hidden. The
 * host's FragmentCallbacks goes into the adapter so a row tap reaches the activity.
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
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.MySessionsDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that shows the list of favorited sessions.
 */

public class MySessionsFragment extends BaseFragment {

    public static final String TAG = MySessionsFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;

    /**
     * Set in onAttach, so it is available before the fetch result builds the adapter.
     */
    private FragmentCallbacks mFragmentCallbacks;
    private MySessionsRecyclerViewAdapter mySessionsRecyclerViewAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_sessions_layout, container, false);

        initViews(rootView);

        return rootView;

    }

    private void initViews(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.my_sessions_recycler_view);
        mProgressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fetched here, not in onCreateView, so the views the callbacks touch already exist.
        fetchMySessions();
    }

    private void fetchMySessions() {
        // Fetch favorited sessions than pass it to adapter.
        SessionManager.getInstance().fetchMySessionsResponse(getContext(),
                new Callback<MySessionsDto>() {
                    @Override
                    public void onSuccess(MySessionsDto mySessionsDto) {

                        Log.d(TAG, "MySessions:== "+mySessionsDto.status);

                        Log.d(TAG, "MySessions:== "+(mySessionsDto.mySessions != null ? mySessionsDto.mySessions.size() : 0));


                        // A null activity means the fragment was detached before the response
                        // arrived, so views are left untouched.
                        if (getActivity() == null) return;


                        if (mySessionsDto.mySessions != null && !mySessionsDto.mySessions.isEmpty() ) {

                            // Keys are walked in the map's own iteration order. For example, key A
                            // with two sessions then key B with one gives [A1, A2, B1].
                            final Object[] dateObjects = mySessionsDto.mySessions.keySet().toArray();

                            List<MySessionsDto.Sessions> mySessions = new ArrayList<>();
                            for (Object obj : dateObjects) {
                                List<MySessionsDto.Sessions> sessionsList = mySessionsDto.mySessions.get(obj);
                                for (MySessionsDto.Sessions session : sessionsList) {
                                    mySessions.add(session);
                                }
                            }

                            // The adapter gets the flattened list and the host callbacks, so a row
                            // tap calls onSessionClicked with that session's id.
                            mySessionsRecyclerViewAdapter = new MySessionsRecyclerViewAdapter(mySessions, mFragmentCallbacks);
                            mRecyclerView.setAdapter(mySessionsRecyclerViewAdapter);
                        }

                        // This also runs when the map is null or empty, which shows a list with no
                        // adapter and no rows.
                        mProgressBar.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(MeldatroError meldatroError) {
                        if (getActivity() == null) return;

                        Log.d(TAG, "MySessions:== "+meldatroError);

                        // On error the list stays hidden, and only the log records the failure.
                        mProgressBar.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Does nothing. Sessions load only once, from onActivityCreated.
     */
    @Override
    public void refresh() {

    }

    public interface FragmentCallbacks {
        void onSessionClicked(String id);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement FragmentCallbacks fails here with ClassCastException.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }



}
