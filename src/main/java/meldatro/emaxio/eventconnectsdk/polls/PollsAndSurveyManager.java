/*
 * Singleton that turns survey requests from the UI into network calls and adapts the replies. Each
 * public method creates a new PollsAndSurveyConnectionManager and hands it Volley listeners built
 * by the private factory methods. Those listeners pass the outcome to the caller's Callback or
 * TicketsManager listener, and wrap Volley failures in MeldatroError where a Callback is used. The
 * survey list fetch also stores its reply in the public multipleSurveyResponseDto field, which
 * MultipleSurveyListActivity reads by row position. That field is therefore filled only after a
 * successful fetchMultipleSurveys call. Answers are turned into JSON with Gson before they are
 * posted.
 */
package meldatro.emaxio.eventconnectsdk.polls;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;
import com.meldatro.meldatro_ticketing_sdk.tickets.TicketsManager;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.PollsAndSurveyresultDto;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.SaveBuyerFormDataDto;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.polls.io.PollsAndSurveyConnectionManager;
import meldatro.emaxio.eventconnectsdk.polls.io.PollsAndSurveyDto;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyRequestDto;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyResponseDto;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.PollsSubmitDataDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Its public fields are read and written directly by other classes through the single instance,
 * with no locking beyond getInstance.
 */
public class PollsAndSurveyManager {
    public static final String TAG = PollsAndSurveyManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PollsAndSurveyManager sPollsAndSurveyManager;
    /**
     * Last successful multiple-survey reply. Each successful fetch replaces it and an error leaves
     * it as it was, so after a failed refresh it still holds the earlier list, or null if no fetch
     * has succeeded yet.
     */
    public MultipleSurveyResponseDto multipleSurveyResponseDto;
    public AttendeeDetailsResponseDto attendeeDetailsResponseDto;

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance;
     * after the first call every caller gets the same object.
     */
    public static synchronized PollsAndSurveyManager getInstance() {
        if (sPollsAndSurveyManager == null) {
            sPollsAndSurveyManager = new PollsAndSurveyManager();
        }
        return sPollsAndSurveyManager;
    }

   /**
    * Fetches the field definitions of one survey by id with a GET request. The result reaches
    * pollsAndSurveyDtoCallback as onSuccess with the parsed PollsAndSurveyDto, or as onError. The
    * tag is set on the Volley request so that callers can cancel it by tag.
    */
   public void  downloadAttendeeFormData(String surveyId, Context context, Callback<PollsAndSurveyDto> pollsAndSurveyDtoCallback , String tag){
        PollsAndSurveyConnectionManager pollsConnectionManager = new PollsAndSurveyConnectionManager();
        pollsConnectionManager.downloadPollsAndSurveyFormData(surveyId,context,
                getDownloadSuccessListener(pollsAndSurveyDtoCallback),getDownloadFailListener(pollsAndSurveyDtoCallback),tag);
    }
    /**
     * The callback must not be null, because it is called without a check when the reply arrives.
     */
    private Response.Listener<PollsAndSurveyDto> getDownloadSuccessListener(final Callback<PollsAndSurveyDto> callback) {
        return new Response.Listener<PollsAndSurveyDto>() {
            @Override
            public void onResponse(PollsAndSurveyDto response) {
                callback.onSuccess(response);
            }
        };
    }

