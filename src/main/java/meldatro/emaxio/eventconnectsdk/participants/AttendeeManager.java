/*
 * Fetches the event's participant list from the server and passes it to a Callback, and can also
 * read the chat contacts stored on the device. getPeopleList and getPeopleLoggedIntoTheAppList
 * build the same JSON body from the stored access token and event id on a background thread. They
 * then hand it to ParticipantListConnectionManager. Each passes its own success listener, which
 * filters the parsed response before onSuccess runs. The manager is a lazily built singleton whose
 * public attendeeListResponse field keeps the last getPeopleList result; cleanUp drops the
 * instance, and with it that cached response.
 */
package meldatro.emaxio.eventconnectsdk.participants;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicommons.people.contact.Contact;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.participants.io.ParticipantListConnectionManager;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantRequestDto;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AttendeeManager extends BaseManager {
    private static final String TAG = AttendeeManager.class.getSimpleName();
    private static AttendeeManager sAttendeeManager;
    /**
     * Written only by getPeopleList's listener. It refers to the same list object that is then
     * edited, so the cached response also lacks the current user.
     */
    public ParticipantResponseDto attendeeListResponse;

    private AttendeeManager() {

    }

    /**
     * Synchronized so that two threads calling this for the first time cannot create two managers.
     */
    public static synchronized AttendeeManager getInstance() {
        if (sAttendeeManager == null) {
            sAttendeeManager = new AttendeeManager();
        }

        return sAttendeeManager;

    }


    /**
     * Builds the request body off the main thread, then queues the network call from onPostExecute
     * on the main thread. requestTag becomes the Volley request tag, so requests can be cancelled
     * by that tag.
     */
    public void getPeopleList(final Context context, final String requestTag,
                              final Callback<ParticipantResponseDto> callback) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                ParticipantRequestDto participantRequestDto = new ParticipantRequestDto();

                participantRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                participantRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();

                String request = new Gson().toJson(participantRequestDto);

                Log.d(TAG, request);
                return request;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);

                new ParticipantListConnectionManager()
                        .fetchPeopleList(context, requestBody, getSuccessListener(callback, context),
                                getErrorListener(callback), requestTag);
            }
        }.execute();
    }

    /**
     * Sends the same request to the same endpoint as getPeopleList and differs only in the success
     * listener. That listener keeps attendees with a non-null lastLoggedIn. It neither removes the
     * current user nor writes attendeeListResponse.
     */
    public void getPeopleLoggedIntoTheAppList(final Context context, final String requestTag,
                              final Callback<ParticipantResponseDto> callback) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                ParticipantRequestDto participantRequestDto = new ParticipantRequestDto();

                participantRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                participantRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();

                String request = new Gson().toJson(participantRequestDto);

                Log.d(TAG, request);
                return request;
            }

            @Override
            protected void onPostExecute(String requestBody) {
                super.onPostExecute(requestBody);

                new ParticipantListConnectionManager()
                        .fetchPeopleList(context, requestBody, getPeopleLoggedIntotheAppSuccessListener(callback),
                                getErrorListener(callback), requestTag);
            }
        }.execute();
    }


    /**
     * Makes no network call. It reads the device's chat contacts, without the logged-in user, on
     * the shared thread pool, so it does not wait behind tasks queued with plain execute(). Only
     * onSuccess is ever called.
     */
    public void getPeopleLoggedIntoApplist(final Context context,final String requestTag,final Callback<List<Contact>> listCallback) {

        new AsyncTask<Void,Void,List<Contact>>(){

            @Override
            protected List<Contact> doInBackground(Void... params) {
                AppContactService appContactService = new AppContactService(context);
                List<Contact> contacts = appContactService.getAllContactListExcludingLoggedInUser();
                android.util.Log.d(TAG,"Size "+contacts.size());
                return contacts;
            }

            @Override
            protected void onPostExecute(List<Contact> contacts) {
                super.onPostExecute(contacts);
                // onPostExecute runs on the main thread, so the callback may touch views directly.
                listCallback.onSuccess(contacts);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }


    /**
     * Shared by both network methods: any Volley failure, such as a timeout, an HTTP error or a
     * parse failure, reaches the caller wrapped in a MeldatroError.
     */
    private Response.ErrorListener getErrorListener(final Callback<ParticipantResponseDto> callback) {

        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                callback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * Caches the response, then removes the first attendee whose profileId equals the stored user
     * profile id. The break leaves the for-each right after the removal, so the iterator never
     * moves on over the changed list, and at most one entry is removed.
     */
    private Response.Listener<ParticipantResponseDto> getSuccessListener(final Callback<ParticipantResponseDto> callback, final Context context) {
        return new Response.Listener<ParticipantResponseDto>() {
            @Override
            public void onResponse(ParticipantResponseDto loginResponseDto) {

                Log.d(TAG, "" + loginResponseDto.attendee);

                attendeeListResponse = loginResponseDto;

                List<ParticipantResponseDto.Attendee> attendees = loginResponseDto.attendee;
                if(attendees!=null && !attendees.isEmpty()){

                    for (ParticipantResponseDto.Attendee temp : attendees){
                        if (temp.profileId.equals(EcPreferencesManager.getInstance(context).getUserProfileId())){
                            //removing the current user from the attendee list. if present
                            attendees.remove(temp);
                            break;
                        }
                    }
                }

                callback.onSuccess(loginResponseDto);
            }
        };
    }


    /**
     * As in getSuccessListener, a response with no "attendee" field is passed on unfiltered.
     */
    private Response.Listener<ParticipantResponseDto> getPeopleLoggedIntotheAppSuccessListener(final Callback<ParticipantResponseDto> callback){
        return new Response.Listener<ParticipantResponseDto>() {
            @Override
            public void onResponse(ParticipantResponseDto loginResposneDto) {
                List<ParticipantResponseDto.Attendee> list = loginResposneDto.attendee;
                if (list == null) {
                    callback.onSuccess(loginResposneDto);
                    return;
                }
                Log.d(TAG,"Attendee list size:-- "+list.size());
                // The for-each walks the copy-on-write snapshot, so remove() inside the loop
                // cannot disturb the iteration. For example, [A set, B null, C set] becomes [A,
                // C].
                CopyOnWriteArrayList<ParticipantResponseDto.Attendee> attendees = new CopyOnWriteArrayList<>(list);
                // keep only attendees who have logged into the app
                for (ParticipantResponseDto.Attendee temp : attendees){

                    if(temp.lastLoggedIn==null){
                        attendees.remove(temp);
                    }
                }

                // The filtered copy replaces the response's list, so callers see only attendees
                // who have logged in.
                loginResposneDto.attendee = attendees;

                callback.onSuccess(loginResposneDto);
            }
        };
    }

    @Override
    public void cleanUp() {

        // The next getInstance() builds a fresh manager. Listeners still in flight keep a
        // reference to the old instance and write to its field.
        sAttendeeManager = null;
    }
}
