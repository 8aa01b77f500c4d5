/*
 * Routes navigation requests from the shared SDK callback interfaces to this app's screens. Each
 * callback builds an explicit Intent, attaches string extras for the target screen to read, and
 * starts it from the caller's Context. It starts the Intent in one of three ways: directly,
 * through startActivitySafely, or through startActivityInNewTask, which wipes the task stack.
 * Several launches rely on shared singletons being filled beforehand: HomeFeedManager's feed
 * response must hold a status and the event locations, and ConfigManager's event config map must
 * hold the keys read here, such as "agenda" or a side panel's type. registerUserToApplozic copies
 * the stored profile into a chat user, logs it in on a background executor and keeps the running
 * task in mAuthTask until a callback clears it.
 */
package meldatro.emaxio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.applozic.mobicomkit.ApplozicClient;
import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.api.account.user.UserLoginTask;
import com.applozic.mobicomkit.uiwidgets.communication.AppLozicBaseCommunicationManager;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.EventsDetailDto;
import com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.MapActivity;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.common_dto.SidePanel;
import com.normelor.communication.BaseCommunicationManager;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.facebook.FacebookSdk;

import meldatro.emaxio.about.AboutEmaxioActivity;
import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.discussions.ui.DisscussionsActivity;
import meldatro.emaxio.eventconnectsdk.gcm.GCMRegistrationUtils;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.eventconnectsdk.participants.ui.ParticipantsActivity;
import meldatro.emaxio.eventconnectsdk.polls.ui.MultipleSurveyListActivity;
import meldatro.emaxio.eventconnectsdk.polls.ui.PollsAndSurveyActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.FavoritedSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.MySessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.OnGoingSessionsActivity;
import meldatro.emaxio.eventconnectsdk.sessions.ui.SessionBasedQuestionsListActivity;
import meldatro.emaxio.eventconnectsdk.updates.ui.EventUpdatesActivity;
import meldatro.emaxio.feed.HomeFeedManager;
import meldatro.emaxio.feed.ui.ActivityFeed;
import meldatro.emaxio.feed.ui.AgendaActivity;
import meldatro.emaxio.feed.ui.ContactActivity;
import meldatro.emaxio.feed.ui.FacebookFeedActivity;
import meldatro.emaxio.feed.ui.ParticipantsDetailActivity;
import meldatro.emaxio.feed.ui.ParticipantsListByTypeActivity;
import meldatro.emaxio.feed.ui.SettingActivity;
import meldatro.emaxio.feed.ui.TwitterFeedActivity;
import meldatro.emaxio.gamification.ui.GamificationListActivity;
import meldatro.emaxio.imagesAndmedia.ui.ImagesListActivity;
import meldatro.emaxio.events.ui.OrganizerEventsActivity;
import meldatro.emaxio.exhibitors.ui.ExhibitorsActivity;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestFormActivity;
import meldatro.emaxio.meetingRequest.ui.MeetingRequestsListActivity;
import meldatro.emaxio.multi_list_data.ui.ExpandableImageListActivity;
import meldatro.emaxio.newlogin.utils.UserPreferenceManager;
import meldatro.emaxio.sponsorers.ui.SponsorersActivity;
import meldatro.emaxio.ui.AppSettingsActivity;
import meldatro.emaxio.ui.MultipleEventsListingActivity;
import meldatro.emaxio.ui.SplashScreenActivity;
import meldatro.emaxio.ui.WebscreenActivity;
import meldatro.emaxio.util.EcPreferencesManager;

