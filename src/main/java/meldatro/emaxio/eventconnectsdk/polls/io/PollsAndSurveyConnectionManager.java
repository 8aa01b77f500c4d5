/*
 * Builds and queues the Volley requests behind the survey features: a GET for one survey's fields,
 * and POSTs for saving answers and for listing surveys. Each method gets its endpoint from a
 * string resource through EmaxioUrlUtility and creates a GsonRequest that parses the reply into
 * the given DTO class. It then tags the request and adds it to the shared VolleyManager queue. The
 * call returns at once, and the listeners run later when Volley delivers the result.
 */
package meldatro.emaxio.eventconnectsdk.polls.io;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.PollsAndSurveyresultDto;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.polls.io.dto.MultipleSurveyResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class PollsAndSurveyConnectionManager {
    private static final String TAG = PollsAndSurveyConnectionManager.class.getSimpleName();

    /**
     * Tag is set on the request so that pending survey downloads can be cancelled together through
     * the queue.
     */
    public void downloadPollsAndSurveyFormData(String surveyId, Context context, Response.Listener<PollsAndSurveyDto> listener, Response.ErrorListener errorListener, String Tag) {
        String url = generatePollsUrl(context , surveyId);
        GsonRequest<PollsAndSurveyDto> request = new GsonRequest<PollsAndSurveyDto>(context,
                Request.Method.GET, url, PollsAndSurveyDto.class, listener, errorListener);
        request.setTag(Tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * appendQueryParameter percent-encodes the id; for example, an id of "a b" is sent as
     * surveyId=a%20b.
     */
    private String generatePollsUrl(Context pContext, String surveyId) {
        String url = EmaxioUrlUtility
                .getFinalSurveyUrl(pContext, pContext.getString(R.string.get_survey_fields));
        Uri uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("surveyId", surveyId)
                .build();
        url = uri.toString();
        Log.d(TAG,url);
        return url;
    }

    /**
     * Despite its name, this posts formJsonStr as the body to the save_new_survey endpoint and
     * parses the reply as PollsAndSurveyresultDto.
     */
    public void saveBuyerFormData(Context context, String formJsonStr, Response.Listener<PollsAndSurveyresultDto> listener, Response.ErrorListener errorListener, String Tag) {

        String url = EmaxioUrlUtility.getFinalSaveSurveyUrl(context, context.getString(R.string.save_new_survey));
        GsonRequest<PollsAndSurveyresultDto> request = new GsonRequest<PollsAndSurveyresultDto>(context,
                Request.Method.POST, url, PollsAndSurveyresultDto.class, null, formJsonStr, listener, errorListener);
        request.setTag(Tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);

    }

    public void fetchMultipleSurveysFromUrl(Context context, String requestDtoJson, Response.Listener<MultipleSurveyResponseDto> multipleSurveyResponseDtoListener, Response.ErrorListener multipleSurveyResponseDtoErrorListener, String tag) {
        Log.d(TAG,""+requestDtoJson);
        GsonRequest<MultipleSurveyResponseDto> request = new GsonRequest<MultipleSurveyResponseDto>(context, Request.Method.POST, generateMultipleSurveyUrl(context), MultipleSurveyResponseDto.class, null, requestDtoJson, multipleSurveyResponseDtoListener, multipleSurveyResponseDtoErrorListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Uses EmaxioUrlUtility.getFinalUrl, while the other two endpoints use the survey-specific
     * getFinalSurveyUrl and getFinalSaveSurveyUrl.
     */
    private String generateMultipleSurveyUrl(Context context) {
        Log.d(TAG,""+EmaxioUrlUtility.getFinalUrl(context,context.getString(R.string.get_multiple_surveys)));
        return EmaxioUrlUtility.getFinalUrl(context,context.getString(R.string.get_multiple_surveys));
    }
}
