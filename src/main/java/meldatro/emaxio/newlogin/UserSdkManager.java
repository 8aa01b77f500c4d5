/*
 * Runs the client side of account handling: email signup and login, mobile-number update, sending,
 * resending and checking verification codes, password reset, Facebook-token account check and
 * signup, and participant sync. Each public operation builds a JSON body, by hand with JSONObject
 * or from a DTO through Gson, and hands it to a new UserLoginConnectionManager along with a Volley
 * success listener and error listener. The operation then returns at once, and the result reaches
 * the caller's listener later. Success wrappers first store the response in a field of the shared
 * singleton and then forward it, while error wrappers only forward the VolleyError. Signup, login
 * and account update build the body on the calling thread; the other operations build it in an
 * AsyncTask and start the request from onPostExecute.
 */
package meldatro.emaxio.newlogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.common_dto.SyncParticipantsRequestDto;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.communication.BaseCommunicationManager;
import com.normelor.utils.Constants;
import com.google.gson.Gson;

import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.newlogin.commonDto.FacebookLoginDto;
import meldatro.emaxio.newlogin.commonDto.TestLoginDto;
import meldatro.emaxio.newlogin.dto.ResetPasswordDataDto;
import meldatro.emaxio.newlogin.dto.UserLoginDataDto;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.dto.UserSignupDataDto;
import meldatro.emaxio.newlogin.dto.UserSignupResponseDto;
import meldatro.emaxio.newlogin.dto.VerificationCodeDataDto;
import meldatro.emaxio.newlogin.io.UserLoginConnectionManager;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single process-wide instance comes from getInstance. Every operation writes its response into
 * the shared fields below, so a newer response of the same kind replaces the older one no matter
 * which caller asked for it.
 */
public class UserSdkManager extends BaseManager {

    /**
     * Resolves to "UserSdkManager" and is used as the log tag for every Log call in this class.
     */
    private static final String TAG = UserSdkManager.class.getSimpleName();
    public BaseCommunicationManager.UserLoginListener mLoginSucessListener;
    public JSONObject mJsonObject = new JSONObject();
    /**
     * Holds whichever arrived last of a successful signupWithUsernameAndPassword response and a
     * successful resendSignUpVerificationCode response.
     */
    private UserSignupResponseDto mSignupResponseDto;
    /**
     * Written only by the success path of updateAccount.
     */
    private UserLoginResponseDto mUserAccountUpdateResponse;
    /**
     * Shared by five operations: login, verifySignUpCode, sendVerificationCode,
     * checkAccountExistWithFbAccessToken and signupWithFbAccessToken. It holds the most recent
     * success among them.
     */
    private UserLoginResponseDto mLoginResponse;
    /**
     * Written only by the success path of resetPassword.
     */
    private UserLoginResponseDto mForgotPasswordResponse;
    /**
     * Holds the last successful sync response. Because it is public, other classes can read it
     * directly after the sync callback fires.
     */
    public SyncParticipantsResponse mSyncParticipantsResponse;
    /**
     * Created lazily on the first getInstance call.
     */
    private static UserSdkManager mLoginManager;
    /**
     * Sent unchanged as fbAppId in both Facebook-token request bodies.
     */
    private String fbAppID = "YOUR_FACEBOOK_APP_ID";
    /**
     * Filled by constructLoginTypeList with TestLoginDto and FacebookLoginDto objects, in the
     * order of the configured keys. It is a raw List, so its elements are not type-checked.
     */
    public List loginTypeList = new ArrayList<>();

    /**
     * The method is synchronized, so two threads calling it at the same time cannot each see null
     * and create two instances.
     */
    public static synchronized UserSdkManager getInstance() {
        if (mLoginManager == null) {
            // Logs only on the call that creates the instance, never on later calls.
            Log.d(TAG,""+TAG);
            mLoginManager = new UserSdkManager();
        }
        return mLoginManager;
    }

    /**
     * Replaces any listener stored earlier, and passing null clears it. The per-operation methods
     * below take their own listeners instead of this one.
     */
    public void initListeners(BaseCommunicationManager.UserLoginListener userLoginListener)
    {

        mLoginSucessListener = userLoginListener;
    }

