/*
 * Shows the launch screen, fetches the event app configuration and, after the delay that
 * configuration sets, sends the user to the feed, the event list, the tutorial, login or the terms
 * screen. onCreate saves any app and event IDs passed from the settings page, publishes an agenda
 * shortcut and asks ConfigManager for the config. On success, loadSplashScreenImage swaps in a
 * splash fragment and a delayed Handler message starts the routing callback. The callback and the
 * launch helpers read the shared ConfigManager.getInstance().mEventAppConfig, and only the success
 * path sends that message. The error path and onDestroy drop the pending message, so no routing
 * happens.
 */
package meldatro.emaxio.ui;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.normelor.common.UIDataManager;
import com.normelor.utils.AnalyticsTracker;
import com.normelor.utils.FragmentHelper;
import com.normelor.utils.Log;
import com.normelor.utils.PreferenceManager;
import com.normelor.utils.WidgetsColorUtil;
import com.microsoft.windowsazure.notifications.NotificationsManager;

import meldatro.emaxio.BuildConfig;
import meldatro.emaxio.EmaxioBaseActivityNew;
import meldatro.emaxio.FeedActivity;
import meldatro.emaxio.R;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.gcm.GcmBroadcastReceiver;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.login.ui.UserInputActivity;
import meldatro.emaxio.eventconnectsdk.ui.WebScreenFragment;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.newlogin.ui.UserSignUpVerificationCodeActivity;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;
import meldatro.emaxio.util.EcPreferencesManager;
import meldatro.emaxio.util.NotificationSettings;

import java.util.Collections;

public class SplashScreenActivity extends EmaxioBaseActivityNew implements WebScreenFragment.OnFragmentInteractionListener {

    private static final String TAG = SplashScreenActivity.class.getSimpleName();
    private TextView mVersionNameText;
    private Handler mSplashHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this call and the fullscreen
        // flag come ahead of setContentView; the routing callback clears fullscreen later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_splash_screen_layout);

        String app_id = String.valueOf(1601);

        Intent mIntent = getIntent();
        String value = mIntent.getStringExtra("source");
        // Only a launch from the settings page carries these extras. They are written before the
        // config fetch, and the routing callback then overwrites the event ID with the one from
        // the fetched config.
        if ("setting_page".equals(value)) {
            String appId = getIntent().getStringExtra("app_id");
            String eventId = getIntent().getStringExtra("event_id");
            EcPreferencesManager.getInstance(getApplicationContext()).seteventId(eventId);
            EcPreferencesManager.getInstance(getApplicationContext()).setAppId(appId);


            Log.d(TAG, "From Settings pages== " + appId);
            Log.d(TAG, "From Settings pages== " + eventId);
        }


        // ShortcutManager exists from API 25. setDynamicShortcuts replaces every dynamic shortcut
        // with this one agenda entry, so repeated launches don't pile up duplicates. Its flags
        // clear any existing task, so AgendaActivity opens as a fresh root tagged with
        // source_page_key app_shortcuts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {

            ShortcutManager shortcuts = getSystemService(ShortcutManager.class);

