/*
 * Sends the media-list request: picks the image or video endpoint, builds a POST Gson request with
 * the JSON body and queues it on the app-wide Volley queue.
 */
package meldatro.emaxio.imagesAndmedia.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.imagesAndmedia.io.dto.MediaResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class MediaConnectionManager {
    private static final String TAG = MediaConnectionManager.class.getSimpleName();

    public MediaConnectionManager() {}

    public void fetchMediaBasedOnCategory(String mediaType, Context context, String requestBody, String tag, Response.Listener<MediaResponseDto> responseListener, Response.ErrorListener errorListener) {
        // The reply type is MediaResponseDto, and it is delivered to the given listeners.
        GsonRequest<MediaResponseDto> mediaResponseDtoGsonRequest = new GsonRequest<>(context, Request.Method.POST, constructConfigUrl(mediaType, context), MediaResponseDto.class,
                null, requestBody, responseListener, errorListener);
        // With the tag, the caller's requests can be cancelled as a group through the queue.
        mediaResponseDtoGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(mediaResponseDtoGsonRequest);
    }

    private String constructConfigUrl(String mediaType, Context context) {
        // Only the exact value "images" picks the media endpoint, and any other value picks the
        // video one; mediaType must be non-null.
        String url = EmaxioUrlUtility.getFinalUrl(context, mediaType.equals("images") ? context.getString(R.string.get_media_by_category_id) : context.getString(R.string.get_video_by_category_id));
        Log.d(TAG, url + "");
        return url;
    }

}
