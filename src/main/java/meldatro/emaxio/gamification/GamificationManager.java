/*
 * Builds gamification requests as JSON and hands them to GamificationConnectionManager, adapting
 * Volley listeners to the app's Callback interface. Each fetch fills a request DTO and serializes
 * it with Gson in an AsyncTask's doInBackground. It then issues the network call from
 * onPostExecute with success and error listeners that forward to the caller's callback. A lazily
 * created static instance is shared through getInstance, and the list fetch caches its last
 * successful response on that instance until cleanUp discards it.
 */
package meldatro.emaxio.gamification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.common.BaseManager;
import com.normelor.common_dto.SaveGamificationRequestDto;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.config.io.ConfigConnectionManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.gamification.io.GamificationConnectionManager;
import meldatro.emaxio.gamification.io.ServerQrCodeResponseDto;
import meldatro.emaxio.gamification.io.dto.GamificationListRequestDto;
import meldatro.emaxio.gamification.io.dto.GamificationListResponseDto;
import meldatro.emaxio.gamification.io.dto.SaveGamificationResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class GamificationManager extends BaseManager {
    private static final String TAG = GamificationManager.class.getSimpleName();
    /**
     * Created by the first getInstance call and set back to null by cleanUp; the next getInstance
     * then builds a new manager whose cached list response is empty.
     */
    private static GamificationManager gamificationManager;
    /**
     * Set by the list success listener before the caller's callback runs, so that callback can
     * already read it through getInstance(); it stays null until the first successful list fetch.
     */
    public GamificationListResponseDto gamificationListResponseDto;

    @Override
    public void cleanUp() {
        gamificationManager = null;
    }

    public static GamificationManager getInstance() {
        if (gamificationManager == null) {
            gamificationManager = new GamificationManager();
        }
        return gamificationManager;
    }

    public void saveQrCodeData(final Context context, final String qrCodeData, final Callback<ServerQrCodeResponseDto> callback) {
        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        configRequestDto.appId = 1601;
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String stringDto = gson.toJson(configRequestDto);
                Log.d(TAG, "" + stringDto);
                return stringDto;
            }

            @Override
            protected void onPostExecute(String stringDto) {
                super.onPostExecute(stringDto);
                new ConfigConnectionManager();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private Response.Listener<ServerQrCodeResponseDto> getQrCodeSuccessListener(final Callback<ServerQrCodeResponseDto> callback) {
        return new Response.Listener<ServerQrCodeResponseDto>() {
            @Override
            public void onResponse(ServerQrCodeResponseDto response) {
                callback.onSuccess(response);
            }
        };
    }

    /**
     * Wraps the Volley error in MeldatroError; not referenced by the methods shown.
     */
    private Response.ErrorListener getQrCodeErrorListener(final Callback<ServerQrCodeResponseDto> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Event id and access token are read from EcPreferencesManager inside doInBackground, so they
     * reflect the preferences at the moment the task runs rather than when this method was called.
     */
    public void fetchGamificationResponse(final Context context, final String id, final Callback<SaveGamificationResponseDto> saveGamificationResponseDtoCallback, final String tag) {
        final SaveGamificationRequestDto saveGamificationRequestDto = new SaveGamificationRequestDto();
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                saveGamificationRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
                saveGamificationRequestDto.id = id;
                saveGamificationRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
                // HH gives a 24-hour clock in the device's default time zone, so 3:05:09 in the
                // afternoon is written as 15:05:09; Locale.US keeps the digits ASCII whatever the
                // device language is.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds,
                // so the long from currentTimeMillis is formatted directly.
                saveGamificationRequestDto.date = simpleDateFormat.format(System.currentTimeMillis());
                String stringDto = gson.toJson(saveGamificationRequestDto);
                return stringDto;
            }

            @Override
            protected void onPostExecute(String stringDto) {
                super.onPostExecute(stringDto);
                // onPostExecute runs on the main thread, and the request is sent from here with
                // listeners that forward either the response or the VolleyError wrapped in a
                // MeldatroError.
                new GamificationConnectionManager().downloadSaveGamificationResponseFromUrl(context, stringDto, getGamificationSuccessResponse(saveGamificationResponseDtoCallback), getGamificationErrorResponse(saveGamificationResponseDtoCallback), tag);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Passes the parsed response on unchanged; save responses are not cached, unlike list
     * responses.
     */
    private Response.Listener<SaveGamificationResponseDto> getGamificationSuccessResponse(final Callback<SaveGamificationResponseDto> saveGamificationResponseDtoCallback) {
        return new Response.Listener<SaveGamificationResponseDto>() {
            @Override
            public void onResponse(SaveGamificationResponseDto response) {
                saveGamificationResponseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getGamificationErrorResponse(final Callback<SaveGamificationResponseDto> saveGamificationResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                saveGamificationResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Unlike fetchGamificationResponse, the preferences here are read on the calling thread before
     * the task starts.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchGamificationListResponse(final Context context, final Callback<GamificationListResponseDto> gamificationListResponseDtoCallback, final String tag) {
        final GamificationListRequestDto gamificationListRequestDto = new GamificationListRequestDto();
        String eventId = EcPreferencesManager.getInstance(context).getEventId();
        String appId = EcPreferencesManager.getInstance(context).getAppId();
        // TextUtils.isEmpty treats both null and a zero-length string as missing, so either case
        // falls back to the fixed default id here and on the next line.
        final String eventidTofetchDetails = TextUtils.isEmpty(eventId) ? "202997" : eventId;
        final String appIdToFetchDetails = TextUtils.isEmpty(appId) ? String.valueOf(1601) : appId;
        // This task is started with execute(), which runs it on AsyncTask's serial executor, so it
        // waits behind any other task queued that way; the other fetch uses THREAD_POOL_EXECUTOR
        // instead.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                gamificationListRequestDto.appId = appIdToFetchDetails;
                gamificationListRequestDto.eventId = eventidTofetchDetails;
                String stringDto = gson.toJson(gamificationListRequestDto);
                Log.d(TAG, "" + stringDto);
                return stringDto;
            }

            @Override
            protected void onPostExecute(String stringDto) {
                super.onPostExecute(stringDto);
                new GamificationConnectionManager().downloadGamificationListResponseFromUrl(context, stringDto, getGamificationListSuccessResponse(gamificationListResponseDtoCallback), getGamificationListErrorResponse(gamificationListResponseDtoCallback), tag);
            }
        }.execute();
    }

    private Response.Listener<GamificationListResponseDto> getGamificationListSuccessResponse(final Callback<GamificationListResponseDto> gamificationListResponseDtoCallback) {
        return new Response.Listener<GamificationListResponseDto>() {
            @Override
            public void onResponse(GamificationListResponseDto response) {
                // The field is set before the callback, so the cached value and the callback
                // argument are the same object.
                gamificationListResponseDto = response;
                gamificationListResponseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getGamificationListErrorResponse(final Callback<GamificationListResponseDto> gamificationListResponseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Callers only ever receive MeldatroError, never the raw VolleyError.
                gamificationListResponseDtoCallback.onError(new MeldatroError(error));
            }
        };
    }

}
