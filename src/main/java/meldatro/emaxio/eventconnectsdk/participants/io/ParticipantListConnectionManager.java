/*
 * Sends the participant-list request through Volley. It POSTs the given JSON body to a URL built
 * from a string resource, and GsonRequest parses the reply into a ParticipantResponseDto before
 * calling the listener.
 */
package meldatro.emaxio.eventconnectsdk.participants.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.io.dto.ParticipantResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class ParticipantListConnectionManager {

    private static final String TAG = ParticipantListConnectionManager.class.getSimpleName();

    public void fetchPeopleList(Context context, String jsonRequest,
                                Response.Listener<ParticipantResponseDto> responseListener,
                                Response.ErrorListener errorListener, String requestTag) {

        GsonRequest<ParticipantResponseDto> myReq = new GsonRequest<>(context,
                Request.Method.POST, constructPeopleListUrl(context),
                ParticipantResponseDto.class, null, jsonRequest,
                responseListener, errorListener);
        // The tag lets a caller cancel this request by tag through the shared request queue.
        myReq.setTag(requestTag);
        VolleyManager.getInstance(context)
                .getRequestQueue().add(myReq);


    }

    /**
     * Passes the resource path through EmaxioUrlUtility.getFinalUrl and logs the result.
     */
    public String constructPeopleListUrl(Context context) {
        String peopleListUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.peopel_list));
        Log.d(TAG, peopleListUrl);
        return peopleListUrl;

    }

}
