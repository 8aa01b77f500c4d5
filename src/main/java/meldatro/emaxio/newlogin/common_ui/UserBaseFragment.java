/*
 * Runs a Facebook sign-in for a login fragment and then hands the finished login to FeedActivity.
 * sendSignUpWithFbToCleverTap fetches the Graph profile and stores its email, name and picture. It
 * then asks UserSdkManager whether an account exists for the token: a reply with status "error"
 * opens the details form, and any other reply syncs participants for the event before
 * saveUserDetailsInLocal writes the profile into UserPreferenceManager. launchEmaxioHome copies
 * those preferences into EcPreferencesManager, registers the user with the Applozic chat client
 * and starts the feed, so the saving must finish before that copy. mMaterialDialog holds the
 * blocking progress spinner and mMaterialAlertDialog holds prompts, and each has its own dismiss
 * methods.
 */
package meldatro.emaxio.newlogin.common_ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.VolleyError;
import com.applozic.mobicomkit.ApplozicClient;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.api.account.user.UserLoginTask;
import com.normelor.common.BaseFragment;
import com.normelor.common_dto.SyncParticipantsResponse;
import com.normelor.utils.Utility;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.newlogin.commonDto.UserProfileResponse;
import meldatro.emaxio.newlogin.dto.UserLoginResponseDto;
import meldatro.emaxio.newlogin.ui.FbUserDetailsActivity;
import meldatro.emaxio.newlogin.ui.UserSignUpVerificationCodeActivity;
import meldatro.emaxio.newlogin.utils.UserLoginHelper;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;
import meldatro.emaxio.util.EcPreferencesManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the base fragment.
 */
public abstract class UserBaseFragment extends BaseFragment {
    /**
     * Default log tag. sendSignUpWithFbToCleverTap and checkAccountExistWithFbAccessToken take a
     * parameter with the same name, which shadows this field, so their log lines use the caller's
     * tag.
     */
    private static final String TAG = UserBaseFragment.class.getSimpleName();
    public MaterialDialog mMaterialDialog;
    public MaterialDialog mMaterialAlertDialog;
    /**
     * Holds the Applozic login task while it runs. Both of its callbacks set it back to null.
     */
    private UserLoginTask mAuthTask = null;

    /**
     * Subclasses decide what reloading their screen means, since this class never calls it.
     */
    public abstract void refresh();

    /**
     * Dismisses only a spinner that exists and is showing, so it can be called before any spinner
     * was shown or after it was already closed. Unlike dismissDialog, it does not check that the
     * fragment is still attached.
     */
    @Override
    public void dismissMaterialDialog() {
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
    }

    /**
     * Builds an indeterminate spinner that the user cannot cancel. Each call replaces the field
     * with a new dialog, so dismissMaterialDialog only reaches the most recent one.
     */
    @Override
    public void showMaterialDialog() {
        mMaterialDialog = new MaterialDialog.Builder(getActivity())
                .content("Please wait..")
                .cancelable(false)
                .progress(true, 0)
                .show();
    }

    /**
     * Stores the token as the temporary access token. displayAlertDialog's Verify button reads it
     * back from there later, and saveUserDetailsInLocal clears it once login completes. The host
     * activity is finished so that Back does not return to this screen.
     */
    public void launchSignUpVerificationCode(String accessToken, int appId, String eventId) {
        Log.d(TAG, "accessTokenSignup received");
        UserPreferenceManager.getInstance(getContext()).setTempAccessToken(accessToken);
        Intent signupVerificationIntent = new Intent(getActivity(), UserSignUpVerificationCodeActivity.class);
        signupVerificationIntent.putExtra("accessToken", accessToken);
        signupVerificationIntent.putExtra("appId", appId);
        signupVerificationIntent.putExtra("eventId", eventId);
        startActivity(signupVerificationIntent);
        getActivity().finish();
    }