public class SdkCallBack implements BaseCommunicationManager.AppCallBackListener,
        BaseCommunicationManager.UserLoginListener, BaseCommunicationManager.EmaxioAppCallbackListener , AppLozicBaseCommunicationManager.AppLozicSdkCallbacks,
        EventsManger.EventListingCallBackListener {

    /**
     * Log tag used when the chat login succeeds.
     */
    private static final String TAG = SdkCallBack.class.getSimpleName();
    /**
     * The pending chat login task, set in registerUserToApplozic and reset to null by both the
     * success and failure callbacks, so a non-null value means a login is still in flight.
     */
    private UserLoginTask mAuthTask;

    @Override
    public void onTransactionComplete(Context context) {
        // Goes back to the splash screen as the only activity in a fresh task, so Back cannot
        // return to the screens used before this point.
        Intent intent = new Intent(context, SplashScreenActivity.class);
        startActivityInNewTask(intent, context);
    }

    @Override
    public void launchEmaxioHomeScreen(Context context) {
        Intent intent = new Intent(context, FeedActivity.class);
        // NEW_TASK with CLEAR_TASK discards every activity already in the task, so the feed
        // becomes the root screen. NEW_TASK is also what lets this start from a non-activity
        // Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void launchLoginSuccessScreen(Context context , String transitionCode, String targetIntent) {
        if ("true".equals("false")) {
            EcPreferencesManager.getInstance(context).setAccessToken(UserPreferenceManager.getInstance(context).getAccessToken());
            EcPreferencesManager.getInstance(context).setUserProfileImage(UserPreferenceManager.getInstance(context).getUserImage());
            EcPreferencesManager.getInstance(context).setUserEmailId(UserPreferenceManager.getInstance(context).getEmail());
            EcPreferencesManager.getInstance(context).setUserName(UserPreferenceManager.getInstance(context).getUserName());
            EcPreferencesManager.getInstance(context).setUserProfileId(UserPreferenceManager.getInstance(context).getUserAccountId());
            registerUserToApplozic(context);
        }

        Log.d("","" +transitionCode);
        Log.d("","" +targetIntent);
        // Each known target opens its own screen only when the feed response status equals "031".
        // Any other status, and any unknown or null target, falls back to the feed screen with an
        // empty source. For example, "agenda_screen" with status "031" opens AgendaActivity, while
        // the same target with status "500" opens FeedActivity.
        if ("activity_feed_screen".equals(targetIntent)) {
            // Reads mFeedResponseDto directly, so the feed response must already be loaded. A null
            // response throws here before any screen opens.
            if (!"031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status)) {
                launchFeedScreen(context, "");
            } else {
                Intent intent = new Intent(context, ActivityFeed.class);
                intent.putExtra("appid", String.valueOf(1601));
                // If an ActivityFeed already sits in the back stack, CLEAR_TOP removes the
                // activities above it rather than stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } else if ("chat_listing_screen".equals(targetIntent)) {
            if (!"031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status)) {
                launchFeedScreen(context, "");
            } else {
                Intent intent1 = new Intent(context, ConversationActivity.class);
                intent1.putExtra("package_name", "com.example.eventapp");
                context.startActivity(intent1);
            }
        } else if ("agenda_screen".equals(targetIntent)) {
            if (!"031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status)) {
                launchFeedScreen(context, "");
            } else {
                Intent intent = new Intent(context, AgendaActivity.class);
                // The tracker flag comes from the "agenda" config entry. If the map lacks that
                // key, get returns null and this line throws.
                intent.putExtra("enable_trackers", (ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda")).enableHardCodedTrackerNames);
                intent.putExtra("session_call_to_action", "true");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } else if ("participants_screen".equals(targetIntent)) {
            if (!"031".equals(HomeFeedManager.getInstance().mFeedResponseDto.status)) {
                launchFeedScreen(context, "");
            } else {
                Intent intent = new Intent(context, ParticipantsActivity.class);
                // Reads the same "agenda" entry as the agenda branch rather than a participants
                // entry, so the same precondition on that key applies.
                intent.putExtra("enable_trackers", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("agenda").enableHardCodedTrackerNames);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } else {
            launchFeedScreen(context, "");
        }

    }


    @Override
    public void launchSettingsScreen(Context context) {
        Intent intent = new Intent(context, AppSettingsActivity.class);
        // CLEAR_TOP reuses an existing settings screen in the stack by finishing whatever is above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    public void launchAppSplashScreen(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void launchAgendaScreen(Context context) {
        // Unlike the agenda branch of launchLoginSuccessScreen, no enable_trackers extra is set,
        // so AgendaActivity receives only the call-to-action flag.
        Intent intent = new Intent(context, AgendaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("session_call_to_action", "true");
        context.startActivity(intent);
    }

    @Override
    public void launchFeedScreen(Context context, String sourceIntent) {
        // The caller's source value is forwarded as "source_skip". The CLEAR_TOP set on the next
        // line does not survive, because startActivityInNewTask replaces all flags through
        // setFlags.
        Intent intent = new Intent(context, FeedActivity.class);
        intent.putExtra("source_skip", sourceIntent);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityInNewTask(intent, context);
    }

    @Override
    public void launchParticipantsScreen(Context context, String callToActionTypes,
                                         String callToActionRepresentationName) {
        // The Intent is built on the Facebook SDK's application context, but it is started from
        // the caller's context, and that context decides whether the launch works without
        // NEW_TASK.
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), ParticipantsDetailActivity.class);
        intent.putExtra("participants_type", callToActionTypes);
        intent.putExtra("participants_representation_name", callToActionRepresentationName);
        startActivitySafely(intent, context);

    }

    @Override
    public void launchMultipleSurveyScreen(Context context, String sessionId, String source,
                                           String participantsTypes, String participantsRepresentationName, String fromIntent) {
        // Session, source, origin and participant filter are all passed through unchanged as
        // string extras, and null values are forwarded as they are.
        Intent intent = new Intent(context, MultipleSurveyListActivity.class);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("source", source);
        intent.putExtra("from", fromIntent);
        intent.putExtra("participants_type", participantsTypes);
        intent.putExtra("participants_representation_name", participantsRepresentationName);
        startActivitySafely(intent, context);
    }

    @Override
    public void launchAboutEmaxioScreen(Context context, String surveyParentId) {
        // The survey parent id is forwarded under the "survey_parent_id" key.
        Intent intent = new Intent(context, AboutEmaxioActivity.class);
        intent.putExtra("survey_parent_id", surveyParentId);
        startActivitySafely(intent, context);


    }

    @Override
    public void launchPollsAndSurveyScreen(Context context, String surveyId, String surveyName) {
        // The survey id and display name are forwarded so the screen can show that one survey.
        Intent intent = new Intent(context, PollsAndSurveyActivity.class);
        intent.putExtra("survey_id", surveyId);
        intent.putExtra("survey_name", surveyName);
        startActivitySafely(intent, context);

    }

    @Override
    public void launchTopicsPage(Context context, String cardExtra) {

    }

    @Override
    public void launchRsvpFormPage(Context context, String cardExtra) {

    }

    @Override
    public void launchEnquiryPage(Context context, String cardExtra) {

    }

    @Override
    public void launchTicketPage(Context context) {

    }

    @Override
    public void sendCleverTapPush(Context context , String message) {

    }


    @Override
    public void launchEmaxioSplashScreen(Context context) {
        // Starts the splash screen as the only activity in a new, cleared task.
        Intent intent = new Intent(context, SplashScreenActivity.class);
        startActivityInNewTask(intent, context);
    }


    private void launchDiscussionActivity(Context context) {
        // Built on the Facebook SDK application context and started from the caller's context with
        // no extra flags.
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), DisscussionsActivity.class);
        startActivitySafely(intent, context);
    }

    private void launchQandAScreen(Context context) {
        // Uses the default session id unless the "enableTicket" config entry exists and carries a
        // non-empty sessionId, in which case that value replaces it.
        String mSessionId = "6529";
        if (ConfigManager.getInstance().isConfigMapNotNull("enableTicket")) {
            if (ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").sessionId != null &&
                    !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").sessionId)) {
                mSessionId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("enableTicket").sessionId;

            }
        }
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), SessionBasedQuestionsListActivity.class);
        // Both values are sent as strings, so the target screen must read them with
        // getStringExtra.
        intent.putExtra("appid", String.valueOf(1601));
        intent.putExtra("session_id", mSessionId);
        startActivitySafely(intent, context);
    }


    private void launchMultipleEventListActivity(Context context){
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), MultipleEventsListingActivity.class);
        intent.putExtra("multi_ticketing", "false");
        // NEW_TASK plus CLEAR_TASK leaves the events list as the only activity, and NO_ANIMATION
        // skips the transition.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivitySafely(intent, context);


    }
    @Override
    public void launchMultipleEventListScreen(Context context) {
        if ("true".equals("false")) {
            launchMultipleEventListActivity(context);
        }

    }

    private void launchSearchTweetFeedScreen(SidePanel item, Context context) {
        Intent intent = new Intent(context, TwitterFeedActivity.class);
        // Passes the side panel's twitterSearchKey so the feed is tied to that search. The item
        // must be non-null.
        intent.putExtra("twitter_search_feed_key", item.twitterSearchKey);
        context.startActivity(intent);
    }

    protected void launchVenue(final Context context) {

        // Only the first location of the loaded event is used, so an empty location list throws an
        // IndexOutOfBoundsException.
        String latitude = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.location.get(0).latitude;
        String longitude = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.location.get(0).longitude;
        String venue = HomeFeedManager.getInstance().mFeedResponseDto.eventDetails.location.get(0).venueName;
        Intent intent = new Intent(context, MapActivity.class);
        // Double.valueOf parses the stored coordinate text, for example "12.97" becomes 12.97. It
        // throws on a null or non-numeric string such as "".
        intent.putExtra("latitude", Double.valueOf(latitude));
        intent.putExtra("longitude", Double.valueOf(longitude));
        intent.putExtra("venue_name", venue);
        startActivitySafely(intent, context);

    }

    private void launchShareApp(Context context) {
        Intent intent = new Intent();
        // getAppName can return null, and string concatenation then writes the word "null" into
        // the share text.
        String appName = getAppName(context);
        intent.setAction(Intent.ACTION_SEND);
        // The share text names the app and includes a store listing address built from this app's
        // package name.
        intent.putExtra(Intent.EXTRA_TEXT, "Hey checkout " + appName + " app for Android https://play.google.com/store/apps/details?id=" + context.getPackageName());
        intent.setType("text/plain");
        // An implicit ACTION_SEND with type text/plain is handed straight to startActivity, with
        // no chooser wrapped around it.
        context.startActivity(intent);


    }

    private void launchSponsorers(Context context) {
        // Opens the sponsor screen with the event type fixed to "awards".
        Intent intent = new Intent(context, SponsorersActivity.class).putExtra("event_type", "awards");
        startActivitySafely(intent, context);
    }

    private void launchSponsors(Context context, EmaxioSidePanel item) {
        Intent intent = new Intent(context, ExpandableImageListActivity.class);
        // The media of the item's category: videos for the "videos" key, images otherwise.
        intent.putExtra("categoryId", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type).categoryId);
        intent.putExtra("Media_TYpe", "videos".equals(item.key) ? "videos" : "images");
        intent.putExtra("groupListSurveyName", "");
        startActivitySafely(intent, context);
    }


    /**
     * Looks up this package's ApplicationInfo and returns its user-visible label. Null is returned
     * only when the lookup throws NameNotFoundException, after its stack trace is printed.
     */
    @Nullable
    protected String getAppName(final Context context) {
        final String packageName = context.getPackageName();
        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        String appName = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appName;
    }

    protected void launchLoginScreen(String source, Context context) {
        // The login flow always restarts at the splash screen in a cleared task, whatever source
        // is passed.
        Intent intent = new Intent(context, SplashScreenActivity.class);
        startActivityInNewTask(intent, context);
    }


    /**
     * The screen of a side panel item that opens without extras, or null when the key names none.
     */
    @Override
    public Class<?> getClassForKey(EmaxioSidePanel item, Context context) {
        switch (item.key) {
            case "updates":
                return EventUpdatesActivity.class;
            case "gamification":
                return GamificationListActivity.class;
            case "photos":
                return ImagesListActivity.class;
            case "contact":
                return ContactActivity.class;
            case "exhibitors":
                return ExhibitorsActivity.class;
            case "meetingRequest":
                return MeetingRequestsListActivity.class;
            case "organizerEvents":
                return OrganizerEventsActivity.class;
            case "mySessions":
                return MySessionsActivity.class;
            case "onGoingSessions":
                return OnGoingSessionsActivity.class;
            case "favouriteSessions":
                return FavoritedSessionsActivity.class;
            case "facebookPage":
                return FacebookFeedActivity.class;
            case "appIdSetting":
                return SettingActivity.class;
            default:
                return null;
        }
    }

    /**
     * Opens the screen of an item chosen in the side drawer or the home feed's features grid: its
     * key names the feature and its type the eventConfig entry that holds the feature's settings.
     */
    @Override
    public void launchSidePanelScreen(Context context, EmaxioSidePanel item) {
        switch (item.key) {
            case "discussions":
                launchDiscussionActivity(context);
                break;
            case "questions":
                launchQandAScreen(context);
                break;
            case "awards":
                launchSponsorers(context);
                break;
            case "sponsors":
            case "images":
            case "videos":
                launchSponsors(context, item);
                break;
            case "speakers":
                launchSpeakers(context);
                break;
            case "brochure":
                launchBrochure(context, item);
                break;
            case "participantType":
                launchParticipantsDetailActivity(item, context);
                break;
            case "participants":
                launchAllParticipantsActivity(item, context);
                break;
            case "twitter":
            case "twitterSearchFeed": {
                SidePanel sidePanel = new SidePanel();
                sidePanel.twitterSearchKey = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type).twitterFeedSearchKey;
                launchSearchTweetFeedScreen(sidePanel, context);
                break;
            }
            case "venue":
                launchVenue(context);
                break;
            case "shareApp":
                launchShareApp(context);
                break;
            case "feed":
                launchEmaxioHomeScreen(context);
                break;
            case "agenda":
                launchAgendaScreen(context);
                break;
            case "survey":
                launchMultipleSurveyScreen(context, null, "side_panel_screen", null, null, "side_panel_screen");
                break;
            case "about":
                launchAboutEmaxioScreen(context, ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type).surveyId);
                break;
            case "settings":
                launchSettingsScreen(context);
                break;
            case "switchEvent":
                launchMultipleEventListScreen(context);
                break;
            case "webViews":
            case "webviews": {
                EcConfig.EventConfig eventConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type);
                Intent intent = new Intent(context, WebscreenActivity.class);
                intent.putExtra("url", TextUtils.isEmpty(item.url) ? eventConfig.url : item.url);
                intent.putExtra("title", eventConfig.alias);
                startActivitySafely(intent, context);
                break;
            }
            default:
                Class<?> screen = getClassForKey(item, context);
                if (screen != null) {
                    startActivitySafely(new Intent(context, screen), context);
                }
                break;
        }
    }

    /**
     * Starts the intent from the given context with whatever flags the caller set. Nothing is
     * caught, so an unresolvable activity, or a non-activity context without NEW_TASK, makes
     * startActivity throw.
     */
    public void startActivitySafely(Intent intent, Context context) {
        context.startActivity(intent);
    }

    public void startActivityInNewTask(Intent intent, Context context) {
        // setFlags overwrites any flags already on the intent rather than adding to them. The
        // target becomes the only activity in a new task, and the switch is not animated.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void getSelectedCollectionIdFromPosition(int position) {

    }

    private void launchSpeakers(Context context) {
        // Opens the participant detail list filtered to the "Speakers" type, without a
        // representation name extra.
        Intent intent = new Intent(context, ParticipantsDetailActivity.class);
        intent.putExtra("participants_type", "Speakers");
        startActivitySafely(intent, context);
    }

    private void launchBrochure(final Context context, EmaxioSidePanel item) {
        // Looks up the config entry keyed by the side panel's type and opens its url in whatever
        // app handles ACTION_VIEW. A missing entry or url is ignored, as a sponsor's is.
        EcConfig.EventConfig eventConfig = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type);
        if (eventConfig == null || TextUtils.isEmpty(eventConfig.url)) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(eventConfig.url)));
    }


    private void launchParticipantsDetailActivity(EmaxioSidePanel item, final Context context) {
        // The display alias and the categoryId come from the same config entry keyed by item.type,
        // and its checkAuth value is forwarded as auth_value.
        String categoryIdValue = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type).alias;
        String categoryId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type).categoryId;
        Intent intent = new Intent(context, ParticipantsDetailActivity.class);
        intent.putExtra("participants_representation_name", categoryIdValue);
        intent.putExtra("participants_type", categoryId);
        intent.putExtra("auth_value", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type).checkAuth);
        context.startActivity(intent);
    }


    private void launchAllParticipantsActivity(EmaxioSidePanel item, Context context) {
        String categoryIdValue = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type).alias;
        // Unlike the detail screen, the participant type here is the side panel type itself, not a
        // categoryId from config.
        String categoryId = item.type;
        Intent intent = new Intent(context, ParticipantsListByTypeActivity.class);
        intent.putExtra("participants_representation_name", categoryIdValue);
        intent.putExtra("participants_type", categoryId);
        intent.putExtra("auth_value", ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(item.type).checkAuth);
        context.startActivity(intent);
    }


    public String getUserAccessToken() {
        // Returns the access token held by EcPreferencesManager, read through the Facebook SDK
        // application context, so it works without a caller Context.
        return "true".equals("false") ? UserPreferenceManager.getInstance(FacebookSdk.getApplicationContext()).getAccessToken() : EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getAccessToken();
    }


    public void registerUserToApplozic(Context applicationCtx) {
        // Identity fields are copied from EcPreferencesManager, so the profile id, email, image
        // and name must be stored before this runs. The user is marked with the CLIENT
        // authentication type.
        User user = new User();
        user.setUserId(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserProfileId());
        user.setEmail(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserEmailId());
        user.setImageLink(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserProfileImage());
        user.setDisplayName(EcPreferencesManager.getInstance(FacebookSdk.getApplicationContext()).getUserName());
        user.setAuthenticationTypeId(User.AuthenticationType.CLIENT.getValue());
        // The listener fires after the background login completes, and both outcomes clear
        // mAuthTask so a new login can be tracked.
        mAuthTask = new UserLoginTask(user, new UserLoginTask.TaskListener() {


            @Override
            public void onSuccess(RegistrationResponse registrationResponse,Context context) {

                mAuthTask = null;
                Log.d(TAG, registrationResponse.toString());
                //After successful registration with Applozic server the callback will come here

                ApplozicClient.getInstance(context).setContextBasedChat(true);

                // Push setup runs only after a successful chat login. It uses the application
                // context captured from the outer call, not the callback's context.
                GCMRegistrationUtils gcmRegistrationUtils = new GCMRegistrationUtils(applicationCtx);

                gcmRegistrationUtils.setUpGcmNotification("YOUR_NOTIFICATION_HUB",
                        "Endpoint=sb://notifications.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY");

            }

            @Override
            public void onFailure(RegistrationResponse registrationResponse, Exception exception) {
                // A failed login only drops the task reference: it neither retries nor sets up
                // push notifications.
                mAuthTask = null;
            }
        }, applicationCtx);
        // THREAD_POOL_EXECUTOR lets the login run in parallel with other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        mAuthTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Tickets of a listed event are sold on the event's page, which opens in the browser.
     */
    @Override
    public void onBuyTicketButtonClicked(Context context, BuyTicketDataDto buyTicketDataDto) {
        EventsDetailDto eventsDetailDto = EventsManger.getInstance().eventsDetailDtoMap.get(buyTicketDataDto.eventId);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventsDetailDto.events.url)));
    }

    @Override
    public void launchChatScreen(final Context context , String userId) {
        Log.d("chat screen","userId"+ userId);
        // A chat request opens the meeting request form for that account rather than a
        // conversation screen, with userId passed as "accountId".
        Intent intent = new Intent(context, MeetingRequestFormActivity.class);
        intent.putExtra("accountId",userId);
        context.startActivity(intent);
    }
}
