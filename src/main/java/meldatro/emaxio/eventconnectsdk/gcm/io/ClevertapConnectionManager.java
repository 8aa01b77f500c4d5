/*
 * Sends a CleverTap id payload to a server endpoint as a POST and queues the request on the shared
 * Volley request queue. The reply is parsed into a ForgotPasswordResponseDto and handed to the
 * caller's listeners. The endpoint URL is built from a string resource through EmaxioUrlUtility.
 */
package meldatro.emaxio.eventconnectsdk.gcm.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class ClevertapConnectionManager {
    private static final String TAG = ClevertapConnectionManager.class.getSimpleName();

    /**
     * Method used to send the CleverTap id with error or success response
     */
    public void sendClevertapId(final Context context, String clevertapDto, Response.Listener<ForgotPasswordResponseDto> successListener, Response.ErrorListener errorListener, String tag) {
        // The payload string is sent as given, so callers must pass JSON that is already
        // serialized.
        GsonRequest sendClevertapId = new GsonRequest(context, Request.Method.POST, constructPeopleListUrl(context), ForgotPasswordResponseDto.class, null, clevertapDto, successListener, errorListener);
        // The tag lets the Volley queue cancel this request, together with any others that share
        // it, through cancelAll(tag).
        sendClevertapId.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(sendClevertapId);
    }

    /**
     * Method used to form the send CleverTap id url
     */
    public String constructPeopleListUrl(Context context) {
        // The URL is rebuilt from the resource on every call and is not cached.
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.send_clevertap_id));
        Log.d(TAG, url);
        return url;
    }
}
