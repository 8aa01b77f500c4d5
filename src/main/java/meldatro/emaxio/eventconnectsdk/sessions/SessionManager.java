/*
 * Builds request payloads for event-session operations and hands them to a new
 * SessionConnectionManager on each call. These operations are creating sessions, listing and
 * grouping them, fetching details, tracks, content and the user's and ongoing sessions, joining,
 * posting and voting on questions, and saving notes. Each request method fills a request DTO with
 * the stored access token and, in most cases, the event id. It then serialises the DTO to JSON
 * with Gson inside an AsyncTask and starts the network call from onPostExecute, with a success and
 * an error listener built for the caller's Callback. Success listeners forward the parsed DTO, and
 * the list and detail listeners first cache it on the instance; error listeners wrap the
 * VolleyError in a MeldatroError.
 */
package meldatro.emaxio.eventconnectsdk.sessions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.eventconnectsdk.sessions.io.SessionConnectionManager;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.JoinSessionRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.JoinSessionResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.MySessionsDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.MySessionsRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.OnGoingSessionsDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.QuestionsVoteRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.QuestionsVoteResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionNotesRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionNotesResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionQuestionRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SaveSessionQuestionResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionContentResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreateResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionCreationDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailRequestDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionDetailResponseDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionTracksDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListDto;
import meldatro.emaxio.eventconnectsdk.sessions.io.dto.SessionsListRequestDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds cached session data as public fields on one shared instance. Listeners overwrite mSessions
 * and mSessionDetailResponseDto on success, so every holder of the instance sees the latest
 * successful result, and callers can read the fields between requests.
 */
public class SessionManager extends BaseManager
{
    private static final String TAG = "SessionManager";

    /**
     * Static self reference.
     */
    private static SessionManager sSessionManager;
    /**
     * Last detail response received. It stays null until the first successful detail fetch and is
     * replaced by each later one. It is assigned before the caller's onSuccess runs, so code in
     * that callback can already read it.
     */
    public SessionDetailResponseDto mSessionDetailResponseDto;

    /** Singleton constructor. */
    private SessionManager()
    {
    }

    /**
     * Accesses global singleton instance.
     *
     * @return global singleton instance
     */
    public static synchronized SessionManager getInstance()
    {
        // Synchronising on the class makes the null check and the creation one step, so two
        // threads calling at once get the same instance. After cleanUp clears the static field,
        // the next call here builds a fresh instance whose fields start at their initial values.
        if (sSessionManager == null)
        {
            sSessionManager = new SessionManager();
        }
        return sSessionManager;
    }

    public List<SessionsListDto.Session> mSessionList;
    /**
     * Built at construction, so reads before any assignment see an object rather than null.
     */
    public SessionTracksDto mSessionTags = new SessionTracksDto();
    /**
     * Starts as an empty-constructed DTO. The sessions-list success listener replaces it with the
     * server response and then fills that response's official and unofficial grouping maps.
     */
    public SessionsListDto mSessions = new SessionsListDto();

    /**
     * Mutates the caller's DTO in place, overwriting any accessToken and eventId already set on it
     * with the stored ones. appId is not put in the body; it is passed separately to the
     * connection manager.
     */
    public void createSession(final Context context, final SessionCreationDto sessionCreationDto, final String appId, final Callback<SessionCreateResponseDto> callback)
    {
        sessionCreationDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        sessionCreationDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        // AsyncTask runs doInBackground off the main thread and onPostExecute on the main thread,
        // so only the Gson serialisation happens in the background and the network call is started
        // from the main thread once the JSON is ready. A new task is built per call because an
        // AsyncTask instance can be executed only once.
        final AsyncTask<Void, Void, String> requestSending = new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(final Void... params)
            {
                final String requestBody;
                Gson gson = new Gson();
                // Gson's default configuration leaves null fields out of the JSON, so DTO fields
                // left unset are absent from the body rather than sent as null.
                requestBody = gson.toJson(sessionCreationDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String requestBody)
            {
                super.onPostExecute(requestBody);
                // The listener pair is created for this callback alone, so overlapping
                // createSession calls each report to their own Callback.
                new SessionConnectionManager().createSession(context, requestBody, getSuccessListener(callback), getErrorListener(callback), appId);
            }
        };
        // Returns before the request is sent. The result reaches the caller only through the
        // callback. execute uses AsyncTask's default serial executor, so this task runs after any
        // earlier queued tasks.
        requestSending.execute();
    }

