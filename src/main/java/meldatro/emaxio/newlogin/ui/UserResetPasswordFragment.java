/*
 * Lets a user set a new password and then logs them in with it. getInstance copies the email,
 * code, access token, event id and app id from the launching Intent into the arguments bundle, and
 * onCreateView reads them back before wiring the button. A click checks both fields, stores them,
 * and calls resetPassword with the stored access token. On a success status it logs in with the
 * stored email and the new password, syncs participants for the event, and saves the user profile
 * locally. The progress dialog is closed as soon as the reset reply arrives, so the login and sync
 * steps run without it.
 */
package meldatro.emaxio.newlogin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.AppUtility;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;

import meldatro.emaxio.R;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.utils.UserConstants;
import meldatro.emaxio.newlogin.utils.UserLoginHelper;

public class UserResetPasswordFragment extends UserBaseFragment {

    private static final String TAG = UserResetPasswordFragment.class.getSimpleName();

    private EditText mNewPasswordEditText, mConfirmPasswordEditText;
    /**
     * The passwords are copied here on click, so the async callbacks use the values that were
     * submitted even if the fields are edited later.
     */
    private String mConfirmPassword, mNewPassword;


    private String mEmail,mCode,mAccessToken,mEventId;
    private int mAppId;
    private Button mResetPasswordButton;

