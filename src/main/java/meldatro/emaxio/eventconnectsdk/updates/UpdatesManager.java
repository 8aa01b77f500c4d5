/*
 * Lazily created singleton that fetches an event's updates. fetchEventUpdatesResponse serializes a
 * request holding the event id to JSON on an AsyncTask background thread. Then, on the main
 * thread, it passes that JSON to a new UpdatesConnectionManager, which queues the request. The
 * Volley success and error listeners built here forward to the caller's Callback as onSuccess or
 * onError. cleanUp clears the static instance, so the next getInstance builds a fresh manager.
 */
package meldatro.emaxio.eventconnectsdk.updates;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.gcm.dto.EventUpdateRequestDto;
import meldatro.emaxio.eventconnectsdk.gcm.dto.EventUpdateResponseDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.updates.io.UpdatesConnectionManager;

public class UpdatesManager extends BaseManager {

    private static final String TAG = "UpdatesManager";
    private static UpdatesManager sInstance;

    /**
     * Creates the manager on the first call and returns that same one until cleanUp sets sInstance
     * back to null.
     */
    public static UpdatesManager getInstance() {
        if (sInstance == null) {
            sInstance = new UpdatesManager();
        }
        return sInstance;
    }

    private UpdatesManager() {
    }

    @Override
    public void cleanUp() {
        sInstance = null;
    }

    public void fetchEventUpdatesResponse(final Context context, final String eventId,
                                          final String requestTag, final Callback<EventUpdateResponseDto> eventUpdateResponseDtoCallback) {

        // doInBackground only builds the JSON; onPostExecute runs on the main thread, so the
        // network request is queued from there with the context, tag and callback captured by the
        // task.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                EventUpdateRequestDto eventUpdateRequestDto = new EventUpdateRequestDto();
                // Only the event id is set; with a default Gson, a null eventId is left out of the
                // JSON because null fields are skipped.
                eventUpdateRequestDto.eventId = eventId;

                String requestData = new Gson().toJson(eventUpdateRequestDto);
                Log.d(TAG, "" + requestData);

                return requestData;
            }

            @Override
            protected void onPostExecute(String requestData) {
                super.onPostExecute(requestData);
                Log.d(TAG, "" + requestData);


                UpdatesConnectionManager connectionManager = new UpdatesConnectionManager();
                connectionManager.fetchEventUpdatesResponse(context, requestData, requestTag, getEventUpdatesResponseSuccessListener(eventUpdateResponseDtoCallback),
                        getEventUpdatesResponseFailureListener(eventUpdateResponseDtoCallback));
            }
        }.execute();
    }

    private Response.Listener<EventUpdateResponseDto> getEventUpdatesResponseSuccessListener(final Callback<EventUpdateResponseDto> eventUpdateResponseDtoCallback) {
        return new Response.Listener<EventUpdateResponseDto>() {
            @Override
            public void onResponse(EventUpdateResponseDto response) {
                eventUpdateResponseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getEventUpdatesResponseFailureListener(final Callback<EventUpdateResponseDto> eventUpdateResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, network or parse, reaches the caller as onError wrapped in
                // MeldatroError.
                eventUpdateResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }


}
