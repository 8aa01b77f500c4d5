/*
 * Fetches the events list for a caller. It builds a request DTO, serializes it to JSON in a
 * background AsyncTask, and then starts the request through EventsConnectionManger on the main
 * thread. The success and error listeners forward Volley's result to the caller's Callback: either
 * the parsed EventsListDto or a wrapped MeldatroError. The class is a lazily created singleton and
 * keeps no per-request state.
 */
package meldatro.emaxio.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.events.io.EventsListDto;
import meldatro.emaxio.feed.io.EventsConnectionManger;

public class EventsManager extends BaseManager {
    private static final String TAG = "EventsManager";
    /**
     * The single shared instance, created on the first call to getInstance and kept for the life
     * of the process.
     */
    private static EventsManager sEventsManager = null;

    /**
     * Private so that the only way to get an instance is getInstance.
     */
    private EventsManager() {
    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each create
     * their own instance.
     */
    public static synchronized EventsManager getInstance() {
        if (sEventsManager == null) {
            sEventsManager = new EventsManager();
        }
        return sEventsManager;
    }

    /**
     * No state is held between requests, so there is nothing to release.
     */
    @Override
    public void cleanUp() {

    }

    /**
     * The anonymous AsyncTask captures the context and callback until it finishes; lint's
     * static-field-leak warning about this is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public void downloadMultipleEvents(final Context context, final Callback<EventsListDto> callback) {
        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        // Every request sends the same fixed appId; no value comes from the caller.
        configRequestDto.appId = 1601;

        // Serialize the request body off the main thread, then hand it to the connection manager
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                Gson gson = new Gson();
                String requestJson = gson.toJson(configRequestDto);

                Log.d(TAG, "HomeFeedResponse:= " + requestJson);
                return requestJson;
            }

            @Override
            protected void onPostExecute(String requestJson) {
                super.onPostExecute(requestJson);

                EventsConnectionManger eventsListApiManger = new EventsConnectionManger();
                eventsListApiManger.fetchEventsListResponseFromUrl(context, requestJson,
                        getEventsListSuccessListener(callback, context), getEventsListErrorListener(callback),
                        TAG);

            }
        }.execute();
    }

    private Response.Listener<EventsListDto> getEventsListSuccessListener(final Callback<EventsListDto> callback, final Context context) {
        return new Response.Listener<EventsListDto>() {
            @Override
            public void onResponse(EventsListDto eventsListDto) {
                // The DTO is handed to the caller unchanged, without any check of its status or
                // contents.
                callback.onSuccess(eventsListDto);
            }
        };
    }

    /**
     * Wraps every Volley failure in an MeldatroError so callers only see the SDK error type.
     */
    private Response.ErrorListener getEventsListErrorListener(final Callback<EventsListDto> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new MeldatroError(error));
            }
        };
    }
}