    /**
     * Turns a Volley failure into an MeldatroError for the caller. The other error-listener
     * factories follow the same pattern.
     */
    private Response.ErrorListener getErrorListener(final Callback<SessionCreateResponseDto> sessionCreationCallback)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                sessionCreationCallback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<SessionCreateResponseDto> getSuccessListener(final Callback<SessionCreateResponseDto> sessionCreationCallback)
    {
        return new Response.Listener<SessionCreateResponseDto>()
        {
            @Override
            public void onResponse(final SessionCreateResponseDto response)
            {
                sessionCreationCallback.onSuccess(response);
            }
        };
    }

    /**
     * The annotation silences the lint warning about an anonymous AsyncTask holding references to
     * the enclosing instance and the captured Context. The same applies to the other annotated
     * request methods.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchSessionsList(final Context context, final String appId, final String tag, final Callback<SessionsListDto> sessionslistCallback)
    {
        final SessionsListRequestDto sessionsListRequestDto = new SessionsListRequestDto();
        sessionsListRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        sessionsListRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        // Integer.parseInt throws NumberFormatException for a null or non-numeric appId such as
        // "12a". That happens on the caller's thread before any task starts, so in that case the
        // callback is never reached.
        sessionsListRequestDto.appId = Integer.parseInt(appId);
        final AsyncTask<Void, Void, String> requestSending = new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(final Void... params)
            {
                final String requestBody;
                Gson gson = new Gson();
                requestBody = gson.toJson(sessionsListRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String requestBody)
            {
                super.onPostExecute(requestBody);
                // tag is handed to the connection manager alongside the body; it is not part of
                // the JSON.
                new SessionConnectionManager().fetchSessionslist(context, requestBody, getSessionsListFetchSuccessListener(sessionslistCallback), getSessionsListFetchErrorListener(sessionslistCallback), tag);
            }
        };
        requestSending.execute();
    }

    private Response.ErrorListener getSessionsListFetchErrorListener(final Callback<SessionsListDto> sessionCreationCallback)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                sessionCreationCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Caches the response and splits each group's sessions into official and other sessions. It
     * then reports the same cached object to the caller.
     */
    private Response.Listener<SessionsListDto> getSessionsListFetchSuccessListener(final Callback<SessionsListDto> sessionCreationCallback)
    {
        return new Response.Listener<SessionsListDto>()
        {
            @Override
            public void onResponse(final SessionsListDto response)
            {
                // Replaces the cached object wholesale, so the grouping maps filled below belong
                // to this response, and the previous response is no longer held in mSessions.
                mSessions = response;
                Map<String, List<SessionsListDto.Session>> sessionsMap = mSessions.session;
                // A null or empty group map skips the split entirely, but the response still
                // reaches onSuccess below unchanged.
                if (sessionsMap != null && !sessionsMap.isEmpty())
                {
                    // Keys are copied into an array once, so both passes walk the groups in the
                    // same order.
                    Object[] groupedTracks = sessionsMap.keySet().toArray();


                    List<SessionsListDto.Session> officialData = null;
                    List<SessionsListDto.Session> unofficialData = null;

                    // collect official sessions per group
                    int size = groupedTracks.length;
                    for (int i = 0; i < size; i++)
                    {
                        // Reset for each group, so a group with no official sessions adds nothing
                        // instead of reusing the previous group's list.
                        officialData = null;
                        Object key = groupedTracks[i];

                        for(SessionsListDto.Session session : sessionsMap.get(key))
                        {
                            // The match is exact and case-sensitive: a type of "Official" is
                            // treated as unofficial and lands in the second map.
                            if (session.type.equals("official"))
                            {
                                if(officialData == null)
                                    officialData = new ArrayList<>();

                                officialData.add(session);
                            }
                        }

                        // Only groups with at least one official session get an entry. For
                        // example, a group "Day 1" holding [official, workshop, official] maps
                        // here to a two-element list in its original order.
                        if (officialData != null)
                            mSessions.officialSessions.put((String) key, officialData);

                    }


                    // collect unofficial sessions per group
                    for(Object key : groupedTracks)
                    {
                        // The second pass mirrors the first with the test inverted, so each
                        // session with a type goes into exactly one of the two maps. Continuing
                        // the example, "Day 1" gets a one-element list holding the workshop, and a
                        // group with only official sessions gets no entry here.
                        unofficialData = null;

                        for(SessionsListDto.Session session : sessionsMap.get(key))
                        {
                            if(!session.type.equals("official"))
                            {
                                if (unofficialData == null)
                                    unofficialData = new ArrayList<>();

                                unofficialData.add(session);
                            }

                        }

                        if (unofficialData != null)
                            mSessions.unOfficialSessions.put((String) key, unofficialData);
                    }

                    // Logs the number of groups in each map, not the number of sessions.
                    android.util.Log.d(TAG, "" + mSessions.officialSessions.size());
                    android.util.Log.d(TAG, "" + mSessions.unOfficialSessions.size());
                }

                // The callback receives the cached mSessions, the same object that later readers
                // of the field see.
                sessionCreationCallback.onSuccess(mSessions);
            }
        };
    }


