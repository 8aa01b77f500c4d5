/*
 * Keeps one shared instance that builds user-profile requests and hands them to the network layer.
 * Each public method runs in two phases through an AsyncTask: doInBackground reads the access
 * token and event id from stored preferences and the app id from the loaded config, then
 * serialises a DTO to JSON with Gson; onPostExecute, on the main thread, passes that JSON to a new
 * UserConnectionManager along with Volley listeners. Those listeners adapt Volley results to the
 * caller's Callback, wrapping failures in MeldatroError. A successful profile fetch is also cached
 * on the singleton in mViewProfileResponseDtoResponse.
 */
package meldatro.emaxio.eventconnectsdk.user;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.user.io.UserConnectionManager;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileRequestDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.FacebookResponseDTO;
import meldatro.emaxio.eventconnectsdk.user.io.dto.LinkedInResponse;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

public class UserManager {

    private static final String TAG = UserManager.class.getSimpleName();


    /**
     * No method in this class assigns these two fields, so they stay null unless set from outside.
     */
    public LinkedInResponse linkedInResponse;
    public FacebookResponseDTO facebookResponseDTO;

    /**
     * Starts as an empty DTO rather than null and is replaced on each successful fetch; a failed
     * fetch leaves the previous value in place.
     */
    public ViewProfileResponseDto mViewProfileResponseDtoResponse = new ViewProfileResponseDto();

    /**
     * Shared drafts held on the singleton; nothing in this class reads them, and
     * updateProfileOfUser sends the object passed to it rather than this one.
     */
    public CreateProfileRequestDto createProfileRequestDto = new CreateProfileRequestDto();
    public CreateProfileRequestDto.WorkExperience mWorkExperience = new CreateProfileRequestDto.WorkExperience();

    private static UserManager sUserManager;

    /**
     * Lazily creates the instance on first call; synchronized so two threads passing the null
     * check together cannot each create one.
     */
    public static synchronized UserManager getInstance() {
        if (null == sUserManager) {
            sUserManager = new UserManager();
        }

        return sUserManager;
    }

    /**
     * Returns at once; the callback hears later through onSuccess or onError. The tag is set on
     * the Volley request so that requests can be cancelled by tag.
     */
    public void fetchParticipantDetails(final Context context,final String tag,final String accountId,
                                        final Callback<ViewProfileResponseDto> viewProfileResposneDto) {

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {

                ViewProfileDto viewProfileDto = new ViewProfileDto();
                viewProfileDto.accountId = accountId;
                // Event id and token are read from preferences when the task runs, not when this
                // method is called, so later stored values are the ones sent.
                viewProfileDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                // The config must already be loaded, or this dereference fails on the background
                // thread before any request is made.
                viewProfileDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
                viewProfileDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                String jsonRequest = new Gson().toJson(viewProfileDto);
                Log.d(TAG, "Participant profile request prepared");

                return jsonRequest;
            }

            @Override
            protected void onPostExecute(String jsonRequest) {
                super.onPostExecute(jsonRequest);
                UserConnectionManager mUserConnectionManager = new UserConnectionManager();
                mUserConnectionManager.fetchParticipantProfile(context,jsonRequest,getUserProfileSuccessListener(viewProfileResposneDto),
                        getUserProfileErrorListener(viewProfileResposneDto),tag);
            }
        };
        task.execute();
    }

    /**
     * Wraps the VolleyError in MeldatroError so callers handle one SDK error type.
     */
    private Response.ErrorListener getUserProfileErrorListener(final Callback<ViewProfileResponseDto> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<ViewProfileResponseDto> getUserProfileSuccessListener(final Callback<ViewProfileResponseDto> callback) {
        return new Response.Listener<ViewProfileResponseDto>() {
            @Override
            public void onResponse(ViewProfileResponseDto response) {
                // Cached before the callback runs, so the callback can already read the new
                // profile through getInstance().
                mViewProfileResponseDtoResponse= response;
                callback.onSuccess(response);
            }
        };
    }


    /**
     * Unlike fetchParticipantDetails, writes accessToken, eventId and appId into the caller's own
     * DTO, so those fields remain set on that object afterwards. Sent to the update_profile
     * endpoint through createProfile.
     */
    public void updateProfileOfUser(final Context context,final CreateProfileRequestDto createProfileRequestDtoData, final String tag,
                                     final Callback<CreateProfileResponseDto> createProfileResponseDto) {

        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                createProfileRequestDtoData.accessToken  = EcPreferencesManager.getInstance(context).getAccessToken();
                createProfileRequestDtoData.eventId = EcPreferencesManager.getInstance(context).getEventId();
                createProfileRequestDtoData.appId = EcConfigManager.getInstance().mEcConfig.appId;
                String jsonRequest = new Gson().toJson(createProfileRequestDtoData);
                Log.d(TAG,"UpdateProfile request prepared");

                return jsonRequest;
            }

            @Override
            protected void onPostExecute(String jsonRequest) {
                super.onPostExecute(jsonRequest);
                UserConnectionManager mUserConnectionManager = new UserConnectionManager();
                mUserConnectionManager.createProfile(context,jsonRequest,getUpdateProfileSuccessListener(createProfileResponseDto),
                                                    getUpdateProfileErrorListener(createProfileResponseDto),tag);
            }
        };
        task.execute();
    }


    private Response.ErrorListener getUpdateProfileErrorListener(final Callback<CreateProfileResponseDto> createProfileResponseFailureListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                createProfileResponseFailureListener.onError(new MeldatroError(error));
            }
        };
    }


    private Response.Listener<CreateProfileResponseDto> getUpdateProfileSuccessListener(final Callback<CreateProfileResponseDto> createProfileResponseSuccessListener) {
        return new Response.Listener<CreateProfileResponseDto>() {
            @Override
            public void onResponse(CreateProfileResponseDto response) {
                // No caching here, unlike the profile fetch; the response goes straight to the
                // caller.
                createProfileResponseSuccessListener.onSuccess(response);
            }
        };
    }



}
