/*
 * Builds a sign-up screen that collects an email, password, mobile number and full name, validates
 * them locally and submits them through UserSdkManager. A successful reply hands its access token,
 * with the app id and event id read from the fragment arguments, to launchSignUpVerificationCode.
 * A Facebook login button offers a second route, and its token goes to an inherited send method.
 * The mSignupProcessStarted flag is set when a request is sent and cleared when the listener
 * answers, so repeated taps cannot submit twice. The same event id and app id are also forwarded
 * to the forgot-password and login screens.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.utils.AppUtility;
import com.normelor.utils.UiValidatorUtil;
import com.normelor.utils.Utility;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserSignupResponseDto;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;

/**
 * Calls such as showMaterialDialog, dismissKeyboard, startActivitySafely and
 * launchSignUpVerificationCode are not defined here and come from UserBaseFragment or its
 * ancestors.
 */
public class UserSignUpFragment extends UserBaseFragment {

    private static final String TAG = UserSignUpFragment.class.getSimpleName();

    /**
     * Read from the arguments and stays 0 when there are none; it is passed on unchanged to other
     * screens and to the verification step.
     */
    private int mAppId;

    /**
     * Created only when the network is available during setupFacebookLogin; onActivityResult
     * forwards results to it so the login button's callback can fire.
     */
    private CallbackManager mCallbackManager;

    private CheckBox mAgreement;
    /**
     * Holds the token string from the latest successful Facebook login.
     */
    private String mFbAccessToken;
    private LoginButton mFBLoginButtonSignUpPage;
    private TextInputLayout mUsernameTextInput;
    private TextInputLayout mPasswordTextInput;
    private TextInputLayout mMobileTextInput;
    private TextInputLayout mFullNameTextInput;
    private EditText mUsernameEditText, mPasswordEditText, mMobileEditText, mFullNameEditText;

    private String mEventId;

    /**
     * Guards against duplicate submissions. It is true from the moment a sign-up request is sent
     * until one of the listener methods clears it.
     */
    private boolean mSignupProcessStarted = false;

