/*
 * Shows a dialog where the user enters a verification code and sends it to EcLoginManager. The
 * access token from the cached sign-up response goes along with the code. On success it writes the
 * returned profile into EcPreferencesManager and PreferenceManager, then starts CreatePinActivity
 * in a fresh task, passing on the source and redirect values read from the arguments. A resend
 * link asks for a new code. One progress dialog is kept in materialDialog: click handlers show it
 * and request callbacks dismiss it. Callbacks that touch the UI first check getActivity(), so
 * nothing runs after the fragment has left its activity.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.SignUpResponseDto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.ResendOtpResponse;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyOtpRequestdto;
import meldatro.emaxio.eventconnectsdk.login.io.dto.VerifyOtpResposneDto;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

import java.util.HashMap;
import java.util.Map;

public class VerifyOtpFragment extends DialogFragment {

    /**
     * Used as the log tag and also passed as the request tag to each EcLoginManager call.
     */
    private static final String TAG = VerifyOtpFragment.class.getSimpleName();
    private static final String SMS_SENDER = "EXPLRA";
    public int mRegisterForSms = 1;
    EditText otpReadEdtTxt;
    ImageButton verifyBtn;
    /**
     * Progress dialog shared by displayDialog and dismissDialog; displayDialog closes any earlier
     * one before replacing the reference.
     */
    public MaterialDialog materialDialog;
    public MaterialDialog mMaterialAlertDialog;
    private TextView mOtpErrorText;
    private TextView mVerifyMobileNumberDisplayText;
    /**
     * Filled by extractArguments and forwarded unchanged as the "source" and "redirect" extras of
     * CreatePinActivity; null when no arguments were set.
     */
    private String mSourcePage;
    private String mRedirectPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Keys "source" and "redirect" must match the ones extractArguments reads, or both pages
     * arrive as null.
     */
    public static VerifyOtpFragment newInstance(String source, String redirect) {
        Bundle args = new Bundle();
        args.putString("source", source);
        args.putString("redirect", redirect);
        VerifyOtpFragment fragment = new VerifyOtpFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Signs up with the email stored in EcPreferencesManager. On success the progress dialog is
     * dismissed only when status equals "003"; on error it is always dismissed.
     */
    private void proceedSignUpRequest() {
        EcLoginManager.getInstance().signUpUser(getContext(),
                EcPreferencesManager.getInstance(getContext()).getUserEmailId(), TAG, new Callback<SignUpResponseDto>() {
                    @Override
                    public void onSuccess(SignUpResponseDto signUpResponseDto) {
                        // Skips the response once the fragment no longer has an activity, since
                        // dismissDialog and later UI work need one.
                        if (getActivity() != null) {
                            if ("003".equals(signUpResponseDto.status)) {
                                dismissDialog();
                            }
                        }
                    }

                    @Override
                    public void onError(MeldatroError error) {
                        if (getActivity() != null) {
                            Log.d(TAG, "" + error);
                            dismissDialog();
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog window gets its content, which
        // happens after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_verify_otp, container, false);
        // Arguments are read before initViews so the source and redirect values it logs are
        // already set.
        extractArguments();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        otpReadEdtTxt = (EditText) view.findViewById(R.id.otp_enter_edt_txt);
        mOtpErrorText = (TextView) view.findViewById(R.id.resend_otp_empty_error_txt);
        verifyBtn = (ImageButton) view.findViewById(R.id.verify_btn);
        mVerifyMobileNumberDisplayText = (TextView) view.findViewById(R.id.verification_mobile_number_text);

        TextView resendOtpText = (TextView) view.findViewById(R.id.resend_otp);
        resendOtpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is shown only when a network is available; otherwise a toast
                // explains why nothing was sent.
                if (Utility.isNetworkAvailable(getContext())) {
                    displayDialog();
                    fetchResendOtpResponse();
                } else {
                    // Closes any progress dialog still open from an earlier request.
                    dismissDialog();
                    EcUtility.createToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
                }
            }
        });

        mVerifyMobileNumberDisplayText.setText(getActivity().getResources().getString(R.string.verify_account_email_text));

        Log.d(TAG, "sourcePage" + mSourcePage);
        Log.d(TAG, "redirectPage" + mRedirectPage);
    }

    private void extractArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            mSourcePage = bundle.getString("source");
            mRedirectPage = bundle.getString("redirect");
        }
    }

    /**
     * Wiring the verify button here works because verifyBtn is assigned in initViews during
     * onCreateView, which always runs before onActivityCreated.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onVerifyButtonClick();
    }

    /**
     * Asks for a new code. On success the server's message is shown as a toast; on error it is
     * only logged, and in both cases the progress dialog is closed.
     */
    private void fetchResendOtpResponse() {
        EcLoginManager.getInstance().resendOtpRequest(getContext(), TAG, new Callback<ResendOtpResponse>() {
            @Override
            public void onSuccess(ResendOtpResponse resendOtpResponse) {
                Log.d(TAG, "" + resendOtpResponse.message);
                Log.d(TAG, "" + resendOtpResponse.status);
                dismissDialog();
                EcUtility.createToastMessage(getContext(), "" + resendOtpResponse.message);
            }

            @Override
            public void onError(MeldatroError error) {
                Log.d(TAG, "" + error);
                dismissDialog();
            }
        });
    }

    /**
     * The request and the access token are prepared before the network and input checks. So the
     * cached token is written to preferences on each click, even when the code is empty or the
     * device is offline.
     */
    private void onVerifyButtonClick() {
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "Request Sent for verify Verification Code");
                VerifyOtpRequestdto verifyOtpRequestDto = new VerifyOtpRequestdto();
                verifyOtpRequestDto.code = otpReadEdtTxt.getText().toString();
                // The token is copied only when a sign-up response is cached and its token is
                // non-empty; otherwise the request goes out without one.
                if (null != EcLoginManager.getInstance().mSignUpResponseDto) {
                    if (!TextUtils.isEmpty(EcLoginManager.getInstance().mSignUpResponseDto.profile.accessToken)) {
                        verifyOtpRequestDto.accessToken = EcLoginManager.getInstance().mSignUpResponseDto.profile.accessToken;
                        EcPreferencesManager.getInstance(getContext()).setAccessToken(verifyOtpRequestDto.accessToken);
                    }
                }
                if (Utility.isNetworkAvailable(getContext())) {
                    // For example, an empty field shows the error text and sends nothing, while
                    // "1234" passes and starts verification.
                    if (validateOtpFields(otpReadEdtTxt)) {
                        displayDialog();
                        verifyOtp(verifyOtpRequestDto);
                    }
                } else {
                    dismissDialog();
                    EcUtility.createToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
                }
            }
        });
    }

    /**
     * Sends the code. Success closes the progress dialog and saves the profile. Failure logs a
     * "sign_up_failed" analytics event, closes the dialog and leaves the user on this screen.
     */
    private void verifyOtp(VerifyOtpRequestdto otpRequestdto) {
        EcLoginManager.getInstance().verifyOtpRequest(getContext(), otpRequestdto, TAG, new Callback<VerifyOtpResposneDto>() {

            @Override
            public void onSuccess(VerifyOtpResposneDto verifyOtpResposneDto) {
                if (getActivity() != null) {
                    dismissDialog();
                    saveUserDetails(verifyOtpResposneDto);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() != null) {
                    error.printStackTrace();
                    Log.d(TAG, "otp verification failed");
                    Bundle bundle = new Bundle();
                    // The stored email is added under "user_not_verified" only when non-empty;
                    // otherwise the event is logged with an empty bundle.
                    if (!TextUtils.isEmpty(EcPreferencesManager.getInstance(getContext()).getUserEmailId())) {
                        bundle.putString("user_not_verified", EcPreferencesManager.getInstance(getContext()).getUserEmailId());
                    }
                    FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("sign_up_failed", bundle);
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Each string field is written only when non-empty, so a blank value keeps whatever was stored
     * before. The profile id and mobile-active flag are written every time.
     */
    private void saveUserDetails(VerifyOtpResposneDto verifyOtpResposneDto) {
        Map map=new HashMap();
        if (!TextUtils.isEmpty(verifyOtpResposneDto.profile.accessToken)) {
            EcPreferencesManager.getInstance(getContext()).setAccessToken(verifyOtpResposneDto.profile.accessToken);
        }
        if (!TextUtils.isEmpty(verifyOtpResposneDto.profile.image)) {
            EcPreferencesManager.getInstance(getContext()).setUserProfileImage(verifyOtpResposneDto.profile.image);
            map.put("Profile Image",verifyOtpResposneDto.profile.image);
        }
        if (!TextUtils.isEmpty(verifyOtpResposneDto.profile.name)) {
            EcPreferencesManager.getInstance(getContext()).setUserName(verifyOtpResposneDto.profile.name);
            PreferenceManager.getInstance(getContext()).setUserName(verifyOtpResposneDto.profile.name);
            map.put("Name",verifyOtpResposneDto.profile.name);
        }
        if (!TextUtils.isEmpty(verifyOtpResposneDto.profile.mobileNumber)) {
            PreferenceManager.getInstance(getContext()).setPhoneNo(verifyOtpResposneDto.profile.mobileNumber);
            map.put("Phone",verifyOtpResposneDto.profile.name);
        }
        if (!TextUtils.isEmpty(verifyOtpResposneDto.profile.emailId)) {
            EcPreferencesManager.getInstance(getContext()).setUserEmailId(verifyOtpResposneDto.profile.emailId);
            PreferenceManager.getInstance(getContext()).setEmail(verifyOtpResposneDto.profile.emailId);
            map.put("Email",verifyOtpResposneDto.profile.emailId);
        }
        EcPreferencesManager.getInstance(getContext()).setUserProfileId(verifyOtpResposneDto.profile.id);
        map.put("User Profile Id",verifyOtpResposneDto.profile.id);
        EcPreferencesManager.getInstance(getContext()).setMobileNumberVerified(verifyOtpResposneDto.profile.isMobileActive);
        Log.d(TAG, "VerificationCode" + verifyOtpResposneDto.profile.isMobileActive);
        // The "from_sign_up_screen" extra carries "sign_up" so CreatePinActivity can tell it was
        // opened from this flow.
        Intent intent = new Intent(getActivity(), CreatePinActivity.class);
        intent.putExtra("from_sign_up_screen", "sign_up");
        intent.putExtra("source", mSourcePage);
        intent.putExtra("redirect", mRedirectPage);
        startActivitySafely(intent);
    }

    /**
     * Checks only that the field is non-empty, not its length or digits, and toggles the error
     * text to match.
     */
    private boolean validateOtpFields(EditText otpReadEdtTxt) {
        boolean isValid = false;
        if (TextUtils.isEmpty(otpReadEdtTxt.getText().toString())) {
            mOtpErrorText.setVisibility(View.VISIBLE);
        } else {
            mOtpErrorText.setVisibility(View.GONE);
            isValid = true;
        }
        return isValid;
    }

    /**
     * NEW_TASK with CLEAR_TASK removes the activities already in the task, so Back cannot return
     * here. NO_ANIMATION together with overridePendingTransition(0, 0) suppresses the transition.
     * getActivity() must be non-null, which the verifyOtp success path checks first.
     */
    private void startActivitySafely(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Closing the old dialog first stops a second click from leaving an earlier dialog open with
     * no reference to close it. progress(true, 0) makes it an indeterminate spinner.
     */
    public void displayDialog() {
        dismissDialog();
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.progress_dialog)
                .content(R.string.please_wait)
                .progress(true, 0)
                .show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so callers can call it
     * freely.
     */
    public void dismissDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }

    /**
     * Shows an "Invalid" alert whose Ok button closes it through dissmissAlertDialog.
     */
    public void displayAlertDialog(String message) {
        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title("Invalid")
                .content(message)
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        dissmissAlertDialog();
                    }
                })
                .show();
    }

    public void dissmissAlertDialog() {
        if (mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
        }
    }

    /**
     * Closes both dialogs so neither stays on screen after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        dissmissAlertDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
