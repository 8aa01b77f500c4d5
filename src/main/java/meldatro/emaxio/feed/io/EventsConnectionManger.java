/*
 * Queues a Volley POST for the events list, and GsonRequest maps the JSON reply onto EventsListDto
 * for the given listener or error listener. The target is always the events-list string resource
 * resolved through EmaxioUrlUtility; the caller's url argument goes to GsonRequest in a later
 * parameter.
 */
package meldatro.emaxio.feed.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class EventsConnectionManger {
    private static final String TAG = EventsConnectionManger.class.getSimpleName();

    public void fetchEventsListResponseFromUrl(Context context, String url, Response.Listener<EventsListDto> listener, Response.ErrorListener errorListener, String tag){
        GsonRequest<EventsListDto> gsonRequest = new GsonRequest<EventsListDto>(context, Request.Method.POST, constructEventsListUrl(context), EventsListDto.class, null, url, listener, errorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
        // The tag lets callers cancel this request by tag through the Volley queue.
        gsonRequest.setTag(tag);
    }

    private String constructEventsListUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_apps_events_list));
        Log.d(TAG, url);
        return url;
    }
}
