/*
 * Builds Volley requests for the survey endpoints and queues them on the shared VolleyManager
 * queue. There is one GET that loads a single survey's form fields, and two POSTs that send a JSON
 * body built by the caller, one to save a form and one to fetch several surveys. Each public
 * method gets its URL from a string resource through EmaxioUrlUtility, wraps it in a GsonRequest
 * that parses the reply into the given DTO class, then tags and enqueues it. Results arrive only
 * through the caller's listeners. The class holds no state, so its methods may be called in any
 * order.
 */
package meldatro.emaxio.polls.io;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.SaveBuyerFormDataDto;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.polls.io.dto.MultipleSurveyResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class PollsAndSurveyConnectionManager {
    private static final String TAG = PollsAndSurveyConnectionManager.class.getSimpleName();

    /**
     * {@link VolleyManager} fetches the polls
     * data from server.
     */
    public void downloadPollsAndSurveyFormData(String surveyId, Context context, Response.Listener<PollsAndSurveyDto> responseListener, Response.ErrorListener errorListener, String tag) {

        String finalUrl = generatePollsUrl(context, surveyId);
        GsonRequest<PollsAndSurveyDto> request = new GsonRequest<PollsAndSurveyDto>(context, Request.Method.GET,
                finalUrl, PollsAndSurveyDto.class, responseListener, errorListener);

        // The tag lets a caller drop the pending request with the queue's cancelAll(tag), for
        // example when its screen goes away.
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    private String generatePollsUrl(Context context, String surveyId) {
        String urlStr = EmaxioUrlUtility.getFinalSurveyUrl(context, context.getString(R.string.get_survey_fields));
        Uri baseUri = Uri.parse(urlStr);

        // Uri.Builder encodes the id and joins it with ? or &, depending on whether the base
        // already has a query, so a base ending in /fields with id 42 gives /fields?surveyId=42.
        Uri finalUri = baseUri.buildUpon()
                .appendQueryParameter("surveyId", surveyId)
                .build();
        String finalUrl = finalUri.toString();

        Log.d(TAG, finalUrl);
        return finalUrl;
    }

    public void saveBuyerFormData(Context context, String requestBody, Response.Listener<SaveBuyerFormDataDto> saveBuyerFormDataDtoListener, Response.ErrorListener errorListener, String tag) {

        String urlStr = EmaxioUrlUtility.getFinalSaveSurveyUrl(context, context.getString(R.string.save_new_survey));
        // The body is sent exactly as given, so the caller must pass form JSON that is already
        // serialized; the reply is parsed into SaveBuyerFormDataDto.
        GsonRequest<SaveBuyerFormDataDto> request = new GsonRequest<SaveBuyerFormDataDto>(context, Request.Method.POST, urlStr, SaveBuyerFormDataDto.class, null, requestBody, saveBuyerFormDataDtoListener, errorListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    public void fetchMultipleSurveysFromUrl(Context context, String requestBody, Response.Listener<MultipleSurveyResponseDto> responseListener, Response.ErrorListener errorListener, String tag){
        Log.d(TAG,""+requestBody);
        GsonRequest<MultipleSurveyResponseDto> request = new GsonRequest<MultipleSurveyResponseDto>(context, Request.Method.POST, generateMultipleSurveyUrl(context),  MultipleSurveyResponseDto.class, null, requestBody, responseListener, errorListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);

    }

    /**
     * Unlike generatePollsUrl, no query is added here, because the surveys to fetch travel in the
     * POST body.
     */
    private String generateMultipleSurveyUrl(Context context) {
        String urlStr = EmaxioUrlUtility.getFinalSurveyUrl(context, context.getString(R.string.get_multiple_surveys));
        return urlStr;

    }

}
