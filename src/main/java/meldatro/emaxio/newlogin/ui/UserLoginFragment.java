/*
 * Shows the email and password login screen for an event app, with Facebook login, sign-up and
 * forgot-password links. newInstance stores the event id and app id as arguments, and onCreateView
 * reads them back before wiring the views and the Facebook callback. A login click checks the form
 * and uses loginProcessStarted to block a second request before it calls the SDK manager. On a
 * successful login it syncs participants for the event and then saves the user profile locally
 * through the base fragment. The progress dialog opened on submit is closed on the error paths and
 * after the sync.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.utils.UserLoginHelper;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;

public class UserLoginFragment extends UserBaseFragment {

  private static final String TAG = UserLoginFragment.class.getSimpleName();
  private CallbackManager mCallbackManager;
  private LoginButton mFbLoginButtonLoginPage;
  private TextView mSignUp, mForgetPassword;
  private String mEventId, mFbAccessToken;
  private int mAppId;
  Button mLogin;
  EditText mUsername, mPassword;
  TextInputLayout mUsernameTextInput;
  private TextInputLayout mPasswordTextInput;
  /**
   * Set to true just before a login request is sent and reset in both login callbacks; while it is
   * true, further login clicks are ignored.
   */
  boolean loginProcessStarted = false;

  /**
   * The ids are kept in the arguments bundle under the keys eventId and appId, so they survive
   * re-creation of the fragment; extractArguments reads them back with the same keys.
   */
  public static UserLoginFragment newInstance(String eventId, int appId) {
    Bundle args = new Bundle();
    UserLoginFragment fragment = new UserLoginFragment();
    args.putString("eventId", eventId);
    args.putInt("appId", appId);
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.user_login_fragment_type1, container, false);
    // Arguments are read before any listener is attached, so mEventId and mAppId are already set
    // when a click or Facebook callback uses them.
    extractArguments();
    initViews(view);
    // Must run after initViews, because it configures mFbLoginButtonLoginPage, which initViews
    // looks up.
    setupFacebookLogin();
    return view;
  }

  private void initViews(View view) {
    mFbLoginButtonLoginPage = (LoginButton) view.findViewById(R.id.facebook_login_button_login_page);
    mSignUp = (TextView) view.findViewById(R.id.signup_text_view);
    mForgetPassword = (TextView) view.findViewById(R.id.forgot_password);
    mLogin = (Button) view.findViewById(R.id.proceed_btn);
    mUsername = (EditText) view.findViewById(R.id.usernameEditText);
    mPassword = (EditText) view.findViewById(R.id.passwordEditText);
    mUsernameTextInput = (TextInputLayout) view.findViewById(R.id.username_text_input);
    mPasswordTextInput = (TextInputLayout) view.findViewById(R.id.password_text_input);

    mLogin.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        loginBtnClicked();
      }
    });
    mForgetPassword.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Both links check connectivity first; with no network only a toast is shown and no screen
        // starts.
        if (Utility.isNetworkAvailable(getContext())) {
          Intent forgotPasswordIntent = new Intent(getActivity(), UserForgotPasswordActivity.class);
          // The forgot-password and sign-up screens receive the same eventId and appId extras that
          // this fragment got as arguments.
          forgotPasswordIntent.putExtra("eventId", mEventId);
          forgotPasswordIntent.putExtra("appId", mAppId);
          startActivity(forgotPasswordIntent);
        } else {
          Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
        }
      }
    });
    mSignUp.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (Utility.isNetworkAvailable(getContext())) {
          Intent signUpIntent = new Intent(getActivity(), UserSignUpActivity.class);
          signUpIntent.putExtra("appId", mAppId);
          signUpIntent.putExtra("eventId", mEventId);
          // Sign-up is launched through the base-class helper startActivitySafely, while
          // forgot-password calls startActivity directly.
          startActivitySafely(signUpIntent);
        } else {
          Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  private void extractArguments() {
    Bundle args = getArguments();
    // With no arguments bundle, mEventId stays null and mAppId stays 0.
    if (args != null) {
      mEventId = args.getString("eventId");
      mAppId = args.getInt("appId");
    }
  }

  @Override public void refresh() {

  }

  /**
   * Setup facebook login here, register callback which will detect user's facebook login
   * account status
   */
  public void setupFacebookLogin() {

    // Without network only a toast is shown, and the button gets no permissions and no callback.
    if (Utility.isNetworkAvailable(getContext())) {
      mFbLoginButtonLoginPage.setReadPermissions("email", "public_profile", "user_friends");
      // setFragment makes the Facebook SDK deliver its login result to this fragment's
      // onActivityResult, which forwards it to mCallbackManager.
      mFbLoginButtonLoginPage.setFragment(this);
      mCallbackManager = CallbackManager.Factory.create();
      mFbLoginButtonLoginPage.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
        @Override public void onSuccess(LoginResult loginResult) {
          // On success the progress dialog opens and the access token goes, with TAG and both ids,
          // to the base-class sendSignUpWithFbToCleverTap. Cancel does nothing, and an error only
          // shows a toast.
          showMaterialDialog();
          mFbAccessToken = loginResult.getAccessToken().getToken();
          sendSignUpWithFbToCleverTap(loginResult.getAccessToken(), TAG, mAppId, mEventId);
        }

        @Override public void onCancel() {

        }

        @Override public void onError(FacebookException error) {
          Toast.makeText(getActivity(), "Login error Occurred, Please Try Again !", Toast.LENGTH_SHORT).show();
        }
      });
    } else {
      Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Check for the validation of the user data
   * @return whether register form is valid or not
   */
  private boolean checkForLoginData() {
    boolean validForm = false;
    if (mUsername.getText().toString().trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(mUsername.getText().toString()).matches()) {
      mUsernameTextInput.setError(getActivity().getString(R.string.empty_username));
    } else {
      mUsernameTextInput.setError(null);
      validForm = true;
    }
    // The password checks can only clear validForm, never set it, so the form is valid only when
    // both fields pass. Both fields are always checked, so both errors can show at once. For
    // example, a valid email with the password "12345" gets the six-character error and returns
    // false.
    if (mPassword.getText().toString().isEmpty()) {
      mPasswordTextInput.setError(getActivity().getString(R.string.empty_password));
      validForm = false;
    } else {
      if (mPassword.getText().toString().length() >= 6) {
        mPasswordTextInput.setError(null);
      } else {
        mPasswordTextInput.setError("minimum password must be six character");
        validForm = false;
      }
    }
    return validForm;
  }

  /**
   * Validate the form and start the login request if none is running
   */
  public void loginBtnClicked() {
    if (Utility.isNetworkAvailable(getContext())) {
      // A click made while a request is running is ignored without any message.
      if (!loginProcessStarted) {
        if (checkForLoginData()) {
          // The flag is set before the request starts, so a quick second tap cannot send a
          // duplicate login.
          loginProcessStarted = true;
          showMaterialDialog();
          dismissKeyboard();
          // call login api
          loginWithUsernameAndPassword(mUsername.getText().toString(), mPassword.getText().toString());
        }
      }
    } else {
      Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Log the user in with username and password, then sync participants and save the user details.
   */
  private void loginWithUsernameAndPassword(String username, String password) {

    UserSdkManager.getInstance().loginWithUsernameAndPassword(getActivity().getApplicationContext(),
        username, password, new UserSdkManager.UserLoginListener() {
      @Override public void onUserLogin(UserLoginResponseDto userLoginResponseDto) {
        // Callbacks can arrive after the fragment is detached. A null activity means there is no
        // UI to update, so it returns before touching any view or the flag.
        if (getActivity() == null || userLoginResponseDto == null) {
          return;
        }
        // The flag is reset for both server outcomes, so the user can submit again after an error
        // reply.
        loginProcessStarted = false;
        // A status of "error" puts the server message under the password field and clears any
        // username error.
        if (userLoginResponseDto.status.equals("error")) {
          dismissMaterialDialog();
          mUsernameTextInput.setError(null);
          mPasswordTextInput.setError(userLoginResponseDto.message);
          // This needs an exact match on the message text. Only for that message is the returned
          // accessToken stored as the temporary token, and only then is the alert shown with the
          // app and event ids.
          if ("Account is not verified".equals(userLoginResponseDto.message)) {
            Log.d(TAG,"Account is not verified");
            UserPreferenceManager.getInstance(getContext()).setTempAccessToken(userLoginResponseDto.accessToken);
            displayAlertDialog("Alert", userLoginResponseDto.message, mAppId, mEventId);
          }
        } else {
          if (Utility.isNetworkAvailable(getContext())) {
            // sync participants for the logged in user
            UserSdkManager.getInstance()
                .fetchSyncParticipantsToEmaxioResponse(getActivity().getApplicationContext(), userLoginResponseDto.accessToken, mEventId,
                    mAppId, new UserSdkManager.SyncMeldatroParticipantsListener() {
                  @Override public void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse) {
                    Log.d(TAG, "status:- " + syncParticipantsResponse.status);
                    Log.d(TAG, "status:- " + syncParticipantsResponse.errors.message);
                    Log.d(TAG, "networkAccountResponse" + syncParticipantsResponse.networkAccount.id);
                    dismissMaterialDialog();
                    // save the user details locally
                    saveUserDetailsInLocal(UserLoginHelper.getUserProfile(userLoginResponseDto), userLoginResponseDto);
                  }

                  @Override public void onSyncParticipantsErrorListener(VolleyError error) {
                    Log.d(TAG, "" + error);
                    dismissMaterialDialog();
                    if (getActivity() != null)
                      Toast.makeText(getActivity(), "Oops! syncing participants failed", Toast.LENGTH_SHORT).show();
                  }
                });
          } else {
            dismissMaterialDialog();
            Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
          }
        }
      }

      @Override public void onUserLoginFailed(VolleyError volleyError) {
        // The flag is reset before the detached check, so a later click is not blocked even if the
        // reply came while the fragment was detached.
        loginProcessStarted = false;
        if (getActivity() != null) {
          dismissMaterialDialog();
          volleyError.printStackTrace();
          Toast.makeText(getActivity(), "Oops! Login failed.Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
      }
    }, TAG);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result so the Facebook SDK can call the callback registered in
    // setupFacebookLogin.
    mCallbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onDetach() {
    super.onDetach();
    // Closes any alert or progress dialog from the base class while the activity is still
    // attached.
    if (getActivity() != null){
      dismissAlertDialog();
      dismissMaterialDialog();
    }
  }
}
