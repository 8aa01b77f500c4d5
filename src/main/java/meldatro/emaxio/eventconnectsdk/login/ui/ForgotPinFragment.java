/*
 * Collects an email address, checks that it is non-empty, well formed and that a network is
 * available, then sends a forgot-password request through EcLoginManager. A reply with status
 * "013" counts as sent: it logs a "forgot_password" analytics event and tells the host through
 * FragmentCallback. Any other status logs "forgot_password_error" and shows the server message in
 * an alert. A transport error logs the same event with a "server_error" value. The host must
 * implement FragmentCallback, since onAttach casts the context to it.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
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
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.gcm.dto.ForgotPasswordResponseDto;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.util.EcConstants;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

public class ForgotPinFragment extends EcBaseFragment {

    private static final String TAG = ForgotPinFragment.class.getSimpleName();

    //Widgets
    private EditText mForgotPasswordEditText;
    private Button mResetPinButton;
    private LinearLayout mForgotPasswordLayout;
    private TextView mForgotPasswordHeaderText, mEmptyEmailIdErrorText;

    //Listener
    private FragmentCallback mFragmentCallback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View v) {

        // Despite its id, this field holds the email address that validateInputs checks and the
        // request sends.
        mForgotPasswordEditText = (EditText) v.findViewById(R.id.create_pin_edt_txt);
        mEmptyEmailIdErrorText = (TextView) v.findViewById(R.id.forgot_password_empty_emailid);
        mResetPinButton = (Button) v.findViewById(R.id.create_pin_btn);
        mForgotPasswordLayout = (LinearLayout) v.findViewById(R.id.forgot_password_layout);
        mForgotPasswordHeaderText = (TextView) v.findViewById(R.id.forgot_password_header_text);

        NetworkImageView appBrandingImage = (NetworkImageView) v.findViewById(R.id.branded_app_image);

        // The branding image URL is read from EcPreferencesManager and loaded with the shared
        // image loader.
        appBrandingImage.setImageUrl(EcPreferencesManager.getInstance(getContext()).getAppImageUrl(), ImageCacheManager.getInstance(getContext()).getImageLoader());

        mResetPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When offline, no validation or request happens; the dialog is dismissed and a
                // toast is shown.
                if (Utility.isNetworkAvailable(getContext())) {
                    if (validateInputs()) {
                        // The dialog is opened before the request so that each reply branch can
                        // dismiss it.
                        displayDialog();
                        downloadForgotPinResponse();
                    }
                } else {
                    dismissDialog();
                    EcUtility.createToastMessage(getContext(), getActivity().getResources().getString(R.string.no_internet_connection));
                }
            }
        });
    }

    private boolean validateInputs() {
        boolean isAbleToHit = false;

        if (TextUtils.isEmpty(mForgotPasswordEditText.getText().toString())) {
            mEmptyEmailIdErrorText.setVisibility(View.VISIBLE);
        } else if (!(Patterns.EMAIL_ADDRESS.matcher(mForgotPasswordEditText.getText().toString()).matches())) {
            mEmptyEmailIdErrorText.setVisibility(View.VISIBLE);
        } else {
            mEmptyEmailIdErrorText.setVisibility(View.GONE);
            isAbleToHit = true;
        }

        return isAbleToHit;
    }

    private void downloadForgotPinResponse() {
        // The typed address is sent as entered, without trimming, and TAG is given as the request
        // tag.
        EcLoginManager.getInstance().forgotPasswordRequest(getContext()
                , mForgotPasswordEditText.getText().toString()
                , TAG
                , new Callback<ForgotPasswordResponseDto>() {
                    @Override
                    public void onSuccess(ForgotPasswordResponseDto response) {
                        // A reply that arrives after detach, or a null reply, is ignored.
                        if (getActivity() != null && response != null) {
                            // The literal comes first, so a null status falls to the error branch
                            // instead of throwing.
                            if ("013".equals(response.status)) {
                                // On "013" with an empty message no toast is shown, but the dialog
                                // is still dismissed and the host is still notified.
                                dismissDialog();
                                if (!TextUtils.isEmpty(response.message)) {
                                    // Concatenating with the empty string turns the message into a
                                    // String before it is shown.
                                    EcConstants.ShowToastMessage(getContext(), "" + response.message);
                                }
                                {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("forget_pass_email_status",
                                            "email_sent_successfully");
                                    FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext())
                                            .logEvent("forgot_password", bundle);
                                    // ForgotPinActivity does not use the message; it takes the
                                    // call only as the signal to open ResetPinActivity.
                                    mFragmentCallback.onEmailSentSuccessfully(response.message);
                                }
                            } else {
                                // Any status other than "013" is treated as a failure, and the
                                // server's message is shown in an "Error" alert.
                                dismissDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("forget_pass_email_status",
                                        "error");
                                FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext())
                                        .logEvent("forgot_password_error", bundle);
                                displayAlertDialog(response.message, "Error", "");
                            }
                        }
                    }

                    @Override
                    public void onError(MeldatroError error) {
                        // Uses the same "forgot_password_error" event as a rejected reply; the
                        // bundle value "server_error" tells it apart from "error".
                        if (getActivity() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("forget_pass_email_status",
                                    "server_error");
                            FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext())
                                    .logEvent("forgot_password_error", bundle);
                            dissmissAlertDialog();
                            dismissDialog();
                        }
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike EnterPinFragment, this cast uses the passed context; a host that does not
        // implement FragmentCallback fails here with ClassCastException.
        mFragmentCallback = (FragmentCallback) context;
    }

    @Override
    public void refresh() {

    }

    private void updateColors() {

    }

    /**
     * Implemented by the host activity; onEmailSentSuccessfully is called only for status "013".
     */
    public interface FragmentCallback {
        void onEmailSentSuccessfully(String message);
    }
}
