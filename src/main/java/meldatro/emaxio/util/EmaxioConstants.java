/*
 * Groups the app's fixed string and int values into nested interfaces by area: feature keys,
 * bundle keys, analytics event names and user properties, image scale names, and screen, login and
 * event types. Interface fields are implicitly public static final, so each value is a
 * compile-time constant that callers compare against or use as a key. Several flag-like entries
 * hold strings such as "yes", "no", "true" or "gone" rather than booleans, so they are tested by
 * string comparison.
 */
package meldatro.emaxio.util;

public class EmaxioConstants {

    /**
     * Title and body text for the dialog, held as literals in code rather than as string
     * resources.
     */
    public interface AppDialogConstants {
        String DIALOG_TITLE = "Login Mandatory";
        String DIALOG_DESCRIPTION = "Kindly login to use this app feature.";

    }

    /**
     * Mixes string switches such as "yes" or "true", key names and int codes in one interface.
     */
    public interface AppConstantKeys {

        String enableTracks = "yes";
        String enableUserCreateSession = "no";
        String LOGIN_MANDATORY = "no";
        String WEBVIEW_INTERNAL = "internal";
        String WEBVIEW_EXTERNAL = "external";
        String APP_LAUNCH_SCREEN = "home";
        String SHOW_REGISTER_BUTTON = "gone";
        String SHOW_PARTICIPANT_PROFILE_WEBVIEW = "yes";
        String CAROUSEL_IMAGE_SLIDER = "enabled";
        String T_AND_C_VERIFIED = "verified";
        String FROM_SESSION_TRACK_SCREEN = "from_tracks_screen";
        String ORDER_NO = "orderNo";
        String GAMIFICATION_ENABLED = "yes";
        String GAMIFICATION_TYPE_APP_REWARD = "appReward";
        String GAMIFICATION_TYPE_QR_CODE = "qrCode";
        String LAUNCHER_TYPE1 = "1";
        String LAUNCHER_TYPE2 = "2";
        String LAUNCHER_TYPE3 = "3";
        String ENABLE_AGENDA_CTA_FROM_EVENT_CARD = "true";

        String ENABLE_MELDATRO_LOGIN = "true";

        String FEATURES_CARD_IMAGE_TYPE_MULTI_LINE = "multiColour";

        String FEATURES_CARD_IMAGE_TYPE_SINGLE_LINE = "singleLine";

        String ENABLE_LOGIN_SCREEN_BG_IMAGE = "true";

        String FEATURE_NAME = "feature_name";

        int RC_BARCODE_CAPTURE = 9001;
        String SHOULD_SHOW_WELCOME_VIDEO = "true";
        String CATEGORY_NAME_ON_TOOLBAR = "category_name";
        String TOOLBAR_TITLE = "toolbarTitle";
        /**
         * IMAGE_CAPTURE_CODE has the same value, 2001, as
         * LoginScreenTypes.LOGIN_SCREEN_TYPES_LOGIN, so the two can't be told apart by number
         * alone where both reach one handler.
         */
        int IMAGE_CAPTURE_CODE = 2001;

    }

    public interface HomeScreenType {
        String VERTICAL_FEED = "vertical_feed";
    }
    public interface LoginScreenTypes {

        String LOGIN = "login";
        String FACEBOOK_LOGIN = "loginWithFacebook";
        String FACEBOOK_SIGN_UP = "";

        int LOGIN_SCREEN_TYPES_LOGIN = 2001;
        int LOGIN_SCREEN_TYPES_FACEBOOK_LOGIN = 2002;
    }

    public interface ScreenTypes {
        String MULTIPLE_EVENTS = "multiple_events_screen";
        String REGISTRATION_CALL_TO_ACTION = "registration_multiple_call_to_action";
    }

    public interface EventTypes {
        String MULTIPLE = "multiple";
        String SINGLE = "single";
    }

    /**
     * Key names; a value stored under one of these must be read back with the same constant, since
     * a key differing even in case finds nothing.
     */
    public interface BundleKeys {

        String TYPE = "type";
        String EVENT_ID = "eventId";
        String MODULE_KEY = "module_key";
        String SOURCE = "source_page";
        String PARTICIPANT_KEY = "participant_key";

    }

