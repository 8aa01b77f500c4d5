/*
 * Builds and enqueues the Volley POST requests for login, PIN creation, profile fetch, OTP send,
 * verify and resend, forgot and reset password, sign-up and mobile verification. Each public
 * request method is paired with a URL builder, which passes one string resource to
 * EmaxioUrlUtility.getFinalUrl, logs the result and returns it. The request method then wraps that
 * URL, the caller's body string and the expected DTO class in a GsonRequest and adds it to the
 * shared queue from VolleyManager. Every method returns as soon as the request is queued, and
 * results arrive only through the supplied success or error listener. The class keeps no state
 * apart from its log tag, so any instance behaves the same.
 */
package meldatro.emaxio.eventconnectsdk.login.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.Log;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.login.SignUpResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.CreatePinResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.DigitsVerifyMobileNumberResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.EmaxioUrlUtility;

public class EcLoginConnectionManager {

    public static final String TAG = "EcLoginConnectionManager";

    public void loginUser(Context context, String request, Response.Listener<LoginResponseDto>
            onSuccessListener, Response.ErrorListener onErrorListener, String tag) {
        // The request string is used exactly as the caller gives it, with nothing built or checked
        // here, so the caller must already have formatted the body the endpoint expects.
        GsonRequest loginUserGsonReq = new GsonRequest<LoginResponseDto>(context,
                Request.Method.POST, constructLoginUrl(context), LoginResponseDto.class, null, request,
                onSuccessListener, onErrorListener);
        // A Volley tag lets the caller cancel every pending request that shares it with the
        // queue's cancelAll(tag), for example when a screen is closed.
        loginUserGsonReq.setTag(tag);
        // Adding to the queue only schedules the call. The listener typed on LoginResponseDto
        // receives the result later, or the error listener receives the failure.
        VolleyManager.getInstance(context).getRequestQueue().add(loginUserGsonReq);
    }

