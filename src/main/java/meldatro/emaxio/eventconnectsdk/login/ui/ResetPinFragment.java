/*
 * Runs the reset-PIN form: a verification code and a new PIN are checked for emptiness and sent
 * through the login manager. A reply with status "014" counts as success: it is logged to
 * analytics, its profile is saved to both preference stores, and the host activity is told through
 * FragmentCallback. Other replies that carry a message are logged as errors and shown in an alert.
 * The host must implement FragmentCallback, since onAttach casts the context to it.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResetPasswordResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

public class ResetPinFragment extends EcBaseFragment {
    public static final String TAG = "ResetPinFragment";
    private EditText mVerificationCodeEditText;
    private EditText mNewLoginPinEditText;
    private TextView mEmptyCodeErrorText;
    private TextView mEmptyPinErrorText;
    private Button mResetBtn;
    private TextView mResetPinHeaderText;
    private LinearLayout mResetPinLayout;

    // Container Activity must implement this interface
    private FragmentCallback mFragmentCallback;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reset_pin_fragment, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View rootView) {
        mVerificationCodeEditText = (EditText) rootView.findViewById(R.id.reset_password_otp_edittext);
        mNewLoginPinEditText = (EditText) rootView.findViewById(R.id.reset_password_new_pin_edittext);
        mEmptyCodeErrorText = (TextView) rootView.findViewById(R.id.reset_password_otp_error_txt);
        mEmptyPinErrorText = (TextView) rootView.findViewById(R.id.reset_password_pin_error_txt);
        mResetPinHeaderText = (TextView) rootView.findViewById(R.id.reset_pin_header_text);
        mResetPinLayout = (LinearLayout) rootView.findViewById(R.id.reset_pin_layout);
        mResetBtn = (Button) rootView.findViewById(R.id.reset_done_button);
        NetworkImageView appIconImv = (NetworkImageView) rootView.findViewById(R.id.branded_app_image);
        // The branded header image is loaded from the URL saved in preferences through the shared
        // image loader.
        appIconImv.setImageUrl(EcPreferencesManager.getInstance(getContext()).getAppImageUrl(), ImageCacheManager.getInstance(getContext()).getImageLoader());
        setupClickListeners();
    }

    private void setupClickListeners() {
        mResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first; the progress dialog is shown before the network check and
                // closed again right away when offline, so it never stays open without a request
                // in flight.
                if (validateInputFields()) {
                    displayDialog();
                    if (Utility.isNetworkAvailable(getContext())) {
                        resetPassword();
                    } else {
                        dismissDialog();
                        EcUtility.createToastMessage(getContext(), getActivity().getResources().getString(R.string.no_internet_connection));
                    }
                }
            }
        });
    }

    /**
     * Sends the code and new PIN under TAG and routes the reply to success handling, an error
     * alert, or silent dismissal on a request failure.
     */
    private void resetPassword() {
        EcLoginManager.getInstance().resetPasswordRequest(getContext(), mVerificationCodeEditText.getText().toString(), mNewLoginPinEditText.getText().toString(), TAG, new Callback<ResetPasswordResponseDto>() {

            @Override
            public void onSuccess(ResetPasswordResponseDto response) {
                // A null reply, or one arriving after detach, is ignored and leaves the progress
                // dialog as it is.
                if (getActivity() == null || response == null) {
                    return;
                }
                Log.d(TAG, response.message + "");
                // An empty message on a non-success status leaves the dialog open and does
                // nothing else.
                if ("014".equals(response.status) || !TextUtils.isEmpty(response.message)) {
                    // "014" is the only status treated as a successful reset; for example status
                    // "005" with message "Code expired" goes to the else branch and shows that
                    // text in an "Error" alert.
                    if ("014".equals(response.status)) {
                        dismissDialog();
                        if (response !=null ) {
                            sendFirebaseAnalytics(response);
                        }
                        // The profile is saved before the host is told, so the next screen the
                        // activity opens can read the new token and user details.
                        storeUserProfileResponse(response);
                        mFragmentCallback.onResetPinButtonClick();
                    } else {
                        dismissDialog();
                        sendFirebaseAnalytics(response);
                        displayAlertDialog(response.message, "Error", "");
                    }
                }
            }

            @Override
            public void onError(MeldatroError e) {
                if (getActivity() == null) {
                    return;
                }
                Log.d(TAG, e + "");
                dismissDialog();
                dissmissAlertDialog();
            }
        });

    }

    /**
     * Logs "reset_pin_success" or "reset_pin_error" depending on whether the status is "014". The
     * email is attached only when present; the error event also carries the message and status
     * code when they are non-empty.
     */
    private void sendFirebaseAnalytics(ResetPasswordResponseDto response) {
        Bundle bundle = new Bundle();
        if ("014".equals(response.status)) {
            bundle.putString("reset_pin_status", "password_reset_successfully");
            if (response.profile != null && response.profile.emailId != null && !TextUtils.isEmpty(response.profile.emailId)) {
                bundle.putString("user_email_id", response.profile.emailId);
            }
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("reset_pin_success", bundle);
        } else {
            bundle.putString("reset_pin_status", "password_reset_error");
            if (response.profile != null && response.profile.emailId != null && !TextUtils.isEmpty(response.profile.emailId)) {
                bundle.putString("user_email_id", response.profile.emailId);
            }
            if (!TextUtils.isEmpty(response.message)) {
                bundle.putString("reset_pin_error_message", response.message);
            }
            if (!TextUtils.isEmpty(response.status)) {
                bundle.putString("reset_pin_status_code", response.status);
            }
            FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("reset_pin_error", bundle);
        }
    }

    /**
     * Copies the returned profile into both preference stores, skipping each string field that is
     * empty so earlier values survive. A null profile stores nothing.
     */
    private void storeUserProfileResponse(ResetPasswordResponseDto response) {
        if (response.profile != null) {
            if (!TextUtils.isEmpty(response.profile.accessToken)) {
                EcPreferencesManager.getInstance(getContext()).setAccessToken(response.profile.accessToken);
            }
            if (!TextUtils.isEmpty(response.profile.image)) {
                EcPreferencesManager.getInstance(getContext()).setUserProfileImage(response.profile.image);
            }
            if (!TextUtils.isEmpty(response.profile.name)) {
                EcPreferencesManager.getInstance(getContext()).setUserName(response.profile.name);
                PreferenceManager.getInstance(getContext()).setUserName(response.profile.name);
            }
            if (!TextUtils.isEmpty(response.profile.mobileNumber)) {
                PreferenceManager.getInstance(getContext()).setPhoneNo(response.profile.mobileNumber);
            }
            if (!TextUtils.isEmpty(response.profile.emailId)) {
                PreferenceManager.getInstance(getContext()).setEmail(response.profile.emailId);
                EcPreferencesManager.getInstance(getContext()).setUserEmailId(response.profile.emailId);
            }
            if (!TextUtils.isEmpty(response.profile.id)) {
                EcPreferencesManager.getInstance(getContext()).setUserProfileId(response.profile.id);
            }
            // The mobile-verified flag is written whenever a profile is present, with no emptiness
            // check.
            EcPreferencesManager.getInstance(getContext()).setMobileNumberVerified(response.profile.isMobileActive);
        }
    }

    /**
     * Both fields must be non-empty; the code result sets the flag and an empty PIN can only clear
     * it. For example code "1234" with an empty PIN hides the code error, shows the PIN error and
     * returns false.
     */
    private boolean validateInputFields() {
        boolean isValidated = false;
        if (TextUtils.isEmpty(mVerificationCodeEditText.getText().toString())) {
            mEmptyCodeErrorText.setVisibility(View.VISIBLE);
            isValidated = false;
        } else {
            mEmptyCodeErrorText.setVisibility(View.GONE);
            isValidated = true;
        }
        if (TextUtils.isEmpty(mNewLoginPinEditText.getText().toString())) {
            mEmptyPinErrorText.setVisibility(View.VISIBLE);
            isValidated = false;
        } else {
            mEmptyPinErrorText.setVisibility(View.GONE);
        }
        Log.d("", "");
        return isValidated;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement FragmentCallback.
        mFragmentCallback = (FragmentCallback) context;
    }

    @Override
    public void refresh() {

    }

    public interface FragmentCallback {
        public void onResetPinButtonClick();
    }
}