    // ------------------Start of Signup section-------------------------------------------


    public void signupWithUsernameAndPassword(Context context,final String username, final String password, final String phoneNumber, final String fullname, UserSignupListener listener, String tag) {
        // The username parameter is sent as the email field, so callers must pass the email
        // address here.
        UserSignupDataDto signupData = new UserSignupDataDto();
        signupData.email = username;
        // Only the output of Constants.generateMD5 enters the request body, never the raw
        // password. Login and reset use the same hashing, so a later login sends the same value
        // for the same password.
        signupData.password = Constants.generateMD5(password);
        signupData.phone = phoneNumber;
        signupData.name = fullname;

        Gson gson = new Gson();

        // Turns the DTO's fields into the JSON request body.
        String jsonData = gson.toJson(signupData);

        UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
        // A new connection manager is created for each call. The tag is passed through unchanged,
        // and the two wrapped listeners decide what the caller is told.
        userLoginConnectionManager.singupWithUsernameAndPassword(context, jsonData, userSignupSuccessListener(listener), userSignupErrorListener(listener), tag);
    }


    /**
     * Wraps the caller's listener so that the response is cached on the singleton before the
     * caller sees it.
     */
    private Response.Listener<UserSignupResponseDto> userSignupSuccessListener(final UserSignupListener userSignupListener) {
        return new Response.Listener<UserSignupResponseDto>() {
            @Override
            public void onResponse(UserSignupResponseDto signupResponse) {
                // This assignment happens before the callback runs, so the cache is already
                // current while the caller handles the response.
                mSignupResponseDto = signupResponse;
                // A null listener is allowed. The response is still cached, but nobody is
                // notified.
                if (userSignupListener != null) {
                    userSignupListener.onUserSignup(signupResponse);
                }
            }
        };

    }

    /**
     * Passes the VolleyError through unchanged and leaves mSignupResponseDto alone, so the cache
     * keeps the last successful value after a failure.
     */
    private Response.ErrorListener userSignupErrorListener(final UserSignupListener userSignupListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (userSignupListener != null) {
                    userSignupListener.onUserSignupFailed(error);
                }

            }
        };
    }

    /**
     * Callback pair for email signup. Exactly one of the two methods is called per request,
     * through the wrappers above.
     */
    public interface UserSignupListener {
        void onUserSignup(UserSignupResponseDto loginResponse);

        void onUserSignupFailed(VolleyError error);
    }


    // ------------------End of SIgnup section-----------------------------------------------
//-------------------------------edit Mb,start------------------------------

    public void updateAccount(Context context,final String jwt,
                                    UserUpdateAccountListener updateAccountListener, String tag) {
        // The body is assembled by hand here instead of from a DTO, because the token comes from
        // stored preferences rather than from a parameter.
        JSONObject object = new JSONObject();
        String jsonString = null;
        try {
            // Reads the access token saved in UserPreferenceManager, so that token must be stored
            // before this call. Whatever is stored at the moment of the call is what gets sent.
            object.put("accessToken", UserPreferenceManager.getInstance(context).getAccessToken());
            // The value of the jwt parameter is sent under the key mobileNumber.
            object.put("mobileNumber", jwt);

            jsonString = object.toString();

        } catch (JSONException e) {
            // If put throws, jsonString is still null, and that null is passed on to the
            // connection manager below.
            e.printStackTrace();
        }

        // Only logs a URL built from the app_base_url string resource. The request itself is made
        // by UserLoginConnectionManager.updateAccount.
        Log.i(TAG, context.getString(R.string.app_base_url) + "/a/api/oauth/update-account");
        UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
        userLoginConnectionManager.updateAccount(context, jsonString, userUpdateAccountSuccessListener(updateAccountListener), userUpdateAccountErrorListener(updateAccountListener), tag);
    }

    /**
     * This interface is package-private, so only classes in this package can implement it, even
     * though updateAccount itself is public.
     */
    interface UserUpdateAccountListener {
        void onUserUpdateAccountSuccess(UserLoginResponseDto updateAccountResponse);

        void onUserUpdateAccountFailed(VolleyError error);
    }

    private Response.Listener<UserLoginResponseDto> userUpdateAccountSuccessListener(final UserSdkManager.UserUpdateAccountListener updateAccountListener) {
        return new Response.Listener<UserLoginResponseDto>() {


            @Override
            public void onResponse(UserLoginResponseDto updateAccountResponse) {
                // Cached before the callback, in the same order as the other success wrappers.
                mUserAccountUpdateResponse = updateAccountResponse;
                if (updateAccountListener != null) {
                    updateAccountListener.onUserUpdateAccountSuccess(updateAccountResponse);
                }
            }
        };

    }

    /**
     * Forwards the failure unchanged and does not touch mUserAccountUpdateResponse.
     */
    private Response.ErrorListener userUpdateAccountErrorListener(final UserSdkManager.UserUpdateAccountListener updateAccountListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (updateAccountListener != null) {
                    updateAccountListener.onUserUpdateAccountFailed(error);
                }

            }
        };
    }



