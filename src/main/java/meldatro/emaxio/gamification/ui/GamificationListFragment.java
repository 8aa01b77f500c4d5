/*
 * Shows a progress bar until the gamification list is fetched, then swaps it for a RecyclerView.
 * In onAttach the host activity is cast to FragmentCallbacks, so any host must implement that
 * interface or a ClassCastException is thrown. The views are built in onCreateView, and the fetch
 * starts in onActivityCreated. On success, a new adapter is built over the returned items and
 * handed the host callbacks. On error, both the progress bar and the list are hidden.
 */
package meldatro.emaxio.gamification.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.gamification.GamificationManager;
import meldatro.emaxio.gamification.io.dto.GamificationListResponseDto;

public class GamificationListFragment extends EcBaseFragment {

    private static final String TAG = GamificationListFragment.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private FragmentCallbacks mFragmentCallbacks;
    private GamificationListAdapter mGamificationListAdapter;

    public static GamificationListFragment newInstance() {
        Bundle args = new Bundle();
        GamificationListFragment fragment = new GamificationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gamification_list_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // The layout is a vertical, non-reversed list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch starts here, after onCreateView, so the callback can safely use mProgressBar
        // and mRecyclerView.
        fetchGamificationListData();
    }

    private void fetchGamificationListData() {
        // TAG is used as the request tag, so requests from this fragment can be cancelled
        // together.
        GamificationManager.getInstance().fetchGamificationListResponse(getContext(), new Callback<GamificationListResponseDto>() {
            @Override
            public void onSuccess(GamificationListResponseDto responseDto) {
                Log.d(TAG, "" + responseDto.message);
                Log.d(TAG, "" + responseDto.status);

                mProgressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                // A new adapter is created on each success, using the response's gamification list
                // and the host callbacks stored in onAttach.
                mGamificationListAdapter = new GamificationListAdapter(responseDto.gamification, mFragmentCallbacks);
                mRecyclerView.setAdapter(mGamificationListAdapter);
            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG, "" + error);

                mProgressBar.setVisibility(View.GONE);
                // Both views are hidden on error, so the screen shows neither a spinner nor a
                // list.
                mRecyclerView.setVisibility(View.GONE);
            }
        }, TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    @Override
    public void refresh() {

    }

    /**
     * The host activity implements this interface; the position it receives is the adapter
     * position of the tapped row.
     */
    public interface FragmentCallbacks {
        public void onGamificationListClick(int position);
    }
}
