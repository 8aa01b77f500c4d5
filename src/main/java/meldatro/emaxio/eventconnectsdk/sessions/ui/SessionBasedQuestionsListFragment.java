/*
 * Shows the questions of one session. The app id and session id come from the arguments written by
 * newInstance. onCreateView reads the arguments before initViews, so the ask-question button and
 * the help screen see the session id. onActivityCreated downloads the session details when the
 * network is available. A non-empty question list gets a new SessionBasedQuestionsListAdapter, and
 * any other reply hides the list. The floating button opens SessionQuesstionareDialogFragment, and
 * refresh or dialogFragmentCallback download again and replace the adapter.
 */
package meldatro.emaxio.eventconnectsdk.sessions.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.github.amlcurran.showcaseview.ShowcaseView;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.sessions.SessionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

/**
 * A fragment representing a list of Items.
 */
public class SessionBasedQuestionsListFragment extends EcBaseFragment {

    public static final String TAG = "SessionBasedQuestionsListFragment";

    private String mAppId;

    private String mSessionId;

    private RecyclerView mRecyclerView;

    private ProgressBar mProgressBar;

    private SessionBasedQuestionsListAdapter mQuestionsListAdapter;

    private ShowcaseView mShowcaseView;

    private FloatingActionButton mQAndAFabButton;

    /**
     * The keys "appid" and "session_id" must match the ones read in extractArguments.
     */
    public static SessionBasedQuestionsListFragment newInstance(String appId, String sessionId) {
        Bundle bundle = new Bundle(2);
        SessionBasedQuestionsListFragment fragment = new SessionBasedQuestionsListFragment();
        bundle.putString("appid",appId);
        bundle.putString("session_id",sessionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.session_based_queries_parent_layout, container, false);
        extractArguments();
        initViews(rootView);
        return rootView;
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        // With no arguments, both ids stay null and are passed as null to the session-details
        // request.
        if(bundle != null){
            mAppId = bundle.getString("appid");
            mSessionId = bundle.getString("session_id");
        }
    }

    private void initViews(View rootView) {
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        mProgressBar = (ProgressBar)rootView.findViewById(R.id.progress_bar);
        mQAndAFabButton = (FloatingActionButton) rootView.findViewById(R.id.ask_questions_fab);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);


        mQAndAFabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's target is whatever fragment is in fragment_container, with request
                // code 101. It may not be this fragment.
                Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment_container);
                SessionQuesstionareDialogFragment dialogFragment = SessionQuesstionareDialogFragment.newInstance(mSessionId,
                        "session_questions_list_screen");
                dialogFragment.setTargetFragment(fragment, 101);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "Dialog");

            }
        });

        // The help screen appears only while the preference says it has not been shown. It reads
        // its title and text from EcConfigManager's loaded config.
        if(!EcPreferencesManager.getInstance(getContext()).questionsFabHelpScreenVisibilityShown()){
            showHelpScreen(EcConfigManager.getInstance().mEcConfig.helpScreen.helpScreenTitle,
                    EcConfigManager.getInstance().mEcConfig.helpScreen.helpScreenUsabilityText,mSessionId);

        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no network a toast is shown and the progress bar is hidden.
        if(Utility.isNetworkAvailable(getContext())){
            downloadSessionDetails();
        }
        else{
            Toast.makeText(getContext(),getActivity().getResources().getText(R.string.internet_check_msg),Toast.LENGTH_SHORT).show();
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Every call builds a new adapter from the reply, so a refresh replaces the whole list instead
     * of merging it.
     */
    private void downloadSessionDetails() {
        SessionManager.getInstance().fetchSessionDetailsResponse(getContext(), mSessionId, mAppId, TAG, new Callback<SessionDetailResponseDto>() {
            @Override
            public void onSuccess(SessionDetailResponseDto response) {
                // A reply that arrives after the fragment is detached is ignored, so its views are
                // not touched.
                if(getActivity() != null) {
                    Log.d(TAG, "" + response.status);

                    // Needs sessions and a non-empty questionList. A null at any level, or an
                    // empty list, hides the recycler view.
                    if (response.sessions != null && response.sessions.questionList != null && !response.sessions.questionList.isEmpty()) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mQuestionsListAdapter = new SessionBasedQuestionsListAdapter(response.sessions.questionList);
                        mRecyclerView.setAdapter(mQuestionsListAdapter);
                        mProgressBar.setVisibility(View.GONE);

                    }else{
                        mRecyclerView.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(MeldatroError error) {
                // On error the message is only logged and both views are hidden, which leaves
                // neither a spinner nor a list.
                if(getActivity()!=null) {
                    Log.d(TAG, "" + error.getMessage());
                    mProgressBar.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Re-downloads the session details so the list reflects whatever the questionnaire dialog
     * submitted.
     */
    public void dialogFragmentCallback(){
        refresh();
    }

    @Override
    public void refresh() {
        downloadSessionDetails();

    }

    private void setupClickListeners() {

    }
}