//----------------------------edit Mb,end---------------------------

    // ------------------Start of login section-------------------------------------------

    public void loginWithUsernameAndPassword(Context context,
                                             final String username, final String password,
                                             UserLoginListener loginListener, String tag) {
        // Email login builds its body on the calling thread, as signup does, with no AsyncTask.
        UserLoginDataDto userLoginDataDto = new UserLoginDataDto();
        userLoginDataDto.email = username;
        // The password is hashed the same way signup hashes it, so the server receives the same
        // value that was sent at signup.
        userLoginDataDto.password = Constants.generateMD5(password);

        Gson gson = new Gson();

        String jsonData = gson.toJson(userLoginDataDto);

        UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
        userLoginConnectionManager.loginWithUsernameAndPassword(context, jsonData, userLoginSuccessListener(loginListener), userLoginErrorListener(loginListener), tag);
    }


    /**
     * A successful login overwrites mLoginResponse. Four other operations also write that field.
     */
    private Response.Listener<UserLoginResponseDto> userLoginSuccessListener(final UserLoginListener userLoginListener) {
        return new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto loginResponse) {
                mLoginResponse = loginResponse;
                if (userLoginListener != null) {
                    userLoginListener.onUserLogin(loginResponse);
                }
            }
        };

    }

    /**
     * The error only goes to the caller; the cached login response from any earlier success stays
     * in place.
     */
    private Response.ErrorListener userLoginErrorListener(final UserLoginListener userLoginListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (userLoginListener != null) {
                    userLoginListener.onUserLoginFailed(error);
                }

            }
        };
    }

    /**
     * Callback pair for email login. The success side receives the same response type that
     * verifySignUpCode and the Facebook paths produce.
     */
    public interface UserLoginListener {
        void onUserLogin(UserLoginResponseDto loginResponse);

        void onUserLoginFailed(VolleyError error);
    }

    // ------------------End of login section-----------------------------------------------



    // ------------------Start of SignUp verification code section-------------------------------------------

    public void resendSignUpVerificationCode(final Context context, final String accessToken, final ReSendSignUpCodeListener reSendSignUpCodeListener, final String tag) {

        // doInBackground runs on a worker thread and only builds the body. onPostExecute runs on
        // the main thread and starts the request, so the request is always issued from the main
        // thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String jsonString = null;
                JSONObject object = new JSONObject();
                try {
                    // With token "t1", the resulting body is {"accessToken":"t1"}.
                    object.put("accessToken", accessToken);
                    jsonString = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Returns null if a JSONException occurred. onPostExecute passes that null on as
                // the body.
                return jsonString;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
                // The body built in the background arrives here as jsonString, and the success
                // path reuses the signup response type.
                userLoginConnectionManager.resendSignUpVerificationCode(context, jsonString, signUpCodeResendSuccessListener(reSendSignUpCodeListener), signUpCodeResendErrorListener(reSendSignUpCodeListener), tag);
            }
        }.execute();
    }



    /**
     * A successful resend overwrites mSignupResponseDto, the same field that signup writes.
     * Whichever of the two finished last wins.
     */
    private Response.Listener<UserSignupResponseDto> signUpCodeResendSuccessListener(final ReSendSignUpCodeListener reSendSignUpCodeListener) {
        return new Response.Listener<UserSignupResponseDto>() {
            @Override
            public void onResponse(UserSignupResponseDto signupResponse) {
                mSignupResponseDto = signupResponse;
                if (reSendSignUpCodeListener != null) {
                    reSendSignUpCodeListener.onCodeResent(signupResponse);
                }
            }
        };

    }

    /**
     * Reports the failure only. The cached signup response is left unchanged.
     */
    private Response.ErrorListener signUpCodeResendErrorListener(final ReSendSignUpCodeListener reSendSignUpCodeListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (reSendSignUpCodeListener != null) {
                    reSendSignUpCodeListener.onCodeResendFailed(error);
                }
            }
        };
    }

    /**
     * Callback pair for resending the signup code. Its success type matches UserSignupListener,
     * not UserLoginListener.
     */
    public interface ReSendSignUpCodeListener {
        void onCodeResent(UserSignupResponseDto signUpResponse);

        void onCodeResendFailed(VolleyError error);
    }

    // ------------------End of SignUp verification code section-----------------------------------------------

    // ------------------Start of SignUp verification code section-------------------------------------------

    public void verifySignUpCode(final Context context, final String verificationCode, final String accessToken, final VerifySignUpCodeListener verifySignUpCodeListener, final String tag) {

        // Same two-phase pattern as the resend: serialization happens on a worker thread, and the
        // request starts on the main thread in onPostExecute.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                VerificationCodeDataDto verificationCodeDataDto = new VerificationCodeDataDto();
                verificationCodeDataDto.accessToken = accessToken;
                // The body carries both the token and the code, and Gson names the JSON keys after
                // the DTO fields.
                verificationCodeDataDto.verificationCode = verificationCode;

                Gson gson = new Gson();

                String jsonData = gson.toJson(verificationCodeDataDto);

                return jsonData;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
                // Unlike the resend, a successful verification returns UserLoginResponseDto, the
                // same type that login returns.
                userLoginConnectionManager.verifySignUpCode(context, jsonString, signUpCodeVerifySuccessListener(verifySignUpCodeListener), signUpCodeVerifyErrorListener(verifySignUpCodeListener), tag);
            }
        }.execute();
    }


    private Response.Listener<UserLoginResponseDto> signUpCodeVerifySuccessListener(final VerifySignUpCodeListener verifySignUpCodeListener) {
        return new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto codeResponse) {
                // A verified code replaces mLoginResponse, just as a successful login does.
                mLoginResponse = codeResponse;
                if (verifySignUpCodeListener != null) {
                    verifySignUpCodeListener.onCodeVerified(codeResponse);
                }
            }
        };

    }

    /**
     * Forwards the VolleyError only.
     */
    private Response.ErrorListener signUpCodeVerifyErrorListener(final VerifySignUpCodeListener verifySignUpCodeListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (verifySignUpCodeListener != null) {
                    verifySignUpCodeListener.onCodeVerifyFailed(error);
                }

            }
        };
    }

    /**
     * Callback pair for signup code verification.
     */
    public interface VerifySignUpCodeListener {
        void onCodeVerified(UserLoginResponseDto codeResponse);

        void onCodeVerifyFailed(VolleyError error);
    }

    // ------------------End of SignUp verification code section-----------------------------------------------


    // ------------------Start of Send verification code section-------------------------------------------

    public void sendVerificationCode(final Context context, final String emailid, final SendVerificationCodeListener sendVerificationCodeListener, final String tag) {


        // Builds the body off the main thread and sends it from onPostExecute on the main thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                String jsonString = null;
                JSONObject object = new JSONObject();
                try {
                    object.put("email", emailid);
                    jsonString = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logs the full request body, including the email address, or "null" if building
                // it failed.
                Log.d(TAG, "JsonUrl" + jsonString);
                return jsonString;

            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
                // Sends the body and wires the send-code wrappers around the caller's listener.
                userLoginConnectionManager.sendVerificationCode(context, jsonString, verificationCodeSentSuccessListener(sendVerificationCodeListener), verificationCodeSentErrorListener(sendVerificationCodeListener), tag);
            }
        }.execute();
    }

    private Response.Listener<UserLoginResponseDto> verificationCodeSentSuccessListener(final SendVerificationCodeListener sendVerificationCodeListener) {
        return new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto sendCodeResponse) {
                // Sending a code also overwrites mLoginResponse, so after this call that field no
                // longer holds the login result.
                mLoginResponse = sendCodeResponse;
                if (sendVerificationCodeListener != null) {
                    sendVerificationCodeListener.onVerificationCodeSent(sendCodeResponse);
                }
            }
        };
    }

    /**
     * Forwards the failure and leaves the cache unchanged.
     */
    private Response.ErrorListener verificationCodeSentErrorListener(final SendVerificationCodeListener sendVerificationCodeListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (sendVerificationCodeListener != null) {
                    sendVerificationCodeListener.onVerificationCodeSentFailed(error);
                }

            }
        };
    }

    /**
     * Callback pair for sending a verification code to an email address.
     */
    public interface SendVerificationCodeListener {
        void onVerificationCodeSent(UserLoginResponseDto sendCodeResponse);

        void onVerificationCodeSentFailed(VolleyError error);
    }

    // ------------------End of Send verification code section-----------------------------------------------

    // ------------------Start of Reset Password section-------------------------------------------

    public void resetPassword(final Context context, final String accessToken, final String newPswd, final String confirmPswd,
                              final ResetPasswordListener resetPasswordListener, final String tag) {

        // Both passwords are hashed on the worker thread and sent from onPostExecute on the main
        // thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                ResetPasswordDataDto resetPasswordDataDto = new ResetPasswordDataDto();
                resetPasswordDataDto.accessToken = accessToken;
                resetPasswordDataDto.newPassword = Constants.generateMD5(newPswd);
                // Each field is hashed separately. Equal inputs such as "abc" and "abc" give equal
                // hashes, so any comparison of the two on the receiving side still works after
                // hashing.
                resetPasswordDataDto.confirmPassword = Constants.generateMD5(confirmPswd);

                Gson gson = new Gson();
                String jsonData = gson.toJson(resetPasswordDataDto);
                return jsonData;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
                // Sends the body along with the reset wrappers; the tag is passed through
                // unchanged.
                userLoginConnectionManager.resetPassword(context, jsonString, resetPasswordSuccessListener(resetPasswordListener),
                        resetPasswordErrorListener(resetPasswordListener), tag);
            }
        }.execute();
    }


    private Response.Listener<UserLoginResponseDto> resetPasswordSuccessListener(final ResetPasswordListener resetPasswordListener) {
        return new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto resetPasswordResponse) {
                // Only a successful reset writes this field.
                mForgotPasswordResponse = resetPasswordResponse;
                if (resetPasswordListener != null) {
                    resetPasswordListener.onResetPassword(resetPasswordResponse);
                }
            }
        };
    }

    /**
     * Forwards the failure only.
     */
    private Response.ErrorListener resetPasswordErrorListener(final ResetPasswordListener resetPasswordListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (resetPasswordListener != null) {
                    resetPasswordListener.onResetPasswordFailed(error);
                }

            }
        };
    }

    /**
     * Callback pair for password reset.
     */
    public interface ResetPasswordListener {
        void onResetPassword(UserLoginResponseDto resetPasswordResponse);

        void onResetPasswordFailed(VolleyError error);
    }
