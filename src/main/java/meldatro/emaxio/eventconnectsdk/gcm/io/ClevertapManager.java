/*
 * Serializes a CleverTap registration DTO to JSON with Gson on a background thread, then posts it
 * through ClevertapConnectionManager back on the main thread. Volley's success and error listeners
 * are adapted to the SDK's Callback, and errors are wrapped in MeldatroError. One shared instance
 * is used; cleanUp drops it so the next getInstance builds a new one.
 */
package meldatro.emaxio.eventconnectsdk.gcm.io;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;

public class ClevertapManager extends BaseManager {
    private static final String TAG = ClevertapManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and cleared by cleanUp.
     */
    private static ClevertapManager sClevertapManager;

    @Override
    public void cleanUp() {
        sClevertapManager = null;
    }

    private ClevertapManager() {

    }

    public static final ClevertapManager getInstance() {
        if (sClevertapManager == null) {
            sClevertapManager = new ClevertapManager();
        }
        return sClevertapManager;
    }

    public void sendCleverTapidToServer(final Context context, final ClevertapResgisterDto cleverTapIdDto, final Callback<ForgotPasswordResponseDto> listCallback) {
        // THREAD_POOL_EXECUTOR lets this serialization run in parallel with other AsyncTasks
        // instead of waiting behind them on the default serial executor.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String payload = new Gson().toJson(cleverTapIdDto);
                Log.d(TAG, payload);
                return payload;
            }

            @Override
            protected void onPostExecute(String payload) {
                super.onPostExecute(payload);
                new ClevertapConnectionManager().sendClevertapId(context, payload, getSuccessListener(listCallback), getErrorListener(listCallback), TAG);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private Response.ErrorListener getErrorListener(final Callback<ForgotPasswordResponseDto> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error is wrapped so callers see only MeldatroError; the callback must
                // not be null or this throws on failure.
                callback.onError(new MeldatroError(error));
            }
        };
    }

    private Response.Listener<ForgotPasswordResponseDto> getSuccessListener(final Callback<ForgotPasswordResponseDto> callback) {
        return new Response.Listener<ForgotPasswordResponseDto>() {
            @Override
            public void onResponse(ForgotPasswordResponseDto response) {
                // The parsed response is passed straight through, so the callback must not be null
                // or this throws on success.
                callback.onSuccess(response);
            }
        };
    }
}