            shortcuts.setDynamicShortcuts(Collections.singletonList(
                    new ShortcutInfo.Builder(this, "shortcut_web")
                    .setShortLabel("agenda")
                    .setLongLabel("See agenda")
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_agenda))
                    .setIntent(new Intent(
                            Intent.ACTION_MAIN,
                            Uri.EMPTY,
                            this,
                            AgendaActivity.class).putExtra("source_page_key","app_shortcuts").
                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION))
                            .build()));
        }

        // Runs once the delayed message from a successful fetch arrives, so the config is loaded
        // by then. It branches on authFlow.type: "1" opens the feed when an access token exists
        // and otherwise goes to login; "2" first shows the tutorial if checkHelpScreenVisibility
        // allows, then does the same token check; "3" skips login entirely. Any other type
        // launches nothing, and the splash stays.
        Handler.Callback myCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                // setFlags keeps only the bits of its first argument that lie inside the mask, and
                // FLAG_FORCE_NOT_FULLSCREEN is outside FLAG_FULLSCREEN, so this call simply clears
                // fullscreen before the next screen starts.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                setupAzurePushNotification();
                EventAppConfig mEventAppConfig = ConfigManager.getInstance().mEventAppConfig;

                // An empty property ID leaves whatever AnalyticsTracker.PROPERTY_ID already holds.
                if (!TextUtils.isEmpty(mEventAppConfig.appConfig.googleAnalyticsPropertyID)) {
                    AnalyticsTracker.PROPERTY_ID = mEventAppConfig.appConfig.googleAnalyticsPropertyID;
                }
                Bundle params = new Bundle();
                if (!TextUtils.isEmpty(getUserAccessToken())) {
                    params.putString("App_Launched_By", EcPreferencesManager.getInstance(getApplicationContext()).getUserProfileId());
                } else {
                    params.putString("App_Launched_By", "Anonymous_User");
                }

                // Replaces any event ID saved from the settings-page extras with the config's own.
                EcPreferencesManager.getInstance(getApplicationContext()).seteventId(mEventAppConfig.eventId);
                Log.d(TAG,"eventAppconfig eventID"+mEventAppConfig.eventId);
                Log.d(TAG,"Saved event Id == "+EcPreferencesManager.getInstance(getApplicationContext()).getEventId());

                EcPreferencesManager.getInstance(getApplicationContext()).setAppImageUrl(ConfigManager.getInstance().mEventAppConfig.appConfig.loginImage);

                Log.d(TAG,"Flow Type"+ mEventAppConfig.appConfig.authFlow.type);

                if ("1".equals(mEventAppConfig.appConfig.authFlow.type)) {
                    // 1 means user directly goes to home screen and login is optional
                    if (!TextUtils.isEmpty(getUserAccessToken())) {
                        Intent intent = new Intent(getApplicationContext(), FeedActivity.class);
                        startActivitySafely(intent);
                    } else {
                        launchLoginScreen(mEventAppConfig);
                    }
                } else if ("2".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.type)) {
                    // 2 means help screen has to displayed
                    if (checkHelpScreenVisibility()) {
                        launchTutorialScreen();
                    } else if (!TextUtils.isEmpty(getUserAccessToken())) {
                        Intent intent = null;
                        // BuildConfig.TYPE_EVENT_APP picks the destination: a "single" build goes
                        // straight to the feed, and a "multiple" build goes to the event list.
                        if ("single".equals(BuildConfig.TYPE_EVENT_APP)) {
                            intent = new Intent(getApplicationContext(), FeedActivity.class);
                        } else if ("multiple".equals(BuildConfig.TYPE_EVENT_APP)){
                            intent = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
                        }
                        startActivitySafely(intent);
                    } else {
                        launchLoginScreen(mEventAppConfig);
                    }
                } else if ("3".equals(ConfigManager.getInstance().mEventAppConfig.appConfig.authFlow.type)) {
                    // Type 3 ignores the access token, so even a signed-out user reaches the feed
                    // or the event list.
                    Intent intent = null;
                    if ("single".equals(BuildConfig.TYPE_EVENT_APP)) {
                        intent = new Intent(getApplicationContext(), FeedActivity.class);
                    } else if ("multiple".equals(BuildConfig.TYPE_EVENT_APP)){
                        intent = new Intent(getApplicationContext(), MultipleEventsListingActivity.class);
                    }

                    startActivitySafely(intent);
                }


                // Returning false lets Handler.handleMessage run as well, and the plain Handler
                // built here does nothing there.
                return false;
            }
        };
        // Created on the main thread, so the callback runs on the UI thread. It is kept in
        // mSplashHandler so onDestroy can cancel the pending message.
        final Handler handler = new Handler(myCallback);
        mSplashHandler = handler;

        // fetch event AppConfig
        ConfigManager.getInstance().fetchEventAppConfig(
                getApplicationContext(), TAG,
                new meldatro.emaxio.eventconnectsdk.io.Callback<EventAppConfig>() {
                    @Override
                    public void onSuccess(EventAppConfig response) {

                        // Shows the splash image and hides the progress bar before the routing
                        // delay starts.
                        loadSplashScreenImage();

                        Log.d(TAG, "AppID" + response.appId);
                        Log.d(TAG, "EventId" + response.eventId);

                        // The delay string is taken as milliseconds, so "2000" routes after two
                        // seconds. A value that isn't a whole number makes parseLong throw
                        // NumberFormatException, and no message is sent.
                        handler.sendEmptyMessageDelayed(0,
                                Long.parseLong(response.appConfig.splashScreen.delay));

                    }

                    @Override
                    public void onError(MeldatroError exception) {
                        Log.d(TAG, "Error:== " + exception);
                        // With the queue cleared the routing callback never runs, and the user
                        // stays on the splash screen.
                        handler.removeCallbacksAndMessages(null);
                    }
                });

    }


    /**
     * Picks the entry point for a user without an access token, in this order: resume sign-up
     * verification, then the login input screen once the terms status is exactly "verified",
     * otherwise the terms screen. The last two clear the task, so back does not return to the
     * splash.
     */
    private void launchLoginScreen(EventAppConfig mEventAppConfig) {
        // Sign-up was left unfinished, so resume at the verification code screen
        if (4 == PreferenceManager.getInstance(this).getCurrentPage() ) {
            Intent userOtpValidationIntent = new Intent(getApplicationContext(), UserSignUpVerificationCodeActivity.class);
            // The verification screen receives the temporary token saved during sign-up plus the
            // config's app and event IDs.
            userOtpValidationIntent.putExtra("accessToken", UserPreferenceManager.getInstance(getApplicationContext()).getTempAccessToken());
            userOtpValidationIntent.putExtra("appId", mEventAppConfig.appId);
            userOtpValidationIntent.putExtra("eventId", mEventAppConfig.eventId);

            startActivitySafely(userOtpValidationIntent);


        } else if(  !EcPreferencesManager.getInstance(getApplicationContext()).getStatusOfAcceptTermsAndCondition().isEmpty() && EcPreferencesManager.getInstance(getApplicationContext()).getStatusOfAcceptTermsAndCondition().equals("verified")){

            // get data from config and launch login screen
            Intent intent = new Intent(getApplicationContext(), UserInputActivity.class);
            intent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
            intent.putExtra("enable", "false");
            intent.putExtra("login_type", mEventAppConfig.appConfig.authFlow.type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivitySafely(intent);

        } else {

            Intent intent = new Intent(getApplicationContext(), AcceptTAndCActivity.class);
            intent.putExtra("login_type", mEventAppConfig.appConfig.authFlow.type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    private void launchFeedScreen() {
        startActivitySafely(new Intent(getApplicationContext(), FeedActivity.class));
    }

    /**
     * Called only from the fetch's success path, because it reads splashScreen from the loaded
     * config. On API 21+ the progress bar is tinted with the UI primary colour when one is set;
     * Color.parseColor throws on a string it can't parse.
     */
    private void loadSplashScreenImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (UIDataManager.getInstance().uiColors != null && !TextUtils.isEmpty(UIDataManager.getInstance().uiColors.primaryColour)) {
                WidgetsColorUtil.setProgressBarTintColor((ProgressBar) findViewById(R.id.progress_bar), Color.parseColor(UIDataManager.getInstance().uiColors.primaryColour));
            }
        }

        String splashScreenImageUrl = ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.image;
        Log.d(TAG,""+ splashScreenImageUrl);


        String splashScreenType;
        // A null or empty screenType falls back to "withoutGradient". Any other value, not just
        // one particular name, selects the blue-background fragment.
        if (TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.screenType)) {
            splashScreenType="withoutGradient";
        } else {
            splashScreenType = ConfigManager.getInstance().mEventAppConfig.appConfig.splashScreen.screenType;
        }

        if ("withoutGradient".equals(splashScreenType)) {
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SplashScreenFragment.newInstance(splashScreenImageUrl));
        } else {
            Log.d(TAG,"splashScreenType"+splashScreenType);
            FragmentHelper.replaceContentFragment(this, R.id.fragment_container, SplashScreenFragmentWithBlueBackground.newInstance(splashScreenImageUrl));

        }

        // Hides the activity's own progress bar once a fragment fills the container.
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    /**
     * Saves the config's event ID and login image first. The access token then takes priority over
     * the tutorial: with a token it opens the feed or the event list by build type, otherwise the
     * tutorial if it is due, otherwise the login input screen without task-clearing flags.
     */
    private void redirectToSpecificScreen() {
        EventAppConfig mEventAppConfig = ConfigManager.getInstance().mEventAppConfig;

        EcPreferencesManager.getInstance(getApplicationContext()).seteventId(mEventAppConfig.eventId);
        EcPreferencesManager.getInstance(getApplicationContext()).setAppImageUrl(ConfigManager.getInstance().mEventAppConfig.appConfig.loginImage);
        if (!TextUtils.isEmpty(getUserAccessToken())) {
            Intent intent = null;
            if ("single".equals(BuildConfig.TYPE_EVENT_APP)) {
                intent = new Intent(this, FeedActivity.class);
            } else if ("multiple".equals(BuildConfig.TYPE_EVENT_APP)){
                intent = new Intent(this, MultipleEventsListingActivity.class);
            }
            startActivitySafely(intent);
        } else if (checkHelpScreenVisibility()) {
            launchTutorialScreen();
        } else {
            Intent intent = new Intent(this, UserInputActivity.class);
            intent.putExtra("header_text_keys", ConfigManager.getInstance().mEventAppConfig.appConfig.loginHeaderText);
            intent.putExtra("enable", "false");
            startActivitySafely(intent);
        }
    }

    private void launchTutorialScreen() {
        startActivitySafely(new Intent(this, TutorialScreensActivity.class));

    }

    /**
     * True only when the tutorial hasn't been marked shown and the config lists at least one
     * walkthrough page. TutorialScreensActivity sets the shown flag on skip, so this turns false
     * after that.
     */
    private boolean checkHelpScreenVisibility() {
        return !EcPreferencesManager.getInstance(getApplicationContext()).isHelpScreenVisibilityShown()
                && ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList != null
                && !ConfigManager.getInstance().mEventAppConfig.appConfig.walkthroughList.isEmpty();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending routing message so the callback can't start another screen after this
        // activity is gone.
        if (mSplashHandler != null) {
            mSplashHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Registers GcmBroadcastReceiver with NotificationsManager for NotificationSettings.SenderId,
     * then starts GCM registration with a hub name and connection string.
     */
    public void setupAzurePushNotification() {
        // Register for push notifications
        NotificationsManager.handleNotifications(getApplicationContext(), NotificationSettings.SenderId, GcmBroadcastReceiver.class);
        initialiseGcmRegistration("notification-hub",
                "Endpoint=sb://notification-hub.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY");
    }

}
