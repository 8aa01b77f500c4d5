/*
 * Loads the list of surveys from the server and shows it in a vertical RecyclerView. Arguments are
 * read in onCreateView before the views are set up, and the fetch starts in onActivityCreated. The
 * reply's surveys list goes to a new MultipleSurveyListAdapter together with the listener captured
 * in onAttach. The progress bar is hidden on both success and error; on error the list simply
 * stays empty. The fetch goes through PollsAndSurveyManager, which also caches the reply that the
 * hosting activity reads when a row is tapped.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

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
import meldatro.emaxio.eventconnectsdk.polls.PollsAndSurveyManager;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyResponseDto;

public class MultipleSurveyListFragment extends EcBaseFragment {
    public static final String TAG = MultipleSurveyListFragment.class.getSimpleName();

    private String mSessionId, mSurveySourceScreen;
    private FragmentListener mFragmentListener;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private MultipleSurveyListAdapter mMultipleSurveyListAdapter;

    public MultipleSurveyListFragment() {
    }

    /**
     * The source is stored under the key from_session_detail_screen and read back under the same
     * key in extractArguments, so the two must change together.
     */
    public static MultipleSurveyListFragment newInstance(String previousFlowSource, String sessionId) {
        Bundle args = new Bundle();
        args.putString("from_session_detail_screen", previousFlowSource);
        args.putString("session_id", sessionId);
        MultipleSurveyListFragment multipleSurveyListFragment = new MultipleSurveyListFragment();
        multipleSurveyListFragment.setArguments(args);
        return multipleSurveyListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_multiple_surveys_parent_layout, container, false);
        // Arguments are read here because onActivityCreated, which starts the fetch that uses
        // them, runs after onCreateView.
        extractArguments();
        initViews(rootView);
        return rootView;
    }

    private void initViews(View pRootView) {
        mRecyclerView = (RecyclerView) pRootView.findViewById(R.id.recycler_view);
        mProgressBar = (ProgressBar) pRootView.findViewById(R.id.progress_bar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mSessionId = args.getString("session_id");
            mSurveySourceScreen = args.getString("from_session_detail_screen");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting the request here, after onCreateView, ensures that mRecyclerView and
        // mProgressBar exist when the reply arrives.
        fetchMultipleSurveyResponse();
    }

    private void fetchMultipleSurveyResponse() {
        PollsAndSurveyManager.getInstance().fetchMultipleSurveys(getContext(), mSurveySourceScreen, mSessionId, new Callback<MultipleSurveyResponseDto>() {
            @Override
            public void onSuccess(MultipleSurveyResponseDto pMultipleSurveyResponseDto) {
                Log.d(TAG, "" + pMultipleSurveyResponseDto.status);
                Log.d(TAG, "" + pMultipleSurveyResponseDto.message);
                Log.d(TAG, "" + pMultipleSurveyResponseDto.surveys.size());
                // A new adapter is created for each reply rather than updating an existing one.
                // mFragmentListener was set in onAttach, which runs before this callback.
                mMultipleSurveyListAdapter = new MultipleSurveyListAdapter(pMultipleSurveyResponseDto.surveys, mFragmentListener);
                mRecyclerView.setAdapter(mMultipleSurveyListAdapter);
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(MeldatroError pMeldatroError) {
                Log.d(TAG, "" + pMeldatroError);
                mProgressBar.setVisibility(View.GONE);
            }
        }, TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting Context must implement FragmentListener; otherwise this cast throws a
        // ClassCastException when the fragment attaches.
        mFragmentListener = (MultipleSurveyListFragment.FragmentListener) context;
    }

    @Override
    public void refresh() {
    }

    public interface FragmentListener {
        void onSurveyItemClick(int pAdapterPosition,String sessionId);
    }
}