    public interface Event {
        String EVENT_SOURCE = "meldatro";
        String TICKETING_STATUS = "enabled";
    }

    /**
     * Feature identifiers; matching is case-sensitive, so NOTIFICATIONS with its capital N does
     * not equal "notifications", and AGENDA differs from FeaturesName.AGENDA, "Agenda", only by
     * case.
     */
    public interface Features {
        String AGENDA = "agenda";
        String PARTICIPANTS = "participants";
        String TWITTER_TIMELINE = "twitterTimeline";
        String MEDIA = "media";
        String NOTIFICATIONS = "Notifications";
        String SWITCH_EVENT = "switchEvent";
        String EXTERNAL_REGISTRATION_FORM = "registrationLink";
        String EVENT_DETAILS_CARD = "eventDetailsCard";
        String ENABLE_TICKETING = "enableTicket";
        String FEED = "feed";
        String GAMIFICATION = "gamification";
        String CONTACT_US = "contactUs";
        String DISCUSS_MODULE = "discussionModule";
        String CHAT = "chat";
        String MEDIA_1 = "media1";
        String LOGOUT = "logout";
    }

    public interface FeaturesName {
        String AGENDA = "Agenda";
    }


    /**
     * SCREEN_TYPES holds the same text as ScreenTypes.MULTIPLE_EVENTS, so either constant matches
     * the same value.
     */
    public interface LaunchScreenTypes {
        String SCREEN_TYPES = "multiple_events_screen";
    }

    public interface Templates {

        String PARTICIPANT_LIST_TYPE = "list";
        String PARTICIPANT_IMAGE_CIRCLE = "circle";
        String PARTICIPANT_IMAGE_SQUARE = "square";
    }

    public interface ParticipantsConfig {

        String ROWS = "rows";
        String GRID = "grid";
    }

    /**
     * Event names in lower snake case; renaming one changes the string sent wherever that constant
     * is used.
     */
    public interface FirebaseEventNames {
        String LOGIN_SOURCE = "emaxio_login";
        String SIGNUP_SOURCE = "emaxio_sign_up";
        String LOGIN_EVENT = "login";
        String SIGNUP_EVENT = "sign_up";
        String LOGIN_FAILED = "login_failed";
        String SIGNUP_FAILED = "sign_up_failed";
        String RESET_PIN_STATUS = "reset_pin_status";
        String RESET_PIN_ERROR = "password_reset_error";
        String CREATE_PIN_FAILED = "create_pin_failed";
        String RESET_PIN_UPDATED_SUCCESSFULLY = "password_reset_successfully";
        String RESET_PIN_SUCCESS = "reset_pin_success";
        String LOGIN_SKIPPED = "login_skipped";
        String INACTIVE_USER = "inactive_user";
        String SKIP_TEXT_EVENT_ACTION = "skip_text_clicked";
        String SEARCH_KEYWORD = "search_value";
        String SKIP_TEXT = "skip_text";
        String SEARCH = "search";
    }

    public interface FirbaseUserProperties {
        String USER_NAME = "user_name";
        String USER_EMAIL_ID = "user_email_id";
        String USER_IMAGE = "user_image";
        String USER_MOBILE_NO = "user_mobile_number";
        String USER_ID = "user_id";
        String FACEBOOK_ID = "user_facebook_id";
        String LINKED_IN_ID = "user_linkedIn_id";
    }

    /**
     * These seven values are exactly the case labels that EmaxioUtils.handleImageScaleType
     * switches on; a name outside them falls to CENTER_CROP there.
     */
    public interface ImageScaleType {

        String CENTER = "center";
        String CENTER_CROP = "centerCrop";
        String CENTER_INSIDE = "centerInside";
        String FIT_CENTER = "fitCenter";
        String FIT_END = "fitEnd";
        String FIT_START = "fitStart";
        String FIT_XY = "fitXY";

    }

    public interface SplashScreenType {
        String WITHOUT_GRADIENT_COLOR = "withoutGradient";
        String WITH_BACKGROUND_COLOR = "withBackroundColor";
    }

    public interface SourceScreen {
        String LOGIN_SCREEN = "login_screen";
        String CREATE_PIN = "create_pin";
    }

    public interface RedirectScreen {
        String FEED_ACTIVITY = "feed_activity";
        String EDIT_PROFILE = "edit_profile";
    }

}
