/*
 * Runs the email-only sign-up screen: a valid email address is sent through the login manager and
 * the reply is sorted by status code together with its exact message text. Only status "002" with
 * a profile stores the access token and email and tells the host through FragmentCallbacks; known
 * "001" and "003" replies get titled alerts, and anything else gets a generic "Sign Up" alert. The
 * login link opens UserInputActivity.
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

import com.normelor.utils.Log;

import meldatro.emaxio.R;
import meldatro.emaxio.eventconnectsdk.EcBaseFragment;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.SignUpResponseDto;
import meldatro.emaxio.util.EcPreferencesManager;

@Deprecated
public class SignUpFragment extends EcBaseFragment {
    public static final String TAG = "SignUpFragment";
    private EditText mEmailIdEditText;
    private TextView mEmailEmptyErrorText;

    private FragmentCallbacks mFragmentCallbacks;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_layout, container, false);
        initViews(view);
        return view;
    }

    /**
     * Binds the email field and its error label, and wires the login link and the sign-up button.
     */
    private void initViews(View view) {
        mEmailIdEditText=(EditText)view.findViewById(R.id.emailid_edt_txt);
        mEmailEmptyErrorText=(TextView)view.findViewById(R.id.emailid_error_text);
        TextView loginTxt=(TextView)view.findViewById(R.id.login_text);
        loginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userLoginActivity = new Intent(getContext(), UserInputActivity.class);
                startActivitySafely(userLoginActivity);
            }
        });
        Button signUpButton = (Button) view.findViewById(R.id.signup_button);
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Validation comes before the dialog, so an invalid email only shows the error label
            // and sends no request.
            if (validateInputFields()) {
                displayDialog();
                downloadSignUpResponse();
            }
            }
        });
    }


    /**
     * Sends the email under TAG; each success branch closes the progress dialog before returning,
     * and every unmatched reply reaches the generic alert at the end.
     */
    private void downloadSignUpResponse(){
        EcLoginManager.getInstance().signUpUser(getContext(), mEmailIdEditText.getText().toString(), TAG, new Callback<SignUpResponseDto>() {

            @Override
            public void onSuccess(SignUpResponseDto response) {
                if (getActivity() == null) {
                    return;
                }
                Log.d(TAG, response.message + "");
                Log.d(TAG, response.status + "");
                // Outcomes are matched on both the status code and the exact message text. Any
                // other combination closes the dialog and shows the server message.
                if ("002".equals(response.status) && "Account is created. Please activate account".equals(response.message)) {
                    // A "002" reply without a profile falls through to the generic "Sign Up" alert
                    // instead of notifying the host.
                    if (response.profile != null) {
                        Log.d(TAG, response.message + "");
                        Log.d(TAG, response.status + "");
                        String msg = response.message;
                        if ("Account is created. Please activate account".equals(msg)) {
                            EcPreferencesManager.getInstance(getContext()).setAccessToken(response.profile.accessToken);
                            EcPreferencesManager.getInstance(getContext()).setUserEmailId(response.profile.emailId);
                            dismissDialog();
                            mFragmentCallbacks.onSignUpSuccess(response.message);
                            return;

                        }
                    }
                }else if("001".equals(response.status)){
                    String msg = response.message;
                    if ("Ticket not found. Please check email id".equals(msg)) {
                        Log.d(TAG, response.message + "");
                        Log.d(TAG, response.status + "");
                        dismissDialog();
                        displayAlertDialog(response.message,"Invalid Email Address","");
                        return;
                    }
                }else if("003".equals(response.status)){
                    String msg = response.message;
                    if ("Account is already created. Please login".equals(msg)) {
                        dismissDialog();
                        Log.d(TAG,"SIGNUPRESPONSE"+ response.message);
                        displayAlertDialog(response.message,"Account Already Exists","");
                        return;
                    }
                }
                // Catch-all for unmatched status and message pairs; a null message is shown as an
                // empty string.
                dismissDialog();
                displayAlertDialog(response.message != null ? response.message : "","Sign Up","");
            }

            @Override
            public void onError(MeldatroError error) {
                if (getActivity() == null) {
                    return;
                }
                Log.d(TAG, error.getMessage()+"");
                Log.d(TAG,error.networkResponse+"");
                dismissDialog();

            }
        });
    }

    /**
     * The address must be non-empty and match the platform email pattern. For example "user@"
     * fails the pattern, shows the label with its fixed text, and returns false.
     */
    private boolean validateInputFields() {
        boolean isValidated = false;
        if (TextUtils.isEmpty(mEmailIdEditText.getText().toString()) || !(android.util.Patterns.EMAIL_ADDRESS.matcher(mEmailIdEditText.getText().toString()).matches())) {
            mEmailEmptyErrorText.setVisibility(View.VISIBLE);
            mEmailEmptyErrorText.setText("Please enter email address");
            isValidated = false;
        } else {
            isValidated = true;

            mEmailEmptyErrorText.setVisibility(View.GONE);
        }
        return isValidated;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the hosting context does not implement FragmentCallbacks.
        mFragmentCallbacks = (FragmentCallbacks) context;
    }

    public  interface FragmentCallbacks{
        public void onSignUpSuccess(String Message);
    }
}