    /**
     * Turns the VolleyError into an MeldatroError, so Callback users handle the SDK's own error
     * type.
     */
    private Response.ErrorListener getDownloadFailListener(final Callback<PollsAndSurveyDto> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError pVolleyError) {

                callback.onError(new MeldatroError(pVolleyError));
            }
        };
    }

    /**
     * Posts a set of poll or survey answers: Gson turns the DTO into JSON, which is sent as the
     * request body. savePollsDataListener may be null, and then the result is dropped. On success
     * its onBuyerFormDataSaved receives the parsed PollsAndSurveyresultDto.
     */
    public void savePollsData(PollsSubmitDataDto pollsAndSurveyDto, Context context, TicketsManager.SavePollsDataListener savePollsDataListener, String tag) {
        PollsAndSurveyConnectionManager pollsAndSurveyConnectionManager = new PollsAndSurveyConnectionManager();
        Gson gson = new Gson();
        String formJsonStr = gson.toJson(pollsAndSurveyDto);
        Log.i("FormJsonStr", formJsonStr);

        pollsAndSurveyConnectionManager.saveBuyerFormData(context, formJsonStr, savePollsDataSuccessListener(savePollsDataListener), savePollsDataFailureListener(savePollsDataListener), tag);
    }

    /**
     * The null check lets a caller send answers without supplying a listener.
     */
    private Response.Listener<PollsAndSurveyresultDto> savePollsDataSuccessListener(final TicketsManager.SavePollsDataListener saveBuyerFormDataListener) {
        return new Response.Listener<PollsAndSurveyresultDto>() {
            @Override
            public void onResponse(PollsAndSurveyresultDto pollsAndSurveyresultDto) {
                if (saveBuyerFormDataListener != null) {
                    saveBuyerFormDataListener.onBuyerFormDataSaved(pollsAndSurveyresultDto);
                }
            }
        };
    }

    /**
     * Prints the stack trace whether or not a listener is present, then passes the raw VolleyError
     * to the listener rather than an MeldatroError.
     */
    private Response.ErrorListener savePollsDataFailureListener(final TicketsManager.SavePollsDataListener saveBuyerFormDataListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                if (saveBuyerFormDataListener != null) {
                    saveBuyerFormDataListener.onBuyerFormDataSaveFailed(volleyError);
                }
            }
        };
    }


    private Response.Listener<SaveBuyerFormDataDto> saveBuyerFormDataSuccessListener(final TicketsManager.SaveBuyerFormDataListener saveBuyerFormDataListener) {
        return new Response.Listener<SaveBuyerFormDataDto>() {
            @Override
            public void onResponse(SaveBuyerFormDataDto saveBuyerFormDataDto) {
                if (saveBuyerFormDataListener != null) {
                    saveBuyerFormDataListener.onBuyerFormDataSaved(saveBuyerFormDataDto);
                }
            }
        };
    }

    private Response.ErrorListener saveBuyerFormDataFailureListener(final TicketsManager.SaveBuyerFormDataListener saveBuyerFormDataListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                if (saveBuyerFormDataListener != null) {
                    saveBuyerFormDataListener.onBuyerFormDataSaveFailed(volleyError);
                }
            }
        };
    }

    /**
     * Posts a JSON request body asking for the list of surveys, those of the session when a session
     * id is given. The success listener stores the
     * reply on this singleton before it notifies the callback.
     */
    public void fetchMultipleSurveys(Context context, String mSurveySourceScreen, String mSessionId, Callback<MultipleSurveyResponseDto> multipleSurveyResponseDtoCallback, String tag) {


        Gson gson = new Gson();
        MultipleSurveyRequestDto requestDto = new MultipleSurveyRequestDto();
        requestDto.appId = 1601;
        List<MultipleSurveyRequestDto.Session> sessions = new ArrayList<>();
        if (mSessionId != null) {
            MultipleSurveyRequestDto.Session session = new MultipleSurveyRequestDto.Session();
            session.sessionId = mSessionId;
            sessions.add(session);
        }
        requestDto.sessions = sessions;

        String requestDtoJson = gson.toJson(requestDto);
        Log.d(TAG, "Multiple Surveys:=== " + requestDtoJson);

        PollsAndSurveyConnectionManager pollsAndSurveyConnectionManager = new PollsAndSurveyConnectionManager();
        pollsAndSurveyConnectionManager.fetchMultipleSurveysFromUrl(context, requestDtoJson, getMultipleSurveyResponseSuccessListener(multipleSurveyResponseDtoCallback), getMultipleSurveyResponseErrorListener(multipleSurveyResponseDtoCallback), tag);
    }

    /**
     * The reply is stored before onSuccess runs, so code called from the callback, and later row
     * taps in MultipleSurveyListActivity, already see the new list.
     */
    private Response.Listener<MultipleSurveyResponseDto> getMultipleSurveyResponseSuccessListener(final Callback<MultipleSurveyResponseDto> dtoCallback) {
        return new Response.Listener<MultipleSurveyResponseDto>() {
            @Override
            public void onResponse(MultipleSurveyResponseDto multipleSurveyResponseDto) {
                Log.d(TAG, "" + multipleSurveyResponseDto.surveys);
                PollsAndSurveyManager.this.multipleSurveyResponseDto = multipleSurveyResponseDto;
                dtoCallback.onSuccess(multipleSurveyResponseDto);
            }
        };
    }

    /**
     * The error path leaves multipleSurveyResponseDto unchanged.
     */
    private Response.ErrorListener getMultipleSurveyResponseErrorListener(final Callback<MultipleSurveyResponseDto> dtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.d(TAG, "" + volleyError);
                dtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }
}