// ------------------End of Reset Password  section-----------------------------------------------

    // ------------------Start of checkAccountExistWithFbAccessToken section-------------------------------------------

    @SuppressLint("StaticFieldLeak")
    public void checkAccountExistWithFbAccessToken(final Context context, final String fbAccessToken,
                                                   final CheckAccountExistsListener checkAccountExistsListener,
                                                   final String tag) {


        // The @SuppressLint above silences Android lint's StaticFieldLeak check, which this
        // anonymous AsyncTask triggers because it holds the context and this manager. Body
        // building runs on a worker thread and the request starts on the main thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                UserLoginDataDto userLoginDataDto = new UserLoginDataDto();
                userLoginDataDto.fbAccessToken = fbAccessToken;
                // Only the Facebook token and the app id are set. Other DTO fields keep their
                // defaults, and Gson leaves null fields out of its output by default.
                userLoginDataDto.fbAppId = fbAppID;

                Gson gson = new Gson();
                String jsonData = gson.toJson(userLoginDataDto);

                return jsonData;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
                // Sends the body with the account-check wrappers around the caller's listener.
                userLoginConnectionManager.checkAccountExistWithFbAccessToken(context, jsonString,
                        checkAccountExistSuccessListener(checkAccountExistsListener),
                        checkAccountExistErrorListener(checkAccountExistsListener), tag);
            }
        }.execute();
    }


    /**
     * The response parameter keeps the name it has in the code; it is the account-check result.
     */
    private Response.Listener<UserLoginResponseDto> checkAccountExistSuccessListener(
            final CheckAccountExistsListener checkAccountExistsListener) {
        return new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto resetPasswordResponse) {
                // A successful account check overwrites mLoginResponse, the same field that login
                // writes.
                mLoginResponse = resetPasswordResponse;
                if (checkAccountExistsListener != null) {
                    checkAccountExistsListener.onAccountExistChecked(resetPasswordResponse);
                }
            }
        };
    }

    /**
     * Forwards the failure only.
     */
    private Response.ErrorListener checkAccountExistErrorListener(
            final CheckAccountExistsListener checkAccountExistsListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (checkAccountExistsListener != null) {
                    checkAccountExistsListener.onAccountExistCheckFailed(error);
                }

            }
        };
    }

    /**
     * Callback pair for checking whether an account exists for a Facebook access token.
     */
    public interface CheckAccountExistsListener {
        void onAccountExistChecked(UserLoginResponseDto resetPasswordResponse);

        void onAccountExistCheckFailed(VolleyError error);
    }
