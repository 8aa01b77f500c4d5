/*
 * Gathers the app's shared string and int constants into nested interfaces, grouped by how they
 * are used: Bundle and Intent extra keys, menu and feed identifiers, server response codes,
 * participant types, analytics names and user-facing messages, plus one helper that shows a long
 * toast. Every field in a nested interface is implicitly public, static and final, and each one
 * here is a compile-time constant, so the compiler copies its value into every class that reads
 * it, and changing a value means rebuilding those callers too. EcPreferencesManager reads
 * AccountStatus values as its boolean defaults.
 */
package meldatro.emaxio.util;

import android.content.Context;
import android.widget.Toast;

public class EcConstants {

    /**
     * Message text for a rejected login, kept as a plain Java string rather than a string
     * resource, so it is not localised.
     */
    public static final String LOGIN_RESPONSE_INVALID_USER = "Please enter valid emailid and pin";

    public static final String BASE_PACKAGE_NAME = "com.meldatro.eventconnect";

    /**
     * Shows the message with Toast.LENGTH_LONG; Toast.makeText needs a thread with a Looper,
     * normally the main thread, or it throws.
     */
    public static void ShowToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


    /**
     * Server names are plain lowercase strings, so a case-sensitive comparison needs the exact
     * spelling.
     */
    public interface ServerType {
        String STAGING = "staging";
        String LIVE = "live";
    }

    public interface ConfigurationScreenKeys {
        String HORIZONTAL_SCREEN = "horizontal_feed";
        String FEED_SCREEN = "vertical_feed";
    }

    /**
     * Extras are looked up by exact string, so the sender and the receiver must use the same
     * constant. DATA_PUSH_STATUS is a full sentence rather than a key name.
     */
    public interface Bundlekeys {
        String YOUTUBE_ID = "youtube_id";
        String TITTLE = "title";
        String APP_ID = "appid";
        String URL_KEY = "url";
        String SWIPE_CARD_VALUE = "swipe_card_value";
        String SWIPE_CARD_INDEX_KEY = "swipe_card_index_key";
        String SWIPE_CARD_SUB_INDEX_KEY = "swipe_card_sub_index_key";
        String HEADER_TEXT_KEYS = "header_text_keys";
        String SESSIONS_POSITION = "sessions_position";
        String SESSIONS_PARENT_POSITION = "sessions_parent_position";
        String TWITTER_SEARCH_FEED_KEY = "twitter_search_feed_key";
        String AUTH_FLOW_TYPE = "login_type";
        String DATA_PUSH = "dataPush";
        String DATA_PUSH_STATUS = "Config has been updated";
        String SESSION_CALL_TO_ACTION = "session_call_to_action";
        String PUSH_NOTIFICATION_TYPE = "surveyPush";
        String MEETING_REQUEST_PUSH = "mobilePush";


    }

    /**
     * Mixes int ids (101 to 110, with gaps) and String identifiers; both kinds are constants, so
     * either kind can be a case label in a switch over its type.
     */
    public interface NavigationMenuItemKeys {
        int HOME = 101;
        int SWITCH_EVENTS = 103;
        int EDIT_PROFILE = 104;
        int VERIFY_MOBILE = 105;
        int UPDATES = 110;
        /*Event menu items*/
        String LOGOUT = "logout";
        String SWITCH_EVENT = "switchEvent";
        String SESSIONS = "agenda";
        String PARTICIPANTS = "participants";
        /**
         * Same value as PARTICIPANTS and PARTICIPANTS_TYPE, so a received "participants" matches
         * all three; a switch over strings can hold only one of them as a label, because duplicate
         * case values do not compile.
         */
        String ALL_PARTICIPANTS = "participants";
        String SPEAKERS = "speakers";
        String EXHIBITORS = "exhibitors";
        String SPONSORERS = "sponsors";
        String ABOUT = "about";
        String FLOOR_PLAN = "floorPlan";
        String VENUE = "venue";
        String CONTACT_US = "contact_us";
        String TERMS_AND_CONDITONS = "tnc";
        String NOTIFICATIONS = "updates";
        String MEETING_REQUEST_LIST = "meetingRequest";
        String REGISTER = "register";
        String CHECK_IN = "CheckIn";
        String IMAGES = "images";
        String PHOTOS = "photos";
        String VIDEOS = "videos";
        String BROCHURE = "brochures";
        String AWARDS = "awards";
        String SETTING = "settings";
        String SHARE_APP = "share";
        String NAVIGATION_CARD = "navigationMenuCard";
        String PARTICIPANTS_CARD = "participantSummaryCard";
        String EVENT_DETIALS_CARD = "eventCard";
        String EVENT_UPDATES_CARD = "eventUpdatesNotifiactionCard";
        String EVENT_FEED_LIST = "eventFeedList";
        String FACEBOOK_FEED = "facebookPage";
        String TWITTER_SEARCH_FEED = "twitterSearchFeed";
        String TWITTER_TIMELINE = "twitterTimeline";
        String REGISTRATION_COUNT_CARD = "attendeeRegistrationCountCard";
        String SWIPE_CARD = "swipeData";
        String FACEBOOK = "facebook-feed";
        String TWITTER = "twitter";
        String INSTAGRAM = "instagram";
        String DISCUSSION = "discussion";
        String MEDIA = "images";
        /**
         * POLLS and FEEDBACK are both "survey", and MEDIA equals IMAGES, so the names in each pair
         * can't be told apart by value.
         */
        String POLLS = "survey";
        String FEEDBACK = "survey";
        String QUESTIONS = "questions";
        String IDEA_SECTION = "idea";
        String CHAT = "chat";
        String CONTACT = "contact";
        String PARTICIPANTS_TYPE = "participants";
        String PARTICIPANT_TYPE = "participantType";
        String PARTICIPANTS_TYPE_KEY = "participantType";
        String GAMIFICATION = "gamification";
        /**
         * YOUTUBE is "media", which is not the value of MEDIA ("images").
         */
        String YOUTUBE = "media";
        String FAVOURITE_SESSIONS = "favouriteSessions";
        String MY_SESSIONS = "mySessions";
        String ON_GOING_SESSION = "onGoingSessions";
        String WEBVIEW = "webViews";
        String EVENT_DETAILS = "eventDetails";
        String MENU = "menu";
        /**
         * EVENT_UPDATES shares "updates" with NOTIFICATIONS.
         */
        String EVENT_UPDATES = "updates";
        String DEFAULT_WEBVIEW_TYPE = "webview";
        String GROUP_LIST_DATA = "groupListData";

