/*
 * Sends POST requests to the gamification service and queues them on the shared Volley request
 * queue. Each public method resolves its endpoint through a private helper, which reads a string
 * resource and passes it to EmaxioUrlUtility.getFinalUrl. It then wraps the caller's body and
 * listeners in a GsonRequest that parses the reply into the given response DTO class, tags the
 * request and enqueues it. The methods return at once, and the results arrive later on the
 * listeners. The class keeps no state between calls.
 */
package meldatro.emaxio.gamification.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.gamification.io.dto.GamificationListResponseDto;
import meldatro.emaxio.gamification.io.dto.SaveGamificationResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class GamificationConnectionManager {
    public static final String TAG = GamificationConnectionManager.class.getSimpleName();

    public GamificationConnectionManager() {
    }

    /**
     * Posts the body to the save endpoint; the listener receives a parsed
     * SaveGamificationResponseDto, and any network or parse failure goes to errorListener instead.
     */
    public void downloadSaveGamificationResponseFromUrl(Context context, String body,
                                                        Response.Listener<SaveGamificationResponseDto> listSingleResponseListener,
                                                        Response.ErrorListener errorListener,
                                                        String tag) {
        GsonRequest request = new GsonRequest<>(context, Request.Method.POST,
                generateSaveGamificationUrl(context),
                SaveGamificationResponseDto.class,
                null, body, listSingleResponseListener, errorListener);
        // Tagging before the request is queued lets the caller cancel every request that shares
        // this tag through the queue's cancelAll.
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Builds the save endpoint from the save_gamification_response resource, logging the resolved
     * URL before it is returned.
     */
    private String generateSaveGamificationUrl(Context context) {
        Log.d(TAG, "" + EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.save_gamification_response)));
        return EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.save_gamification_response));
    }

    /**
     * Same flow as the save call, but it targets the list endpoint and parses the reply into
     * GamificationListResponseDto.
     */
    public void downloadGamificationListResponseFromUrl(Context context, String body,
                                                        Response.Listener<GamificationListResponseDto> listSingleResponseListener,
                                                        Response.ErrorListener errorListener,
                                                        String tag) {
        GsonRequest request = new GsonRequest<>(context, Request.Method.POST,
                generateGamificationListUrl(context),
                GamificationListResponseDto.class,
                null, body, listSingleResponseListener, errorListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    private String generateGamificationListUrl(Context context) {
        Log.d(TAG, "" + "Gamification" + EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_gamification_list)));
        return EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_gamification_list));
    }
}
