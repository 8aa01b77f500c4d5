/*
 * The activity hides its toolbar and places one FbUserDetailsFragment built from its intent. The
 * fragment copies the intent's extras into its arguments, reads them back when its view is built,
 * and keeps the Facebook token, event id and app id in fields that the later callbacks use. A tap
 * on proceed checks the network, then the form, then signs up. Only a successful sign-up reply
 * supplies the access token that the participant sync needs, so the two requests always run in
 * that order. After the sync succeeds, the user is saved from the sign-up reply.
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
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;
import com.normelor.utils.UiValidatorUtil;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseActivity;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.utils.UserLoginHelper;

/**
 * Opened when no account is linked to the Facebook user: collects the name, e-mail and mobile
 * number (name and e-mail come filled from Facebook), creates the account from the intent's
 * fbAccessToken, syncs the participant for the intent's eventId and appId and opens the home feed.
 */
public class FbUserDetailsActivity extends UserBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolBar();
    }

    @Override
    protected void addContentFragment() {
        // The whole intent is passed on so that the fragment can copy the extras it needs into its
        // own arguments.
        FragmentHelper.replaceContentFragment(this, R.id.fragment_container,
                FbUserDetailsFragment.newInstance(getIntent()));
    }

    public static class FbUserDetailsFragment extends UserBaseFragment {

        private static final String TAG = FbUserDetailsFragment.class.getSimpleName();

        private EditText mFullNameEditText, mEmailEditText, mMobileEditText;
        private TextInputLayout mFullNameTextInput, mEmailTextInput, mMobileTextInput;
        private String mFbAccessToken, mEventId;
        private int mAppId;

        /**
         * Copies the five extras into the fragment's arguments, which the framework keeps when it
         * recreates the fragment. A missing appId becomes 0.
         */
        public static FbUserDetailsFragment newInstance(Intent intent) {
            Bundle bundle = new Bundle();
            bundle.putString("fbAccessToken", intent.getStringExtra("fbAccessToken"));
            bundle.putString("name", intent.getStringExtra("name"));
            bundle.putString("email", intent.getStringExtra("email"));
            bundle.putInt("appId", intent.getIntExtra("appId", 0));
            bundle.putString("eventId", intent.getStringExtra("eventId"));
            FbUserDetailsFragment fragment = new FbUserDetailsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fb_user_details_fragment, container, false);
            mFullNameEditText = (EditText) view.findViewById(R.id.fullNameEditText);
            mEmailEditText = (EditText) view.findViewById(R.id.usernameEditText);
            mMobileEditText = (EditText) view.findViewById(R.id.mobileNoEditText);
            mFullNameTextInput = (TextInputLayout) view.findViewById(R.id.fullname_text_input);
            mEmailTextInput = (TextInputLayout) view.findViewById(R.id.username_text_input);
            mMobileTextInput = (TextInputLayout) view.findViewById(R.id.mobile_text_input);
            // The token, event id and app id are kept in fields because the sign-up and sync
            // callbacks read them after this method has returned.
            Bundle bundle = getArguments();
            mFbAccessToken = bundle.getString("fbAccessToken");
            mEventId = bundle.getString("eventId");
            mAppId = bundle.getInt("appId");
            // The name and e-mail from Facebook prefill the form, and the user can still edit
            // them.
            mFullNameEditText.setText(bundle.getString("name"));
            mEmailEditText.setText(bundle.getString("email"));
            view.findViewById(R.id.proceed_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onProceedClicked();
                }
            });
            return view;
        }

        /**
         * Checks all three fields without stopping at the first failure, so every invalid field
         * shows its error at once, and it clears the error on fields that now pass. For example, a
         * valid e-mail, an invalid number and an empty name set two errors and return false.
         */
        private boolean checkFormData() {
            boolean status = true;
            String email = mEmailEditText.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                mEmailTextInput.setError(getString(R.string.empty_username));
                status = false;
            } else {
                mEmailTextInput.setError(null);
            }
            // The mobile number is checked as typed, without trimming, unlike the e-mail and the
            // name.
            if (!UiValidatorUtil.isPhoneNumberValid(mMobileEditText.getText().toString())) {
                mMobileTextInput.setError(getString(R.string.mobile_is_number));
                status = false;
            } else {
                mMobileTextInput.setError(null);
            }
            if (mFullNameEditText.getText().toString().trim().isEmpty()) {
                mFullNameTextInput.setError(getString(R.string.empty_full_name));
                status = false;
            } else {
                mFullNameTextInput.setError(null);
            }
            return status;
        }

        private void onProceedClicked() {
            // When offline, only a toast is shown and the form is not validated, so no field
            // errors appear.
            if (!Utility.isNetworkAvailable(getContext())) {
                Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
            } else if (checkFormData()) {
                // The dialog stays up while both requests run and is dismissed on each failure
                // path below.
                showMaterialDialog();
                UserSdkManager.getInstance().signupWithFbAccessToken(getActivity().getApplicationContext(),
                        mEmailEditText.getText().toString().trim(), mFbAccessToken, mMobileEditText.getText().toString(),
                        mFullNameEditText.getText().toString().trim(), new UserSdkManager.UserSignupWithAccessTokenListener() {
                            @Override
                            public void onUserSignup(final UserLoginResponseDto response) {
                                // A null activity means the fragment is no longer attached, so the
                                // reply is dropped.
                                if (getActivity() == null || response == null) {
                                    return;
                                }
                                // Rejections from the server are shown under the e-mail field,
                                // whichever field caused them.
                                if ("error".equals(response.status)) {
                                    dismissMaterialDialog();
                                    mEmailTextInput.setError(response.message);
                                    return;
                                }
                                // The sync uses the access token from the sign-up reply, together
                                // with the event id and app id from the arguments.
                                UserSdkManager.getInstance().fetchSyncParticipantsToEmaxioResponse(getActivity().getApplicationContext(),
                                        response.accessToken, mEventId, mAppId, new UserSdkManager.SyncMeldatroParticipantsListener() {
                                            @Override
                                            public void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse) {
                                                // The sync reply itself is not used. The profile and
                                                // the response that are saved both come from the
                                                // sign-up reply.
                                                saveUserDetailsInLocal(UserLoginHelper.getUserProfile(response), response);
                                            }

                                            @Override
                                            public void onSyncParticipantsErrorListener(VolleyError error) {
                                                Log.d(TAG, "" + error);
                                                dismissMaterialDialog();
                                                if (getActivity() != null) {
                                                    Toast.makeText(getActivity(), "Oops! Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                            }

                            // Called when the request itself fails, as opposed to a reply whose
                            // status is "error".
                            @Override
                            public void onUserSignupFailed(VolleyError error) {
                                dismissMaterialDialog();
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Oops! Signup failed.Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, TAG);
            }
        }

        @Override
        public void refresh() {

        }
    }
}
