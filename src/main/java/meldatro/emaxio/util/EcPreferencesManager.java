/*
 * Stores the signed-in user's details, event ids, tokens and one-time help-screen flags in one
 * private SharedPreferences file, behind a lazily created singleton. On its first call,
 * getInstance opens the file from the application context and takes one Editor that every setter
 * reuses. Getters read straight from the file and return a fixed default when a key is absent.
 * Most setters write with apply, which updates memory at once and the disk in the background;
 * three use commit, which writes before returning. clearUser resets the per-user entries on logout
 * but leaves several device-level entries in place.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.normelor.common.BaseManager;

/**
 * Event connect shared preferences for storing User credentials
 */
public class EcPreferencesManager extends BaseManager {

    private static final String TAG = EcPreferencesManager.class.getSimpleName();
    /**
     * Page number that getCurrentPage returns when none has been stored.
     */
    public static final int VERIFICATION_CODE_SCREEN = 1;

    /**
     * Name of the preferences file. Renaming it opens a new, empty file, so values stored earlier
     * would no longer be read.
     */
    private static final String FILE_NAME = "com.meldatro.emaxio.proscience2018";
    /**
     * These key strings are the names stored in the file. Changing one leaves the old entry
     * behind, and its getter falls back to the default.
     */
    private static final String ORGANIZOR_ID = "organizor_id";
    private static final String USER_PROFILE_UPDATED = "user_profile_updated";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String USER_PROFILE_IMAGE = "user_profile_image";
    private static final String USER_NAME = "user_profile_name";
    private static final String USER_PROFILE_ID = "user_profile_id";
    private static final String USER_EMAIL_ID = "user_email_id";
    private static final String APP_ID = "app_id";
    private static final String EVENT_ID = "event_id";
    private static final String ACCOUNT_VERIFICATION = "account_verification";
    private static final String PROFILE_CREATED_SUCCESSFULLY = "profile_created_successfully";
    private static final String CURRENT_PAGE = "current_page";
    private static final String TEMP_OTP = "temp_otp";
    private static final String HELP_SCREEN_SIDE_MENU = "help_screen_menu";
    private static final String HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION = "help_screen_feed_create_session";
    private static final String HELP_SCREEN_MEMBERS_LIST_FRAGMENT = "help_screen_members_fragment";
    private static final String HELP_SCREEN_CREATE_SESSION_FRAGMENT = "help_screen_create_session_fragment";
    private static final String HELP_SCREEN_QUESTIONS_FAB = "help_screen_questions_fab";
    private static final String HELP_SCREEN_DISCUSSION_FRAGMENT = "help_screen_discussion_fragment";
    private static final String HELP_SCREEN_DISCUSSION_SCREEN = "help_screen_discussion_screen";
    private static final String MOBILE_NUMBER_VERIFIED = "mobile_number_verified";
    private static final String SELECTED_TRACK_NAME = "selected_track_name";
    private static final String HELP_SCREEN = "help_screen";
    private static final String WELCOMEVIDEO = "welcome_video";
    private static final String FCM_TOKEN = "fcm_token";
    private static final String ACCEPT_TERMS_AND_CONDITION = "accept_terms_and_condition";
    private static final String START_DATE_OF_EVENT = "start_date_of_event";
    private static final String APP_IMAGE = "app_image";
    /**
     * Single shared instance, set on the first getInstance call and never replaced afterwards.
     */
    private static EcPreferencesManager sEcPreferencesManager;
    private SharedPreferences mPrefs;
    /**
     * One Editor shared by all setters. apply or commit on it writes every change pending in that
     * editor, not only the one just put.
     */
    private SharedPreferences.Editor mEdit;


    /**
     * Only the context from the first call is used; later calls return the same instance whatever
     * context they pass.
     */
    public static EcPreferencesManager getInstance(Context context) {
        if (sEcPreferencesManager == null) {
            sEcPreferencesManager = new EcPreferencesManager(context);
        }
        return sEcPreferencesManager;
    }

