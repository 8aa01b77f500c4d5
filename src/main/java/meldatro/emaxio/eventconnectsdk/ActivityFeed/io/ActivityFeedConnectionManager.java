/*
 * Sends the home feed request as a Volley POST and parses the reply into ActivityFeedResponseDto
 * through GsonRequest. The JSON body arrives ready-made from the caller, and the URL is built from
 * a string resource.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class ActivityFeedConnectionManager {

    public static final String TAG = ActivityFeedConnectionManager.class.getSimpleName();

    public void fetchHomeFeedList(final Context context,
                                  String requestBody,
                                  Response.Listener<ActivityFeedResponseDto> responseListener,
                                  Response.ErrorListener errorListener,
                                  String tag) {
        GsonRequest<ActivityFeedResponseDto> feedRequest = new GsonRequest<ActivityFeedResponseDto>
                (context, Request.Method.POST, constructHomeFeedUrl(context), ActivityFeedResponseDto.class, null,
                        requestBody, responseListener, errorListener);
        // With the caller's tag on the request, the caller can find or cancel it in the shared
        // queue.
        feedRequest.setTag(tag);
        // Adding the request to the queue is what starts it; the listeners are called when it
        // completes or fails.
        VolleyManager.getInstance(context).getRequestQueue().add(feedRequest);
    }

    public String constructHomeFeedUrl(Context context) {
        // The resource holds the feed path, and getFinalUrl turns it into the full request URL,
        // which is then logged.
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.activity_home_feed));
        Log.d(TAG, url);
        return url;
    }
}
