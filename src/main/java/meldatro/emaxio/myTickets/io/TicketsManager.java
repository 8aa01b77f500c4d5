/*
 * Lazily created singleton that starts ticket downloads through TicketsConnectionManager, turns
 * Volley's listener pair into one app Callback, and caches the last successful response. cleanUp
 * clears that cache and drops the singleton, so the next getInstance call builds a new, empty
 * manager.
 */
package meldatro.emaxio.myTickets.io;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;

import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.myTickets.io.dto.TicketsResponse;

public class TicketsManager extends BaseManager {

	/**
	 * Null until the first successful download and again after cleanUp; a failed download leaves
	 * the earlier value in place.
	 */
	public TicketsResponse mTicketsResponse;
	private static TicketsManager sTicketsManager;

	private TicketsManager() {

	}

	public void downloadTickets(final Context context, Callback<TicketsResponse> ticketDownloadListener,
			final String tag) {
		// A new connection manager per call is enough because it keeps no state between requests.
		new TicketsConnectionManager().downloadTickets(context,
				getTicketsDownloadSuccessListener(ticketDownloadListener),
				getTicketsDownloadFailureListener(ticketDownloadListener), tag);

	}

	private Response.Listener<TicketsResponse> getTicketsDownloadSuccessListener(
			final Callback<TicketsResponse> ticketDownloadListener) {
		return new Response.Listener<TicketsResponse>() {

			@Override
			public void onResponse(TicketsResponse mTicketsResponse) {
				// Cached before the callback runs. A response that arrives after cleanUp is stored
				// on the dropped instance, not on the one getInstance returns later.
				TicketsManager.this.mTicketsResponse = mTicketsResponse;
				Log.d("ticketsmanager", "ticketdetailresponse" + mTicketsResponse);
				// A null callback is allowed; the response is still cached.
				if (ticketDownloadListener != null) {
					ticketDownloadListener.onSuccess(mTicketsResponse);
				}
			}
		};
	}

	private Response.ErrorListener getTicketsDownloadFailureListener(
			final Callback<TicketsResponse> ticketDownloadListener) {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				if (ticketDownloadListener != null) {
					// Volley errors reach callers wrapped in MeldatroError, never as raw
					// VolleyError.
					ticketDownloadListener.onError(new MeldatroError(error));
				}

			}
		};
	}

	public static TicketsManager getInstance() {
		if (sTicketsManager == null) {
			sTicketsManager = new TicketsManager();
		}
		return sTicketsManager;
	}

	@Override
	public void cleanUp() {
		this.mTicketsResponse = null;
		sTicketsManager = null;
	}

}
