/*
 * Runs the email-and-password sign-in screen: the login button checks connectivity and the form,
 * then sends the credentials through the login manager under this fragment's tag. A successful
 * reply has its profile fields copied into two preference stores before the host activity gets the
 * status through FragmentCallbacks. The sign-up link opens SignUpActivity, and the forgot-password
 * link hands off to the host. The host is cast to FragmentCallbacks in onAttach and released in
 * onDetach, which also closes dialogs and cancels requests made under the same tag.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import meldatro.emaxio.util.EcConstants;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.HideEditTextHintUtil;

@Deprecated
public class LoginFragment extends EcBaseFragment {
    private static final String TAG = "LoginFragment";
    /**
     * Set from the host activity in onAttach and cleared in onDetach, so it is only usable while
     * the fragment is attached.
     */
    private FragmentCallbacks mFragmentCallbacks;
    private EditText mUserNameEdtTxt;
    private EditText mPasswordEdtTxt;
    private TextView mUsernameErrorText;
    private TextView mPasswordErrorText;

    @Override
    public void refresh() {

    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_login_layout, container, false);
        initViews(rootView);
        googleAnalyticsSendScreenName();
        return rootView;
    }


    /**
     * Looks up the form views and wires the login, sign-up and forgot-password listeners; the
     * error labels start in whatever state the layout gives them and are changed only by
     * validateUserLoginForm.
     */
    private void initViews(View view) {
        mUserNameEdtTxt = (EditText) view.findViewById(R.id.emailid_edt_txt);
        mUserNameEdtTxt.setVisibility(View.VISIBLE);
        mUsernameErrorText = (TextView) view.findViewById(R.id.emailid_error_text);
        mPasswordEdtTxt = (EditText) view.findViewById(R.id.password_edt_txt);
        mPasswordErrorText = (TextView) view.findViewById(R.id.password_errortext);
        Button login=(Button)view.findViewById(R.id.login_btn);
        TextView signUpText = (TextView) view.findViewById(R.id.signup_user_text);
        HideEditTextHintUtil.hideEditTextHint(mPasswordEdtTxt,getActivity().getResources().getString(R.string.emaild_id_hint),getActivity().getResources().getString(R.string.hint_password));
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before validation, so with no network only the toast
                // appears and the field error labels are left as they were.
                if(Utility.isNetworkAvailable(getContext())){
                if(validateUserLoginForm()){
                    login();
                }}else{
                    EcConstants.ShowToastMessage(getContext(), getActivity().getResources().getString(R.string.no_internet_connection));
                }
            }
        });

        signUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent signUpActivity = new Intent(getActivity(), SignUpActivity.class);
                startActivity(signUpActivity);
            }
        });
        TextView forgor_pwd_tv = (TextView) view.findViewById(R.id.forgot_password_test);
        forgor_pwd_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragmentCallbacks.onForgotPasswordTextClick();
            }
        });
    }


    /**
     * Shows the progress dialog, then sends the typed username and PIN tagged with TAG, the same
     * tag onDetach uses to cancel pending requests.
     */
    private void login() {
        displayDialog();
        EcLoginManager.getInstance().loginUser(getContext(), mUserNameEdtTxt.getText().toString(), mPasswordEdtTxt.getText().toString(), TAG, new Callback<LoginResponseDto>() {
            @Override
            public void onSuccess(LoginResponseDto response) {
                // A reply that arrives after the fragment has lost its activity is dropped, so no
                // view or preference work runs without a context.
                if (getActivity() == null) {
                    return;
                }
                // The server message must match the fixed text exactly to count as an invalid
                // user. A null response throws here, before the null check below.
                if ("Please enter valid emailid and pin".equals(response.message)) {
                    dismissDialog();
                    displayAlertDialog(response.message, "Invalid User", "");
                } else {
                    // Each profile field is saved only when it is non-empty, so an earlier stored
                    // value is kept when the server leaves that field blank.
                    if (response != null && response.profile != null) {
                        if (!TextUtils.isEmpty(response.profile.accessToken)) {
                            EcPreferencesManager.getInstance(getContext()).setAccessToken(response.profile.accessToken);
                        }
                        if (!TextUtils.isEmpty(response.profile.image)) {
                            EcPreferencesManager.getInstance(getContext()).setUserProfileImage(response.profile.image);
                        }
                        if (!TextUtils.isEmpty(response.profile.name)) {
                            EcPreferencesManager.getInstance(getContext()).setUserName(response.profile.name);

                            // The name and email go into the second preference store only inside
                            // the non-empty-name branch, so a profile without a name leaves that
                            // store's email unchanged.
                            PreferenceManager.getInstance(getContext()).setUserName(response.profile.name);
                            PreferenceManager.getInstance(getContext()).setEmail(response.profile.emailId);

                            if (!TextUtils.isEmpty(response.profile.emailId)) {
                                PreferenceManager.getInstance(getContext()).setPhoneNo(response.profile.emailId);
                            }
                        }
                        if (!TextUtils.isEmpty(response.profile.emailId)) {
                            EcPreferencesManager.getInstance(getContext()).setUserEmailId(response.profile.emailId);
                        }
                        // Unlike the other fields, the profile id is written whenever a profile is
                        // present, without an emptiness check.
                        EcPreferencesManager.getInstance(getContext()).setUserProfileId(response.profile.id);
                    }
                    Log.d(TAG, response.toString());
                    Toast.makeText(getContext(), response.message, Toast.LENGTH_LONG).show();
                    dismissDialog();
                    // The dialog is closed before the host gets the response status, so the host
                    // can replace this screen.
                    mFragmentCallbacks.onLoginSuccess(response.status);
                }
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() == null) {
                    return;
                }
                // A failed request closes both the progress and the alert dialog and shows no
                // message.
                dismissDialog();
                dissmissAlertDialog();
            }
        });
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casts the host activity; a host that does not implement FragmentCallbacks throws
        // ClassCastException at attach time.
        mFragmentCallbacks = (FragmentCallbacks) getActivity();
    }

    @Override
    public void onDetach() {
        // The callback is cleared first, then dialogs are closed and requests tagged TAG are
        // cancelled, so an in-flight login started by login() is cancelled here.
        mFragmentCallbacks = null;
        dismissDialog();
        dissmissAlertDialog();
        VolleyManager.getInstance(getContext()).cancelRequest(TAG);
        super.onDetach();
    }

    private boolean validateUserLoginForm() {

        boolean isValidated = false;
        if (TextUtils.isEmpty(mUserNameEdtTxt.getText().toString()) || !(android.util.Patterns.EMAIL_ADDRESS.matcher(mUserNameEdtTxt.getText().toString()).matches())) {
            mUsernameErrorText.setVisibility(View.VISIBLE);
            isValidated = false;
        } else {
            mUsernameErrorText.setVisibility(View.GONE);
            isValidated = true;
        }

        if (TextUtils.isEmpty(mPasswordEdtTxt.getText().toString())) {
            mPasswordErrorText.setVisibility(View.VISIBLE);
            isValidated = false;
        } else {
            mPasswordErrorText.setVisibility(View.GONE);
        }

        return isValidated;
    }



    /**
     * Implemented by the hosting activity; onLoginSuccess receives the response status string, not
     * the message.
     */
    public interface FragmentCallbacks {
        void onLoginSuccess(String LoginResponse);

        void onForgotPasswordTextClick();
    }

    private void googleAnalyticsSendScreenName() {
    }
}
