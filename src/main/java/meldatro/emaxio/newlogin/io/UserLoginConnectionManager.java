/*
 * Sends every account-related call to the remote auth service as a Volley POST request and hands
 * the decoded reply back through the caller's listeners. Each method takes a JSON body the caller
 * has already built and sends it unchanged. It wraps the body in a GsonRequest with a fixed
 * endpoint and the DTO class the reply is decoded into, then puts the request on the single queue
 * owned by VolleyManager. The methods share no state and can be called in any order. Each one
 * returns as soon as the request is queued, so the result only ever arrives through the success or
 * error listener.
 */
package meldatro.emaxio.newlogin.io;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.dto.UserSignupResponseDto;

public class UserLoginConnectionManager {
    /**
     * Used only as the tag for debug log lines that print endpoint addresses and, in two methods,
     * the outgoing JSON body.
     */
    public static final String TAG = UserLoginConnectionManager.class.getSimpleName();

    /**
     * Sign-up request. The reply is decoded into UserSignupResponseDto rather than the login DTO,
     * so callers need a separate listener type for this call and for resendSignUpVerificationCode.
     */
    public void singupWithUsernameAndPassword(Context context,
                                              String jsonData,
                                              Response.Listener<UserSignupResponseDto> successListener,
                                              Response.ErrorListener errorListener,
                                              String fragmentTag) {
        GsonRequest<UserSignupResponseDto> request =
                new GsonRequest<>(context,
                        Request.Method.POST,
                        context.getString(R.string.accounts_base_url) + "/a/api/oauth/signup",
                        UserSignupResponseDto.class,
                        null,
                        jsonData,
                        successListener,
                        errorListener);
        Log.d(TAG, "SignupUrl" + context.getString(R.string.accounts_base_url) + "/a/api/oauth/signup");
        // Tagging with the caller's fragment tag groups the request so that
        // RequestQueue.cancelAll(tag) can drop every pending call started for that screen, for
        // example when it is torn down.
        request.setTag(fragmentTag);
        // Queuing only schedules the network call. Nothing is sent or checked on this thread, and
        // a bad body or a server error reaches the caller only through errorListener.
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Posts account changes and decodes the reply with the same DTO as login, so one listener type
     * can handle both.
     */
    public void updateAccount(Context context,
                              String jsonData,
                              Response.Listener<UserLoginResponseDto> successListener,
                              Response.ErrorListener errorListener,
                              String fragmentTag) {
        GsonRequest<UserLoginResponseDto> request =
                new GsonRequest<>(context,
                        Request.Method.POST,
                        context.getString(R.string.accounts_base_url) + "/a/api/oauth/update-account",
                        UserLoginResponseDto.class,
                        null,
                        jsonData,
                        successListener,
                        errorListener);
        Log.d(TAG, context.getString(R.string.accounts_base_url) + "/a/api/oauth/update-account");
        request.setTag(fragmentTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Username and password login. Credentials must already be inside jsonData, because this
     * method adds no fields of its own.
     */
    public void loginWithUsernameAndPassword(Context context,
                                             String jsonData,
                                             Response.Listener<UserLoginResponseDto> successListener,
                                             Response.ErrorListener errorListener,
                                             String fragmentTag) {
        GsonRequest<UserLoginResponseDto> request =
                new GsonRequest<>(context,
                        Request.Method.POST,
                        context.getString(R.string.accounts_base_url) + "/a/api/oauth/login",
                        UserLoginResponseDto.class,
                        null,
                        jsonData,
                        successListener,
                        errorListener);
        Log.d(TAG, context.getString(R.string.accounts_base_url) + "/a/api/oauth/login");
        request.setTag(fragmentTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);

    }

    /**
     * Asks the server to send the sign-up e-mail code again. The reply uses the sign-up DTO,
     * matching singupWithUsernameAndPassword rather than verifySignUpCode.
     */
    public void resendSignUpVerificationCode(Context context,
                                             String jsonData,
                                             Response.Listener<UserSignupResponseDto> successListener,
                                             Response.ErrorListener errorListener,
                                             String fragmentTag) {
        GsonRequest<UserSignupResponseDto> request =
                new GsonRequest<>(context,
                        Request.Method.POST,
                        context.getString(R.string.accounts_base_url) + "/a/api/oauth/resent-email-verification-code",
                        UserSignupResponseDto.class,
                        null,
                        jsonData,
                        successListener,
                        errorListener);
        Log.d(TAG, context.getString(R.string.accounts_base_url) + "/a/api/oauth/resent-email-verification-code");
        request.setTag(fragmentTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Checks the sign-up code the user entered. A successful check is decoded into
     * UserLoginResponseDto, the same type a normal login returns.
     */
    public void verifySignUpCode(Context context,
                                 String jsonData,
                                 Response.Listener<UserLoginResponseDto> successListener,
                                 Response.ErrorListener errorListener,
                                 String fragmentTag) {
        GsonRequest<UserLoginResponseDto> request =
                new GsonRequest<>(context,
                        Request.Method.POST,
                        context.getString(R.string.accounts_base_url) + "/a/api/oauth/verify-email-verification-code",
                        UserLoginResponseDto.class,
                        null,
                        jsonData,
                        successListener,
                        errorListener);
        Log.d(TAG, context.getString(R.string.accounts_base_url) + "/a/api/oauth/verify-email-verification-code");
        request.setTag(fragmentTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Despite its name, this posts to the forgot-password endpoint. Unlike the other methods it
     * writes no log line, so it leaves no trace in debug output.
     */
    public void sendVerificationCode(Context context,
                                     String jsonData,
                                     Response.Listener<UserLoginResponseDto> successListener,
                                     Response.ErrorListener errorListener,
                                     String fragmentTag) {
        GsonRequest<UserLoginResponseDto> request =
                new GsonRequest<>(context,
                        Request.Method.POST,
                        context.getString(R.string.accounts_base_url) + "/a/api/oauth/forgot-password",
                        UserLoginResponseDto.class,
                        null,
                        jsonData,
                        successListener,
                        errorListener);
        request.setTag(fragmentTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Sets a new password for an account that already holds a reset access token. The log line
     * here runs before the request is built, where the other methods log after building it.
     */
    public void resetPassword(Context context,
                              String jsonData,
                              Response.Listener<UserLoginResponseDto> successListener,
                              Response.ErrorListener errorListener,
                              String fragmentTag) {
        Log.d(TAG, "Res" + context.getString(R.string.accounts_base_url) + "/a/api/oauth/reset-password-by-access-token");
        GsonRequest<UserLoginResponseDto> request = new GsonRequest<UserLoginResponseDto>(
                context,
                Request.Method.POST,
                context.getString(R.string.accounts_base_url) + "/a/api/oauth/reset-password-by-access-token",
                UserLoginResponseDto.class,
                null,
                jsonData,
                successListener,
                errorListener
        );
        request.setTag(fragmentTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Sends the Facebook access token data to look up a matching account. The body is logged once
     * and the endpoint twice, before and after the request is built.
     */
    public void checkAccountExistWithFbAccessToken(Context context,
                                                   String jsonData,
                                                   Response.Listener<UserLoginResponseDto> successListener,
                                                   Response.ErrorListener errorListener,
                                                   String fragmentTag) {
        Log.d(TAG, jsonData + "");
        Log.d(TAG, context.getString(R.string.accounts_base_url) + "/a/api/oauth/get-facebook-details");
        GsonRequest<UserLoginResponseDto> request = new GsonRequest<>(
                context,
                Request.Method.POST,
                context.getString(R.string.accounts_base_url) + "/a/api/oauth/get-facebook-details",
                UserLoginResponseDto.class,
                null,
                jsonData,
                successListener,
                errorListener
        );
        Log.d(TAG, context.getString(R.string.accounts_base_url) + "/a/api/oauth/get-facebook-details");
        request.setTag(fragmentTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Creates an account from a Facebook access token. The reply has the same shape as a normal
     * login.
     */
    public void signupWithFbAccessToken(Context context,
                                        String jsonData,
                                        Response.Listener<UserLoginResponseDto> successListener,
                                        Response.ErrorListener errorListener,
                                        String fragmentTag) {
        GsonRequest<UserLoginResponseDto> request = new GsonRequest<>(
                context,
                Request.Method.POST,
                context.getString(R.string.accounts_base_url) + "/a/api/oauth/fb-signup-from-mobile",
                UserLoginResponseDto.class,
                null,
                jsonData,
                successListener,
                errorListener
        );
        Log.d(TAG, context.getString(R.string.accounts_base_url) + "/a/api/oauth/fb-signup-from-mobile");
        request.setTag(fragmentTag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    /**
     * Unlike every other method here, this takes no fragment tag and talks to a different host, so
     * the request is never tagged and cancelAll by a screen's tag cannot stop it.
     */
    public void syncAllParticipantsFromMeldatro(Context context,
                                               String jsonData,
                                               Response.Listener<SyncParticipantsResponse> successListener,
                                               Response.ErrorListener errorListener) {
        Log.d(TAG, "" + context.getString(R.string.attendees_base_url) + "/api/api/load-attendees-on-signup");
        Log.d(TAG, jsonData + "");
        GsonRequest<SyncParticipantsResponse> request = new GsonRequest<>(
                context,
                Request.Method.POST,
                context.getString(R.string.attendees_base_url) + "/api/api/load-attendees-on-signup",
                SyncParticipantsResponse.class,
                null,
                jsonData,
                successListener,
                errorListener
        );
        // With no tag set, this request runs to completion or failure even after the screen that
        // started it has gone.
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }
}