        String FEED = "feed";
        /**
         * CHECK_AUTH is the flag value "yes", unlike its neighbours, which name menu entries.
         */
        String CHECK_AUTH = "yes";
    }

    /**
     * These are text values, so "true" here is a String, not a boolean, and under equals "TRUE"
     * would not match it.
     */
    public interface Register {
        String REGISTER_BUTTON_ENABLED = "true";
        String ENABLE_REGISTER_BUTTON = "enable";
    }

    /**
     * SUCCESS is upper case, so a case-sensitive comparison with a lowercase status fails.
     */
    public interface Quessionare {

        String SUCCESS = "SUCCESS";
        String UP_VOTE = "upVote";
        String DOWN_VOTE = "downVote";
    }

    public interface AgendaType {
        String agendaType = "withBrandingColor";
    }

    /**
     * Codes are zero-padded strings: "005" equals LOGGED_IN_SUCCESSFULLY but "5" does not, so
     * responses must be compared as text. USER_ACCOUNT_ALREADY_EXISTS and ACCOUNT_ALREADY_EXISTS
     * are both "003".
     */
    public interface ResponseCodes {
        String INACTIVE_USER = "001";
        String USER_ACCOUNT_DOES_NOT_EXITS = "002";
        String USER_ACCOUNT_ALREADY_EXISTS = "003";
        String LOGGED_IN_SUCCESSFULLY = "005";
        String PIN_UPDATED_SUCCESFULLY = "010";
        String FORGOT_PASSWORD_EMAIL_ID_SENT_SUCCESSFULLY = "013";
        String ACCOUNT_ALREADY_EXISTS = "003";
        String JOINED_SESSION_SUCCESSFULLY = "045";
        String EVENT_CONNECT_ENABLED = "031";
        String EVENT_CONNECT_DISABLED = "030";
        String EVENT_CONNECT_REQUEST_SENT = "032";
        String RESET_PASSWORD_PIN_UPDATED_SUCCESSFULLY = "014";
        /**
         * Unlike the codes above, this is an int and is compared with ==, not equals.
         */
        int LOCATION_REQUEST_CODE = 100;
    }

    /**
     * Icon names differ from the menu identifiers for the same topic: GAMIFICATION here is
     * "gamification_new" and WEBVIEW is "webviews", against "gamification" and "webViews" in
     * NavigationMenuItemKeys, so values from one interface don't match the other.
     */
    public interface IconType {
        String AGENDA = "agenda";
        String VENUE = "venue";
        String ABOUT = "about";
        String SPONSORS = "sponsors";
        String PARTNERS = "partners";
        String CHAT = "chat";
        String CONTACT = "contact";
        String UPDATES = "updates";
        String HOTEL = "hotels";
        String PANELIST = "panelist";
        String WORKSHOP = "workshop";
        String GAMIFICATION = "gamification_new";
        String WEBVIEW = "webviews";
        String LINKED_IN = "linkedIn";
        String IMAGES_GALLERY = "imageGallery";
        String IMAGES_SOCIAL_MEDIA = "socialMedia";
        String IMAGES_COMPETITION = "competition";

