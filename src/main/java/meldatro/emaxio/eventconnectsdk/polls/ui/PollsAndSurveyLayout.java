/*
 * Draws a survey form by reusing AttendeeCustomLayout, submits the answers, and then redraws
 * itself with the server's results. preparePollsData opens a modal progress dialog, packs the
 * form's answers into a PollsSubmitDataDto and hands it to PollsAndSurveyManager. Each of the
 * three reply paths (success, refusal and network error) closes that dialog again. The dialog is
 * the one piece of shared state: the public materialDialog field is cleared by the fragment on
 * detach and by onDetachedFromWindow, after which a late reply finds nothing to dismiss.
 */
package meldatro.emaxio.eventconnectsdk.polls.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;
import com.meldatro.meldatro_ticketing_sdk.tickets.TicketsManager;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.PollsAndSurveyresultDto;
import com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui.AttendeeCustomLayout;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.polls.PollsAndSurveyManager;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.PollsSubmitDataDto;

import java.util.ArrayList;
import java.util.List;

public class PollsAndSurveyLayout extends AttendeeCustomLayout {
    private static final String TAG = "PollsAndSurveyLayout";
    /**
     * Public so the hosting fragment can null it out. It holds only the most recent dialog created
     * by showMaterialDialog.
     */
    public  MaterialDialog materialDialog;
    private List<AttendeeDetailsResponseDto.AttendeeDto> fields;
    public PollsAndSurveyLayout(Context context) {

        super(context);
    }

    public PollsAndSurveyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PollsAndSurveyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * The tags argument becomes the associationId of the submitted DTO, and platform is always the
     * fixed "emaxio" value.
     */
    public void preparePollsData(String surveyId, String source, String surveyParentId, String participantsType, String participantsRepresentationName, String tags){

        showMaterialDialog(getContext());
        PollsSubmitDataDto pollsSubmitDataDto = new PollsSubmitDataDto();
        pollsSubmitDataDto.data = new ArrayList<>();
        pollsSubmitDataDto.surveyId = surveyId;
        pollsSubmitDataDto.associationId = tags;
        pollsSubmitDataDto.platform = "emaxio";
        // populateFinalData fills the data list created just above, so that list must exist before
        // this call.
        populateFinalData(pollsSubmitDataDto.data);
        Log.d(TAG+"=====",new Gson().toJson(pollsSubmitDataDto));
        PollsAndSurveyManager.getInstance().savePollsData(pollsSubmitDataDto , getContext(), new TicketsManager.SavePollsDataListener() {
            @Override
            public void onBuyerFormDataSaved(PollsAndSurveyresultDto mPollsAndSurveyresultDto) {
                Log.d(TAG, mPollsAndSurveyresultDto.status);
                // Comparing from the literal means a null status takes the refusal branch instead
                // of throwing.
                if ("success".equals(mPollsAndSurveyresultDto.status)) {
                    // Appending "" turns a null message into the text "null" instead of failing.
                    Toast.makeText(getContext(),mPollsAndSurveyresultDto.message+"",Toast.LENGTH_SHORT).show();
                    // All views are removed first, so the result rows replace the answered form
                    // instead of being appended below it.
                    PollsAndSurveyLayout.this.removeAllViews();
                    addElements(mPollsAndSurveyresultDto.fields,true,mPollsAndSurveyresultDto.totalCount);
                    dismissMaterialDialog();
                }else{
                    Toast.makeText(getContext(),mPollsAndSurveyresultDto.message+"",Toast.LENGTH_SHORT).show();
                    dismissMaterialDialog();
                }


            }

            @Override
            public void onBuyerFormDataSaveFailed(VolleyError error) {
                Log.d(TAG, ""+error);
                dismissMaterialDialog();
            }
        },TAG);

    }

    /**
     * Sets the inherited isResult and mTotalCount before delegating, so the drawing code sees
     * result mode and the server's count. With isResult true, the third argument passed on is true
     * as well.
     */
    private void addElements(List<AttendeeDetailsResponseDto.AttendeeDto> fields, boolean isResult, int totalCount) {
        this.isResult = isResult;
        mTotalCount = totalCount;
        addElements(fields, null, isResult);
    }
    public void showMaterialDialog(Context context){
        // cancelable(false) stops Back and outside taps from closing the dialog, and
        // progress(true, 0) makes it an indeterminate spinner.
        materialDialog = new MaterialDialog.Builder(context)
                .content("Please wait..")
                .cancelable(false)
                .progress(true, 0).show();
    }
    public void dismissMaterialDialog(){
        // Does nothing when no dialog was created, when the reference was cleared on detach, or
        // when the dialog is already closed. Each reply path can therefore call it without its own
        // checks.
        if(materialDialog!=null&&materialDialog.isShowing()){
            materialDialog.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing before clearing the reference keeps the dialog from outliving the view that
        // opened it.
        dismissMaterialDialog();
        materialDialog = null;
        super.onDetachedFromWindow();
    }
}