    /**
     * This method is responsible for getting fb details of the user and then checking whether an
     * account exists for the fb access token.
     *
     * @param accessToken
     */
    public void sendSignUpWithFbToCleverTap(final AccessToken accessToken, final String TAG,
                                            final int appId, final String eventId) {
        // newMeRequest queries the token owner's profile. The callback runs only after
        // executeAsync at the end of this method.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(final JSONObject mJsonObject, GraphResponse response) {
                        // A missing or non-string email becomes "", and that empty value is still
                        // stored and passed on to the account check.
                        String emailId = getGraphUserPropertySafely(mJsonObject, "email", "");
                        UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setEmail(emailId);

                        String userName = getGraphUserPropertySafely(mJsonObject, "name", "");
                        UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserName(userName);
                        try {
                            // The picture URL is read from the full response rather than from
                            // mJsonObject; any missing level, or no reply object when the Graph
                            // request failed, leaves the stored image unchanged.
                            String profilePicUrl = response.getJSONObject().getJSONObject("picture").getJSONObject("data").getString("url");
                            Log.d("profilePicUrl", profilePicUrl);
                            if (!TextUtils.isEmpty(profilePicUrl))
                                UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserImage(profilePicUrl);
                        } catch (JSONException | NullPointerException e) {
                            e.printStackTrace();
                        }
                        // Keeps the raw Graph object on the shared UserSdkManager so later screens
                        // can read the Facebook profile.
                        UserSdkManager.getInstance().mJsonObject = mJsonObject;
                        UserPreferenceManager.getInstance(getContext()).setFbAccessToken(accessToken.getToken());
                        // Both the name and email passed here are the values stored above. They
                        // are only used if no account exists and the details form opens.
                        checkAccountExistWithFbAccessToken(accessToken.getToken(), userName, emailId, TAG, appId, eventId);
                    }
                });

        Bundle parameters = new Bundle();
        // picture.type(large) is what makes the Graph reply carry the nested picture.data.url that
        // the callback reads.
        parameters.putString("fields", "id,name, link, gender, email, cover, picture.type(large)");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * This method is responsible for fetching whether the user with given fb access token exists in
     * emaxio's system or not.
     *
     * @param fbAccessToken
     * @param name
     * @param email
     */
    private void checkAccountExistWithFbAccessToken(final String fbAccessToken, final String name,
                                                    final String email, final String TAG,
                                                    final int appId, final String eventId) {
        // Asks the backend whether the Facebook token belongs to a known account. Exactly one of
        // the two listener methods below reports the outcome.
        UserSdkManager.getInstance().checkAccountExistWithFbAccessToken(getActivity()
                        .getApplicationContext(), fbAccessToken,
                new UserSdkManager.CheckAccountExistsListener() {
                    @Override
                    public void onAccountExistChecked(UserLoginResponseDto category) {
                        // If the fragment has detached or the reply is null, the result is dropped
                        // and nothing further happens.
                        if (getActivity() != null && category != null) {
                            dismissMaterialDialog();
                            // Status "error" means no account exists, so the user is sent to the
                            // sign-up details form. Any other status is treated as an existing
                            // account.
                            if ("error".equals(category.status)) {
                                launchFbSignupUserDetailsForm(name, email,
                                        fbAccessToken, appId, eventId);
                            } else {
                                // With no network, nothing further is started. The spinner has
                                // already been dismissed at this point, so the user stays on the
                                // current screen.
                                if (Utility.isNetworkAvailable(getContext())) {
                                    // The sync uses the backend's own access token from the reply,
                                    // not the Facebook token. The sync must succeed before the
                                    // profile is saved and the feed opens.
                                    UserSdkManager.getInstance()
                                            .fetchSyncParticipantsToEmaxioResponse(getActivity()
                                                    .getApplicationContext(), category.accessToken, eventId, appId, new UserSdkManager.SyncMeldatroParticipantsListener() {
                                                @Override
                                                public void onSyncParticipantsSuccessListener(SyncParticipantsResponse syncParticipantsResponse) {
                                                    com.normelor.utils.Log.d(TAG, "status:- " + syncParticipantsResponse.status);
                                                    com.normelor.utils.Log.d(TAG, "networkAccountResponse" + syncParticipantsResponse.networkAccount.id);
                                                    // The sync reply can arrive after the fragment has
                                                    // detached. In that case the save is skipped,
                                                    // because saveUserDetailsInLocal needs
                                                    // getActivity().
                                                    if (getActivity() == null) {
                                                        dismissMaterialDialog();
                                                        return;
                                                    }
                                                    // UserLoginHelper derives the profile from the same
                                                    // reply whose access token is stored first in
                                                    // saveUserDetailsInLocal.
                                                    saveUserDetailsInLocal(UserLoginHelper.getUserProfile(category), category);
                                                }

                                                @Override
                                                public void onSyncParticipantsErrorListener(VolleyError volleyError) {
                                                    com.normelor.utils.Log.d(TAG, "" + volleyError);
                                                    dismissMaterialDialog();
                                                    if (getActivity() != null)
                                                        Toast.makeText(getActivity(), "Oops! syncing participants failed", Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                }
                            }
                        }
                    }

                    @Override
                    public void onAccountExistCheckFailed(VolleyError error) {
                        dismissMaterialDialog();
                        error.printStackTrace();
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Oops! checking account existance failed", Toast.LENGTH_SHORT).show();
                    }
                }, TAG);
    }

    /**
     * Persists the logged-in profile into UserPreferenceManager, then opens the feed. It expects a
     * non-null profile inside profileResponse and an attached fragment.
     */
    public void saveUserDetailsInLocal(UserProfileResponse profileResponse, UserLoginResponseDto category) {
        UserPreferenceManager.getInstance(getActivity()
                .getApplicationContext()).setAccessToken(category.accessToken);


        if (!TextUtils.isEmpty(profileResponse.getProfile().getProfileImage())) {
            UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserImage(profileResponse.getProfile().getProfileImage());
        }
        // When both names are present they are joined with a space, except that identical names
        // are used once, so "Sam"/"Sam" gives "Sam". When either is null, whichever one is
        // non-empty is used. If neither is, the stored name, such as the Graph name, is kept.
        if (profileResponse.getProfile().getFirstName() != null && profileResponse.getProfile().getLastName() != null) {
            String finalProfileName = "";
            if (profileResponse.getProfile().getFirstName().equals(profileResponse.getProfile().getLastName())) {
                finalProfileName = profileResponse.getProfile().getFirstName();
            } else {
                finalProfileName = profileResponse.getProfile().getFirstName() + " " + profileResponse.getProfile().getLastName();
            }
            UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserName(finalProfileName);
        } else {
            if (!TextUtils.isEmpty(profileResponse.getProfile().getFirstName())) {
                UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserName(profileResponse.getProfile().getFirstName());
            }
            if (!TextUtils.isEmpty(profileResponse.getProfile().getLastName())) {
                UserPreferenceManager.getInstance(getActivity().getApplicationContext()).setUserName(profileResponse.getProfile().getLastName());
            }
        }
        UserPreferenceManager.getInstance(getContext()).setEmail(profileResponse.getProfile().getEmailId());
        String mobileNo = profileResponse.getProfile().getMobileNumber();
        // A missing number is stored as "" rather than left at its previous value. A present
        // number has its country code stripped first.
        if (TextUtils.isEmpty(mobileNo)) {
            UserPreferenceManager.getInstance(getContext()).setPhoneNo("");
        } else {
            UserPreferenceManager.getInstance(getContext()).
                    setPhoneNo(Utility.removeCountryCodeFromPhoneNumber(mobileNo));
        }
        // Only the value 1 counts as verified. Any other integer is stored as false.
        UserPreferenceManager.getInstance(getContext()).setMobileVerified(profileResponse.getProfile().
                isMobileVerified == 1 ? true : false);
        //attendee id
        if (UserSdkManager.getInstance().mSyncParticipantsResponse != null &&
                UserSdkManager.getInstance().mSyncParticipantsResponse.networkAccount != null) {
            if (!TextUtils.isEmpty(UserSdkManager.getInstance().mSyncParticipantsResponse.networkAccount.id)) {
                String attendeeId = UserSdkManager.getInstance().mSyncParticipantsResponse.networkAccount.id;
                UserPreferenceManager.getInstance(getContext()).setUserAccountId(attendeeId);
            }
        }
        // Clears the temporary token that the sign-up verification path stored, because the
        // permanent access token is now saved.
        UserPreferenceManager.getInstance(getContext()).setTempAccessToken(null);

        // The spinner is dismissed before navigating so it is not left attached to the activity
        // being replaced.
        dismissMaterialDialog();
        launchEmaxioHome();
    }

    /**
     * The copy into EcPreferencesManager must run before registerUserToApplozic, because that
     * method reads the user fields back from EcPreferencesManager.
     */
    private void launchEmaxioHome() {
        EcPreferencesManager.getInstance(getContext()).setAccessToken(UserPreferenceManager.
                getInstance(getContext()).getAccessToken());
        EcPreferencesManager.getInstance(getContext()).setUserProfileImage(UserPreferenceManager.getInstance(getContext()).getUserImage());
        EcPreferencesManager.getInstance(getContext()).setUserEmailId(UserPreferenceManager.getInstance(getContext()).getEmail());
        EcPreferencesManager.getInstance(getContext()).setUserName(UserPreferenceManager.getInstance(getContext()).getUserName());
        EcPreferencesManager.getInstance(getContext()).setUserProfileId(UserPreferenceManager.getInstance(getContext()).getUserAccountId());
        registerUserToApplozic(getContext());
        startActivitySafely(new Intent(getActivity(), FeedActivity.class));
    }


    /**
     * The chat user id is the account id saved from the participant sync. It may be unset if the
     * sync reply carried none.
     */
    private void registerUserToApplozic(final Context context) {
        User user = new User();
        // The fields are read through FacebookSdk's application context rather than the context
        // argument. Both reach the same preference store only if EcPreferencesManager keys on the
        // application.
        user.setUserId(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserProfileId());
        user.setEmail(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserEmailId());
        user.setImageLink(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserProfileImage());
        user.setDisplayName(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserName());
        // CLIENT authentication type is used for the registration.
        user.setAuthenticationTypeId(User.AuthenticationType.CLIENT.getValue());
        mAuthTask = new UserLoginTask(user, new UserLoginTask.TaskListener() {
            @Override
            public void onSuccess(RegistrationResponse registrationResponse, Context context) {
                mAuthTask = null;
                Log.d(TAG, registrationResponse.toString());
                // Chat and notification setup run only after a successful registration. A failure
                // just clears the task reference, with no message to the user.
                ApplozicClient.getInstance(context).setContextBasedChat(true);
                GCMRegistrationUtils gcmRegistrationUtils = new GCMRegistrationUtils(context);
                String notificationHubPath = "notification-hub";
                String notificationHubListenAccess = "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
                // Registers for push notifications through GCMRegistrationUtils, using the hub
                // path and listen-access string above.
                gcmRegistrationUtils.setUpGcmNotification(notificationHubPath, notificationHubListenAccess);
            }

            @Override
            public void onFailure(RegistrationResponse registrationResponse, Exception exception) {
                mAuthTask = null;
            }
        }, context);
        // The thread-pool executor lets this task run in parallel instead of queueing behind other
        // AsyncTasks on the default serial executor.
        mAuthTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }


    /**
     * This is the method which is responsible for launching the details collection view if the
     * user doesn't exists within emaxio's system.
     *
     * @param name
     * @param email
     * @param fbAccessToken
     */
    private void launchFbSignupUserDetailsForm(String name, String email, String fbAccessToken, int appId, String eventId) {
        // The extras carry the Facebook data to the details form. The host activity is then
        // finished, as in launchSignUpVerificationCode.
        Intent authUserDetailsIntent = new Intent(getActivity(), FbUserDetailsActivity.class);
        authUserDetailsIntent.putExtra("fbAccessToken", fbAccessToken);
        authUserDetailsIntent.putExtra("name", name);
        authUserDetailsIntent.putExtra("email", email);
        authUserDetailsIntent.putExtra("appId", appId);
        authUserDetailsIntent.putExtra("eventId", eventId);
        startActivity(authUserDetailsIntent);
        getActivity().finish();
    }

    /**
     * Any failure returns the default value: a null object, a missing key (JSONObject.get throws
     * for it), or a non-string value that fails the cast. For example, a reply without "email"
     * gives "".
     */
    private String getGraphUserPropertySafely(JSONObject mJsonObject, String key, String defaultvalue) {
        try {
            String value = (String) mJsonObject.get(key);
            if (value == null) {
                return defaultvalue;
            }
            return value;
        } catch (Throwable e) {
            return defaultvalue;
        }
    }

    public void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isAcceptingText reports whether an input view is currently taking text. The hide call
        // uses the token of the focused view's window.
        if (imm.isAcceptingText()) { // verify if the soft keyboard is open
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Verify reopens sign-up verification using the temporary token saved earlier by
     * launchSignUpVerificationCode. The appId and eventId are captured for that call.
     */
    public void displayAlertDialog(String title, String content, final int appId, final String eventId) {
        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .positiveText("Verify")
                .positiveColor(Color.RED)
                .negativeText("Cancel")
                .negativeColor(Color.GRAY)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        launchSignUpVerificationCode(UserPreferenceManager.getInstance(getContext()).
                                getTempAccessToken(), appId, eventId);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dismissAlertDialog();
                    }
                }).show();
    }

    /**
     * Only the Cancel action has a callback. It closes the dialog through dismissAlertDialog.
     */
    public void displayHelpScreenDialog(String title, String content) {
        mMaterialAlertDialog = new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(content)
                .positiveColor(Color.RED)
                .negativeText("Cancel")
                .negativeColor(Color.GRAY)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dismissAlertDialog();
                    }
                }).show();
    }

    /**
     * Same as dismissMaterialDialog, except that it also does nothing once the fragment has
     * detached.
     */
    public void dismissDialog() {
        if (getActivity() != null && mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
        }
    }

    /**
     * Closes only the prompt dialog, and only while attached and showing. The spinner in
     * mMaterialDialog is left alone.
     */
    public void dismissAlertDialog() {
        if (getActivity() != null && mMaterialAlertDialog != null && mMaterialAlertDialog.isShowing()) {
            mMaterialAlertDialog.dismiss();
        }
    }

}