        /*Events Specific*/
        String WEBVIEW_DESIGN_MANTHAN = "designManthan";
        String WEBVIEW_WATCH_LIVE = "watchLive";
        String WEBVIEW_D_TALKS = "dTalks";
        String WEBVIEW_EXPRESSION = "expressions";
        String WEBVIEW_DESIGN_ARENA = "designArena";
        String WEBVIEW_ARCH_DESIGN = "architectureDesign";
    }

    /**
     * Mostly user-facing sentences; SHOW_CONTACT_NUMBER is the text "false" and is compared as a
     * string.
     */
    public interface ResponseMessages {
        String SHOW_CONTACT_NUMBER = "false";
        String USER_ACCOUNT_ALREADY_EXISTS_MESSAGE = "Account is already created. Please login";
        String USER_ACCOUNT_DOES_NOT_EXISTS_MESSAGE = "Account is created. Please activate account";
        String INACTIVE_USER_MESSAGE = "Ticket not found. Please check email id";
        String SESSION_CREATED = "Session created successfully";
        String INVALID_START_DATE = "Invalid Start Date";
        String INVALID_END_DATE = "Invalid End Date";
    }

    /**
     * All four are false. EcPreferencesManager passes two of them as getBoolean defaults, so an
     * unset verification or profile-created flag reads as false.
     */
    public interface AccountStatus {
        boolean ACCOUNT_NOT_VERIFIED = false;
        boolean ACCOUNT_VERIFIED = false;
        boolean ACCOUNT_VERIFICATION_IN_PROGRESS = false;
        boolean PROFILE_CREATED_SUCCESSFULLY = false;
    }

    /**
     * Extra keys, plus a few entries that hold text to show or compare rather than key names:
     * ATTENDING_EVENT_TEXT, IS_NOT_OWNER_OF_THE_EVENT, ENABLE_HARDCODED_SESSION_TRACKS and
     * GROUP_LIST_CHILD_TITLE_TYPE.
     */
    public interface IntentKeys {
        String LOGIN = "login";
        String SIGNUP_SCREEN = "sign_up";
        String AGENDA_SCREEN = "agenda_screen";
        String PARTICIPANTS_SCREEN = "participants_screen";
        String SPEAKERS_SCREEN = "speakers_screen";
        String ACTIVITY_FEED_SCREEN = "activity_feed_screen";
        String VENUE_SCREEN = "venue_screen";
        String SETTING_PAGE = "setting_page";
        String LAUNCH_IMAGE_SCREEN = "launch_image_screen";
        String LAUNCH_NOTES_SCREEN = "launch_notes_screen";
        String CHAT_LISTING_SCREEN = "chat_listing_screen";
        String SOCIAL_LOGIN = "social_login";
        String REDIRECT = "redirect";
        String ATTENDING_EVENT_TEXT = "Attending this event ?";
        String FROM_SIGNUP_SCREEN = "from_sign_up_screen";
        String SOURCE_SKIP = "source_skip";
        String FROM_SOCIAL_LOGIN_ACTIVITY = "from_social_login_activity";
        String SKIP_LOGIN = "skip_login";
        String IS_NOT_OWNER_OF_THE_EVENT = "no";
        String FROM = "from";
        String AUTH_VALUE = "auth_value";
        String FROM_TUTORIAL_SCREEN = "from_tutorial_screen";
        String FROM_PARTICIPANT_PROFILE_SCREEN = "from_participant_profile_screen";
        /**
         * FROM_SESSION_DETAIL_SCREEN and FROM_SESSION_DETAILS_SCREEN are different strings, so an
         * extra put under one key is not found under the other.
         */
        String FROM_SESSION_DETAIL_SCREEN = "from_session_detail_screen";
        String FROM_SESSION_DETAILS_SCREEN = "from_session_details_screen";
        String ENABLE_TRACKERS = "enable_trackers";
        String EVENT_ID_KEY = "event_id";
        /**
         * IntentKeys.APP_ID is "app_id" while Bundlekeys.APP_ID is "appid", so the two can't be
         * swapped.
         */
        String APP_ID = "app_id";
        String SURVEY_PARENT_ID = "survey_parent_id";
        String SESSION_ID = "session_id";
        String SESSION_MONTH_VIEW_PAGER_POSITION = "month_position";
        String PACKAGE_NAME = "package_name";
        String MULTI_TICKETING_STATUS = "multi_ticketing";
        String MENU_KEY = "menu_key";
        String WORK_EXPERIENCE_POSITION = "work_exp_position";
        String PARTICIPANTS_REPRESENTATION_NAME = "participants_representation_name";
        String FROM_MEDIA_SCREEN = "MediaActivity";
        String ITEM_VIEW_POSITION = "position";
        String IMAGE_URL = "imageUrl";
        String MEDIA_TYPE = "Media_TYpe";
        String SWIPE_CARD_IMAGE_DURATION = "swipe_card_image_duration";
        String SOURCE = "source";
        String FROM_APP_SURVEY = "from_app_survey";
        String APP_IMAGE = "app_image";
        String FROM_SESSION_QUESTIONS_LIST_SCREEN = "session_questions_list_screen";
        /**
         * Differs from NavigationMenuItemKeys.PARTICIPANTS_TYPE_KEY, which is "participantType".
         */
        String PARTICIPANTS_TYPE_KEY = "participants_type";
        String GROUP_LIST_SURVEY_SCREEN_NAME = "groupListSurveyName";
        String GROUP_LIST_CHILD_TITLE_TYPE = "html";
        String GROUP_LIST_INDEX_VALUE = "indexValue";
        String GROUP_LIST_INDEX_KEY = "indexKey";
        String FROM_NOTIFICATION_RECEIVER = "from_notification_receiver_screen";
        String CATEGORY_ID = "categoryId";
        String ENABLE_HARDCODED_SESSION_TRACKS = "yes";
        String SCREEN_TYPE = "screen_type";
        String FACEBOOK_PAGE_ID = "facebook_page_id";
        String CARD_COLOR = "card_color";
        String FROM_EXHIBITOR_SURVEY = "from_exhibitor_survey";

    }

