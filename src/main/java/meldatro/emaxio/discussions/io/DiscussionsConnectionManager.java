/*
 * Sends the discussion feature's four server calls (fetch posts, save, delete and fetch comments)
 * as POST requests through Volley. Each method builds its URL from the discussions_base_url string
 * resource plus a fixed path. It then wraps the caller's JSON body in a GsonRequest that parses
 * the reply into the given DTO class, tags that request, and adds it to the request queue held by
 * VolleyManager. Nothing is returned; results arrive later through the caller's listeners, and the
 * instance holds no state.
 */
package meldatro.emaxio.discussions.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.discussions.dto.DeleteResponseDto;
import meldatro.emaxio.discussions.dto.GroupCommentsResponseDto;
import meldatro.emaxio.discussions.dto.GroupPostsResponseDto;
import meldatro.emaxio.discussions.dto.SaveDataResponseDto;

public class DiscussionsConnectionManager {

    private static final String TAG = DiscussionsConnectionManager.class.getSimpleName();

    public DiscussionsConnectionManager() {

    }

    public void downloadUserPostData(Context context, String requestBody, Response.Listener<GroupPostsResponseDto> responseListener,
                                            Response.ErrorListener errorListener, String tag) {

        String url = context.getString(R.string.discussions_base_url) + "/cm/api/discussion/posts";

        Log.i(TAG, url);
        GsonRequest<GroupPostsResponseDto> gsonObjRequest = new GsonRequest<GroupPostsResponseDto>(
                context, Request.Method.POST, url, GroupPostsResponseDto.class, null, requestBody,
                responseListener, errorListener);
        // The tag lets the caller cancel its pending requests as a group through the queue, for
        // example with cancelAll(tag).
        gsonObjRequest.setTag(tag);
        // add only enqueues the request; the network call runs off the calling thread and the
        // listeners are called back afterwards.
        VolleyManager.getInstance(context).getRequestQueue().add(gsonObjRequest);
    }

    public void saveDiscussData(Context context, String requestBody, Response.Listener<SaveDataResponseDto> responseListener,
                                Response.ErrorListener errorListener, String tag) {

        String url = context.getString(R.string.discussions_base_url) + "/cm/api/discussion/save";

        Log.i(TAG, url);
        GsonRequest<SaveDataResponseDto> gsonObjRequest = new GsonRequest<SaveDataResponseDto>(
                context, Request.Method.POST, url, SaveDataResponseDto.class, null, requestBody,
                responseListener, errorListener
        );
        // Requests sent with the same tag string, from any of these methods, can be cancelled
        // together.
        gsonObjRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonObjRequest);
    }

    public void deleteDiscuss(Context context,  String requestBody, Response.Listener<DeleteResponseDto> responseListener,
                              Response.ErrorListener errorListener, String tag) {

        String url = context.getString(R.string.discussions_base_url) + "/cm/api/discussion/delete";

        Log.i(TAG, url);
        GsonRequest<DeleteResponseDto> gsonObjRequest = new GsonRequest<DeleteResponseDto>(
                context, Request.Method.POST, url, DeleteResponseDto.class, null, requestBody,
                responseListener, errorListener
        );
        gsonObjRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonObjRequest);
    }

    public void downloadUserComments(Context context, String body, Response.Listener<GroupCommentsResponseDto> responseListener,
                                     Response.ErrorListener errorListener, String tag) {

        // The comments path uses the same base URL resource as the other three, so changing that
        // resource moves all four endpoints together.
        String url = context.getString(R.string.discussions_base_url) + "/cm/api/discussion/comments";

        Log.d(TAG, url);
        GsonRequest<GroupCommentsResponseDto> gsonObjRequest = new GsonRequest<GroupCommentsResponseDto>(
                context, Request.Method.POST, url, GroupCommentsResponseDto.class, null, body,
                responseListener, errorListener
        );
        gsonObjRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonObjRequest);
    }
}