    /**
     * The eventId argument is passed only to the connection manager; the body's eventId comes from
     * stored preferences.
     */
    public void fetchSessionDetailsResponse(final Context context, final String sessionID, final String appId, final String eventId, final Callback<SessionDetailResponseDto> sessionDetailResponseDto)
    {
        final SessionDetailRequestDto sessionDetailRequestDto = new SessionDetailRequestDto();
        sessionDetailRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        sessionDetailRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        sessionDetailRequestDto.sessionId = sessionID;
        // Integer.valueOf fails in the same way as parseInt on non-numeric input, before any
        // request is sent; a missing appId takes the loaded config's app id.
        sessionDetailRequestDto.appId = appId == null ? EcConfigManager.getInstance().mEcConfig.appId : Integer.valueOf(appId);
        AsyncTask<Void, Void, String> requestSending = new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(final Void... params)
            {
                final String requestBody;
                Gson gson = new Gson();
                requestBody = gson.toJson(sessionDetailRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String s)
            {
                super.onPostExecute(s);
                new SessionConnectionManager().fetchSessionDetailResponse(context, s, eventId, getSessionDetailSuccessListener(sessionDetailResponseDto),
                        getSessionDetailFailureListener(sessionDetailResponseDto));
            }
        };
        requestSending.execute();
    }

    private Response.Listener<SessionDetailResponseDto> getSessionDetailSuccessListener(final Callback<SessionDetailResponseDto> sessionDetailResponseListener)
    {
        return new Response.Listener<SessionDetailResponseDto>()
        {
            @Override
            public void onResponse(final SessionDetailResponseDto sessionDetailResponseDto)
            {
                mSessionDetailResponseDto = sessionDetailResponseDto;
                sessionDetailResponseListener.onSuccess(sessionDetailResponseDto);
            }
        };
    }

    private Response.ErrorListener getSessionDetailFailureListener(final Callback<SessionDetailResponseDto> sessionDetailResponseListener)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                sessionDetailResponseListener.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Builds the join body from the stored event id and token with no app id. The eventId argument
     * is handed to constructJoinSessionUrl separately.
     */
    public void joinSessionResponse(final Context context, final String sessionId,
                                    final String eventId, final Callback<JoinSessionResponseDto> joinSessionResponseDtoCallback)
    {

        final JoinSessionRequestDto joinSessionRequestDto = new JoinSessionRequestDto();
        joinSessionRequestDto.sessionId = sessionId;
        joinSessionRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        joinSessionRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        AsyncTask<Void, Void, String> requestSending = new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(final Void... params)
            {
                final String requestBody;
                Gson gson = new Gson();
                requestBody = gson.toJson(joinSessionRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String s)
            {
                super.onPostExecute(s);
                new SessionConnectionManager().constructJoinSessionUrl(context, s, eventId,
                        getJoinSessionResponseSuccessListener(joinSessionResponseDtoCallback),
                        getJoinSessionResponseFailureListener(joinSessionResponseDtoCallback));
            }
        };
        requestSending.execute();
    }