    private EcPreferencesManager(Context context) {
        Log.d(TAG, "EcPref.filename" + FILE_NAME);
        // Uses the application context, so the singleton holds no reference to an Activity;
        // MODE_PRIVATE limits the file to this app.
        mPrefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEdit = mPrefs.edit();
    }

    private EcPreferencesManager() {
    }

    public Boolean getUserProfileCreationStatus() {
        return mPrefs.getBoolean(USER_PROFILE_UPDATED, false);
    }

    /**
     * Takes a boxed Boolean, so a null argument is unboxed for putBoolean and throws
     * NullPointerException.
     */
    public void setUserProfileCreationStatus(Boolean profileUpdated) {
        mEdit.putBoolean(USER_PROFILE_UPDATED, profileUpdated).apply();

    }

    public void setAccessToken(String accessToken) {
        mEdit.putString(ACCESS_TOKEN, accessToken).apply();
    }

    /**
     * Returns "" when no token is stored. clearUser also stores "", so a cleared token and a
     * never-set token read the same.
     */
    public String getAccessToken() {
        return mPrefs.getString(ACCESS_TOKEN, "");
    }

    public void setUserProfileImage(String profileImageUrl) {
        mEdit.putString(USER_PROFILE_IMAGE, profileImageUrl).apply();
    }

    public String getUserProfileImage() {
        return mPrefs.getString(USER_PROFILE_IMAGE, "");
    }

    public String getUserName() {
        return mPrefs.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        mEdit.putString(USER_NAME, userName).apply();
    }

    public String getUserProfileId() {

        // clearUser passes null to setUserProfileId, and SharedPreferences treats putString with
        // null as a removal, so this then returns the "" default.
        return mPrefs.getString(USER_PROFILE_ID, "");
    }

    public void setUserProfileId(String userProfileId) {
        mEdit.putString(USER_PROFILE_ID, userProfileId).apply();
    }

    public void setUserEmailId(String emailId) {
        mEdit.putString(USER_EMAIL_ID, emailId).apply();
    }

    public String getUserEmailId() {
        return mPrefs.getString(USER_EMAIL_ID, "");
    }

    public boolean getMobileNumberVerified() {
        return mPrefs.getBoolean(MOBILE_NUMBER_VERIFIED, false);
    }

    public void setMobileNumberVerified(boolean verifiedStatus) {
        mEdit.putBoolean(MOBILE_NUMBER_VERIFIED, verifiedStatus).apply();
    }

    public void seteventId(String eventId) {
        mEdit.putString(EVENT_ID, eventId).apply();
    }

    public void setAppId(String appId) {
        mEdit.putString(APP_ID, appId).apply();
    }

    public String getAppId() {
        return mPrefs.getString(APP_ID, "");
    }

    public void setStartDateOfEvent(String date) {
        // commit writes synchronously and reports success through a return value that is ignored
        // here. clearUser calls this setter, so clearUser blocks until the disk write ends.
        mEdit.putString(START_DATE_OF_EVENT, date).commit();
    }

    public String getStartDateOfEvent() {
        return mPrefs.getString(START_DATE_OF_EVENT, "");
    }

    public String getEventId() {
        return mPrefs.getString(EVENT_ID, "");
    }

    public boolean getAccountVerificaionInProgress() {
        // The default comes from EcConstants.AccountStatus and is false.
        return mPrefs.getBoolean(ACCOUNT_VERIFICATION, EcConstants.AccountStatus.ACCOUNT_VERIFICATION_IN_PROGRESS);
    }

    public void setAccountVerificationProgress(boolean accountVerificationInProgress) {
        // Committed synchronously, like setProfileCreatedSuccessfully; clearUser does not reset
        // this flag.
        mEdit.putBoolean(ACCOUNT_VERIFICATION, accountVerificationInProgress).commit();
    }

