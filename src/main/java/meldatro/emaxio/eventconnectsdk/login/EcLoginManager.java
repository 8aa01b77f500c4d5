/*
 * Runs the SDK's account flows: login, sign-up, OTP send, resend and verify, profile fetch, PIN
 * creation, and forgot and reset password. Each public request method builds its JSON body in an
 * AsyncTask's doInBackground, then in onPostExecute hands it to a new EcLoginConnectionManager
 * with a success and an error Volley listener. The listeners pass the result to the caller's
 * Callback, wrapping every VolleyError in a MeldatroError, and some also cache the response in
 * public fields. forgotPasswordRequest stores the e-mail that resetPasswordRequest later sends, so
 * the two must run in that order on the same instance, normally the one getInstance returns.
 */
package meldatro.emaxio.eventconnectsdk.login;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.communication.BaseCommunicationManager;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.eventconnectsdk.EcBaseCommunicationManager;
import meldatro.emaxio.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.io.EcLoginConnectionManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.AccessTokenDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.CreatePinRequestDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.CreatePinResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.DigitsSessionResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ForgotPasswordDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.LoginDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResendOtpRequestDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResetPasswordDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyOtpRequestdto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyPhoneRequestDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyPhoneResponseDto;
import meldatro.emaxio.eventconnectsdk.user.io.dto.ViewProfileResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

public class EcLoginManager extends BaseManager {

	public EcBaseCommunicationManager.AppCallbackListener mAppCallbackListener;
	public BaseCommunicationManager.UserLoginListener mUserLoginListener;
	/**
	 * Holds the last successful login response, written by the login success listener; it stays
	 * null until a login succeeds, and a failed login leaves the previous value in place.
	 */
	public LoginResponseDto loginResponse;
	/**
	 * Shared between forgotPasswordRequest, which writes emailId, and resetPasswordRequest, which
	 * reads it. Because the constructor creates it, a reset called before any forgot-password
	 * request reads a fresh ForgotPasswordDto instead of throwing a NullPointerException.
	 */
	public ForgotPasswordDto forgotPasswordDto;

	public DigitsSessionResponseDto mDigitsSessionResponseDto;

	/**
	 * Replaced by the sign-up success listener; until the first sign-up response arrives it is the
	 * empty DTO made in the constructor.
	 */
	public SignUpResponseDto mSignUpResponseDto;
	/**
	 * Replaced by the profile success listener before the caller is notified, so code inside the
	 * callback already sees the new profile here.
	 */
	public ViewProfileResponseDto mViewProfileResponseDtoResponse;

	private static final String TAG = EcLoginManager.class.getSimpleName();
	private static EcLoginManager sLoginManager;

	/**
	 * Pre-creates the cached DTOs so readers see objects rather than null before any request
	 * completes. The constructor is public, so an instance made with new keeps its own state,
	 * apart from the getInstance one.
	 */
	public EcLoginManager() {
		forgotPasswordDto = new ForgotPasswordDto();
		mDigitsSessionResponseDto = new DigitsSessionResponseDto();
		mSignUpResponseDto = new SignUpResponseDto();
		mViewProfileResponseDtoResponse = new ViewProfileResponseDto();
	}

	/**
	 * Lazily creates the shared instance; synchronized so two threads calling at once cannot each
	 * create their own and split the stored forgot-password e-mail between them.
	 */
	public static synchronized EcLoginManager getInstance() {
		if (sLoginManager == null) {
			sLoginManager = new EcLoginManager();
		}
		return sLoginManager;
	}

	/**
	 * Clears nothing, so cached responses and registered listeners stay for the life of the
	 * instance.
	 */
	@Override
	public void cleanUp() {

	}

	/**
	 * The two overloads differ only by parameter type and each writes its own field, so
	 * registering one kind of listener leaves the other as it was; a bare null argument would not
	 * compile because the call is ambiguous.
	 */
	public void initAppCallbackListener(EcBaseCommunicationManager.AppCallbackListener appCallBack) {
		Log.d(TAG, "==" + TAG);
		this.mAppCallbackListener = appCallBack;
	}

