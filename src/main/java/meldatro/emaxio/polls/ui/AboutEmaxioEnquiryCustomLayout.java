/*
 * Custom form layout for the enquiry screen that extends the ticketing SDK's attendee form and
 * adds a submit step. preparePollsData collects the entered answers into a PollsSubmitDataDto
 * through the inherited populateFinalData. It then picks five answers out by position and hands
 * them to AboutEmaxioManager to send. The reply is handled in an anonymous listener: a JSON status
 * of "success" shows the server's message and restarts the app at FeedActivity, and any other
 * outcome is only logged.
 */
package meldatro.emaxio.polls.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk_ui.attendee.ui.AttendeeCustomLayout;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.about.AboutEmaxioManager;
import meldatro.emaxio.polls.io.dto.PollsSubmitDataDto;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutEmaxioEnquiryCustomLayout extends AttendeeCustomLayout{

    private static final String TAG = AboutEmaxioEnquiryCustomLayout.class.getSimpleName();

    public AboutEmaxioEnquiryCustomLayout(Context context) {
        super(context);
    }

    public AboutEmaxioEnquiryCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutEmaxioEnquiryCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Answers are read by position, so the form's field order decides the mapping: entry 0 is the
     * name, followed by mobile number, city/country, email and message. The other three parameters
     * are accepted but not read here.
     */
    public void preparePollsData(String surveyId, String source, String surveyParentId,
                                 String participantsKey, String participantsRepresentationName) {
        PollsSubmitDataDto pollsSubmitDataDto = new PollsSubmitDataDto();
        pollsSubmitDataDto.surveyId = surveyId;
        pollsSubmitDataDto.data = new ArrayList<>();
        populateFinalData(pollsSubmitDataDto.data);
        Log.d(TAG, new Gson().toJson(pollsSubmitDataDto));
        // Starting every answer at "" means a null answer is sent as an empty value rather than as
        // null.
        String name = "";
        String mobileNo = "";
        String cityCountry = "";
        String emailId = "";
        String message = "";
        if(pollsSubmitDataDto.data != null && pollsSubmitDataDto.data.size() >0){
            if(pollsSubmitDataDto.data.get(0).value != null){
                name = pollsSubmitDataDto.data.get(0).value;
            }
            if(pollsSubmitDataDto.data.get(1).value != null){
                mobileNo = pollsSubmitDataDto.data.get(1).value;
            }
            if(pollsSubmitDataDto.data.get(2).value != null){
                cityCountry = pollsSubmitDataDto.data.get(2).value;
            }
            if(pollsSubmitDataDto.data.get(3).value != null){
                emailId = pollsSubmitDataDto.data.get(3).value;
            }
            if(pollsSubmitDataDto.data.get(4).value != null){
                message = pollsSubmitDataDto.data.get(4).value;
            }
        }
        AboutEmaxioManager.getInstance().fetchSaveDataToPipeDriveResponse(getContext(), name, mobileNo, cityCountry, emailId, message,
                new AboutEmaxioManager.SendDataToPipeDriveSuccessListener() {
            @Override
            public void onPipeDriveDataSentSuccessListener(String string) {
                Log.d(TAG, "String request response"+string);
                JSONObject jsonObject = null;
                try {
                    // The reply is parsed as JSON. A malformed body, or a missing "status" or
                    // "message" key, throws JSONException, which is caught below, so the user sees
                    // nothing.
                    jsonObject = new JSONObject(string);
                    if ("success".equals(jsonObject.getString("status"))) {
                        Toast.makeText(getContext(), "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getContext(), FeedActivity.class);
                        // NEW_TASK lets the activity start from a View's context, which need not
                        // be an Activity. Together with CLEAR_TASK it wipes the current task, so
                        // FeedActivity becomes its only screen and Back does not return to the
                        // form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getContext().startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPipeDriveDataSentErrorListener(VolleyError e) {
                // Network failures are only logged; the form stays as it was, so pressing submit
                // sends it again.
                Log.d(TAG, "String request error response"+e );
            }
        });

    }

}