    public static UserResetPasswordFragment getInstance(Intent intent) {
        UserResetPasswordFragment userResetPasswordFragment = new UserResetPasswordFragment();
        String emailId = intent.getStringExtra("emailId");
        String code = intent.getStringExtra("code");
        String accessToken = intent.getStringExtra("accessToken");
        String eventId = intent.getStringExtra("eventId");
        // appId defaults to 0 when the intent has no such extra; missing string extras are stored
        // as null.
        int appId = intent.getIntExtra("appId", 0);
        Log.d(TAG,""+eventId);
        Log.d(TAG,""+appId);

        Bundle args = new Bundle();
        args.putString("emailId", emailId);
        args.putString("code", code);
        args.putString("accessToken", accessToken);
        args.putInt("appId", appId);
        args.putString("eventId", eventId);
        userResetPasswordFragment.setArguments(args);
        return userResetPasswordFragment;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_reset_password_type1,container,false);
        // Arguments are read before the button is wired, so the fields are set before any click
        // can reach resetPassword.
        extractArguments();
        initViews(view);
        return view;
    }

    public void extractArguments() {
        Bundle args = getArguments();
        if (args != null) {
            mEmail = args.getString("emailId");
            mCode = args.getString("code");
            mAccessToken = args.getString("accessToken");
            mAppId = args.getInt("appId");
            mEventId = args.getString("eventId");
        }
    }

    public void initViews(View view) {
        mNewPasswordEditText = (EditText) view.findViewById(R.id.new_password_edit_text);
        mConfirmPasswordEditText = (EditText) view.findViewById(R.id.confirm_password_edit_text);
        mResetPasswordButton = (Button) view.findViewById(R.id.resetBtn);
        mResetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onResetPasswordBtnClicked();
            }
        });
    }

    public void onResetPasswordBtnClicked() {

        // When a rule fails, checkFormData has already shown a toast and nothing is sent.
        if (checkFormData()) {
            mNewPassword = mNewPasswordEditText.getText().toString();
            mConfirmPassword = mConfirmPasswordEditText.getText().toString();
            showMaterialDialog();
            dismissKeyboard();
            resetPassword();
        }
    }

    private void resetPassword() {
        // Only mAccessToken and the two passwords go to the reset call; mEmail is used afterwards
        // for the login.
        UserSdkManager.getInstance().resetPassword(getActivity().getApplicationContext(),
            mAccessToken,mNewPassword,mConfirmPassword,new UserSdkManager.ResetPasswordListener() {
              @Override public void onResetPassword(UserLoginResponseDto userResetPasswordResponseDto) {
                // A reply after detachment, or a null reply, returns before the dialog is closed.
                if (getActivity() == null) {
                  return;
                }
                  if (userResetPasswordResponseDto == null) {
                      return;
                  }

                  dismissMaterialDialog();
                  // Only a status of exactly "success" goes on to log in. Any other status shows
                  // the server message in a snackbar on new_password_relative_layout, looked up in
                  // the hosting activity.
                  if (userResetPasswordResponseDto.status.equals("success")) {
                      loginWithUsernameAndPassword(mEmail, mNewPassword);
                  } else {
                      // show error message
                      AppUtility.createSnackWithMessage(getActivity().findViewById(R.id.new_password_relative_layout),
                          userResetPasswordResponseDto.message);
                  }
              }

              @Override public void onResetPasswordFailed(VolleyError volleyError) {
                if (getActivity() != null){
                  dismissMaterialDialog();
                  volleyError.printStackTrace();
                  Toast.makeText(getActivity(), "Oops! Could not reset password.",Toast.LENGTH_SHORT).show();
                }
              }
            },TAG);
    }

    private void loginWithUsernameAndPassword(String username, String password) {

        UserSdkManager.getInstance().loginWithUsernameAndPassword(getActivity().getApplicationContext(),
            username, password, new UserSdkManager.UserLoginListener() {
          @Override public void onUserLogin(UserLoginResponseDto userLoginResponseDto) {
            if (getActivity() == null || userLoginResponseDto == null) {
              return;
            }
            // A login error shows a generic toast, because this screen has no username or password
            // fields to mark.
            if (userLoginResponseDto.status.equals("error")) {
              Toast.makeText(getActivity(), "Oops! Something gone wrong with login.",Toast.LENGTH_SHORT).show();
            } else {
                if (Utility.isNetworkAvailable(getContext())){
                    // sync participants for the logged in user
                    UserSdkManager.getInstance().fetchSyncParticipantsToEmaxioResponse(getActivity().getApplicationContext(),
                        userLoginResponseDto.accessToken, mEventId, mAppId,new UserSdkManager.SyncMeldatroParticipantsListener() {
                                @Override public void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse) {
                                    Log.d(TAG,"status:- " + syncParticipantsResponse.status);
                                    Log.d(TAG,"status:- " + syncParticipantsResponse.errors.message);
                                    Log.d(TAG,"networkAccountResponse"+syncParticipantsResponse.networkAccount.id);
                                    // save the user details locally
                                    saveUserDetailsInLocal(UserLoginHelper.getUserProfile(userLoginResponseDto),userLoginResponseDto);
                                }

                                @Override public void onSyncParticipantsErrorListener(VolleyError error) {
                                    Log.d(TAG,""+error);
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), "Oops! Could not sync participants.",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
          }

          @Override public void onUserLoginFailed(VolleyError volleyError) {
            if (getActivity() != null) {
              volleyError.printStackTrace();
              Toast.makeText(getActivity(), "Oops! Login failed.Please check your internet connection",Toast.LENGTH_SHORT).show();
            }
          }
        },TAG);
    }


    /**
     * The rules are checked in order: new password empty, confirm empty, mismatch, then length of
     * at least 6. Only the first failing rule is shown as a toast. For example, "abc" and "abc"
     * pass the first three checks and then fail on length.
     */
    private boolean checkFormData() {
        boolean isValidForm = false;
        if (mNewPasswordEditText.getText().toString().isEmpty()) {
            UserConstants.createToastWithMessage(getActivity(), getActivity().getString(R.string.empty_new_password));
        } else if (mConfirmPasswordEditText.getText().toString().isEmpty()) {
            UserConstants.createToastWithMessage(getActivity(), getActivity().getString(R.string.empty_confirm_password));
        } else if (!mNewPasswordEditText.getText().toString().equals(mConfirmPasswordEditText.getText().toString())) {
            // not match
            UserConstants.createToastWithMessage(getActivity(), getActivity().getString(R.string.password_not_match));
        } else {
            // Length is checked only after the two fields match, so checking the new password
            // alone covers both.
            if (mNewPasswordEditText.getText().toString().length() >= 6){
                isValidForm = true;
            } else {
                UserConstants.createToastWithMessage(getActivity(),"minimum password must be six character");
            }
        }
        return isValidForm;
    }

    @Override public void refresh() {

    }
}
