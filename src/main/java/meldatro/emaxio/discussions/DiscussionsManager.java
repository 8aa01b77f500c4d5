/*
 * Runs the discussion network calls through one shared instance: download a group's posts,
 * download a post's comments, save a post, and delete by id. Each public method builds a JSON
 * request body in an AsyncTask's doInBackground. onPostExecute then hands the body to a new
 * DiscussionsConnectionManager, together with Volley listeners that forward to the caller's
 * interface. Successful post and comment downloads are also cached in mGroupPostsResponseDto and
 * mGroupCommentsResponseDto before the caller is told. saveDiscussData serializes the shared
 * mSaveDiscussDataDto, so callers fill that object first. Volley errors go straight to the
 * caller's failure method.
 */
package meldatro.emaxio.discussions;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.discussions.dto.DeleteResponseDto;
import meldatro.emaxio.discussions.dto.GroupCommentsResponseDto;
import meldatro.emaxio.discussions.dto.GroupPostsResponseDto;
import meldatro.emaxio.discussions.dto.SaveDataResponseDto;
import meldatro.emaxio.discussions.dto.SaveDiscussDataDto;
import meldatro.emaxio.discussions.io.DiscussionsConnectionManager;
import meldatro.emaxio.util.EcPreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionsManager extends BaseManager {

    private static final String TAG = DiscussionsManager.class.getSimpleName();

    public static DiscussionsManager sDiscussionsManager;

    /**
     * Shared draft for saveDiscussData; it is created once per instance and never reset here, so
     * values left from an earlier save are sent again unless they are overwritten.
     */
    public SaveDiscussDataDto mSaveDiscussDataDto = new SaveDiscussDataDto();

    /**
     * Hold the latest successful download responses; they stay null until the first success and
     * are replaced on each later one.
     */
    public GroupPostsResponseDto mGroupPostsResponseDto;
    public GroupCommentsResponseDto mGroupCommentsResponseDto;

    public interface UserPostsDownloadListener {
        public void onUserPostsDownloadSuccessListener(GroupPostsResponseDto groupPostsResponseDto);
        public void onUserPostsDownloadFailureListener(VolleyError volleyError);
    }

    public interface SaveDiscussDataListener {
        public void onSaveDiscussDataSuccessListener(SaveDataResponseDto saveDataResponseDto);
        public void onSaveDiscussDataFailureListener(VolleyError volleyError);
    }

    public interface DeleteDiscussListener {
        void onDeleteDiscussSuccessListener(DeleteResponseDto response);
        void onDeleteDiscussFailureListener(VolleyError error);
    }

    public interface UserCommentsDownloadListener {
        public void onUserCommentsDownloadSuccessListener(GroupCommentsResponseDto groupCommentsResponseDto);
        public void onUserCommentsDownloadFailureListener(VolleyError volleyError);
    }

    /**
     * Creates the instance on the first call; the method is synchronized, so two threads calling
     * at the same time receive the same object.
     */
    public static synchronized DiscussionsManager getInstance() {
        if (sDiscussionsManager == null) {
            sDiscussionsManager = new DiscussionsManager();
        }
        return sDiscussionsManager;
    }

    @Override
    public void cleanUp() {

    }

    /**
     * Sends groupId and the stored access token; for groupId "42" the body is
     * {"groupId":"42","accessToken":<token>}. The JSON is built off the main thread, then the
     * request starts on it.
     */
    public void downloadUserPostsData(final Context context, final String groupId, final UserPostsDownloadListener userPostsDownloadListener, final String tag) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {

                JSONObject jsonObject = new JSONObject();
                String strJson = null;
                try {
                    jsonObject.put("groupId", groupId);
                    // The token comes from EcPreferencesManager for the given context; this read
                    // happens on the background thread.
                    jsonObject.put("accessToken", EcPreferencesManager.getInstance(context).getAccessToken());
                    strJson =  jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return strJson;
            }

            @Override
            protected void onPostExecute(String strJson) {
                super.onPostExecute(strJson);

                DiscussionsConnectionManager discussionsConnectionManager = new DiscussionsConnectionManager();
                // The caller's tag is passed through unchanged, together with wrappers that adapt
                // the Volley callbacks to UserPostsDownloadListener.
                discussionsConnectionManager.downloadUserPostData(context, strJson, getUserPostsDownloadSuccessListener(userPostsDownloadListener), getUserPostsDownloadFailureListener(userPostsDownloadListener), tag);
            }
        }.execute();
    }

    private Response.Listener<GroupPostsResponseDto> getUserPostsDownloadSuccessListener(final UserPostsDownloadListener userPostsDownloadListener) {

        return new Response.Listener<GroupPostsResponseDto>() {
            @Override
            public void onResponse(GroupPostsResponseDto response) {
                // Cached before the listener runs, so the listener can already read the new posts
                // through the field.
                mGroupPostsResponseDto = response;
                userPostsDownloadListener.onUserPostsDownloadSuccessListener(response);
            }
        };
    }

    private Response.ErrorListener getUserPostsDownloadFailureListener(final UserPostsDownloadListener userPostsDownloadListener) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                userPostsDownloadListener.onUserPostsDownloadFailureListener(error);
            }
        };
    }

    /**
     * Takes no arguments for the content; whatever is in mSaveDiscussDataDto when doInBackground
     * runs is what gets sent.
     */
    public void saveDiscussData(final Context context, final SaveDiscussDataListener saveDiscussDataListener, final String tag) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String strJson = null;
                Gson gsonSaveData = new Gson();
                // Gson writes the DTO's fields as JSON, so any field set on it becomes part of the
                // body.
                strJson = gsonSaveData.toJson(mSaveDiscussDataDto);
                Log.d(TAG, "" + strJson);
                return strJson;
            }

            @Override
            protected void onPostExecute(String strJson) {
                super.onPostExecute(strJson);

                DiscussionsConnectionManager discussionsConnectionManager = new DiscussionsConnectionManager();
                discussionsConnectionManager.saveDiscussData(context, strJson, getUserPostSuccessListener(saveDiscussDataListener), getUserPostFailureListener(saveDiscussDataListener),tag);
            }
        }.execute();
    }

    private Response.Listener<SaveDataResponseDto> getUserPostSuccessListener(final SaveDiscussDataListener saveDiscussDataListener) {

        return new Response.Listener<SaveDataResponseDto>() {
            @Override
            public void onResponse(SaveDataResponseDto response) {
                // Save results are only logged and forwarded; unlike the downloads, nothing is
                // cached here.
                Log.d(TAG, "" + response);
                saveDiscussDataListener.onSaveDiscussDataSuccessListener(response);
            }
        };
    }

    private Response.ErrorListener getUserPostFailureListener(final SaveDiscussDataListener saveDiscussDataListener) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                saveDiscussDataListener.onSaveDiscussDataFailureListener(error);
            }
        };
    }

    /**
     * The id goes under the key "commentId" for posts and comments alike, so the server tells them
     * apart by id alone; no access token is added to this body.
     */
    public void deletePostORCommentIdFromServer(final Context context, final String groupId, final int postId, final DeleteDiscussListener deleteDiscussListener, final String tag) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {

                JSONObject jsonObject = new JSONObject();
                String strJson = null;
                try {
                    jsonObject.put("groupId", groupId);
                    // Stored as a JSON number, so postId 7 gives {"groupId":"42","commentId":7}.
                    jsonObject.put("commentId", postId);
                    strJson = jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, strJson);
                return strJson;
            }

            @Override
            protected void onPostExecute(String strJson) {
                super.onPostExecute(strJson);
                DiscussionsConnectionManager discussionsConnectionManager = new DiscussionsConnectionManager();
                // The success and failure wrappers forward to the matching DeleteDiscussListener
                // methods.
                discussionsConnectionManager.deleteDiscuss(context, strJson, getDeleteSuccessListener(deleteDiscussListener), getDeleteFailureListener(deleteDiscussListener), tag);
            }
        }.execute();
    }

    private Response.Listener<DeleteResponseDto> getDeleteSuccessListener(final DeleteDiscussListener deleteDiscussListener) {

        return new Response.Listener<DeleteResponseDto>() {
            @Override
            public void onResponse(DeleteResponseDto response) {
                deleteDiscussListener.onDeleteDiscussSuccessListener(response);
            }
        };
    }
    public Response.ErrorListener getDeleteFailureListener(final DeleteDiscussListener deleteDiscussListener) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                deleteDiscussListener.onDeleteDiscussFailureListener(error);
            }
        };
    }

    /**
     * Same flow as the posts download, but the body also carries the post id under "commentId" to
     * choose which post's comments to fetch.
     */
    public void downloadUserCommentsData(final Context context, final String groupId, final int postId, final UserCommentsDownloadListener userCommentsDownloadListener, final String tag) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {

                JSONObject jsonObject = new JSONObject();
                String strJson = null;
                try {
                    jsonObject.put("groupId", groupId);
                    jsonObject.put("commentId", postId);
                    jsonObject.put("accessToken", EcPreferencesManager.getInstance(context).getAccessToken());
                    strJson =  jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return strJson;
            }

            @Override
            protected void onPostExecute(String strJson) {
                super.onPostExecute(strJson);

                DiscussionsConnectionManager discussionsConnectionManager = new DiscussionsConnectionManager();
                discussionsConnectionManager.downloadUserComments(context, strJson, getUserCommentsResponseSuccessListener(userCommentsDownloadListener), getUserCommentsResponseFailureListener(userCommentsDownloadListener), tag);
            }
        }.execute();
    }

    private Response.Listener<GroupCommentsResponseDto> getUserCommentsResponseSuccessListener(final UserCommentsDownloadListener userCommentsDownloadListener) {

        return new Response.Listener<GroupCommentsResponseDto>() {
            @Override
            public void onResponse(GroupCommentsResponseDto response) {
                // Replaces any earlier comments response, so only the most recently fetched post's
                // comments stay cached.
                mGroupCommentsResponseDto = response;
                userCommentsDownloadListener.onUserCommentsDownloadSuccessListener(response);
            }
        };
    }

    private Response.ErrorListener getUserCommentsResponseFailureListener(final UserCommentsDownloadListener userCommentsDownloadListener) {

        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures leave mGroupCommentsResponseDto unchanged, so it still holds the last
                // successful result.
                userCommentsDownloadListener.onUserCommentsDownloadFailureListener(error);
            }
        };
    }
}