    private Response.Listener<JoinSessionResponseDto> getJoinSessionResponseSuccessListener(final Callback<JoinSessionResponseDto> joinSessionResponseDtoCallback)
    {
        return new Response.Listener<JoinSessionResponseDto>()
        {
            @Override
            public void onResponse(final JoinSessionResponseDto response)
            {
                joinSessionResponseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getJoinSessionResponseFailureListener(final Callback<JoinSessionResponseDto> joinSessionResponseDtoCallback)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                joinSessionResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * The body carries only the stored access token and event id. Unlike the ongoing-sessions
     * request below, no app id or dateTime is added.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchMySessionsResponse(final Context context, final Callback<MySessionsDto> sessionsDtoCallback)
    {
        final MySessionsRequestDto requestDto = new MySessionsRequestDto();
        requestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        requestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        AsyncTask<Void, Void, String> requestSending = new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(final Void... params)
            {
                final String requestBody;
                Gson gson = new Gson();
                requestBody = gson.toJson(requestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String s)
            {
                super.onPostExecute(s);
                new SessionConnectionManager().fetchMySessionsFromUrl(context, s,
                        getMySessionsDtoSuccessListener(sessionsDtoCallback),
                        getMySessionsDtoFailureListener(sessionsDtoCallback));
            }
        };
        requestSending.execute();
    }

    private Response.Listener<MySessionsDto> getMySessionsDtoSuccessListener(final Callback<MySessionsDto> mySessionsDtoCallback)
    {
        return new Response.Listener<MySessionsDto>()
        {
            @Override
            public void onResponse(final MySessionsDto response)
            {
                mySessionsDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getMySessionsDtoFailureListener(final Callback<MySessionsDto> mySessionsDtoCallback)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                mySessionsDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    @SuppressLint("StaticFieldLeak")
    public void fetchOnGoingSessionsResponse(final Context context, final Callback<OnGoingSessionsDto> sessionsDtoCallback)
    {
        // Reuses the my-sessions request DTO and adds the configured appId and a fixed dateTime to it.
        final MySessionsRequestDto requestDto = new MySessionsRequestDto();
        requestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        requestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        // Dereferences the loaded config on the caller's thread, so EcConfigManager must already
        // hold an EcConfig; otherwise the read throws before any task is created.
        requestDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
        requestDto.dateTime = "1";
        AsyncTask<Void, Void, String> requestSending = new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(final Void... params)
            {
                final String requestBody;
                Gson gson = new Gson();
                requestBody = gson.toJson(requestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String s)
            {
                super.onPostExecute(s);
                new SessionConnectionManager().fetchOnGoingSessionsFromUrl(context, s,
                        getOnGoingSessionsDtoSuccessListener(sessionsDtoCallback),
                        getOnGoingSessionsDtoFailureListener(sessionsDtoCallback));
            }
        };
        requestSending.execute();
    }

    private Response.Listener<OnGoingSessionsDto> getOnGoingSessionsDtoSuccessListener(final Callback<OnGoingSessionsDto> mySessionsDtoCallback)
    {
        return new Response.Listener<OnGoingSessionsDto>()
        {
            @Override
            public void onResponse(final OnGoingSessionsDto response)
            {
                mySessionsDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getOnGoingSessionsDtoFailureListener(final Callback<OnGoingSessionsDto> mySessionsDtoCallback)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                mySessionsDtoCallback.onError(new MeldatroError(error));
            }
        };
    }


    /**
     * Reuses JoinSessionRequestDto as the body, setting the given appId but no session id. The
     * unset session id is left out of the JSON by Gson's default null handling. The eventId
     * argument goes only to the connection manager.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchTracks(final Context context, final String eventId, final int appId, final Callback<SessionTracksDto> callback)
    {

        final JoinSessionRequestDto fetchTracksRequestDto = new JoinSessionRequestDto();
        fetchTracksRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        fetchTracksRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        fetchTracksRequestDto.appId = appId;
        final AsyncTask<Void, Void, String> requestSending = new AsyncTask<Void, Void, String>()
        {
            @Override
            protected String doInBackground(final Void... params)
            {
                final String requestBody;
                Gson gson = new Gson();
                requestBody = gson.toJson(fetchTracksRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String s)
            {
                super.onPostExecute(s);
                new SessionConnectionManager().fetchTracks(context, s, eventId, getFetchTracksSuccessListener(callback), getFetchTracksFailureListener(callback));
            }
        };
        requestSending.execute();
    }

    private Response.Listener<SessionTracksDto> getFetchTracksSuccessListener(final Callback<SessionTracksDto> callback)
    {
        return new Response.Listener<SessionTracksDto>()
        {
            @Override
            public void onResponse(final SessionTracksDto response)
            {
                callback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getFetchTracksFailureListener(final Callback<SessionTracksDto> callback)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                callback.onError(new MeldatroError(error));
            }
        };
    }


    public void saveSessionBasedQuestionnaire(final Context context, final String sessionId, final String question, final Callback<SaveSessionQuestionResponseDto> questionResponseDtoCallback)
    {
        final SaveSessionQuestionRequestDto questionRequestDto = new SaveSessionQuestionRequestDto();
        questionRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        questionRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        // Like the ongoing-sessions request, this takes the app id from the loaded config at call
        // time rather than from an argument.
        questionRequestDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
        questionRequestDto.sessionId = sessionId;
        questionRequestDto.question = question;

        // The progress type differs from the other tasks, but no progress is published, so the
        // task behaves like them.
        AsyncTask<Void, String, String> requestSending = new AsyncTask<Void, String, String>()
        {
            @Override
            protected String doInBackground(final Void... params)
            {
                final String requestBody;
                Gson gson = new Gson();
                requestBody = gson.toJson(questionRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String s)
            {
                super.onPostExecute(s);
                new SessionConnectionManager().fetchSaveSessionQuestionsResponse(context, s, getSaveQuestionsResponseSuccessListener(questionResponseDtoCallback), getSaveQuestionsResponseErrorListener(questionResponseDtoCallback));
            }
        };
        requestSending.execute();
    }

    /**
     * Forwards the question response unchanged. The question, vote, notes and content listeners
     * cache nothing on the manager.
     */
    private Response.Listener<SaveSessionQuestionResponseDto> getSaveQuestionsResponseSuccessListener(final Callback<SaveSessionQuestionResponseDto> responseDtoCallback)
    {
        return new Response.Listener<SaveSessionQuestionResponseDto>()
        {
            @Override
            public void onResponse(final SaveSessionQuestionResponseDto response)
            {
                responseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getSaveQuestionsResponseErrorListener(final Callback<SaveSessionQuestionResponseDto> questionResponseDtoCallback)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                questionResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }


    /**
     * The body carries only the question id, one vote flag and the token; no event id or app id is
     * set.
     */
    public void fetchQuestionVoteResponse(final Context context, final String questionIds, final String voteType, final Callback<QuestionsVoteResponseDto> questionsVoteResponseCallback)
    {
        final QuestionsVoteRequestDto voteRequestDto = new QuestionsVoteRequestDto();
        voteRequestDto.questionId = questionIds;
        // Putting the constant first keeps a null voteType from throwing. Any value other than
        // exactly "upVote", such as "UpVote", "downVote" or null, sets downVote instead. Only one
        // flag is set, so the other is left out of the JSON.
        if ("upVote".equals(voteType))
            voteRequestDto.upVote = ("1");
        else
            voteRequestDto.downVote = ("1");
        voteRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        AsyncTask<Void, String, String> requestSending = new AsyncTask<Void, String, String>()
        {
            @Override
            protected String doInBackground(final Void... params)
            {
                final String requestBody;
                Gson gson = new Gson();
                requestBody = gson.toJson(voteRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String s)
            {
                super.onPostExecute(s);
                new SessionConnectionManager().fetchQuestionsVoteResponse(context, s, getQuestionsVoteResponseSuccessListener(questionsVoteResponseCallback),
                        getQuestionsVoteErrorListener(questionsVoteResponseCallback));
            }
        };
        requestSending.execute();

    }

    private Response.Listener<QuestionsVoteResponseDto> getQuestionsVoteResponseSuccessListener(final Callback<QuestionsVoteResponseDto> responseDtoCallback)
    {
        return new Response.Listener<QuestionsVoteResponseDto>()
        {
            @Override
            public void onResponse(final QuestionsVoteResponseDto response)
            {
                responseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getQuestionsVoteErrorListener(final Callback<QuestionsVoteResponseDto> questionResponseDtoCallback)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                questionResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }


    /**
     * Unlike most request methods here, the DTO is built inside doInBackground. The token, event
     * id and config app id are therefore read on the background thread when the task runs, not
     * when this method is called.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchSaveNotesResponse(final Context context, final String notes, final String image, final String sessionId, final Callback<SaveSessionNotesResponseDto> responseDtoCallback)
    {
        AsyncTask<Void, String, String> saveNotesResponseAsyncTask = new AsyncTask<Void, String, String>()
        {


            @Override
            protected String doInBackground(final Void... params)
            {
                final SaveSessionNotesRequestDto notesRequestDto = new SaveSessionNotesRequestDto();
                notesRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                notesRequestDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
                notesRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                notesRequestDto.image = image;
                notesRequestDto.notes = notes;
                notesRequestDto.sessionId = sessionId;

                Gson gson = new Gson();
                String requestBody = gson.toJson(notesRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String s)
            {
                super.onPostExecute(s);
                new SessionConnectionManager().fetchSaveNotesResponseFromUrl(context, s, getSessionNotesResponseDtoSuccessListener(responseDtoCallback), getSessionNotesResponseDtoErrorListener(responseDtoCallback));
            }
        };
        saveNotesResponseAsyncTask.execute();
    }

    private Response.Listener<SaveSessionNotesResponseDto> getSessionNotesResponseDtoSuccessListener(final Callback<SaveSessionNotesResponseDto> notesResponseDtoCallback)
    {
        return new Response.Listener<SaveSessionNotesResponseDto>()
        {
            @Override
            public void onResponse(final SaveSessionNotesResponseDto response)
            {
                Log.d(TAG, "" + response);
                notesResponseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getSessionNotesResponseDtoErrorListener(final Callback<SaveSessionNotesResponseDto> responseDtoCallback)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                responseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Builds the notes request DTO in the background with only the session id, token, event id and
     * app id set. notes and image stay null and are left out of the JSON by default.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchSessionContentResponse(final Context context, final String id, final Callback<SessionContentResponseDto> responseDtoCallback)
    {
        AsyncTask<Void, String, String> saveNotesResponseAsyncTask = new AsyncTask<Void, String, String>()
        {


            @Override
            protected String doInBackground(final Void... params)
            {
                final SaveSessionNotesRequestDto notesRequestDto = new SaveSessionNotesRequestDto();
                notesRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                notesRequestDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
                notesRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                notesRequestDto.sessionId = id;
                Gson gson = new Gson();
                String requestBody = gson.toJson(notesRequestDto);
                return requestBody;
            }

            @Override
            protected void onPostExecute(final String s)
            {
                super.onPostExecute(s);
                new SessionConnectionManager().fetchSessionContentsFromUrl(context, s, getSessionContentResponseDtoSuccessListener(responseDtoCallback), getSessionContentResponseDtoErrorListener(responseDtoCallback));
            }
        };
        saveNotesResponseAsyncTask.execute();
    }
    private Response.Listener<SessionContentResponseDto> getSessionContentResponseDtoSuccessListener(final Callback<SessionContentResponseDto> notesResponseDtoCallback)
    {
        return new Response.Listener<SessionContentResponseDto>()
        {
            @Override
            public void onResponse(final SessionContentResponseDto response)
            {
                notesResponseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getSessionContentResponseDtoErrorListener(final Callback<SessionContentResponseDto> responseDtoCallback)
    {
        return new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(final VolleyError error)
            {
                responseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Drops only the static reference. Callers still holding the old instance keep its cached
     * fields and can still issue requests, and listeners from pending requests still write to that
     * old instance, because they capture it. The next getInstance builds a new instance with
     * initial state.
     */
    @Override
    public void cleanUp()
    {
        sSessionManager = null;
    }

    /**
     * Created empty for each instance. Like the other cached fields, they are reset only when
     * cleanUp lets getInstance build a replacement instance.
     */
    public List<EcConfig.EventConfig.Survey> surveyListNew = new ArrayList<>();

    /**
     * Keyed by Integer, unlike the String group keys of the official and unofficial session maps.
     */
    public Map<Integer, List<SessionsListDto.Session>> sessionListMap = new HashMap<>();
    public Map<Integer, List<EcConfig.EventConfig.Survey>> sessionSurveyMap = new HashMap<>();


}
