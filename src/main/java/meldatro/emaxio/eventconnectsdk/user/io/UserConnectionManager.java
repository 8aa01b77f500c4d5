/*
 * Turns prepared JSON bodies into Volley POST requests for two endpoints, the participant profile
 * and the profile update. Each send method builds a GsonRequest with the endpoint URL, the DTO
 * class for the response and the caller's listeners, tags it, and adds it to the request queue
 * from VolleyManager. URLs are built from string resources through EmaxioUrlUtility.getFinalUrl.
 */
package meldatro.emaxio.eventconnectsdk.user.io;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.user.io.dto.CreateProfileResponseDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class UserConnectionManager {

    private static final String TAG = UserConnectionManager.class.getSimpleName();

    /**
     * Queues the request and returns at once; the outcome arrives through the listeners. The tag
     * lets requests be cancelled by tag on the shared queue.
     */
    public void fetchParticipantProfile(Context context, String requestBody,
                                        Response.Listener<ViewProfileResponseDto> gsonRequestSuccessListener,
                                        Response.ErrorListener gsonRequestErrorListener,String tag) {

        GsonRequest<ViewProfileResponseDto> viewProfileDtoGsonRequest = new GsonRequest<ViewProfileResponseDto>(context,
                Request.Method.POST, fetchParticipantProfileUrl(context), ViewProfileResponseDto.class, null,
                requestBody, gsonRequestSuccessListener, gsonRequestErrorListener);
        viewProfileDtoGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(viewProfileDtoGsonRequest);
        Log.d(TAG, "Participant profile request queued");
    }

    /**
     * Builds the URL anew on each call from the participant_profile string resource and logs it.
     */
    public String fetchParticipantProfileUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.participant_profile));
        com.normelor.utils.Log.d(TAG, url);
        return url;
    }

    /**
     * Same flow as fetchParticipantProfile but against the update_profile resource;
     * UserManager.updateProfileOfUser sends its profile updates through here.
     */
    public void createProfile(Context context, String requestBody,
                              Response.Listener<CreateProfileResponseDto> gsonRequestSuccessListener,
                              Response.ErrorListener gsonRequestErrorListener,String tag) {

        GsonRequest<CreateProfileResponseDto> createProfileGsonRequest = new GsonRequest<CreateProfileResponseDto>(context,
                Request.Method.POST, constructCreateProfileUrl(context), CreateProfileResponseDto.class, null,
                requestBody, gsonRequestSuccessListener, gsonRequestErrorListener);
        createProfileGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(createProfileGsonRequest);
        Log.d(TAG,"Create profile request queued");
    }

    /**
     * Builds the URL from the update_profile resource on each call and logs it.
     */
    public String constructCreateProfileUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.update_profile));
        com.normelor.utils.Log.d(TAG, url);
        return url;
    }
}
