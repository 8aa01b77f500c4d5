/*
 * Fetches the home activity feed for the current event and keeps the last successful response in a
 * process-wide singleton. getHomeFeedList reads the stored access token and event id and
 * serializes them to JSON on a background thread. It then hands that body, on the main thread, to
 * ActivityFeedConnectionManager along with two listeners built here. The success listener saves
 * the response in homeFeedResponse before forwarding it, so the adapter and the people-joined
 * dialog can read it later. The error listener wraps the Volley error in a MeldatroError for the
 * caller.
 */
package meldatro.emaxio.eventconnectsdk.ActivityFeed;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.ActivityFeedConnectionManager;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedRequestDto;
import meldatro.emaxio.eventconnectsdk.ActivityFeed.io.dto.ActivityFeedResponseDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.util.EcPreferencesManager;

public class ActivityFeedManager extends BaseManager {
    public static final String TAG = ActivityFeedManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static ActivityFeedManager sActivityFeedManager;
    /**
     * Null until the first request succeeds and replaced on each later success;
     * ActivityFeedAdapter and ViewPeopleJoinedFragment read its attendee list directly.
     */
    public ActivityFeedResponseDto homeFeedResponse;

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized ActivityFeedManager getInstance() {
        if (sActivityFeedManager == null) {
            sActivityFeedManager = new ActivityFeedManager();
        }
        return sActivityFeedManager;
    }

    @Override
    public void cleanUp() {

    }

    /**
     * The tag is set on the Volley request so it can be matched in the shared queue; the callback
     * is called from the listeners built below.
     */
    public void getHomeFeedList(final Context context, final String tag, final Callback<ActivityFeedResponseDto> responseDtoCallback) {
        // Running on THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
        // waiting its turn on the serial executor.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                // The preference reads and the Gson serialization happen in doInBackground, off
                // the main thread.
                ActivityFeedRequestDto requestDto = new ActivityFeedRequestDto();
                requestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                requestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                Gson gson = new Gson();
                return gson.toJson(requestDto);
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                ActivityFeedConnectionManager feedConnectionManager = new ActivityFeedConnectionManager();
                // onPostExecute runs on the main thread; the network work itself is queued by
                // Volley and does not block here.
                feedConnectionManager.fetchHomeFeedList(context, requestBody, getHomeFeedSuccessListener(responseDtoCallback),
                        getHomeFeedErrorListener(responseDtoCallback), tag);
                Log.d(TAG, "HomeFeed");
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private Response.ErrorListener getHomeFeedErrorListener(final Callback<ActivityFeedResponseDto> feedResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                feedResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<ActivityFeedResponseDto> getHomeFeedSuccessListener(final Callback<ActivityFeedResponseDto> feedResponseDtoCallback) {
        return new Response.Listener<ActivityFeedResponseDto>() {
            @Override
            public void onResponse(ActivityFeedResponseDto response) {
                // Stored before the callback runs, so anything triggered from onSuccess already
                // sees the new response.
                homeFeedResponse = response;
                feedResponseDtoCallback.onSuccess(response);
            }
        };
    }


}