    public boolean profileCreatedSuccessfully() {

        return mPrefs.getBoolean(PROFILE_CREATED_SUCCESSFULLY, EcConstants.AccountStatus.PROFILE_CREATED_SUCCESSFULLY);
    }

    public void setProfileCreatedSuccessfully(boolean profileCreatedSuccessfully) {
        mEdit.putBoolean(PROFILE_CREATED_SUCCESSFULLY, profileCreatedSuccessfully).commit();
    }

    public void setCurrentPage(int page) {
        mEdit.putInt(CURRENT_PAGE, page).apply();
    }

    public int getCurrentPage() {
        // Returns VERIFICATION_CODE_SCREEN (1) until a page is stored; clearUser leaves any stored
        // page in place.
        return mPrefs.getInt(CURRENT_PAGE, VERIFICATION_CODE_SCREEN);
    }

    public void setTempOtp(String tempOtp) {
        mEdit.putString(TEMP_OTP, tempOtp).apply();

    }

    public String getTempOtp() {
        return mPrefs.getString(TEMP_OTP, "");
    }

    public void setHelpScreenSideMenuVisibility(boolean isHelpScreenSideMenuVisibleOnFeedFragment) {
        mEdit.putBoolean(HELP_SCREEN_SIDE_MENU, isHelpScreenSideMenuVisibleOnFeedFragment).apply();
    }

