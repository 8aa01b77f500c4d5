/*
 * Forgot-password screen. It checks the entered e-mail and asks UserSdkManager to send a reset
 * code to it. On success it shows the server's message and then opens the verification-code
 * screen, passing the access token from the reply. mEmail and isCodeSentToEmail together stop a
 * second request for the same address once a code has been sent. eventId and appId come from the
 * launching intent and are passed on unchanged to the next screen.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.normelor.utils.AppUtility;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.utils.UserConstants;

public class UserForgotPasswordFragment extends UserBaseFragment {

    private static final String TAG = UserForgotPasswordFragment.class.getSimpleName();
    private EditText mEmailEditText;
    private Button mForgotPasswordButton;
    /**
     * The last e-mail a code was requested for. It starts empty, so the first non-empty entry
     * always counts as a changed address.
     */
    private String mEmail = "";
    private EditText mMobileNumberEditText;
    private MaterialDialog mMaterialAlertDialog;
    /**
     * Set only after the server confirms a code was sent, and cleared whenever the typed e-mail
     * differs from mEmail.
     */
    private boolean isCodeSentToEmail = false;

    private String mEventId;
    private int mAppId;
    /**
     * Copies eventId and appId from the intent that started the activity. A missing appId becomes
     * 0 through the getIntExtra default.
     */
    public static UserForgotPasswordFragment newInstance(Intent intent) {
        Bundle bundle = new Bundle();
        UserForgotPasswordFragment userForgotPasswordFragment = new UserForgotPasswordFragment();
        bundle.putString("eventId", intent.getStringExtra("eventId"));
        bundle.putInt("appId", intent.getIntExtra("appId", 0));
        userForgotPasswordFragment.setArguments(bundle);
        return userForgotPasswordFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_forgot_password_ui_type1, container, false);
        extractArguments();
        initViews(view);

        return view;
    }

    public void initViews(View view) {

        mEmailEditText = (EditText) view.findViewById(R.id.email_edit_text);
        mMobileNumberEditText = (EditText) view.findViewById(R.id.mobile_number_edit_text);
        mForgotPasswordButton = (Button) view.findViewById(R.id.forgot_password_btn);
        mForgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgotPasswordBtnClicked();
            }
        });
    }

    /**
     * Fills mEventId and mAppId before the views exist. With no bundle both keep their defaults,
     * null and 0.
     */
    private void extractArguments() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            mEventId = bundle.getString("eventId");
            mAppId = bundle.getInt("appId");
        }
    }

    /**
     * Rejects an empty field or text that fails Android's e-mail pattern, shows a toast, and
     * returns false.
     */
    private boolean checkFormData() {
        boolean result = true;

        if (mEmailEditText.getText().toString().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText().toString()).matches()) {
            result = false;
            UserConstants.createToastWithMessage(getActivity(), getActivity().getString(R.string.empty_username));
        }
        return result;
    }

    public void onForgotPasswordBtnClicked() {

        // a changed email allows sending a new code
        if (!mEmail.equals(mEmailEditText.getText().toString())) {
            isCodeSentToEmail = false;
        }
        // mEmail is updated only once validation passes. The progress dialog is shown before the
        // request so that every callback path can dismiss it.
        if (checkFormData() && !isCodeSentToEmail) {

            mEmail = mEmailEditText.getText().toString();

            showMaterialDialog();
            dismissKeyboard();
            sendVerificationCode();
        }
    }

    private void sendVerificationCode() {

        // Passes the application context and this fragment's TAG as the tag argument.
        UserSdkManager.getInstance().sendVerificationCode(getActivity().getApplicationContext(), mEmail, new UserSdkManager.SendVerificationCodeListener() {

            @Override
            public void onVerificationCodeSent(final UserLoginResponseDto loginResponse) {
                // The reply can arrive after the fragment has left its activity. In that case
                // nothing is shown and the flag stays unchanged.
                if (getActivity() != null && loginResponse != null) {
                    // An "error" status shows the server message in a snackbar and leaves the flag
                    // false, so the same address can be tried again.
                    if (loginResponse.status.equals("error")) {
                        dismissMaterialDialog();
                        AppUtility.createSnackWithMessage(getActivity().findViewById(R.id.forgot_password_relative_layout), loginResponse.message);
                    } else {
                        // The flag is set before the alert appears, so clicks with the same e-mail
                        // while the alert is open send nothing.
                        isCodeSentToEmail = true;
                        dismissMaterialDialog();
                        Log.d(TAG, "AccessToken received");
                        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                                .title("Alert")
                                .content(loginResponse.message)
                                .positiveText("Ok")
                                .positiveColor(Color.RED)
                                .negativeColor(Color.GRAY)
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        // Only the positive button moves on. Dismissing the alert
                                        // leaves the user on this screen with the code already
                                        // marked as sent.
                                        navigateToVerificationCodeScreen(loginResponse.accessToken);
                                    }

                                    @Override
                                    public void onNegative(MaterialDialog dialog) {
                                        super.onNegative(dialog);
                                    }
                                })
                                .show();
                    }
                }
            }

            @Override
            public void onVerificationCodeSentFailed(VolleyError volleyError) {
                if (getActivity() != null) {
                    dismissMaterialDialog();
                    volleyError.printStackTrace();
                    Toast.makeText(getActivity(), "Oops! Could not sent verification code.", Toast.LENGTH_SHORT).show();
                }

            }
        }, TAG);
    }

    /**
     * Opens the code screen with the e-mail, token, appId and eventId, then finishes this activity
     * so Back does not return to the form.
     */
    private void navigateToVerificationCodeScreen(String accessToken) {
        Log.d(TAG, ""+mAppId);
        Log.d(TAG, ""+mEventId);
        Log.d(TAG, "AccessToken received");
        final Intent intent = new Intent(getActivity(), UserVerificationCodeActivity.class);
        intent.putExtra("emailId", mEmail);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("appId", mAppId);
        intent.putExtra("eventId", mEventId);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void refresh() {

    }
}
