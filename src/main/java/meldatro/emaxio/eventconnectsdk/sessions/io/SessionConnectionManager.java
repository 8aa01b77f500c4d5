/*
 * Sends each session-related server call as an HTTP POST and delivers the parsed reply to
 * listeners supplied by the caller. Every public method follows the same path. A private helper
 * reads an endpoint path from string resources, turns it into a full URL through EmaxioUrlUtility
 * and logs it. A GsonRequest with the caller's requestData string as body is then queued on the
 * shared VolleyManager queue. Volley later calls either the success listener, with the reply
 * parsed into the given DTO class, or the error listener. The class keeps no state of its own, so
 * any instance will do, and each method returns before its network call completes. Only some
 * methods set a request tag, which is what Volley uses to cancel queued requests as a group.
 */
package meldatro.emaxio.eventconnectsdk.sessions.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.MySessionsDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.OnGoingSessionsDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.QuestionsVoteResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionNotesResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionQuestionResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionContentResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreateResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionTracksDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class SessionConnectionManager {
    private static final String TAG = "SessionConnectionManager";

    /**
     * Tags the request with requestTag, so cancelAll(requestTag) on the queue can drop it if it
     * has not yet completed.
     */
    public void createSession(Context context, String requestData, Response.Listener<SessionCreateResponseDto> responseListener, Response.ErrorListener errorListener, String requestTag) {
        GsonRequest<SessionCreateResponseDto> request = new GsonRequest<SessionCreateResponseDto>(
                context, Request.Method.POST, constructCreateSessionUrl(context),
                SessionCreateResponseDto.class, null, requestData, responseListener, errorListener);
        request.setTag(requestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
    /**
     * Public, unlike the other URL builders. It only builds and logs the URL and sends nothing.
     */
    public String constructCreateSessionUrl(Context context){
        // The builder appends a single resource string, so url equals that string.
        // EmaxioUrlUtility.getFinalUrl then produces the address that is sent, and Log.d records
        // it each time a request is made.
        StringBuilder builder = new StringBuilder();
        String url = builder.append(context.getString(R.string.create_session)).toString();
        String finalUrl = EmaxioUrlUtility.getFinalUrl(context,url);
        Log.d(TAG,finalUrl);
        return finalUrl;
    }

    /**
     * Posts to the sessions_list endpoint, the same one that fetchOnGoingSessionsFromUrl uses. The
     * two differ only in the reply DTO and in this one tagging its request.
     */
    public void fetchSessionslist(Context context, String requestData, Response.Listener<SessionsListDto> responseListener, Response.ErrorListener errorListener, String requestTag) {
        GsonRequest<SessionsListDto> request = new GsonRequest<SessionsListDto>(
                context, Request.Method.POST, constructFetchSessionsListUrl(context),
                SessionsListDto.class, null, requestData, responseListener, errorListener);
        request.setTag(requestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);

    }
    /**
     * Takes requestTag before the listeners, unlike createSession and fetchSessionslist, so
     * arguments cannot be passed in one fixed order across all methods.
     */
    public void fetchSessionDetailResponse(Context context, String requestData,String requestTag,Response.Listener<SessionDetailResponseDto> responseListener, Response.ErrorListener errorListener){
        GsonRequest<SessionDetailResponseDto> request =new GsonRequest<SessionDetailResponseDto>(
                context,Request.Method.POST,constructSessionDetailUrl(context),
                SessionDetailResponseDto.class,null,requestData,responseListener,errorListener);
        request.setTag(requestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
    /**
     * Resolves the session_details resource through getFinalUrl.
     */
    private String constructSessionDetailUrl(Context context){
        StringBuilder builder = new StringBuilder();
        String path = builder.append(context.getString(R.string.session_details)).toString();
        String finalUrl = EmaxioUrlUtility.getFinalUrl(context,path);
        Log.d(TAG,finalUrl);
        return finalUrl;

    }
    /**
     * Resolves the sessions_list resource through getFinalUrl.
     */
    private String constructFetchSessionsListUrl(Context context) {
        StringBuilder builder = new StringBuilder();
        String fetchSessionsListUrlString = builder.append(context.getString(R.string.sessions_list)).toString();
        String finalUrl = EmaxioUrlUtility.getFinalUrl(context, fetchSessionsListUrlString);
        Log.d(TAG,finalUrl);
        return finalUrl;
    }
    /**
     * Sends the join request and returns nothing. joinSessionUrl supplies the address, and the
     * reply arrives as a JoinSessionResponseDto.
     */
    public void constructJoinSessionUrl(Context context, String requestData, String requestTag,Response.Listener<JoinSessionResponseDto> responseListener, Response.ErrorListener errorListener){
        GsonRequest<JoinSessionResponseDto> request = new GsonRequest<JoinSessionResponseDto>(
                context,Request.Method.POST,joinSessionUrl(context),
                JoinSessionResponseDto.class,null,requestData,responseListener,errorListener);
        request.setTag(requestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
    private String joinSessionUrl(Context context){
        StringBuilder builder  = new StringBuilder();
        String joinSessionUrlString = builder.append(context.getString(R.string.join_session)).toString();
        String finalUrl =EmaxioUrlUtility.getFinalUrl(context,joinSessionUrlString);
        Log.d(TAG,finalUrl+"");
        return finalUrl;
    }

    /**
     * No tag is set, so cancelling by tag on the queue leaves this request running. The same holds
     * for the on-going sessions, question, vote, notes and content calls below.
     */
    public void fetchMySessionsFromUrl(Context context, String requestData, Response.Listener<MySessionsDto> responseListener, Response.ErrorListener errorListener) {
        GsonRequest<MySessionsDto> request = new GsonRequest<MySessionsDto>(
                context, Request.Method.POST, constructMySessionsUrl(context),
                MySessionsDto.class, null, requestData, responseListener, errorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    private String constructMySessionsUrl(Context context) {
        StringBuilder builder = new StringBuilder();
        String mySessionsPath = builder.append(context.getString(R.string.my_sessions)).toString();
        String mySessionsUrl = EmaxioUrlUtility.getFinalUrl(context, mySessionsPath);
        Log.d(TAG, "MySessionsUrl:= " + mySessionsUrl);
        return mySessionsUrl;
    }

    public void fetchOnGoingSessionsFromUrl(Context context, String requestData, Response.Listener<OnGoingSessionsDto> responseListener, Response.ErrorListener errorListener) {
        GsonRequest<OnGoingSessionsDto> request = new GsonRequest<OnGoingSessionsDto>(
                context, Request.Method.POST, constructOnGoingSessionsFromUrl(context),
                OnGoingSessionsDto.class, null, requestData, responseListener, errorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Resolves the same sessions_list resource as constructFetchSessionsListUrl, so both methods
     * post to one address. Any difference between the two calls lies in requestData and the reply
     * class.
     */
    private String constructOnGoingSessionsFromUrl(Context context) {
        StringBuilder builder = new StringBuilder();
        String sessionsListUrlString = builder.append(context.getString(R.string.sessions_list)).toString();
        String onGoingSessionsUrl = EmaxioUrlUtility.getFinalUrl(context,sessionsListUrlString);
        Log.d(TAG, "OnGoingSessionsUrl:= " + onGoingSessionsUrl);
        return onGoingSessionsUrl;
    }

    /**
     * The URL comes from constructFetchSessionsUrl, which reads the session_types resource.
     */
    public void fetchTracks(Context context, String requestData, String requestTag, Response.Listener<SessionTracksDto> responseListener, Response.ErrorListener errorListener) {
        GsonRequest<SessionTracksDto> request = new GsonRequest<SessionTracksDto>(
                context, Request.Method.POST, constructFetchSessionsUrl(context),
                SessionTracksDto.class, null, requestData, responseListener, errorListener);
        request.setTag(requestTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
    private String constructFetchSessionsUrl(Context context) {
        StringBuilder builder  = new StringBuilder();
        String build = builder.append(context.getString(R.string.session_types)).toString();
        String finalUrl = EmaxioUrlUtility.getFinalUrl(context,build);
        Log.d(TAG,finalUrl+"");
        return finalUrl;

    }

    /**
     * The address is built by getFinalSaveSessionQuestionsUrl rather than getFinalUrl, as is the
     * vote address below. These two calls go through a different URL builder from every other call
     * here.
     */
    public void fetchSaveSessionQuestionsResponse(Context context,String requestData,Response.Listener<SaveSessionQuestionResponseDto>responseListener,Response.ErrorListener errorListener){

        GsonRequest<SaveSessionQuestionResponseDto>request = new GsonRequest<SaveSessionQuestionResponseDto>(
                context,Request.Method.POST,constructSaveSessionQuestionsUrl(context),
                SaveSessionQuestionResponseDto.class,null,requestData,responseListener,errorListener
        );
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
    public void fetchQuestionsVoteResponse(Context context,String requestData,Response.Listener<QuestionsVoteResponseDto>responseListener,Response.ErrorListener errorListener){
        GsonRequest<QuestionsVoteResponseDto>request = new GsonRequest<QuestionsVoteResponseDto>(
                context,Request.Method.POST,constructQuestionsVoteUrl(context),
                QuestionsVoteResponseDto.class,null,requestData,responseListener,errorListener
        );
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Uses getFinalSaveSessionQuestionsUrl, the same builder as the save-question address, rather
     * than getFinalUrl.
     */
    private String constructQuestionsVoteUrl(Context context) {
        StringBuilder builder  = new StringBuilder();
        String questionVotePath = builder.append(context.getString(R.string.question_vote)).toString();
        String finalUrl = EmaxioUrlUtility.getFinalSaveSessionQuestionsUrl(context,questionVotePath);
        Log.d(TAG,finalUrl+"");
        return finalUrl;
    }

    private String constructSaveSessionQuestionsUrl(Context context) {
        StringBuilder builder = new StringBuilder();
        String build= builder.append(context.getString(R.string.save_session_questions)).toString();
        String url = EmaxioUrlUtility.getFinalSaveSessionQuestionsUrl(context,build);
        Log.d(TAG,url+"");
        return url;

    }

    public void fetchSaveNotesResponseFromUrl(Context context,String requestData,Response.Listener<SaveSessionNotesResponseDto>responseListener, Response.ErrorListener errorListener){

        // Logs the whole request body before sending; no other method here does so.
        Log.d(TAG,""+requestData);
        GsonRequest<SaveSessionNotesResponseDto>request = new GsonRequest<SaveSessionNotesResponseDto>(
                context,Request.Method.POST,constructSaveSessionsNotesUrl(context),
                SaveSessionNotesResponseDto.class,null,requestData,responseListener,errorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
    private String constructSaveSessionsNotesUrl(Context context){
        StringBuilder builder  = new StringBuilder();
        // Reads the path through getResources().getString, which yields the same string as the
        // context.getString used by the other builders.
        String build = builder.append(context.getResources().getString(R.string.save_session_notes)).toString();
        String url  = EmaxioUrlUtility.getFinalUrl(context,build);
        Log.d(TAG,""+url);
        return  url;

    }

    /**
     * Sends without a tag, and the reply is parsed into SessionContentResponseDto.
     */
    public void fetchSessionContentsFromUrl(Context context, String requestData, Response.Listener<SessionContentResponseDto> responseListener, Response.ErrorListener errorListener) {

        GsonRequest<SessionContentResponseDto> request = new GsonRequest<SessionContentResponseDto>(
                context, Request.Method.POST, constructSessionContentUrl(context),
                SessionContentResponseDto.class, null, requestData, responseListener, errorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Follows the same pattern as the other builders: the session_content path goes through
     * getFinalUrl, is logged, and is returned.
     */
    private String constructSessionContentUrl(Context context) {
        StringBuilder builder = new StringBuilder();
        String sessionContentUrlString = builder.append(context.getResources().getString(R.string.session_content)).toString();
        String sessionContentUrl = EmaxioUrlUtility.getFinalUrl(context, sessionContentUrlString);
        Log.d(TAG, "" + sessionContentUrl);
        return sessionContentUrl;
    }

}
