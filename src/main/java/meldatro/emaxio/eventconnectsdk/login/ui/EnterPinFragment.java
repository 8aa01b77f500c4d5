/*
 * Collects the user's PIN, checks that it is not empty and that a network is available, then sends
 * a login request with that PIN and the email address already kept in EcPreferencesManager. When
 * the reply is not the invalid-credentials text, it copies profile fields into two preference
 * stores, logs login analytics and hands the reply's status to the host activity through
 * FragmentCallbacks. The host must implement that interface, since onAttach casts to it. onDetach
 * clears the listener, closes both dialogs and cancels requests tagged with this class's TAG. Both
 * reply handlers first check getActivity(), so a reply that arrives after detach changes nothing.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;
import com.normelor.utils.VolleyManager;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.LoginResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;
import meldatro.emaxio.util.HideEditTextHintUtil;

public class EnterPinFragment extends EcBaseFragment {

    private static final String TAG = EnterPinFragment.class.getSimpleName();

    //widgets
    private EditText mPasswordEdtTxt;
    private TextView mForgotPasswordText, mPasswordErrorText;
    private Button mLoginButton;
    private NetworkImageView mBrandedAppImage;

    //listener
    private FragmentCallbacks mFragmentCallbacks;

    public static EnterPinFragment newInstance() {
        return new EnterPinFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void refresh() {

    }

    private void initViews(View v) {

        // These widget fields are set from the layout inflated in onCreateView, so they are null
        // before that call.
        mPasswordEdtTxt = (EditText) v.findViewById(R.id.password_edt_txt);
        mPasswordErrorText = (TextView) v.findViewById(R.id.password_errortext);
        mBrandedAppImage = (NetworkImageView) v.findViewById(R.id.branded_app_image);
        mLoginButton = (Button) v.findViewById(R.id.login_btn);
        TextView signUp = (TextView) v.findViewById(R.id.signup_user_text);

        // Passes the email-hint and password-hint strings to HideEditTextHintUtil; getActivity()
        // is non-null here because initViews runs from onCreateView, after onAttach.
        HideEditTextHintUtil.hideEditTextHint(mPasswordEdtTxt,getActivity()
                .getResources().getString(R.string.emaild_id_hint),
                getActivity().getResources().getString(R.string.hint_password));

        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is checked before validation, so with no connection the form is not
                // validated, no request is sent, and only a toast is shown.
                if (Utility.isNetworkAvailable(getContext())) {
                    if (validateUserLoginForm()) {
                        // The dialog is shown before login() so that each branch of the reply
                        // handlers can dismiss it.
                        displayDialog();
                        login();
                    }
                } else {
                    EcUtility.createToastMessage(getContext(), getActivity().getResources().getString(R.string.no_internet_connection));
                    dismissDialog();
                }
            }
        });

        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SignUpActivity.class);
                startActivity(intent);
            }
        });

        mForgotPasswordText = (TextView) v.findViewById(R.id.forgot_password_test);
        mForgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mFragmentCallbacks is set in onAttach and cleared in onDetach, so this click
                // relies on the fragment being attached.
                mFragmentCallbacks.onForgotPasswordTextClick();
            }
        });

        // The branding image URL is read from EcPreferencesManager and loaded through the shared
        // ImageCacheManager loader.
        mBrandedAppImage.setImageUrl(EcPreferencesManager.getInstance(getContext())
                .getAppImageUrl(), ImageCacheManager.getInstance(getContext())
                .getImageLoader());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time when the host activity does not
        // implement FragmentCallbacks.
        mFragmentCallbacks = ((FragmentCallbacks) getActivity());
    }

    /**
     * The email is not typed on this screen; the one stored in EcPreferencesManager is sent with
     * the entered PIN. TAG is passed as the request tag, the same tag onDetach uses to cancel
     * through VolleyManager.
     */
    public void login() {

        EcLoginManager.getInstance().loginUser(getContext(),
                EcPreferencesManager.getInstance(getContext()).getUserEmailId(),
                mPasswordEdtTxt.getText().toString(), TAG,
                new Callback<LoginResponseDto>() {
                    @Override
                    public void onSuccess(LoginResponseDto response) {
                        // The reply can come after the fragment has left its activity; in that
                        // case nothing is stored, shown or forwarded.
                        if (getActivity() != null) {
                            // The reply is treated as invalid credentials when response.message
                            // contains this fixed text; a null message is not.
                            if (response.message != null && response.message.contains("Please enter valid emailid and pin")) {
                                Log.d(TAG, "error_message= " + response.message);
                                dismissDialog();
                                displayAlertDialog(response.message, "Invalid User", "");
                            } else {
                                // With no profile in the reply, nothing is stored and no analytics
                                // are sent, but the toast is still shown and onLoginSuccess still
                                // runs.
                                if (response.profile != null) {
                                    // Text fields are written only when non-empty, so an empty
                                    // value in the reply keeps whatever was stored before.
                                    if (!TextUtils.isEmpty(response.profile.accessToken)) {
                                        EcPreferencesManager
                                                .getInstance(getContext())
                                                .setAccessToken(
                                                        response.profile.accessToken);
                                    }
                                    if(!TextUtils.isEmpty(response.profile.image))
                                    {
                                        EcPreferencesManager
                                                .getInstance(getContext())
                                                .setUserProfileImage(response.profile.image);
                                    }
                                    if (!TextUtils.isEmpty(response.profile.name)) {
                                        EcPreferencesManager
                                                .getInstance(getContext())
                                                .setUserName(response.profile.name);
                                        // Name and email go into both EcPreferencesManager and
                                        // PreferenceManager, keeping the two stores in step.
                                        PreferenceManager.getInstance(getContext()).setUserName(response.profile.name);
                                    }

                                    if (!TextUtils.isEmpty(response.profile.emailId)) {
                                        EcPreferencesManager
                                                .getInstance(getContext())
                                                .setUserEmailId(
                                                        response.profile.emailId);
                                        PreferenceManager.getInstance(getContext()).setEmail(response.profile.emailId);
                                    }
                                    // Profile id, the mobile-verified flag and the phone number
                                    // are written without an emptiness check, so they overwrite
                                    // the stored values on every login that carries a profile.
                                    EcPreferencesManager
                                            .getInstance(getContext())
                                            .setUserProfileId(response.profile.id);

                                    EcPreferencesManager.getInstance(getContext()).setMobileNumberVerified(response.profile.isMobileActive);
                                    PreferenceManager.getInstance(getContext()).setPhoneNo(response.profile.mobileNumber);
                                    Log.d(TAG, "LoginActive" + response.profile.isMobileActive);

                                    // Runs after setUserProfileId above, because
                                    // sendFirebaseAnalyticsData reads the user id back from
                                    // EcPreferencesManager.
                                    sendFirebaseAnalyticsData(response.profile);
                                }
                                Log.d(TAG, response.toString());
                                Toast.makeText(getContext(),
                                        response.message, Toast.LENGTH_LONG)
                                        .show();
                                dismissDialog();

                                // Runs last, after the profile is stored and the dialog is
                                // dismissed, so the host sees the new stored values.
                                onLoginSuccess(response);
                            }
                        }
                    }

                    @Override
                    public void onError(MeldatroError error) {
                        // The alert dialog is dismissed as well, and a toast tells the user that
                        // the login failed.
                        if (getActivity() != null) {
                            dismissDialog();
                            dissmissAlertDialog();
                            EcUtility.createToastMessage(getContext(), "Login failed. Please try again.");
                        }
                    }
                });
    }

    /**
     * Forwards response.status, not the message, to the host, even though the interface parameter
     * is named message; the host decides what each status means.
     */
    public void onLoginSuccess(LoginResponseDto response) {
        mFragmentCallbacks.onLoginSuccess(response.status);
    }

    @Override
    public void onDetach() {
        // The listener is cleared first; the reply handlers guard on getActivity() rather than on
        // this field.
        mFragmentCallbacks = null;
        dismissDialog();
        dissmissAlertDialog();
        // Cancels any login request still in flight under this fragment's TAG, before
        // super.onDetach runs.
        VolleyManager.getInstance(getContext()).cancelRequest(TAG);
        super.onDetach();
    }

    /**
     * Implemented by the host activity: onLoginSuccess receives the login reply's status code, and
     * onForgotPasswordTextClick is fired by the forgot-password link.
     */
    public interface FragmentCallbacks {

        void onLoginSuccess(String message);

        void onForgotPasswordTextClick();
    }

    /**
     * Only emptiness is checked. For "" the error text is shown and false is returned; for "1234"
     * the error is hidden and true is returned. No length or digit check is made.
     */
    private boolean validateUserLoginForm() {

        boolean validate = false;
        if (TextUtils.isEmpty(mPasswordEdtTxt.getText().toString())) {
            mPasswordErrorText.setVisibility(View.VISIBLE);
        } else {
            mPasswordErrorText.setVisibility(View.GONE);
            validate = true;
        }

        return validate;
    }

    /**
     * This Send the Firebase Event at user Login
     * Here after successfully login, send Firebase data
     *
     * @param profile
     */
    private void sendFirebaseAnalyticsData(LoginResponseDto.Profile profile) {
        // The analytics user id comes from EcPreferencesManager, which login() filled from
        // profile.id just before this call.
        if (profile != null) {
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext())
                    .setUserId(EcPreferencesManager.getInstance(getContext()).getUserProfileId());
            Bundle firebaseBundle = new Bundle();

            // Only non-empty profile fields go into the Firebase bundle, so a profile with just an
            // id and a name yields user_id, user_name and sign_up_method.
            if (!TextUtils.isEmpty(profile.id)) {
                firebaseBundle.putString("user_id", profile.id);
            }

            if (!TextUtils.isEmpty(profile.name)) {
                firebaseBundle.putString("user_name", profile.name);
            }

            if (!TextUtils.isEmpty(profile.emailId)) {
                firebaseBundle.putString("user_email_id", profile.emailId);
            }

            if (!TextUtils.isEmpty(profile.mobileNumber)) {
                firebaseBundle.putString("user_mobile_number", profile.mobileNumber);
            }

            if (!TextUtils.isEmpty(profile.image)) {
                firebaseBundle.putString("user_image", profile.image);
            }

            if (!TextUtils.isEmpty(profile.facebookId)) {
                firebaseBundle.putString("user_facebook_id", profile.facebookId);
            }

            if (!TextUtils.isEmpty(profile.linkedinId)) {
                firebaseBundle.putString("user_linkedIn_id", profile.linkedinId);
            }

            // The method key is set to the same fixed value for every login from this screen.
            firebaseBundle.putString("sign_up_method", "emaxio_login");

            FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).
                    logEvent("login", firebaseBundle);

            // Unlike the Firebase bundle, the Answers event gets its custom attributes without
            // emptiness checks and is always marked as a success.
            Answers.getInstance().logLogin(new LoginEvent().putMethod("EmaxioLogin")
                    .putCustomAttribute("user_name", profile.name)
                    .putCustomAttribute("user_id", profile.id)
                    .putCustomAttribute("user_email_id", profile.emailId)
                    .putCustomAttribute("user_mobile_number", profile.mobileNumber)
                    .putCustomAttribute("user_image", profile.image)
                    .putSuccess(true));
        }
    }
}
