/*
 * Shows an email form, checks the address, sends it to the sign-up call behind a progress dialog,
 * and passes the server's status to the host activity through FragmentCallbacks. The arguments
 * from newInstance are read in onCreateView before the views are set up, because initViews uses
 * them to pick the header text, whether the skip link shows and whether a register button appears.
 * Brand colours and the app image come from shared singletons. A Facebook login button is also set
 * up, and its result comes back through onActivityResult into the callback manager made in
 * setupFacebookLogin.
 */
package meldatro.emaxio.eventconnectsdk.login.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.normelor.common.UIDataManager;
import com.normelor.utils.FirebaseAnalyticsTracker;
import com.normelor.utils.ImageCacheManager;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.EcLoginManager;
import meldatro.emaxio.eventconnectsdk.login.SignUpResponseDto;
import meldatro.emaxio.feed.ui.TermsAndConditionsActivity;
import meldatro.emaxio.newlogin.common_ui.UserBaseFragment;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.EcUtility;

public class UserInputFragment extends UserBaseFragment
{

    public static final String TAG = "UserInputFragment";
    private EditText mEmailIdEditText;
    /**
     * Set in onAttach by casting the host context, so the host activity must implement
     * FragmentCallbacks or attaching throws ClassCastException.
     */
    private FragmentCallbacks mFragmentCallbacks;
    /**
     * One view shows both the empty-address and invalid-address messages, and it is hidden again
     * once the input passes.
     */
    private TextView mEmailEmptyErrorText;
    private String mLoginScreenHeaderText;
    /**
     * The skip link is hidden when this is "2" or "3". Any other value, null included, shows it.
     */
    private String mAuthFlowType;
    /**
     * Only the exact string "true" shows the register button, so "TRUE" or null keeps it hidden.
     */
    private String mEnableRegisterButtonStatus;
    /**
     * Created in setupFacebookLogin only when the network check there passes. onActivityResult
     * forwards to it.
     */
    private CallbackManager mCallbackManager;
    private LoginButton mFbLoginButton;

