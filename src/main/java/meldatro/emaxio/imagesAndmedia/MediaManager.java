/*
 * Fetches one category's media list and holds the item list shared by the grid and preview
 * screens. fetchMediaList builds the request body, turns it into JSON on a background thread, then
 * on the main thread hands it to MediaConnectionManager. Volley's reply reaches the caller's
 * Callback through the two listener builders. The single instance, and its item list, lasts until
 * cleanUp drops it.
 */
package meldatro.emaxio.imagesAndmedia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.imagesAndmedia.io.MediaConnectionManager;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaRequestDto;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class MediaManager extends BaseManager {

    private static final String TAG = MediaManager.class.getSimpleName();

    /**
     * newInstance fills this lazily and cleanUp sets it back to null, so the next newInstance
     * builds a fresh manager with an empty item list.
     */
    public static MediaManager sMediaManager;

    private MediaManager() {}

    /**
     * Returns the one shared instance, creating it only when none exists.
     */
    public static MediaManager newInstance() {
        if (sMediaManager == null) {
            sMediaManager = new MediaManager();
        }
        return sMediaManager;
    }

    /**
     * ImagesListFragment fills this after a successful load, and the preview pager reads it by
     * position, so both screens see the same items in the same order.
     */
    public List<MediaResponseDto.MediaItemDto> mMediaItemList = new ArrayList<>();

    @SuppressLint("StaticFieldLeak")
    public void fetchMediaList(String mediaType, String categoryId, Context context, final String tag, final Callback<MediaResponseDto> callback) {
        final MediaRequestDto mediaRequestDto = new MediaRequestDto();
        mediaRequestDto.appId = String.valueOf(1601);
        mediaRequestDto.categoryId = categoryId;
        String eventId = EcPreferencesManager.getInstance(context).getEventId();
        // When preferences hold no event id (null or empty), a fixed fallback id is sent instead.
        mediaRequestDto.eventId = TextUtils.isEmpty(eventId) ? "202997" : eventId;
        // Gson serialization runs off the main thread; onPostExecute runs on the main thread,
        // where the request is queued.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String requestBody = gson.toJson(mediaRequestDto);
                Log.d(TAG, requestBody + "");
                return requestBody;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);
                // Listeners are built per call, so each reply reaches the Callback passed to this
                // fetch.
                new MediaConnectionManager().fetchMediaBasedOnCategory(mediaType, context, requestBody, tag,
                        getMediaSuccessListener(callback, context),
                        getMediaErrorListener(callback));
            }
        }.execute();
    }

    private Response.Listener<MediaResponseDto> getMediaSuccessListener(final Callback<MediaResponseDto> callback, final Context context) {
        return new Response.Listener<MediaResponseDto>() {
            @Override
            public void onResponse(MediaResponseDto response) {
                callback.onSuccess(response);
            }
        };

    }

    private Response.ErrorListener getMediaErrorListener(final Callback<MediaResponseDto> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                callback.onError(new MeldatroError(volleyError));
            }
        };
    }

    @Override
    public void cleanUp() {
        // Only clears the static reference; the old instance's list is not emptied.
        sMediaManager = null;
    }
}
