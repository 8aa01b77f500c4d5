/*
 * Handles the step after sign-up, where the user enters a code that is checked through
 * UserSdkManager together with the access token taken from the launching intent's extras. A
 * verified reply carrying a non-empty account token triggers a participant sync for the event and
 * app ids. Only when that sync succeeds are the user's details stored and the account marked
 * verified in preferences. A resend link requests a new code using the same access token, and each
 * request that showed the progress dialog dismisses it in its listener.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.dto.UserSignupResponseDto;
import meldatro.emaxio.newlogin.utils.UserLoginHelper;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;

public class UserSignUpVerificationCodeFragment extends UserBaseFragment {

    private static final String TAG = UserSignUpVerificationCodeFragment.class.getSimpleName();

    private TextInputLayout mVerificationCodeLayout;
    private EditText mCodeEditText;
    private TextView mResendText;
    private Button mVerifyButton;

    private String mAccessToken;
    /**
     * Starts empty and is set from the input only after checkFormData passes, so verifyCode sends
     * text that passed the empty check.
     */
    private String mCode = "";
    private String mEventId;
    private int mAppId;

    /**
     * Copies the accessToken, eventId and appId extras into the arguments, using the keys
     * extractArguments reads. A missing appId extra becomes 0.
     */
    public static UserSignUpVerificationCodeFragment getInstance(Intent intent) {
        UserSignUpVerificationCodeFragment userSignUpVerificationCodeFragment = new UserSignUpVerificationCodeFragment();
        String accessToken = intent.getStringExtra("accessToken");
        Bundle bundle = new Bundle();
        bundle.putString("accessToken", accessToken);
        bundle.putString("eventId", intent.getStringExtra("eventId"));
        bundle.putInt("appId", intent.getIntExtra("appId", 0));
        userSignUpVerificationCodeFragment.setArguments(bundle);
        return userSignUpVerificationCodeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_signup_verification_fragment_type1, container, false);
        extractArguments();
        initViews(view);
        return view;
    }

    public void extractArguments() {
        Bundle bundle = getArguments();
        // With no arguments, the token and event id stay null and the app id stays 0.
        if (bundle != null) {
            mAccessToken = bundle.getString("accessToken");
            mAppId = bundle.getInt("appId");
            mEventId = bundle.getString("eventId");
        }
    }

    public void initViews(View view) {
        mVerificationCodeLayout = (TextInputLayout) view.findViewById(R.id.textinput_verfication_code);
        mCodeEditText = (EditText) view.findViewById(R.id.code_verification_edit_text);
        mResendText = (TextView) view.findViewById(R.id.resend_code_button);
        // The dialog is shown before the resend request, and both resend listener methods dismiss
        // it.
        mResendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMaterialDialog();
                resendSignUpVerificationCode();
            }
        });
        mVerifyButton = (Button) view.findViewById(R.id.verifyBtn);
        mVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVerifyBtnClicked();
            }
        });
    }


    /**
     * Only emptiness is checked. Any non-empty text, including spaces, passes and clears the field
     * error.
     */
    private boolean checkFormData() {
        boolean status = true;

        if (mCodeEditText.getText() == null || mCodeEditText.getText().toString().isEmpty()) {
            status = false;
            mVerificationCodeLayout.setError(getActivity().getResources().getString(R.string.empty_verification_code));
        } else {
            mVerificationCodeLayout.setError(null);
        }
        return status;
    }

    public void onVerifyBtnClicked() {

        if (checkFormData()) {
            // The code is captured here because verifyCode reads mCode instead of the input field.
            mCode = mCodeEditText.getText().toString();
            showMaterialDialog();
            dismissKeyboard();
            verifyCode();
        }

    }

    private void verifyCode() {
        // Sends the entered code with the sign-up access token. The sync below uses the account
        // token from the reply, not mAccessToken.
        UserSdkManager.getInstance().verifySignUpCode(getActivity().getApplicationContext(), mCode, mAccessToken, new UserSdkManager.VerifySignUpCodeListener() {
            @Override
            public void onCodeVerified(final UserLoginResponseDto response) {
                if (getActivity() != null) {
                    if (response != null) {
                        // A server "error" status ends here with the server's message, and no sync
                        // is attempted.
                        if(response.status.equals("error")){
                            dismissMaterialDialog();
                            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Now let's verify the accessToken
                        if ( response.account!=null && response.account.accessToken!= null && !response.account.accessToken.isEmpty()) {
                            Log.d(TAG, "loginresponse accessToken received");
                            // When the network is gone at this point the progress dialog is
                            // closed and a message is shown.
                            if (Utility.isNetworkAvailable(getContext())){
                                // The sync uses the account token just returned, together with the
                                // event and app ids from the arguments.
                                UserSdkManager.getInstance().fetchSyncParticipantsToEmaxioResponse(getContext(), response.account.accessToken, mEventId, mAppId, new UserSdkManager.SyncMeldatroParticipantsListener() {
                                    @Override
                                    public void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse) {
                                        dismissMaterialDialog();
                                        // User details are saved and the account marked verified
                                        // only after the participant sync succeeds; on sync error
                                        // the user is left unverified and told the sync failed.
                                        saveUserDetailsInLocal(UserLoginHelper.getUserProfile(response), response);
                                        // The verified flag is stored as the string "yes".
                                        UserPreferenceManager.getInstance(getContext()).setAccountVerified("yes");
                                    }

                                    @Override
                                    public void onSyncParticipantsErrorListener(VolleyError error) {
                                        // Logs through the library's Log class, unlike the rest of
                                        // this class, which uses the platform Log.
                                        com.normelor.utils.Log.d(TAG, "" + error);
                                        dismissMaterialDialog();
                                        if (getActivity() != null)
                                            Toast.makeText(getActivity(), "Oops! syncing participants failed", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                dismissMaterialDialog();
                                Toast.makeText(getContext(), "Oops! No network connection.", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // A reply with no account, or with a null or empty token, is reported
                            // as a failed sign-up.
                            dismissMaterialDialog();
                            Toast.makeText(getContext(), "Singup Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onCodeVerifyFailed(VolleyError error) {
                // The dialog is dismissed before the activity check, so it closes even if the
                // fragment is detached.
                dismissMaterialDialog();
                error.printStackTrace();
                if (getActivity() != null) {
                    Log.d(TAG, "" + error);
                    Toast.makeText(getActivity(), "Oops! Could not verify the code.", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);
    }

    private void resendSignUpVerificationCode() {
        UserSdkManager.getInstance().resendSignUpVerificationCode(getActivity().getApplicationContext(), mAccessToken, new UserSdkManager.ReSendSignUpCodeListener() {
            @Override
            public void onCodeResent(UserSignupResponseDto response) {
                if (getActivity() != null) {
                    if (response != null) {
                        // The server's message is shown as returned; the status field is not
                        // inspected.
                        dismissMaterialDialog();
                        Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onCodeResendFailed(VolleyError error) {
                if (getActivity() != null) {
                    dismissMaterialDialog();
                    error.printStackTrace();
                    Toast.makeText(getActivity(), "Oops! Could not resend verification code.", Toast.LENGTH_SHORT).show();
                }
            }
        }, TAG);

    }

    /**
     * Overrides the base refresh with no action.
     */
    @Override
    public void refresh() {

    }


}