    /**
     * Stores the three values under the keys that extractArguments reads back. Null values are
     * stored as they are, and the view setup later treats them as absent.
     */
    public static UserInputFragment newInstance
            (String headerTextKeys,String authFlowType,String enableRegisterButton)
    {
        Bundle bundle = new Bundle(2);
        UserInputFragment userInputFragment = new UserInputFragment();
        bundle.putString("header_text_keys",headerTextKeys);
        bundle.putString("login_type",authFlowType);
        bundle.putString("enable",enableRegisterButton);
        userInputFragment.setArguments(bundle);
        return userInputFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.user_input_layout_fragment, container, false);
        // Arguments must be read before initViews, which uses the header text, flow type and
        // register flag. setupFacebookLogin must come after initViews because it uses the button
        // found there.
        extractArguments();
        initViews(view);
        setupFacebookLogin();
        return view;
    }

    private void initViews(View view)
    {
        TextView brandedAppName = (TextView)view.findViewById(R.id.branded_app_name_text);
        TextView orRegisterText = (TextView) view.findViewById(R.id.or_register_text);
        NetworkImageView brandedAppImage = (NetworkImageView)view.findViewById(R.id.branded_app_image);
        mEmailIdEditText = (EditText)view.findViewById(R.id.emailid_edt_txt);
        mEmailEmptyErrorText = (TextView)view.findViewById(R.id.emailid_error_text);
        TextView userHintText = (TextView)view.findViewById(R.id.user_hint_text);
        TextView attendingAnEventText = (TextView)view.findViewById(R.id.attending_an_event_text);
        TextView skipText = (TextView) view.findViewById(R.id.skip_text);
        Button registerButton = (Button)view.findViewById(R.id.register_button);
        mFbLoginButton = (LoginButton) view.findViewById(R.id.facebook_login_button_login_page);
        boolean showFacebookLogin = false;
        if (!showFacebookLogin) {
            mFbLoginButton.setVisibility(View.GONE);
            orRegisterText.setVisibility(View.GONE);

        }
        else {
            mFbLoginButton.setVisibility(View.VISIBLE);
            orRegisterText.setVisibility(View.VISIBLE);

        }
        // An empty or missing header hides this line instead of leaving a blank TextView.
        if(!TextUtils.isEmpty((mLoginScreenHeaderText)))
        {
            attendingAnEventText.setText(mLoginScreenHeaderText);
        }
        else
        {
            attendingAnEventText.setVisibility(View.GONE);
        }


        Button emailSignup = (Button)view.findViewById(R.id.signup_button);

        emailSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check shows its own error text, so a failed check just returns and the
                // server is never contacted.
                if (!validateInputFields())
                {
                    return;
                }
                else
                {
                    if (Utility.isNetworkAvailable(getContext())) {
                        // The progress dialog opens before the request. The callbacks in
                        // downloadSignUpResponse close it in every branch, as long as the fragment
                        // is still attached.
                        showMaterialDialog();
                        downloadSignUpResponse();

                    } else {
                        EcUtility.createToastMessage(getContext(), "" + getActivity().getResources().getString(R.string.no_internet_connection));
                        dismissDialog();
                    }

                }
            }
        });

        // Example: a flow type of "2" or "3" hides skip, while "1" or null shows it.
        if("3".equals(mAuthFlowType) || "2".equals(mAuthFlowType))
        {
            skipText.setVisibility(View.GONE);
        }
        else
        {
            skipText.setVisibility(View.VISIBLE);
        }

        // Each level of the config is checked for null, so a missing config keeps the layout's
        // default colour. Color.parseColor throws IllegalArgumentException on a string it does not
        // recognise as a colour.
        if(null!=ConfigManager.getInstance().mEventAppConfig && null != ConfigManager.getInstance().mEventAppConfig.appConfig)
        {
            if(null != ConfigManager.getInstance().mEventAppConfig.appConfig.skipTextColour && !TextUtils.isEmpty((ConfigManager.getInstance().mEventAppConfig.appConfig.skipTextColour)))
            {
                skipText.setTextColor(Color.parseColor(ConfigManager.getInstance().mEventAppConfig.appConfig.skipTextColour));
            }
        }

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Records a login_skipped analytics event, then opens the feed without signing in.
                Bundle params = new Bundle();
                params.putString("skip_text","skip_text_clicked");
                FirebaseAnalyticsTracker.geFirebaseAnalytics(getContext()).logEvent("login_skipped", params);
                Intent i = new Intent(getActivity(), FeedActivity.class);
                startActivitySafely(i);
            }
        });
        userHintText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Looks up the installed app's display label so the help message can name the app.
                String packageName = getActivity().getPackageName();
                String result = null;
                final PackageManager pm = getActivity().getApplicationContext().getPackageManager();
                ApplicationInfo ai;
                try
                {
                    ai = pm.getApplicationInfo( packageName, PackageManager.GET_META_DATA);
                    result = (String)pm.getApplicationLabel(ai);
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }

                displayHelpScreenDialog("Login Help!", result+"  is enabled only by event organiser.Use the email id which you had used to buy ticket/register.");
            }
        });


        // The app image URL is read from preferences and loaded through the shared Volley image
        // loader and its cache.
        ImageLoader appImageLoader = ImageCacheManager.getInstance(getContext()).getImageLoader();
        brandedAppImage.setVisibility(View.VISIBLE);
        brandedAppImage.setImageUrl(EcPreferencesManager.getInstance(getContext()).getAppImageUrl(),appImageLoader);

        // The same header text also replaces the branded app name. When it is empty, the name
        // keeps its layout text.
        if(!TextUtils.isEmpty(mLoginScreenHeaderText))
        {
            brandedAppName.setText(mLoginScreenHeaderText);
        }

        // This is the only place the divider text is made visible again after the Facebook block
        // above hid it.
        if("true".equals(mEnableRegisterButtonStatus))
        {
            registerButton.setVisibility(View.VISIBLE);
            orRegisterText.setVisibility(View.VISIBLE);

            if(null!= UIDataManager.getInstance().uiColors && null!= UIDataManager.getInstance().uiColors.secondaryColour && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.secondaryColour))
            {
                registerButton.setTextColor(Color.parseColor(UIDataManager.getInstance().uiColors.secondaryColour));
            }

            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Passes the flag to the host, which chooses the registration screen.
                    mFragmentCallbacks.onRegisterButtonClicked(mEnableRegisterButtonStatus);
                }
            });
        }
    }


    private void launchWebViewFragment(String title, String url)
    {
        Intent termsAndConditionsIntent = new Intent(getContext(), TermsAndConditionsActivity.class);
        termsAndConditionsIntent.putExtra("title", title);
        termsAndConditionsIntent.putExtra("url", url);
        startActivity(termsAndConditionsIntent);
    }

    /**
     * With no arguments all three fields stay null, which the view setup treats as no header, skip
     * shown and no register button.
     */
    private void extractArguments()
    {
        Bundle bundle = getArguments();

        if(null != bundle)
        {
            mLoginScreenHeaderText = bundle.getString("header_text_keys");
            mAuthFlowType = bundle.getString("login_type");
            mEnableRegisterButtonStatus = bundle.getString("enable");
        }
    }


    private void downloadSignUpResponse()
    {
         // Sends the edit text's content exactly as typed, labelled with TAG. Both callbacks act
         // only while getActivity() is non-null, because the toasts and the host callback need an
         // attached activity.
         EcLoginManager.getInstance().signUpUser(getContext(), mEmailIdEditText.getText().toString(), TAG, new Callback<SignUpResponseDto>()
         {
            @Override
            public void onSuccess(SignUpResponseDto response)
            {
                if (getActivity() != null)
                {
                    Log.d(TAG, "" + response.message);
                    Log.d(TAG, "" + response.status);
                    // Status "003": the host is told first, then the typed email is saved to
                    // preferences as the user's email id.
                    if ("003".equals(response.status))
                    {
                        Log.d(TAG, "" + response.message);
                        Log.d(TAG, "" + response.status);
                        Toast.makeText(getActivity(), "" + response.message, Toast.LENGTH_SHORT).show();
                        dismissDialog();
                        mFragmentCallbacks.onSignUpSuccess(response.message, response.status, mEmailIdEditText.getText().toString());
                        EcPreferencesManager.getInstance(getContext()).setUserEmailId(mEmailIdEditText.getText().toString());

                    } else if ("002".equals(response.status))
                    {
                        Log.d(TAG, "" + response.message);
                        Log.d(TAG, "" + response.status);
                        Toast.makeText(getActivity(), "Account is already created." + response.message, Toast.LENGTH_SHORT).show();
                        dismissDialog();
                        // Status "002": the profile's access token is saved as the temporary OTP
                        // before the host is told, so the OTP dialog the host opens can use it.
                        // This branch needs response.profile to be non-null.
                        EcPreferencesManager.getInstance(getContext()).setTempOtp(response.profile.accessToken);
                        mFragmentCallbacks.onSignUpSuccess(response.message, response.status, mEmailIdEditText.getText().toString());

                    } else if ("001".equals(response.status))
                    {
                        Log.d(TAG, "" + response.message);
                        Log.d(TAG, "" + response.status);
                        dismissDialog();
                        // Status "001": the host logs the failure and shows its inactive-user
                        // dialog. This toast appears after that call.
                        mFragmentCallbacks.onSignUpSuccess(response.message, response.status, mEmailIdEditText.getText().toString());
                        Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                    } else
                    {
                        // Any other status, null included, only shows the server message, and the
                        // host is not told.
                        dismissDialog();
                        Toast.makeText(getActivity(), "" + response.message, Toast.LENGTH_SHORT).show();
                    }

                }


            }

            @Override
            public void onError(MeldatroError meldatroError)
            {
                if (getActivity() != null)
                {
                    Log.d(TAG, "" + meldatroError.getMessage());
                    Log.d(TAG, "" + meldatroError.networkResponse);
                    // On error only the dialog is closed. No message is shown and the form stays
                    // as it was.
                    dismissDialog();
                }

            }
        });

    }

    private boolean validateInputFields()
    {
        boolean flag = false;

        if(TextUtils.isEmpty(mEmailIdEditText.getText().toString()))
        {
            mEmailEmptyErrorText.setVisibility(View.VISIBLE);
            mEmailEmptyErrorText.setText(R.string.email_address_cannot_be_empty);

        }
        else if(!Patterns.EMAIL_ADDRESS.matcher(mEmailIdEditText.getText().toString()).matches())
        {
            mEmailEmptyErrorText.setVisibility(View.VISIBLE);
            mEmailEmptyErrorText.setText(R.string.email_address_not_valid);
        }
        else
        {
            mEmailEmptyErrorText.setVisibility(View.GONE);
            flag = true;
        }

        return flag;
    }

    @Override
    public void refresh() {

    }


    /**
     * Implemented by the host activity. onSignUpSuccess is called for each of the three handled
     * statuses, including the one that leads to the inactive-user dialog, so it does not mean
     * sign-up succeeded.
     */
    public interface FragmentCallbacks
    {
        void onSignUpSuccess(String message, String status, String mEmailId);
        void onRegisterButtonClicked(String enable);
    }

    @Override
    public void onAttach(Context context)
    {

        super.onAttach(context);
        mFragmentCallbacks = (FragmentCallbacks)context;
    }
    public void setupFacebookLogin() {
        // Asks for the email and public_profile read permissions and sends the button's result to
        // this fragment. With no network it only shows a toast and creates no callback manager.
        if (Utility.isNetworkAvailable(getContext())) {
            mFbLoginButton.setReadPermissions("email", "public_profile");
            mFbLoginButton.setFragment(this);
            mCallbackManager = CallbackManager.Factory.create();
            mFbLoginButton.registerCallback(mCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // A successful Facebook login opens the progress dialog and passes the
                            // access token to the inherited sign-up method.
                            showMaterialDialog();
                            sendSignUpWithFbToCleverTap(loginResult.getAccessToken(), TAG, 1601, "202997");
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Toast.makeText(getActivity(), "Login error Occurred, Please Try Again !", Toast.LENGTH_SHORT).show();

                        }
                    });
        } else {
            Toast.makeText(getContext(), R.string.internet_check_msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * To get request from the login button
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result here is what makes the Facebook callbacks registered in
        // setupFacebookLogin run. The super call lets the base fragment see the result too.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