	public void initAppCallbackListener(BaseCommunicationManager.UserLoginListener userLoginListener) {
		this.mUserLoginListener = userLoginListener;
	}

	/**
	 * The password is not sent as typed: doInBackground replaces it with
	 * EcUtility.generateMD5(password) and adds the configured app id, so EcConfigManager must
	 * already hold a config or the background step fails before any request goes out.
	 */
	public void loginUser(final Context context, final String emailId, final String password, final String tag, final Callback<LoginResponseDto> callback) {
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				LoginDto loginDto = new LoginDto();
				loginDto.emailId = emailId;
				loginDto.pin = EcUtility.generateMD5(password);
				loginDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
				Gson gson = new Gson();
				String jsonText = gson.toJson(loginDto);
				return jsonText;
			}

			@Override
			protected void onPostExecute(String jsonText) {
				super.onPostExecute(jsonText);
				// onPostExecute runs on the main thread, so the request is started from there with
				// a new connection manager for each call.
				EcLoginConnectionManager ecLoginConnectionManager = new EcLoginConnectionManager();
				// Argument order here is listeners then tag, while signUpUser,
				// forgotPasswordRequest and resetPasswordRequest pass tag before the listeners;
				// match each EcLoginConnectionManager signature when editing.
				ecLoginConnectionManager.loginUser(context, jsonText, getSuccessListener(callback), getErrorListener(callback), tag);
			}
		};
		// An AsyncTask can be executed only once, which is why every call builds a new task.
		asyncTask.execute();
	}

	private Response.ErrorListener getErrorListener(final Callback<LoginResponseDto> callback) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Nothing is cached on failure; the caller only receives the wrapped error.
				callback.onError(new MeldatroError(volleyError));
			}
		};
	}

	private Response.Listener<LoginResponseDto> getSuccessListener(final Callback<LoginResponseDto> callback) {
		return new Response.Listener<LoginResponseDto>() {
			@Override
			public void onResponse(LoginResponseDto loginResponse) {
				// Qualified with EcLoginManager.this because the parameter shadows the field; the
				// cache is written before the callback, so the callback can read it.
				EcLoginManager.this.loginResponse = loginResponse;
				callback.onSuccess(loginResponse);
			}
		};
	}

	/**
	 * Sends only the e-mail, with no hashing and no app id, unlike loginUser; the body is also
	 * logged at debug level.
	 */
	public void signUpUser(final Context context, final String emailId, final String tag, final Callback<SignUpResponseDto> signUpResponseDtoCallback) {
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				SignUpDto signUpDto = new SignUpDto();
				signUpDto.emailId = emailId;
				Gson gson = new Gson();
				String jsonText = gson.toJson(signUpDto);
				Log.d(TAG, "" + jsonText);
				return jsonText;
			}

			@Override
			protected void onPostExecute(String jsonText) {
				super.onPostExecute(jsonText);

				EcLoginConnectionManager ecLoginConnectionManager = new EcLoginConnectionManager();
				ecLoginConnectionManager.signUpUser(context, jsonText, tag, getSignupResponseSuccessListener(signUpResponseDtoCallback), getSignUpResponseFailureListener(signUpResponseDtoCallback));
			}
		};
		asyncTask.execute();
	}

	private Response.Listener<SignUpResponseDto> getSignupResponseSuccessListener(final Callback<SignUpResponseDto> signUpResponseDtoCallback) {
		return new Response.Listener<SignUpResponseDto>() {
			@Override
			public void onResponse(SignUpResponseDto signUpResponseDto) {
				mSignUpResponseDto = signUpResponseDto;
				signUpResponseDtoCallback.onSuccess(signUpResponseDto);
			}
		};
	}

	private Response.ErrorListener getSignUpResponseFailureListener(final Callback<SignUpResponseDto> signUpResponseDtoCallback) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				signUpResponseDtoCallback.onError(new MeldatroError(volleyError));
			}
		};
	}

	/**
	 * Fills the request's accessToken field with the temporary OTP token from preferences, not the
	 * session token used by fetchUserDetails and createPinForUser; whatever getTempOtp returns is
	 * sent unchanged.
	 */
	public void resendOtpRequest(final Context context, final String tag, final Callback<ResendOtpResponse> resendOtpResponseCallback) {
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				ResendOtpRequestDto requestDto = new ResendOtpRequestDto();
				requestDto.accessToken = EcPreferencesManager.getInstance(context).getTempOtp();
				Gson gson = new Gson();
				String jsonText = gson.toJson(requestDto);
				return jsonText;
			}

			@Override
			protected void onPostExecute(String jsonText) {
				super.onPostExecute(jsonText);

				EcLoginConnectionManager ecLoginConnectionManager = new EcLoginConnectionManager();
				ecLoginConnectionManager.resendOtpRequest(context, jsonText, generateResendOtpSuccessListener(resendOtpResponseCallback), generateResendOtpFailureListener(resendOtpResponseCallback), tag);
			}
		};
		asyncTask.execute();
	}

	/**
	 * Passes the response straight to the caller; unlike login, sign-up and profile, nothing is
	 * cached.
	 */
	private Response.Listener<ResendOtpResponse> generateResendOtpSuccessListener(final Callback<ResendOtpResponse> resendOtpResponseCallback) {
		return new Response.Listener<ResendOtpResponse>() {
			@Override
			public void onResponse(ResendOtpResponse otpResponse) {
				resendOtpResponseCallback.onSuccess(otpResponse);
			}
		};
	}

	private Response.ErrorListener generateResendOtpFailureListener(final Callback<ResendOtpResponse> resendOtpResponseCallback) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				resendOtpResponseCallback.onError(new MeldatroError(volleyError));
			}
		};
	}

	/**
	 * The body holds only the stored access token; on success the profile replaces
	 * mViewProfileResponseDtoResponse before the callback runs.
	 */
	public void fetchUserDetails(final Context context, final String tag, final Callback<ViewProfileResponseDto> callback) {
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				AccessTokenDto accessTokenDto = new AccessTokenDto();
				accessTokenDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
				Gson gson = new Gson();
				String jsonText = gson.toJson(accessTokenDto);
				return jsonText;
			}

			@Override
			protected void onPostExecute(String jsonText) {
				super.onPostExecute(jsonText);
				EcLoginConnectionManager ecLoginConnectionManager = new EcLoginConnectionManager();
				ecLoginConnectionManager.fetchUserProfile(context, jsonText, getUserProfileSuccessListener(callback), getUserProfileErrorListener(callback), tag);
			}
		};
		asyncTask.execute();
	}

	private Response.Listener<ViewProfileResponseDto> getUserProfileSuccessListener(final Callback<ViewProfileResponseDto> callback) {
		return new Response.Listener<ViewProfileResponseDto>() {
			@Override
			public void onResponse(ViewProfileResponseDto response) {
				mViewProfileResponseDtoResponse = response;
				callback.onSuccess(response);
			}
		};
	}

	private Response.ErrorListener getUserProfileErrorListener(final Callback<ViewProfileResponseDto> callback) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				callback.onError(new MeldatroError(volleyError));
			}
		};
	}


	/**
	 * Combines the stored access token, the new PIN hashed with EcUtility.generateMD5 as loginUser
	 * and resetPasswordRequest hash theirs, and the configured app id, which must be available
	 * from EcConfigManager.
	 */
	public void createPinForUser(final Context context, final String newPin, final String tag, final Callback<CreatePinResponseDto> callback) {
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				CreatePinRequestDto pinRequestDto = new CreatePinRequestDto();
				pinRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
				pinRequestDto.pin = EcUtility.generateMD5(newPin);
				pinRequestDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
				Gson gson = new Gson();
				String jsonText = gson.toJson(pinRequestDto);
				return jsonText;
			}

			@Override
			protected void onPostExecute(String jsonText) {
				super.onPostExecute(jsonText);
				EcLoginConnectionManager ecLoginConnectionManager = new EcLoginConnectionManager();
				ecLoginConnectionManager.createPinForUser(context, jsonText, getCreatePinSuccessListener(callback), getCreatePinErrorListener(callback), tag);
			}
		};
		asyncTask.execute();
	}

	private Response.ErrorListener getCreatePinErrorListener(final Callback<CreatePinResponseDto> callback) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				callback.onError(new MeldatroError(volleyError));
			}

		};
	}

	private Response.Listener<CreatePinResponseDto> getCreatePinSuccessListener(final Callback<CreatePinResponseDto> callback) {
		return new Response.Listener<CreatePinResponseDto>() {
			@Override
			public void onResponse(CreatePinResponseDto createPinResponseDto) {
				// Pass-through only; a new PIN does not update any cached field here.
				callback.onSuccess(createPinResponseDto);
			}
		};
	}


	/**
	 * The caller's VerifyPhoneRequestDto is changed in place: its accessToken is overwritten with
	 * the stored token on the background thread, so the caller's object carries that token
	 * afterwards.
	 */
	public void sendOtpRequest(final Context context, final VerifyPhoneRequestDto verifyPhoneRequestDto, final String tag, final Callback<VerifyPhoneResponseDto>
			callback) {
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				verifyPhoneRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
				Gson gson = new Gson();
				String jsonText = gson.toJson(verifyPhoneRequestDto);
				return jsonText;
			}

			@Override
			protected void onPostExecute(String jsonText) {
				super.onPostExecute(jsonText);
				EcLoginConnectionManager ecLoginConnectionManager = new EcLoginConnectionManager();
				ecLoginConnectionManager.sendOtpToUser(context, jsonText, getSendOtpSuccessListener(callback), getSendOtpErrorListener(callback), tag);
			}
		};
		asyncTask.execute();
	}

	private Response.ErrorListener getSendOtpErrorListener(final Callback<VerifyPhoneResponseDto> callback) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				callback.onError(new MeldatroError(volleyError));
			}
		};
	}

	private Response.Listener<VerifyPhoneResponseDto> getSendOtpSuccessListener(final Callback<VerifyPhoneResponseDto> callback) {
		return new Response.Listener<VerifyPhoneResponseDto>() {
			@Override
			public void onResponse(VerifyPhoneResponseDto verifyPhoneResponseDto) {
				callback.onSuccess(verifyPhoneResponseDto);
			}
		};
	}


	/**
	 * The DTO is serialized exactly as passed, with no token or app id added from preferences or
	 * config, so the caller must fill every field it needs; the JSON is logged at debug level.
	 */
	public void verifyOtpRequest(final Context context, final VerifyOtpRequestdto verifyOtpRequestdto, final String tag, final Callback<VerifyOtpResposneDto>
			callback) {
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				Gson gson = new Gson();
				String jsonText = gson.toJson(verifyOtpRequestdto);
				Log.d(TAG, jsonText);
				return jsonText;
			}

			@Override
			protected void onPostExecute(String jsonText) {
				super.onPostExecute(jsonText);
				EcLoginConnectionManager ecLoginConnectionManager = new EcLoginConnectionManager();
				ecLoginConnectionManager.verifyOtpToUser(context, jsonText, verifyOtpSuccessListener(callback), verifyOtpErrorListener(callback), tag);
			}
		};
		asyncTask.execute();
	}

	/**
	 * Same wrapping as the other error listeners; failure leaves no state behind.
	 */
	private Response.ErrorListener verifyOtpErrorListener(final Callback<VerifyOtpResposneDto> callback) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				callback.onError(new MeldatroError(volleyError));
			}
		};
	}

	private Response.Listener<VerifyOtpResposneDto> verifyOtpSuccessListener(final Callback<VerifyOtpResposneDto> callback) {
		return new Response.Listener<VerifyOtpResposneDto>() {
			@Override
			public void onResponse(VerifyOtpResposneDto verifyOtpResposneDto) {
				callback.onSuccess(verifyOtpResposneDto);
			}
		};
	}

	//Forgot Password

	public void forgotPasswordRequest(final Context context, final String emailId, final String tag, final Callback<ForgotPasswordResponseDto> responseDtoResponse) {
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				// Writes into the shared field rather than a new DTO because resetPasswordRequest
				// later reads emailId from it; if two forgot-password requests overlap, the e-mail
				// from whichever background step ran last stays stored.
				ForgotPasswordDto forgotPasswordDto = EcLoginManager.this.forgotPasswordDto;
				forgotPasswordDto.emailId = emailId;
				Gson gson = new Gson();
				String jsonText = gson.toJson(forgotPasswordDto);
				return jsonText;
			}

			@Override
			protected void onPostExecute(String jsonText) {
				super.onPostExecute(jsonText);

				EcLoginConnectionManager ecLoginConnectionManager = new EcLoginConnectionManager();
				// The stored e-mail is kept whether or not this request succeeds, so a reset can
				// still be attempted after a failed forgot-password call.
				ecLoginConnectionManager.forgotPasswordResponseFromUrl(context, jsonText, tag, forgotPasswordResponseSuccessListener(responseDtoResponse),
						forgotPasswordResponseErrorListener(responseDtoResponse));
			}
		};
		asyncTask.execute();
	}

	private Response.Listener<ForgotPasswordResponseDto> forgotPasswordResponseSuccessListener(final Callback<ForgotPasswordResponseDto> responseDtoCallback) {
		return new Response.Listener<ForgotPasswordResponseDto>() {
			@Override
			public void onResponse(ForgotPasswordResponseDto forgotPasswordResponseDto) {
				responseDtoCallback.onSuccess(forgotPasswordResponseDto);
			}
		};
	}

	private Response.ErrorListener forgotPasswordResponseErrorListener(final Callback<ForgotPasswordResponseDto> responseDtoCallback) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				responseDtoCallback.onError(new MeldatroError(volleyError));
			}
		};
	}

	public void resetPasswordRequest(final Context context, final String verificationCode, final String newPin, final String tag, final Callback<ResetPasswordResponseDto>
			passwordResponseDtoCallback) {
		AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				ResetPasswordDto resetPasswordDto = new ResetPasswordDto();
				// Read on the background thread; when both tasks are started with execute(),
				// AsyncTask runs them one after another, so a forgot-password task started earlier
				// has already written the e-mail even if its reply has not arrived.
				resetPasswordDto.emailId = forgotPasswordDto.emailId;
				resetPasswordDto.code = verificationCode;
				resetPasswordDto.pin = EcUtility.generateMD5(newPin);
				resetPasswordDto.appId = EcConfigManager.getInstance().mEcConfig.appId;
				Gson gson = new Gson();
				String jsonText = gson.toJson(resetPasswordDto);
				return jsonText;
			}

			@Override
			protected void onPostExecute(String jsonText) {
				super.onPostExecute(jsonText);

				EcLoginConnectionManager ecLoginConnectionManager = new EcLoginConnectionManager();
				ecLoginConnectionManager.resetPasswordResponse(context, jsonText, tag, getResetPasswordResponseSuccessListener(passwordResponseDtoCallback), getResetPasswordResponseErrorListener(passwordResponseDtoCallback));
			}
		};
		asyncTask.execute();
	}

	/**
	 * Pass-through; a successful reset does not clear the stored e-mail, so a second reset reuses
	 * it.
	 */
	private Response.Listener<ResetPasswordResponseDto> getResetPasswordResponseSuccessListener(final Callback<ResetPasswordResponseDto> passwordResponseDtoCallback) {
		return new Response.Listener<ResetPasswordResponseDto>() {
			@Override
			public void onResponse(ResetPasswordResponseDto resetPasswordResponseDto) {
				passwordResponseDtoCallback.onSuccess(resetPasswordResponseDto);
			}
		};
	}

	/**
	 * Wraps the VolleyError like every other error listener here, so callers handle all failures
	 * through MeldatroError.
	 */
	private Response.ErrorListener getResetPasswordResponseErrorListener(final Callback<ResetPasswordResponseDto> passwordResponseDtoCallback) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				passwordResponseDtoCallback.onError(new MeldatroError(volleyError));
			}
		};
	}
}
