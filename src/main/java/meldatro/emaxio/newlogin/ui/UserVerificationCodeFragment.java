/*
 * Lets the user enter a verification code, checks it with the sign-up code service and, once it is
 * accepted, moves on to the password reset screen. getInstance copies the launching intent's
 * email, access token, event id and app id into the fragment arguments, and onCreateView reads
 * them back into fields before wiring the button. A click checks the network, then the form,
 * captures the code, shows the progress dialog and calls verifyCode. Its callback either reports
 * the error or confirms success in a dialog whose positive button hands the stored values to
 * navigateToResetPage.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.normelor.utils.AppUtility;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.utils.UserConstants;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;

public class UserVerificationCodeFragment extends UserBaseFragment {
    private static final String TAG = UserVerificationCodeFragment.class.getSimpleName();
    private EditText mCodeEditText;
    private Button mVerifyButton;
    /**
     * mCode is set only after checkFormData passes, and it is later forwarded as the verification
     * code extra.
     */
    private String mCode;
    /**
     * Token from the launching intent; it is sent with the verify request and also forwarded to
     * the reset screen, even when the response carries its own token.
     */
    private String mAccessToken;
    private String mEmail;
    private String mEventId;
    private int mAppId;

    @Override
    public void refresh() {

    }

    /**
     * Builds the fragment from the launching intent; each extra is copied into the arguments
     * bundle, which the framework keeps when the fragment is re-created, unlike plain fields.
     */
    public static UserVerificationCodeFragment getInstance(Intent intent) {
        UserVerificationCodeFragment userVerificationCodeFragment = new UserVerificationCodeFragment();
        String emailId = intent.getStringExtra(UserConstants.EMAIL_ID_KEY);
        String accessToken = intent.getStringExtra(UserConstants.ACCESS_TOKEN_KEY);
        String eventId = intent.getStringExtra("eventId");
        // A missing appId extra reads as 0, and that 0 is passed on to the reset screen unchanged.
        int appId = intent.getIntExtra("appId", 0);
        Log.d(TAG, "" + eventId);
        Log.d(TAG, "" + appId);
        Bundle bundle = new Bundle();
        bundle.putString(UserConstants.EMAIL_ID_KEY, emailId);
        bundle.putString(UserConstants.ACCESS_TOKEN_KEY, accessToken);
        bundle.putString("eventId", eventId);
        bundle.putInt("appId", appId);
        userVerificationCodeFragment.setArguments(bundle);
        return userVerificationCodeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_forgot_passwrd_verification_type1, container, false);
        // Arguments are read before the button is wired, so the fields are already filled when a
        // click uses them.
        extractArguments();
        initViews(view);
        return view;
    }

    public void extractArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEmail = bundle.getString(UserConstants.EMAIL_ID_KEY);
            mAccessToken = bundle.getString(UserConstants.ACCESS_TOKEN_KEY);
            mEventId = bundle.getString("eventId");
            mAppId = bundle.getInt("appId");
        }
    }

    public void initViews(View view) {
        mCodeEditText = (EditText) view.findViewById(R.id.code_verification_edit_text);
        mVerifyButton = (Button) view.findViewById(R.id.verifyBtn);
        mVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An offline click only shows a short toast; no validation or request happens.
                if (Utility.isNetworkAvailable(getContext())) {
                    onVerifyBtnClicked();
                } else {
                    Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void onVerifyBtnClicked() {
        if (checkFormData()) {
            // The code is read once here and kept in mCode, so editing the field afterwards does
            // not change what is forwarded to the reset screen.
            mCode = mCodeEditText.getText().toString();
            showMaterialDialog();
            dismissKeyboard();
            verifyCode();
        }
    }

    private void verifyCode() {
        UserSdkManager.getInstance().verifySignUpCode(getActivity().getApplicationContext(), mCode,
                mAccessToken, new UserSdkManager.VerifySignUpCodeListener() {
                    @Override
                    public void onCodeVerified(UserLoginResponseDto userLoginResponseDto) {
                        // The callback can arrive after the fragment is detached; without an
                        // activity nothing is shown, but the progress dialog is dismissed
                        // either way.
                        dismissMaterialDialog();
                        if (getActivity() != null && userLoginResponseDto != null) {
                            // A response whose status equals STATUS_ERROR shows the server message
                            // in a snackbar and keeps the user on this screen.
                            if (userLoginResponseDto.status.equals(UserConstants.STATUS_ERROR)) {
                                AppUtility.createSnackWithMessage(getActivity().findViewById
                                                (R.id.forgot_verification_activity_relative_layout),
                                        userLoginResponseDto.message);
                            } else {
                                // The returned token is saved only when no access token is stored
                                // yet, so an existing stored token is not overwritten here.
                                if (UserPreferenceManager.getInstance(getContext()).getAccessToken().isEmpty()) {
                                    UserPreferenceManager.getInstance(getContext()).setAccessToken(userLoginResponseDto.accessToken);
                                }
                                // Success is confirmed with a dialog, and only its positive button
                                // moves on; closing it any other way leaves the user here.
                                new MaterialDialog.Builder(getActivity())
                                        .title("Alert")
                                        .content(userLoginResponseDto.message)
                                        .positiveText("Ok")
                                        .positiveColor(Color.RED)
                                        .negativeColor(Color.GRAY)
                                        .callback(new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                                super.onPositive(dialog);
                                                navigateToResetPage(mAccessToken);
                                            }

                                            @Override
                                            public void onNegative(MaterialDialog dialog) {
                                                super.onNegative(dialog);
                                            }
                                        })
                                        .show();

                            }
                        } else if (getActivity() != null) {
                            // A null response with a live activity is treated like a request
                            // failure and shows the same toast.
                            Toast.makeText(getActivity(), "Oops! Could not verify the code.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onCodeVerifyFailed(VolleyError volleyError) {
                        dismissMaterialDialog();
                        volleyError.printStackTrace();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Oops! Could not verify the code.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, TAG);
    }

    /**
     * Returns false and shows a long toast when the field is null or empty; a code made only of
     * spaces still passes.
     */
    private boolean checkFormData() {
        boolean isCorrect = true;
        if (mCodeEditText.getText() == null ||
                mCodeEditText.getText().toString().isEmpty()) {
            UserConstants.createToastWithMessage(getActivity(), getActivity().getString(R.string.empty_verification_code));
            isCorrect = false;
        }
        return isCorrect;
    }

    /**
     * Forwards the email, the captured code, the given token, the app id and the event id to the
     * reset activity, then finishes the host activity so Back does not return to code entry.
     */
    private void navigateToResetPage(String accessToken) {
        Log.d(TAG, "" + mEventId);
        Log.d(TAG, "" + mAppId);
        Intent intent = new Intent(getActivity(), UserResetPasswordActivity.class);
        intent.putExtra(UserConstants.EMAIL_ID_KEY, mEmail);
        intent.putExtra(UserConstants.VERIFICATION_CODE_KEY, mCode);
        intent.putExtra(UserConstants.ACCESS_TOKEN_KEY, accessToken);
        intent.putExtra("appId", mAppId);
        intent.putExtra("eventId", mEventId);
        startActivity(intent);
        getActivity().finish();
    }
}