    /**
     * Help-screen flags default to false, so an unset flag reads as not yet shown.
     */
    public boolean helpScreenSideMenuVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_SIDE_MENU, false);
    }

    public void setfeedFragmentCreateSessionScreenVisibility(boolean isHelpScreenForCreateSessionScreenVisible) {
        mEdit.putBoolean(HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION, isHelpScreenForCreateSessionScreenVisible).apply();
    }

    public boolean feedFragmentHelpScreenCreateSessionVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_FEED_FRAGMENT_CREATE_SESSION, false);
    }

    /**
     * Reads the flag written by setDiscussionFragmentHelpScreenVisibility. That key is separate
     * from HELP_SCREEN_DISCUSSION_SCREEN, which belongs to the discussion-screen getter and setter
     * pair.
     */
    public boolean discussionFragmentHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_DISCUSSION_FRAGMENT, false);
    }

    public void setMembersFragmentHelpScreenVisibility(boolean isMembersFragmentHelpScreenVisible) {
        mEdit.putBoolean(HELP_SCREEN_MEMBERS_LIST_FRAGMENT, isMembersFragmentHelpScreenVisible).apply();
    }

    public boolean membersFragmentHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_MEMBERS_LIST_FRAGMENT, false);
    }

    public void setCreateSessionFragmentHelpScreenVisibility(boolean isCreateSessionFragmentHelpScreenVisible) {
        mEdit.putBoolean(HELP_SCREEN_CREATE_SESSION_FRAGMENT, isCreateSessionFragmentHelpScreenVisible).apply();
    }

    public boolean createSessionFragmentHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_CREATE_SESSION_FRAGMENT, false);
    }

    public void setQuestionFabHelpScreenVisibility(boolean isFabQuestionHelpScreenVisible) {
        mEdit.putBoolean(HELP_SCREEN_QUESTIONS_FAB, isFabQuestionHelpScreenVisible).apply();
    }

    public boolean questionsFabHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_QUESTIONS_FAB, false);
    }

    public void setDiscussionHelpScreenVisibility(boolean isDiscussionHelpScreenVisible) {
        mEdit.putBoolean(HELP_SCREEN_DISCUSSION_SCREEN, isDiscussionHelpScreenVisible).apply();
    }

    public boolean discussionHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN_DISCUSSION_SCREEN, false);
    }

    public void setDiscussionFragmentHelpScreenVisibility(boolean isDiscussionHelpFragmentScreenVisible) {
        mEdit.putBoolean(HELP_SCREEN_DISCUSSION_FRAGMENT, isDiscussionHelpFragmentScreenVisible).apply();
    }

    public String getOrganisorId() {
        // Falls back to a fixed id when none is stored. clearUser does not reset this entry, so a
        // value set here survives logout.
        return mPrefs.getString(EcPreferencesManager.ORGANIZOR_ID, "285612");
    }

    public void setOrganizorId(String organizorId) {
        mEdit.putString(EcPreferencesManager.ORGANIZOR_ID, organizorId).apply();
    }

    public String getSelectedTrackName() {
        return mPrefs.getString(SELECTED_TRACK_NAME, "");
    }

    public void setSelectedTrackName(String selectedTrackName) {
        mEdit.putString(SELECTED_TRACK_NAME, selectedTrackName).apply();
    }

    public String getAppImageUrl() {
        return mPrefs.getString(APP_IMAGE, "");
    }

    public void setAppImageUrl(String appImageUrl) {
        mEdit.putString(APP_IMAGE, appImageUrl).apply();
    }

    public boolean isHelpScreenVisibilityShown() {
        return mPrefs.getBoolean(HELP_SCREEN, false);
    }

    public void setHelpScreenVisibility(boolean isHelpScreenVisibilityShown) {
        mEdit.putBoolean(HELP_SCREEN, isHelpScreenVisibilityShown).apply();
    }

    /**
     * Defaults to true, so the video counts as due until setShouldSHowWecomeVideo(false) runs;
     * clearUser leaves this flag as it is.
     */
    public boolean shoudlShowWelcomeVideo() {
        return mPrefs.getBoolean(WELCOMEVIDEO, true);
    }

    public void setShouldSHowWecomeVideo(boolean shouldShowWelcomeVideo) {
        mEdit.putBoolean(WELCOMEVIDEO, shouldShowWelcomeVideo).apply();
    }

    public void setFcmToken(String token) {
        mEdit.putString(FCM_TOKEN, token).apply();
    }

    /**
     * The token survives clearUser, because that method never touches FCM_TOKEN.
     */
    public String getFcmToken() {
        return mPrefs.getString(FCM_TOKEN, "");
    }

    public void setAcceptTermsAndConditionStatus(String status) {
        mEdit.putString(ACCEPT_TERMS_AND_CONDITION, status).apply();
    }

    public String getStatusOfAcceptTermsAndCondition() {
        // Stored as a string, not a boolean; clearUser resets it to "".
        return mPrefs.getString(ACCEPT_TERMS_AND_CONDITION, "");
    }

    /**
     * Required by BaseManager but empty here, so it neither clears stored values nor drops the
     * singleton.
     */
    @Override
    public void cleanUp() {

    }

    /**
     * Resets per-user entries one setter at a time through the shared editor. It leaves the
     * organiser id, account-verification flag, current page, HELP_SCREEN and discussion-screen
     * help flags, welcome-video flag, push token and app image untouched. Most writes use apply,
     * but setStartDateOfEvent and setProfileCreatedSuccessfully commit, and each commit flushes
     * every change put so far.
     */
    public void clearUser() {
        setAccessToken("");
        setUserEmailId("");
        setUserProfileImage("");
        setUserName("");
        seteventId("");
        setAppId("");
        setStartDateOfEvent("");
        // Null removes the key instead of storing "", unlike the other string entries reset here.
        setUserProfileId(null);
        setTempOtp("");
        setHelpScreenSideMenuVisibility(false);
        setfeedFragmentCreateSessionScreenVisibility(false);
        setMembersFragmentHelpScreenVisibility(false);
        setDiscussionFragmentHelpScreenVisibility(false);
        setCreateSessionFragmentHelpScreenVisibility(false);
        setMobileNumberVerified(false);
        setProfileCreatedSuccessfully(false);
        setUserProfileCreationStatus(false);
        setSelectedTrackName("");
        setQuestionFabHelpScreenVisibility(false);
        setAcceptTermsAndConditionStatus("");
    }
}
