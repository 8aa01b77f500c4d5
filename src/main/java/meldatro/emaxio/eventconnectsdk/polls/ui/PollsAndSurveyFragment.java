/*
 * Shows a poll or survey form for one survey ID, sends the answers, and then leads back to the
 * splash screen. Arguments from newInstance are read in onCreate, the views are bound in
 * onCreateView, and the form definition is downloaded in onActivityCreated, so surveyId is set
 * before the download uses it. PollsAndSurveyLayout draws, checks and submits the fields. The
 * fragment owns only the submit button and the progress bar, which stays visible until the
 * download answers either way. onDetach drops the layout, so a download result that arrives later
 * does not touch the form.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import android.content.Intent;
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
import meldatro.emaxio.ui.SplashScreenActivity;

public class PollsAndSurveyFragment extends BaseFragment {
    private static final String TAG = "PollsAndSurveyFragment";
    private String surveyId;
    private Button submitButton;
    private ProgressBar mProgressBar;
    private PollsAndSurveyLayout pollsAndSurveyLayout;
    private String mSourcePage;
    private String mSurveyParentId;
    private String mParticipantKey;
    private String mParticipantRepresentationName;
    /**
     * Read from the "survey_name" argument, which newInstance fills from its tags parameter. It is
     * passed to preparePollsData as tags and becomes the submitted association ID.
     */
    private String mAssociationId;

    /**
     * Every parameter goes into the fragment's argument Bundle rather than into fields, so the
     * values are still there if the framework recreates the fragment. A null parameter is read
     * back as null.
     */
    public static PollsAndSurveyFragment newInstance(String surveyId, String source, String surveyParentId, String participantsType, String participantsRepresentationName, String tags) {
        Bundle args = new Bundle();
        args.putString("survey_id",surveyId);
        args.putString("source",source);
        args.putString("survey_parent_id",surveyParentId);
        args.putString("participants_type",participantsType);
        args.putString("participants_representation_name",participantsRepresentationName);
        args.putString("survey_name",tags);

        PollsAndSurveyFragment pollsAndSurveyFragment = new PollsAndSurveyFragment();
        pollsAndSurveyFragment.setArguments(args);

        return pollsAndSurveyFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle){
        super.onCreate(bundle);

        extractArguments();
    }
    /**
     * All fields stay null when no arguments were set, as with a fragment built by the plain
     * constructor.
     */
    private void extractArguments(){
        Bundle bundle = getArguments();
        if(bundle!=null){
            surveyId = bundle.getString("survey_id");
            mSourcePage = bundle.getString("source");
            mSurveyParentId = bundle.getString("survey_parent_id");
            mParticipantKey = bundle.getString("participants_type");
            mParticipantRepresentationName = bundle.getString("participants_representation_name");
            mAssociationId = bundle.getString("survey_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_polls_and_survey_layout,viewGroup,false);
        initViews(view);
        return view;
    }

    private void initViews(View view){
        mProgressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
        pollsAndSurveyLayout = (PollsAndSurveyLayout)view.findViewById(R.id.polls_layout);
        submitButton = (Button) view.findViewById(R.id.submit_button);
        setupUiForNotificationEvents();
        // The first tap runs the validated submit, and submitDataToServer then replaces this
        // listener.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDataToServer();
            }

        });
    }
    /**
     * Nothing is sent while checkFormDataFilled fails. Once sent, the button becomes "Done" and a
     * second tap goes to the splash screen.
     */
    private void submitDataToServer(){
        if(!pollsAndSurveyLayout.checkFormDataFilled()){
           return;
        }
        // The save runs asynchronously. The button turns to "Done" straight after this call,
        // before the server has answered and whether or not the save later succeeds.
        pollsAndSurveyLayout.preparePollsData(surveyId,mSourcePage,mSurveyParentId,mParticipantKey,mParticipantRepresentationName,mAssociationId);
        submitButton.setText("Done");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the current task's activities, so
                // pressing Back on the splash screen cannot return to this form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Runs each time onActivityCreated is called, so the form is downloaded again whenever the
        // fragment's activity is recreated. TAG is passed as the request tag.
        PollsAndSurveyManager.getInstance().downloadAttendeeFormData(surveyId, getContext(), new Callback<PollsAndSurveyDto>() {
            @Override
            public void onSuccess(PollsAndSurveyDto mPollsAndSurveyDto) {
                Log.d(TAG,mPollsAndSurveyDto.status);
                mProgressBar.setVisibility(View.GONE);
                // pollsAndSurveyLayout is null once onDetach has run, so a response that arrives
                // after detach only hides the progress bar.
                if(pollsAndSurveyLayout!=null){
                    pollsAndSurveyLayout.setVisibility(View.VISIBLE);
                    // The third argument is the slot that the layout's own overload fills with
                    // isResult, so false here corresponds to the form before it is submitted.
                    pollsAndSurveyLayout.addElements(mPollsAndSurveyDto.fields,null,false);
                }

            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG,""+error);
                mProgressBar.setVisibility(View.GONE);
            }
        },TAG);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDetach() {

        // Clears the layout's dialog reference before dropping the layout itself. Any dialog still
        // showing is closed by the layout in onDetachedFromWindow.
        if(pollsAndSurveyLayout.materialDialog!=null){
            pollsAndSurveyLayout.materialDialog = null;
        }
        pollsAndSurveyLayout = null;
        super.onDetach();
    }
    private void setupUiForNotificationEvents(){
    }
}