// ------------------End of checkAccountExistWithFbAccessToken  section-----------------------------------------------


    // ------------------Start of Signup With FbAccessToken section-------------------------------------------

    public void signupWithFbAccessToken(final Context context, final String user, final String fbAccessToken, final String mobileNo,
                                        final String fullName, final UserSignupWithAccessTokenListener userSignupWithAccessTokenListener, final String tag) {


        // Builds the signup body on a worker thread and sends it from onPostExecute on the main
        // thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                UserLoginDataDto userLoginDataDto = new UserLoginDataDto();
                // The DTO and app id are the same ones the account check uses, with email, phone
                // and name added on top of the token.
                userLoginDataDto.fbAppId = fbAppID;
                userLoginDataDto.email = user;
                userLoginDataDto.fbAccessToken = fbAccessToken;
                userLoginDataDto.phone = mobileNo;
                userLoginDataDto.name = fullName;

                Gson gson = new Gson();
                String jsonData = gson.toJson(userLoginDataDto);
                return jsonData;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                UserLoginConnectionManager userLoginConnectionManager = new UserLoginConnectionManager();
                // Sends the body with the Facebook signup wrappers.
                userLoginConnectionManager.signupWithFbAccessToken(context, jsonString,
                        userSignupWithAccessTokenSuccessListener(userSignupWithAccessTokenListener), userSignupWithAccessTokenErrorListener(userSignupWithAccessTokenListener), tag);
            }
        }.execute();
    }


    private Response.Listener<UserLoginResponseDto> userSignupWithAccessTokenSuccessListener(final UserSignupWithAccessTokenListener userSignupWithAccessTokenListener) {
        return new Response.Listener<UserLoginResponseDto>() {
            @Override
            public void onResponse(UserLoginResponseDto loginResponse) {
                // Facebook signup returns the login response type, not UserSignupResponseDto, so
                // it writes mLoginResponse instead of mSignupResponseDto.
                mLoginResponse = loginResponse;
                if (userSignupWithAccessTokenListener != null) {
                    userSignupWithAccessTokenListener.onUserSignup(loginResponse);
                }
            }
        };

    }

    /**
     * Forwards the failure only.
     */
    private Response.ErrorListener userSignupWithAccessTokenErrorListener(final UserSignupWithAccessTokenListener userSignupWithAccessTokenListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (userSignupWithAccessTokenListener != null) {
                    userSignupWithAccessTokenListener.onUserSignupFailed(error);
                }

            }
        };
    }

    /**
     * Kept separate from UserSignupListener because its success callback takes
     * UserLoginResponseDto, not UserSignupResponseDto.
     */
    public interface UserSignupWithAccessTokenListener {
        void onUserSignup(UserLoginResponseDto loginResponse);

        void onUserSignupFailed(VolleyError error);
    }

    /**
     * Unlike the other operations, this one takes no tag, and its listener must be non-null
     * because neither wrapper checks it.
     */
    public void fetchSyncParticipantsToEmaxioResponse(final Context context, final String accesToken, final String eventId,
                                                      final int appID, final SyncMeldatroParticipantsListener
                                                              syncMeldatroParticipantsListener) {


        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                SyncParticipantsRequestDto syncRequestDto = new SyncParticipantsRequestDto();
                syncRequestDto.accessToken = accesToken;
                syncRequestDto.eventId = eventId;
                // appID is an int, so Gson writes it as a JSON number, while the token and event
                // id are written as strings.
                syncRequestDto.appId = appID;

                Gson gson = new Gson();
                String jsonData = gson.toJson(syncRequestDto);

                return jsonData;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                UserLoginConnectionManager loginConnectionManager = new UserLoginConnectionManager();
                // The request carries the body and the two sync wrappers, with no tag.
                loginConnectionManager.syncAllParticipantsFromMeldatro(context, jsonString,
                        getSyncParticipantsResponseListener(syncMeldatroParticipantsListener),
                        getSyncParticipantsErrorListener(syncMeldatroParticipantsListener));
            }
        }.execute();
    }

    /**
     * No null check here, so a null listener throws NullPointerException when the response
     * arrives, after the response has already been logged and cached.
     */
    private Response.Listener<SyncParticipantsResponse> getSyncParticipantsResponseListener(
            final SyncMeldatroParticipantsListener syncMeldatroParticipantsListener) {
        return new Response.Listener<SyncParticipantsResponse>() {
            @Override
            public void onResponse(SyncParticipantsResponse response) {
                Log.d(TAG, "" + response);
                // Caching comes before the callback, so mSyncParticipantsResponse is already
                // current when the listener runs.
                mSyncParticipantsResponse = response;
                syncMeldatroParticipantsListener.onSyncParticipantsSuccessListener(response);
            }
        };
    }

    /**
     * No null check here either. The error is passed straight to the listener, and the previous
     * cached response is kept.
     */
    private Response.ErrorListener getSyncParticipantsErrorListener(
            final SyncMeldatroParticipantsListener syncMeldatroParticipantsListener) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error handler calls a method named onSyncParticipantsErrorListener; the
                // success handler calls its counterpart onSyncParticipantsSuccessListener.
                syncMeldatroParticipantsListener.onSyncParticipantsErrorListener(error);
            }
        };
    }

    /**
     * Callback pair for participant sync. Both methods are called without a null check, so
     * implementing this interface is required for any caller of the sync operation.
     */
    public interface SyncMeldatroParticipantsListener {
        void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse);

        void onSyncParticipantsErrorListener(VolleyError error);
    }
    // ------------------End of Sync Event Participants section-----------------------------------------------


    @Override
    public void cleanUp() {

    }

    /**
     * Builds loginTypeList from the login screen entries in ConfigManager, keeping the configured
     * order and skipping any unknown keys.
     */
    public void constructLoginTypeList() {

// A new list is assigned on every call, so repeated calls never accumulate duplicate entries.
loginTypeList = new ArrayList<>();

        // A null result would make the loop below throw NullPointerException.
        List<EventAppConfig.AppConfig.LoginScreenTypes> tempList = ConfigManager.getInstance().getLoginTypeList();

        for (EventAppConfig.AppConfig.LoginScreenTypes loginScreensTemp : tempList) {

            // A switch on a String throws NullPointerException when key is null. For keys
            // "loginWithFacebook", "other", "login", the list ends up as FacebookLoginDto,
            // TestLoginDto.
            switch (loginScreensTemp.key) {

                // Each "login" entry adds a new TestLoginDto, so repeated keys produce repeated
                // entries.
                case "login":
                  loginTypeList.add(new TestLoginDto());
                  break;

                // Each "loginWithFacebook" entry adds a new FacebookLoginDto. Any key that matches
                // neither case falls through and adds nothing.
                case "loginWithFacebook":
                    loginTypeList.add(new FacebookLoginDto());
                    break;

            }

        }
    }
}
