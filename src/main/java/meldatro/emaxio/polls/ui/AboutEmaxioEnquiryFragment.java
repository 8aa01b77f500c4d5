/*
 * Fragment that shows an enquiry form and submits it. newInstance packs the survey id and four
 * context strings into the arguments, and onCreate reads them back. onCreateView binds the
 * progress bar, the AboutEmaxioEnquiryCustomLayout and the submit button, and onActivityCreated
 * downloads the form fields through PollsAndSurveyManager. The fields are drawn into the layout
 * only when the download succeeds. The submit button then checks the form and passes the stored
 * arguments to the layout, which sends the answers.
 */
package meldatro.emaxio.polls.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;
import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.polls.PollsAndSurveyManager;
import meldatro.emaxio.eventconnectsdk.polls.io.PollsAndSurveyDto;

/**
 * Shows the enquiry survey form in an {@link AboutEmaxioEnquiryCustomLayout}
 * and submits the filled data.
 */

public class AboutEmaxioEnquiryFragment extends BaseFragment {

    private static final String TAG = AboutEmaxioEnquiryFragment.class.getSimpleName();
    private ProgressBar mProgressBar;
    AboutEmaxioEnquiryCustomLayout pollsAndSurveyLayout ;
    Button submitButton;
    String surveyId;
    private String mSourcePage;
    private String mSurveyParentId;
    private String mParticipantKey;
    private String mParticipantRepresentationName;

    /**
     * These keys must match the ones read in extractArguments. The fourth value is stored under
     * "participants_type" and is later read into mParticipantKey.
     */
    public static AboutEmaxioEnquiryFragment newInstance(String surveyId, String source, String surveyParentId,
                                                         String participantsType, String participantsRepresentationName) {
        Bundle bundle = new Bundle();
        bundle.putString("survey_id", surveyId);
        bundle.putString("source", source);
        bundle.putString("survey_parent_id", surveyParentId);
        bundle.putString("participants_type", participantsType);
        bundle.putString("participants_representation_name", participantsRepresentationName);
        AboutEmaxioEnquiryFragment fragment = new AboutEmaxioEnquiryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here because onCreate runs before onActivityCreated, which needs
        // surveyId for the download.
        extractArguments();
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if(bundle != null){
            surveyId = bundle.getString("survey_id");
            mSourcePage = bundle.getString("source");
            mSurveyParentId = bundle.getString("survey_parent_id");
            mParticipantKey = bundle.getString("participants_type");
            mParticipantRepresentationName = bundle.getString("participants_representation_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_emaxio_layout, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view){
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        pollsAndSurveyLayout = (AboutEmaxioEnquiryCustomLayout) view.findViewById(R.id.about_emaxio_custom_layout);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitDataToServer();
            }
        });
    }

    private void submitDataToServer(){
        // Nothing is sent unless the layout reports the form as filled; what counts as filled is
        // decided by the inherited checkFormDataFilled.
        if(pollsAndSurveyLayout.checkFormDataFilled()){
            pollsAndSurveyLayout.preparePollsData(surveyId, mSourcePage, mSurveyParentId, mParticipantKey, mParticipantRepresentationName);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the progress bar and layout used in both callbacks are
        // already bound when either one fires.
        PollsAndSurveyManager.getInstance().downloadAttendeeFormData(surveyId, getContext(), new Callback<PollsAndSurveyDto>() {
            @Override
            public void onSuccess(PollsAndSurveyDto pollsAndSurveyDto) {
                Log.d(TAG, pollsAndSurveyDto.status);
                mProgressBar.setVisibility(View.GONE);
                // The layout is made visible here, together with adding its fields, so it appears
                // only once a survey has loaded.
                pollsAndSurveyLayout.setVisibility(View.VISIBLE);
                pollsAndSurveyLayout.addElements(pollsAndSurveyDto.fields, null, false);
            }

            @Override
            public void onError(MeldatroError meldatroError) {
                Log.d(TAG, ""+meldatroError);
                // On error the spinner is removed but no fields are added and no retry is made.
                mProgressBar.setVisibility(View.GONE);
            }
        }, TAG);

    }

    @Override
    public void refresh() {

    }
}
