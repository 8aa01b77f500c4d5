/*
 * Builds and queues Volley POST requests for three endpoints: the home feed, participant details
 * and participant types. GsonRequest parses each reply into its own response DTO. Every fetch
 * method resolves its endpoint from a string resource through EmaxioUrlUtility and logs it. It
 * passes the caller's url argument on to GsonRequest beside that endpoint. Results and failures
 * reach only the listeners the caller supplies, and the class keeps no state between calls.
 */
package meldatro.emaxio.feed.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class HomeFeedConnectionManager {
    public static final String TAG=HomeFeedConnectionManager.class.getSimpleName();

    public void fetchHomeFeedResponseFromUrl(Context context, final String url, Response.Listener<HomeFeedResponseDto> listener, Response.ErrorListener errorListener, String tag){
        // Tagged after queueing so the caller can cancel pending home-feed requests with the same
        // tag.
        GsonRequest<HomeFeedResponseDto> gsonRequest = new GsonRequest<HomeFeedResponseDto>(context, Request.Method.POST, constructHomeFeedUrl(context), HomeFeedResponseDto.class, null, url, listener, errorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
        gsonRequest.setTag(tag);
    }

    /**
     * Unlike the other two fetches, this one takes no tag, so its request cannot be cancelled by
     * tag.
     */
    public void fetchPartcipantsDetails(Context context, final String url, Response.Listener<ParticipantsDetailsResponseDto> listener, Response.ErrorListener errorListener){
        GsonRequest<ParticipantsDetailsResponseDto> gsonRequest = new GsonRequest<ParticipantsDetailsResponseDto>(context, Request.Method.POST, constructParticipantsDetailsUrl(context), ParticipantsDetailsResponseDto.class, null, url, listener, errorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
    }
    public void fetchPartcipantsTypeList(Context context, final String url, Response.Listener<ParticipantsByTypeResponse> listener, Response.ErrorListener errorListener, String tag){
        GsonRequest<ParticipantsByTypeResponse> gsonRequest = new GsonRequest<ParticipantsByTypeResponse>(context, Request.Method.POST, constructParticipantTypeListUrl(context), ParticipantsByTypeResponse.class, null, url, listener, errorListener);
        VolleyManager.getInstance(context).getRequestQueue().add(gsonRequest);
        gsonRequest.setTag(tag);
    }

    /**
     * Each construct method reads its resource, resolves the full address and logs it before
     * returning, so every request address shows in the debug log.
     */
    private String constructParticipantTypeListUrl(Context context) {
        String participantTypeListUrl= EmaxioUrlUtility.getFinalUrl(context, context.getResources().getString(R.string.participant_type_list));
           Log.d(TAG,participantTypeListUrl);
        return participantTypeListUrl;
    }


    /**
     * The details endpoint comes from the participant_list_by_type resource, while the type list
     * uses participant_type_list.
     */
    private String constructParticipantsDetailsUrl(Context context) {

        String participantsDetailsUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.participant_list_by_type));
        Log.d(TAG,participantsDetailsUrl);
        return participantsDetailsUrl;
    }


    private String constructHomeFeedUrl(Context context) {
        String homeFeedUrl = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.emaxio_home_feed));
        Log.d(TAG, homeFeedUrl);
        return homeFeedUrl;
    }
}
