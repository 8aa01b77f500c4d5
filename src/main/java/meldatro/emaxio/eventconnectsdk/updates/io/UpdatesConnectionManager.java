/*
 * Builds and queues the Volley POST that fetches event updates. The JSON body comes in ready-made,
 * GsonRequest parses the response into an EventUpdateResponseDto, and the caller's listeners
 * receive the result.
 */
package meldatro.emaxio.eventconnectsdk.updates.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.dto.EventUpdateResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class UpdatesConnectionManager {

    private static final String TAG = "UpdatesConnectionManager";

    public void fetchEventUpdatesResponse(Context context, String requestData, String requestTag, Response.Listener<EventUpdateResponseDto> successListener, Response.ErrorListener failureListener) {
        GsonRequest<EventUpdateResponseDto> eventUpdateDtoGsonRequest = new GsonRequest<>(context, Request.Method.POST, constructEventUpdatesUrl(context), EventUpdateResponseDto.class, null, requestData, successListener, failureListener);
        // Tagging with requestTag lets the caller cancel pending requests by that tag on the
        // shared request queue.
        eventUpdateDtoGsonRequest.setTag(requestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(eventUpdateDtoGsonRequest);
    }

    public String constructEventUpdatesUrl(Context context) {
        // The path comes from the event_updates string resource and is turned into the full URL by
        // EmaxioUrlUtility.getFinalUrl.
        String requestUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.event_updates));
        Log.d(TAG, requestUrl);
        return requestUrl;
    }
}
