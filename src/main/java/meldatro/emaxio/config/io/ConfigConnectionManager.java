/*
 * Sends POST requests for two configuration payloads through the shared Volley request queue. The
 * caller's payload string becomes the request body, and GsonRequest turns the response into Config
 * or EventAppConfig before the listener runs. Each URL is built from a string resource passed
 * through EmaxioUrlUtility. The tag set on each request lets the caller cancel it later through
 * the queue.
 */
package meldatro.emaxio.config.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class ConfigConnectionManager {

    private static final String TAG = ConfigConnectionManager.class.getSimpleName();

    /**
     * Returns at once after queuing. The result or the error arrives only through the two
     * listeners.
     */
    public void fetchConfig(Context context, String payload, String tag, Response.Listener<Config> listener, Response.ErrorListener errorListener) {
        GsonRequest<Config> request = new GsonRequest<>(context, Request.Method.POST, constructConfigUrl(context), Config.class,
                null, payload, listener, errorListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    private String constructConfigUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_app_config));
        Log.d(TAG, "" + url);
        return url;
    }

    /**
     * Works the same way as fetchConfig but uses its own URL resource and parses the response into
     * EventAppConfig.
     */
    public void fetchEventAppConfig(Context context, String payload, String tag, Response.Listener<EventAppConfig>
            listener, Response.ErrorListener errorListener) {
        GsonRequest<EventAppConfig> request = new GsonRequest<>(context, Request.Method.POST, constructEventAppConfigUrl(context), EventAppConfig.class,
                null, payload, listener, errorListener);
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Logs the full URL at debug level on every call.
     */
    private String constructEventAppConfigUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.get_app_event_config));
        Log.d(TAG, "" + url);
        return url;
    }
}
