/*
 * Hosts a single survey screen: it passes its intent extras to PollsAndSurveyFragment.newInstance
 * and sets the toolbar title to the survey name when one is given. Back from the toolbar and the
 * system back button both lead to onBackPressed. When the screen was opened with source
 * from_notification_receiver_screen, that method starts the splash screen in a new task instead of
 * simply going back.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.normelor.utils.FragmentHelper;

import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.R;
import meldatro.emaxio.ui.SplashScreenActivity;

public class PollsAndSurveyActivity extends EmaxioBaseActivityNew  {

    private static final String TAG = PollsAndSurveyActivity.class.getSimpleName();
    private String mSourceScreen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(true);
        // mSourceScreen keeps the source extra for onBackPressed; the local source holds the same
        // value for the fragment.
        mSourceScreen = getIntent().getStringExtra("source");
        String surveyName  = getIntent().getStringExtra("survey_name");
        String surveyId  = getIntent().getStringExtra("survey_id");
        String associationId  = getIntent().getStringExtra("association_id");
        String source = getIntent().getStringExtra("source");
        String mSurveyParentId = getIntent().getStringExtra("survey_parent_id");
        String mParticipantsTypeKey = getIntent().getStringExtra("participants_type");
        String mParticipantsRepresentationName = getIntent().getStringExtra("participants_representation_name");

        if(!TextUtils.isEmpty(surveyName)){
            setToolBarTitle(surveyName);
        }
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container, PollsAndSurveyFragment.newInstance(surveyId,source,mSurveyParentId,mParticipantsTypeKey,mParticipantsRepresentationName,associationId), TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only the exact source value from_notification_receiver_screen leads to the splash
        // screen; a null, empty or other source takes the normal back path.
        if (!TextUtils.isEmpty(mSourceScreen) && "from_notification_receiver_screen".equals(mSourceScreen)){
            launchSplashScreen();
        }else {
            super.onBackPressed();
        }
    }

    private void launchSplashScreen() {
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this activity and the rest of the task before
        // the splash screen starts, so back from the splash screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}
