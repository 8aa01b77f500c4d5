/*
 * Sends an authenticated GET for the user's orders and puts it on the shared Volley request queue.
 * downloadTickets builds the endpoint from a string resource base URL, getTicketsUrl adds the
 * stored access token, and GsonRequest parses the reply into TicketsResponse for the caller's
 * listeners.
 */
package meldatro.emaxio.myTickets.io;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.myTickets.io.dto.TicketsResponse;
import meldatro.emaxio.util.EcPreferencesManager;

public class TicketsConnectionManager {
	private static final String TAG = "TicketsConnectionManager";

	public void downloadTickets(final Context context,
			Response.Listener<TicketsResponse> listener, Response.ErrorListener errorListener, final String tag) {
		GsonRequest<TicketsResponse> request = new GsonRequest<TicketsResponse>(context, Request.Method.GET,
				getTicketsUrl(context.getString(R.string.tickets_api_base_url) + "/api/resource/my-orders", context), TicketsResponse.class,
				listener, errorListener);
		// Volley can later cancel every queued request that carries this tag.
		request.setTag(tag);

		VolleyManager.getInstance(context).getRequestQueue().add(request);

	}

	private String getTicketsUrl(final String url, final Context context) {
		// Uri.Builder percent-encodes the token, so special characters in it cannot break the
		// query string.
		String ticketurl = Uri
				.parse(url)
				.buildUpon()
				.appendQueryParameter("accessToken",
						EcPreferencesManager.getInstance(context).getAccessToken()).build()

				.toString();
		// The built URL carries the access token, so only the base URL is logged
		Log.d(TAG,url);
		return ticketurl;
	}

}