    /**
     * Stores the event id and app id under "eventId" and "appId", the same keys extractArguments
     * reads back. Because they are fragment arguments, the values are kept when the fragment is
     * recreated.
     */
    public static UserSignUpFragment newInstance(String evenId, int appId) {
        Bundle bundle = new Bundle();
        UserSignUpFragment userSignUpFragment = new UserSignUpFragment();
        bundle.putString("eventId", evenId);
        bundle.putInt("appId", appId);
        userSignUpFragment.setArguments(bundle);
        return userSignUpFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_sign_up_fragment, container, false);
        extractArguments();
        // initViews must run before setupFacebookLogin, which configures the login button that
        // initViews looks up.
        initViews(view);
        setupFacebookLogin();
        return view;
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        // With no arguments, mAppId stays 0 and mEventId stays null.
        if (bundle != null){
            mAppId = bundle.getInt("appId");
            mEventId = bundle.getString("eventId");
        }
    }

    private void initViews(View view) {
        mFBLoginButtonSignUpPage = (LoginButton) view.findViewById(R.id.facebook_login_button_signup_page);
        mUsernameEditText = (EditText) view.findViewById(R.id.usernameEditText);
        mPasswordEditText = (EditText) view.findViewById(R.id.passwordEditText);
        mMobileEditText = (EditText) view.findViewById(R.id.mobileNoEditText);
        mFullNameEditText = (EditText) view.findViewById(R.id.fullNameEditText);
        mAgreement = (CheckBox) view.findViewById(R.id.chkIos);
        mUsernameTextInput = (TextInputLayout) view.findViewById(R.id.username_text_input);
        mPasswordTextInput = (TextInputLayout) view.findViewById(R.id.password_text_input);
        mMobileTextInput = (TextInputLayout) view.findViewById(R.id.mobile_text_input);
        mFullNameTextInput = (TextInputLayout) view.findViewById(R.id.fullname_text_input);

        TextView tv = (TextView) view.findViewById(R.id.terms_n_conditions);
        TextView forgotPasswordView = (TextView) view.findViewById(R.id.forgot_password);
        TextView loginView = (TextView) view.findViewById(R.id.login_btn_textview);
        Button proceedButton = (Button) view.findViewById(R.id.proceed_btn);
        // Html.fromHtml turns the two font runs into styled spans, so only the "Terms of Use" part
        // takes the second color.
        tv.setText(Html.fromHtml("<font color=#000000>By signing up, you agree to</font> <font color=#fcbf08>Terms of Use</font>"));

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TermsAndCondition.class);
                startActivity(intent);

            }
        });

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signUpBtnClicked();
            }
        });

        forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on the same event id and app id this fragment received, under the same
                // keys.
                Intent forgotPasswordIntent = new Intent(getActivity(), UserForgotPasswordActivity.class);
                forgotPasswordIntent.putExtra("eventId", mEventId);
                forgotPasswordIntent.putExtra("appId", mAppId);
                startActivity(forgotPasswordIntent);

            }
        });


        loginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent loginIntent = new Intent(getActivity(), UserLoginActivity.class);
                loginIntent.putExtra("eventId", mEventId);
                loginIntent.putExtra("appId",mAppId);
                // Unlike the other two links, this one goes through the inherited
                // startActivitySafely.
                startActivitySafely(loginIntent);

            }
        });
    }

    /**
     * Checks every field instead of stopping at the first failure, so all error messages appear at
     * once. Each field that passes has its error cleared, and the result is true only if no check
     * set status to false. For example, if every field is filled correctly except a 4-character
     * password, the result is false and only the password message is shown.
     */
    private boolean checkForSignupData() {
        boolean status = true;
        // Text made only of spaces fails the first test. Otherwise the untrimmed text must match
        // the standard email pattern, so leading or trailing spaces fail here even though the
        // trimmed value is what gets sent.
        if (mUsernameEditText.getText().toString().trim().isEmpty() || (!Patterns.EMAIL_ADDRESS.matcher(mUsernameEditText.getText().toString()).matches())) {
            mUsernameTextInput.setError(getActivity().getString(R.string.empty_username));
            status = false;
        } else {

            mUsernameTextInput.setError(null);

        }

        // A blank password gets the empty message. Otherwise the untrimmed length must reach 6, so
        // "abc12" (5) fails and "abc123" passes.
        if (mPasswordEditText.getText().toString().trim().isEmpty()) {
            mPasswordTextInput.setError(getActivity().getString(R.string.empty_password));
            status = false;
        } else if(mPasswordEditText.getText().toString().length()>=6){
            mPasswordTextInput.setError(null);
        }
        else {
            mPasswordTextInput.setError("minimum password must be six character");
            status = false;
        }

        // Uses the untrimmed text, so spaces alone count as filled here.
        if (mMobileEditText.getText().toString().isEmpty()) {
            mMobileTextInput.setError(getActivity().getString(R.string.empty_mobile_number));
            status = false;
        } else {
            mMobileTextInput.setError(null);
        }

        if (mFullNameEditText.getText().toString().isEmpty()) {
            mFullNameTextInput.setError(getActivity().getString(R.string.empty_full_name));
            status = false;
        } else {
            mFullNameTextInput.setError(null);
        }

        // Runs after the empty check on the same field, so its setError replaces whatever that
        // check set. Once status is false it stays false.
        if(!UiValidatorUtil.isPhoneNumberValid(mMobileEditText.getText().toString())){
            mMobileTextInput.setError(getActivity().getString(R.string.mobile_is_number));
            status=false;
        }else{
            mMobileTextInput.setError(null);
        }

        // An unchecked agreement shows a snackbar instead of a field error.
        if (!mAgreement.isChecked()) {
            AppUtility.createSnackWithMessage(getActivity().findViewById(R.id.forgot_password_screen_fragment_container), getActivity().getString(R.string.check_aggrement));
            status = false;
        }

        return status;
    }

    /**
     * Configures the login button only when the network is up; otherwise it shows a toast and
     * leaves mCallbackManager unset. setFragment(this) makes the login flow report back through
     * this fragment's onActivityResult.
     */
    public void setupFacebookLogin() {
        if (Utility.isNetworkAvailable(getContext())){
            mFBLoginButtonSignUpPage.setReadPermissions("public_profile", "user_friends", "email");
            mFBLoginButtonSignUpPage.setFragment(this);
            mCallbackManager = CallbackManager.Factory.create();

            mFBLoginButtonSignUpPage.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // Shows the progress dialog, then passes the access token to the inherited
                    // send method along with mAppId and mEventId.
                    showMaterialDialog();
                    mFbAccessToken = loginResult.getAccessToken().getToken();
                    sendSignUpWithFbToCleverTap(loginResult.getAccessToken(), TAG,
                            mAppId, mEventId);
                }

                // The cancel and error callbacks do nothing, so the user stays on the form.
                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {
                }
            });

        } else {
            Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
        }

    }

    public void signUpBtnClicked() {

        // The network is checked first. After that, the flag is tested before validation, so a
        // pending request blocks both re-validation and a second submit.
        if (Utility.isNetworkAvailable(getActivity())) {
            if (!mSignupProcessStarted && checkForSignupData()) {
                // Set before the request is made, so a second tap while the dialog is up is
                // rejected.
                mSignupProcessStarted = true;
                showMaterialDialog();
                dismissKeyboard();
                // The email is trimmed before it is stored in preferences and sent. The password
                // and mobile number are sent untrimmed, and the full name is trimmed.
                String email = mUsernameEditText.getText().toString().trim();
                UserPreferenceManager.getInstance(getContext()).setEmail(email);
                signUpUserWithVerificationCode(
                        email,
                        mPasswordEditText.getText().toString(),
                        mMobileEditText.getText().toString(),
                        mFullNameEditText.getText().toString().trim());
            }

        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the login button's callback receive what the Facebook
        // activity returned.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Overrides the base refresh with no action.
     */
    @Override
    public void refresh() {

    }


    private void signUpUserWithVerificationCode(String email, String password, String contactNumber, String name) {
        // Results arrive on the listener. The success method touches views only when getActivity()
        // is non-null and a response is present.
        UserSdkManager.getInstance().signupWithUsernameAndPassword(getActivity().getApplicationContext(), email, password, contactNumber, name, new UserSdkManager.UserSignupListener() {
            @Override
            public void onUserSignup(UserSignupResponseDto response) {
                if (getActivity() != null) {
                    if (response != null) {
                        mSignupProcessStarted = false;
                        dismissMaterialDialog();
                        // A status of "error" is mapped to a field by errorType: "email" puts the
                        // server message on the username field, and "phone" puts a fixed message
                        // on the mobile field. Any other status is treated as success.
                        if (response.status.equals("error")) {
                            if (response.errorType.equals("email")) {
                                mUsernameTextInput.setError(response.message);
                            } else {
                                mPasswordTextInput.setError(null);
                            }
                            if (response.errorType.equals("phone")) {
                                mMobileTextInput.setError("Contact number already exists");
                            } else {
                                mFullNameTextInput.setError(null);
                            }

                        } else {
                            Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                            Log.d(TAG, mAppId + mEventId);
                            // The access token from this response is what the verification screen
                            // later sends along with the code.
                            launchSignUpVerificationCode(response.accessToken, mAppId, mEventId);
                        }

                    }
                }
            }

            @Override
            public void onUserSignupFailed(VolleyError error) {
                // The flag and dialog are reset before the activity check, so a failed request
                // frees the form for another try even when the fragment is detached.
                mSignupProcessStarted = false;
                dismissMaterialDialog();
                if (getActivity() != null) {
                    error.printStackTrace();
                    Toast.makeText(getActivity(), "Oops! Signup failed." +
                            "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

}
