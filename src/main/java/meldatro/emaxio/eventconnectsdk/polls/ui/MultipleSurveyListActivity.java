/*
 * Hosts the survey list screen and opens PollsAndSurveyActivity for a survey when its row is
 * tapped. It reads its launch extras once in onCreate and passes the source and session id to
 * MultipleSurveyListFragment. It also acts as that fragment's FragmentListener. The fragment finds
 * it by casting its Context in onAttach, so this class must keep implementing that interface.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.polls.PollsAndSurveyManager;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyResponseDto;

import java.util.List;

public class MultipleSurveyListActivity extends EmaxioBaseActivityNew implements MultipleSurveyListFragment.FragmentListener {
    String mFromScreen;
    /**
     * mParticipantsTypeKey and mParticipantsRepresentationName are only passed on to
     * PollsAndSurveyActivity.
     */
    String mSurveySourceScreen, mSurveyParentId, mParticipantsTypeKey, mParticipantsRepresentationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSurveySourceScreen = getIntent().getStringExtra("source");
        mParticipantsTypeKey = getIntent().getStringExtra("participants_type");
        mParticipantsRepresentationName = getIntent().getStringExtra("participants_representation_name");
        mSurveyParentId = getIntent().getStringExtra("session_id");
        mFromScreen = getIntent().getStringExtra("from");

        showBackButton(true);
        setToolBarTitle("Survey List");
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, MultipleSurveyListFragment.newInstance(mSurveySourceScreen, mSurveyParentId));
    }

    @Override
    public void onSurveyItemClick(int pPosition, String sessionId) {
        Log.d("AssociationId",""+sessionId);

        // The survey is looked up by position in the list cached on PollsAndSurveyManager. That is
        // the same list object the adapter displays, so pPosition indexes both in the same way.
        List<MultipleSurveyResponseDto.Surveys> surveys = PollsAndSurveyManager.getInstance().multipleSurveyResponseDto.surveys;
        startActivity(new Intent(this, PollsAndSurveyActivity.class)
                .putExtra("survey_id", surveys.get(pPosition).surveyId)
                .putExtra("association_id", sessionId)
                .putExtra("survey_name", surveys.get(pPosition).surveyTitle)
                .putExtra("source",mSurveySourceScreen)
                .putExtra("survey_parent_id",mSurveyParentId)
                .putExtra("participants_type",mParticipantsTypeKey)
                .putExtra("participants_representation_name",mParticipantsRepresentationName));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