    /**
     * The URL is rebuilt from R.string.login on every call rather than cached, so each request
     * sees whatever getFinalUrl returns at that moment.
     */
    public String constructLoginUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.login));
        Log.d(TAG, url);
        return url;
    }

    public void createPinForUser(Context context, String request, Response.Listener<CreatePinResponseDto>
            onSuccessListener, Response.ErrorListener onErrorListener, String tag) {
        GsonRequest createPinGsonReq = new GsonRequest<CreatePinResponseDto>(context,
                Request.Method.POST, constructCreatePinUrl(context), CreatePinResponseDto.class, null, request,
                onSuccessListener, onErrorListener);
        createPinGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(createPinGsonReq);
    }

    public String constructCreatePinUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.create_pin));
        Log.d(TAG, url);
        return url;
    }

    public void fetchUserProfile(Context context, String emailId, Response.Listener<ViewProfileResponseDto> onSuccessListener,
                                 Response.ErrorListener onErrorListener, String tag) {
        // The emailId goes in the same argument slot that the other methods use for their request
        // string, so it is sent as the POST body and not as a URL parameter.
        GsonRequest fetchProfileGsonRequest = new GsonRequest<ViewProfileResponseDto>(context, Request.Method.POST,
                fetchUserProfileUrl(context), ViewProfileResponseDto.class, null,
                emailId, onSuccessListener, onErrorListener);
        fetchProfileGsonRequest.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(fetchProfileGsonRequest);
    }

    /**
     * Despite its name, this only builds and logs the profile URL from R.string.profile. The
     * network call happens in fetchUserProfile.
     */
    public String fetchUserProfileUrl(Context context) {
        String finalProfileURL = EmaxioUrlUtility.getFinalUrl(context, context.getString(R.string.profile));
        Log.d(TAG, finalProfileURL);
        return finalProfileURL;
    }

    public void sendOtpToUser(Context context, String request, Response.Listener<VerifyPhoneResponseDto> onSuccessListener,
                              Response.ErrorListener onErrorListener, String tag) {
        // Sending an OTP goes through constructVerifyPhoneUrl, which reads R.string.send_otp, and
        // the response is typed as VerifyPhoneResponseDto.
        GsonRequest verifyPhoneGsonReq = new GsonRequest<VerifyPhoneResponseDto>(context,
                Request.Method.POST, constructVerifyPhoneUrl(context), VerifyPhoneResponseDto.class, null,
                request, onSuccessListener, onErrorListener);
        verifyPhoneGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(verifyPhoneGsonReq);
    }

    public String constructVerifyPhoneUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.send_otp));
        Log.d(TAG, url);
        return url;
    }

    public void verifyOtpToUser(Context context, String request, Response.Listener<VerifyOtpResposneDto> onSuccessListener,
                                Response.ErrorListener onErrorListener, String tag) {
        // Verifying the OTP posts to the URL built from R.string.activate_account by
        // constructVerifyOtpUrl, not to a resource named after OTP verification.
        GsonRequest verifyOtpGsonReq = new GsonRequest<VerifyOtpResposneDto>(context,
                Request.Method.POST, constructVerifyOtpUrl(context), VerifyOtpResposneDto.class, null, request,
                onSuccessListener, onErrorListener);
        verifyOtpGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(verifyOtpGsonReq);

    }

    /**
     * Data related handlers for resend otp request
     */

    public void resendOtpRequest(Context context, String request, Response.Listener<ResendOtpResponse> onSuccessListener,
                                 Response.ErrorListener onErrorListener, String tag) {
        // Uses the private constructResendOtpUrl further down, which reads R.string.resend_otp.
        GsonRequest resendOtpGsonReq = new GsonRequest<ResendOtpResponse>(context,
                Request.Method.POST, constructResendOtpUrl(context), ResendOtpResponse.class, null, request,
                onSuccessListener, onErrorListener);
        resendOtpGsonReq.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(resendOtpGsonReq);


    }


    public String constructVerifyOtpUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.activate_account));
        Log.d(TAG, url);
        return url;
    }

    /**
     * The parameter named TAG hides the class constant inside this method, so the request is
     * tagged with the caller's value. The URL builder still logs under the class TAG.
     */
    public void forgotPasswordResponseFromUrl(Context ctx, String request, String TAG, Response.Listener<ForgotPasswordResponseDto> listener, Response.ErrorListener errorListener) {
        GsonRequest forgotPasswordGsonReq = new GsonRequest<ForgotPasswordResponseDto>(ctx, Request.Method.POST, constructForgotPasswordUrl(ctx), ForgotPasswordResponseDto.class, null, request, listener, errorListener);
        forgotPasswordGsonReq.setTag(TAG);
        VolleyManager.getInstance(ctx).getRequestQueue().add(forgotPasswordGsonReq);

    }

    private String constructForgotPasswordUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.forgot_password));
        Log.d(TAG, url);
        return url;
    }

    /**
     * As in forgotPasswordResponseFromUrl, the TAG parameter hides the class constant, so setTag
     * uses the caller's tag.
     */
    public void resetPasswordResponse(Context ctx, String request, String TAG, Response.Listener<ResetPasswordResponseDto> listenerResetPassword, Response.ErrorListener errorListener) {
        GsonRequest resetPasswordGsonReq = new GsonRequest<ResetPasswordResponseDto>(ctx, Request.Method.POST, constructResetPasswordUrl(ctx), ResetPasswordResponseDto.class, null, request, listenerResetPassword, errorListener);
        resetPasswordGsonReq.setTag(TAG);
        VolleyManager.getInstance(ctx).getRequestQueue().add(resetPasswordGsonReq);

    }

    private String constructResetPasswordUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.reset_password));
        Log.d(TAG, url);
        return url;
    }

    /**
     * Unlike loginUser, the tag comes before the listeners in the argument list, so callers must
     * keep this order.
     */
    public void signUpUser(Context ctx, String request, String tag, Response.Listener<SignUpResponseDto> mSignUpResponseListener, Response.ErrorListener mSignUpResponseErrorListener) {
        GsonRequest signUpUserGsonReq = new GsonRequest<SignUpResponseDto>(ctx, Request.Method.POST, constructSignUpUrl(ctx), SignUpResponseDto.class, null, request, mSignUpResponseListener, mSignUpResponseErrorListener);
        signUpUserGsonReq.setTag(tag);
        VolleyManager.getInstance(ctx).getRequestQueue().add(signUpUserGsonReq);
    }

    private String constructSignUpUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.signup));
        Log.d(TAG, url);
        return url;
    }


    private String constructResendOtpUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.resend_otp));
        Log.d(TAG, url);
        return url;
    }

    public void fetchVerifyMobileResponseDto(Context ctx, String request, Response.Listener<DigitsVerifyMobileNumberResponseDto> listener, Response.ErrorListener errorListener) {
        // The body is posted to the R.string.manage_mobile URL. No setTag call is made, so
        // cancelAll with a tag does not match this request.
        GsonRequest verifyMobileGsonReq = new GsonRequest<DigitsVerifyMobileNumberResponseDto>(ctx, Request.Method.POST, constructVerifyMobileUrl(ctx), DigitsVerifyMobileNumberResponseDto.class, null, request, listener, errorListener);
        VolleyManager.getInstance(ctx).getRequestQueue().add(verifyMobileGsonReq);
        // Logs the request object's string form after it has been queued, not the response.
        Log.d(TAG, "VerifyMobileGsonReq.=" + verifyMobileGsonReq);
    }


    private String constructVerifyMobileUrl(Context context) {
        String url = EmaxioUrlUtility.getFinalUrl(context,
                context.getString(R.string.manage_mobile));
        Log.d(TAG, url);
        return url;
    }
}