    /**
     * Values mix capitalised and lowercase spellings (SPEAKERS is "Speakers", Participants is
     * "participants"), and equals is case sensitive, so incoming text must match each spelling
     * exactly.
     */
    public interface ParticipantTypes {
        String SPEAKERS = "Speakers";
        String SPONSORS = "Sponsors";
        String Participants = "participants";
        String ATTENDEES = "Attendees";
        String ADMINS = "Admins";
        String MODERATORS = "Moderators";
        String REGISTRATION = "registration";
        String COORDINATORS = "Coordinators";
        String VOLUNTEERS = "Volunteers";
        String ARTISTS = "artists";
        String EXHIBITORS = "exhibitors";
    }


    /**
     * Branding switches are stored as the text "yes" with a template number of 2, not as booleans.
     */
    public interface AppBrandingKeys {
        String enableColors = "yes";
        String enableRandomCardBackgroundColor = "yes";
        int templateType = 2;
    }

    /**
     * Analytics names vary in case (LOGIN_SCREEN is "Login_Screen"), and the entries in the last
     * group are full phrases rather than identifiers.
     */
    public interface AnalyticsValues {
        String EMAXIO_HOME_FEED_SCREEN = "home_feed_screen";
        String EVENT_DETAILS_SCREEN = "event_details_screen";
        String FACEBOOK_FEED_SCREEN = "facebook_feed_screen";
        String TWITTER_FEED_SCREEN = "twitter_feed_screen";
        String SWIPE_IMAGE_SCREEN = "swipe_image_screen";
        String PARTICIPANTS_SCREEN = "participants_screen";
        String SESSIONS_SCREEN = "sessions_screen";
        String AGENDA_TRACK_SCREEN = "agenda_track_screen";
        String LOGIN_SCREEN = "Login_Screen";
        /*Events Constants*/
        String EVENT_CATEGORY_VIDEO_SCREEN = "video_screen";
        String EVENT_ACTION_VIDEO_PLAYED = "video_played";
        String EVENT_CATEGORY_IMAGE_SCREEN = "image_screen";
        String EVENT_ACTION_IMAGE_VIEWED = "image_viewed";
        /*Activity Hierarchlical constants*/
        String NO_OF_APP_VISIT = "App Launched Successfully";
        String ANONYMOUS_USER = "Anonymous User";
        String LOGGED_IN_USER = "LoggedInUser:-";
    }

    /**
     * Consecutive ids 1000 to 1007, all distinct, so each card kind has its own number. They sit
     * above the 101 to 110 menu ids, so the two ranges never overlap.
     */
    public interface FeedTypes {
        int FEATURES_CARD = 1000;
        int EVENT_DETAILS_CARD = 1001;
        int EVENT_UPDATES_CARD = 1002;
        int PARTCIPANTS_CARD = 1003;
        int SPONSORS_CARD = 1004;
        int PARTNERS_CARD = 1005;
        int ORGANIZER_BRANDING_CARD = 1006;
        int REGISTRATION_COUNT_CARD = 1007;
    }

    /**
     * Its value differs from NavigationMenuItemKeys.EXHIBITORS ("exhibitors").
     */
    public interface GroupListDataKeys {
        String EXHIBITORS = "exhibitorsSurvey";
    }
}
