/*
 * Gson model of an event configuration document. The top-level object carries app settings, a
 * login flow, screen text and colours, and survey maps, plus an "eventConfig" object whose keys
 * each hold one EventConfig. Nested static classes mirror the nested JSON objects. @SerializedName
 * ties fields to JSON keys that can differ from the Java names. Field initializers act as defaults
 * that stay in place when a key is absent.
 */
package meldatro.emaxio.eventconnectsdk.io.dto;

import com.normelor.common_dto.EmaxioSidePanel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EcConfig {
    /**
     * The field is an int, so a missing key leaves 0, not null.
     */
    @SerializedName("appId")
    public int appId;

    /**
     * transient keeps this field out of Gson in both directions, so it is only ever set in code
     * and never read from or written to JSON.
     */
    public transient String imageType;

    @SerializedName("loginHeaderText")
    public String loginHeaderText;

    @SerializedName("authFlow")
    public AuthFlow authFlow;

    @SerializedName("qrCode")
    public String qrCode;

    /**
     * Each key of the JSON "eventConfig" object becomes a map key, with its EventConfig as the
     * value. HashMap iteration order need not match the JSON order. The map starts empty, not
     * null, when the key is missing.
     */
    @SerializedName("eventConfig")
    public Map<String, EventConfig> eventConfigMap = new HashMap<>();

    /**
     * Every field is a String, including loginMandatory. A JSON true therefore arrives as the text
     * "true", and callers compare strings.
     */
    public static class AuthFlow {
        @SerializedName("env")
        public String env;
        @SerializedName("loginMandatory")
        public String loginMandatory;
        @SerializedName("launchScreen")
        public String launchScreen;
        @SerializedName("type")
        public String type;
    }

    public static class EventConfig {

        @SerializedName("eventTitle")
        public String eventTitle;
        @SerializedName("imageScreenTitle")
        public String imageScreenTitle;
        @SerializedName("videoScreenTitle")
        public String videoScreenTitle;
        @SerializedName("eventTextDescription")
        public String eventTextDescription;
        @SerializedName("qrCode")
        public String qrCode;
        @SerializedName("eventId")
        public String eventId;
        @SerializedName("trackerId")
        public String trackerId;
        @SerializedName("navigationMenu")
        public List<NavigationMenu> navigationMenu;
        @SerializedName("groupListDataIndexKey")
        public String groupListDataIndexKey;
        /**
         * Two nested LinkedHashMaps keep both the outer and inner keys in JSON order. For example,
         * {"a":{"x":[..],"y":[..]}} gives outer key a, then inner keys x and then y, each holding
         * a list of GroupListData.
         */
        @SerializedName("groupListData")
        public LinkedHashMap<String, LinkedHashMap<String, List<GroupListData>>> groupListData;
        /**
         * The JSON key starts with a capital letter and Gson matches keys case-sensitively, so
         * "attendeesCount" would leave this field null.
         */
        @SerializedName("AttendeesCount")
        public String attendeesCount;
        @SerializedName("listingImage")
        public String listingImage;
        @SerializedName("url")
        public String url;
        @SerializedName("time")
        public String time;
        @SerializedName("handle")
        public String handle;
        @SerializedName("twitterFeedSearchKey")
        public String twitterFeedSearchKey;
        @SerializedName("date")
        public String date;
        @SerializedName("groupId")
        public String groupId;
        @SerializedName("facebookPage")
        public String facebookPage;
        @SerializedName("name")
        public String name;
        @SerializedName("city")
        public String city;
        @SerializedName("registerButtonVisibility")
        public String registerButtonVisibility;
        @SerializedName("alias")
        public String alias;
        @SerializedName("checkAuth")
        public String checkAuth;
        @SerializedName("eventUrl")
        public String eventUrl;
        @SerializedName("categoryId")
        public String categoryId;
        @SerializedName("images")
        public List<Images> images;
        @SerializedName("attendeeCountText")
        public String attendeeCountText;
        /**
         * Filled from the JSON key "videos", not from a key named after the field.
         */
        @SerializedName("videos")
        public List<YoutubeIds> youtubeIds;
        @SerializedName("iconType")
        public String iconType;
        @SerializedName("eventSessionType")
        public String eventSessionType;
        /**
         * Filled from the JSON key "status".
         */
        @SerializedName("status")
        public String ticketStatus;
        @SerializedName("participantType")
        public String participantType;
        @SerializedName("enabledGamifications")
        public String enabledGamifications;
        @SerializedName("enableTracks")
        public String enableTracks;
        @SerializedName("sessionId")
        public String sessionId;
        @SerializedName("sessionQueriesSrollDuration")
        public String sessionQueriesSrollDuration;
        @SerializedName("enableUserCreateSession")
        public String enableUserCreateSession;
        @SerializedName("agendaScreenCardBackgroundColor")
        public String agendaScreenCardBackgroundColor;
        @SerializedName("enableHardCodedTrackerNames")
        public String enableHardCodedTrackerNames;
        @SerializedName("hidePostInDiscussion")
        public String hidePostInDiscussion;
        @SerializedName("agendaType")
        public String agendaType;
        @SerializedName("carouselImageSlider")
        public String carouselImageSlider;
        @SerializedName("surveyId")
        public String surveyId;
        @SerializedName("isAttendeeFormEnabled")
        public String isAttendeeFormEnabled;
        @SerializedName("agendaComingSoonText")
        public String agendaComingSoonText;
        @SerializedName("twitterTimeline")
        public String twitterTimeline;
        @SerializedName("eventSource")
        public String eventSource;
        @SerializedName("homeFeedData")
        public List<EmaxioSidePanel> homeFeedData = new ArrayList<>();

        /**
         * The "webview" and "Register" defaults stay when the key is absent. An explicit JSON null
         * replaces them with null, because Gson sets null on non-primitive fields.
         */
        @SerializedName("webviewType")
        public String webviewType = "webview";
        @SerializedName("ticketButtonText")
        public String ticketButtonText = "Register";

        //        Survey
        @SerializedName("surveyIds")
        public List<String> surveyIds = new ArrayList<>();
        @SerializedName("surveyList")
        public List<Survey> surveyList = new ArrayList<>();
        /**
         * This default is used only when the key is absent.
         */
        @SerializedName("currency")
        public String currency="&#8377";
        @SerializedName("webviewSource")
        public String webviewSource ="internal";

        /**
         * Nested inside EventConfig, so it is referred to as EcConfig.EventConfig.Survey.
         */
        public static class Survey {
            @SerializedName("surveyId")
            public String surveyId;
            @SerializedName("associationId")
            public String associationId;
            @SerializedName("surveyTitle")
            public String surveyTitle;
        }

    }

    /**
     * Declared at EcConfig level, though in this file only EventConfig's navigationMenu uses it.
     */
    public static class NavigationMenu {
        @SerializedName("key")
        public String key;
        @SerializedName("checkAuth")
        public String checkAuth;
        @SerializedName("type")
        public String type;
    }

    public static class Images {
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
    }

    public static class GroupListData {
        public String htmlTitle;
        public String image;
        public String title;
        public String type;
        public String url;
        public String value;
    }

    public static class YoutubeIds {
        /**
         * Filled from the JSON key "youtubeId".
         */
        @SerializedName("youtubeId")
        public String id;
        @SerializedName("title")
        public String title;
    }

    public static class HelpScreen {
        @SerializedName("helpScreenTitle")
        public String helpScreenTitle;
        @SerializedName("helpScreenUsabilityText")
        public String helpScreenUsabilityText;
        @SerializedName("discussionScreenTitle")
        public String discussionScreenTitle;
        @SerializedName("discussionScreenUsabilityText")
        public String discussionScreenUsabilityText;
    }

    /**
     * Several keys here, such as agendaType and enableTracks, also appear in EventConfig. These
     * copies are filled only from the top-level "sessionsScreen" object and are independent of
     * EventConfig's.
     */
    public static class SessionsScreen {
        @SerializedName("agendaTrackTextColor")
        public String agendaTrackTextColor;
        @SerializedName("agendaScreenDateTextColor")
        public String agendaScreenDateTextColor;
        @SerializedName("agendaScreenMonthAndYearTextColor")
        public String agendaScreenMonthAndYearTextColor;
        @SerializedName("agendaScreenTextColor")
        public String agendaScreenTextColor;
        @SerializedName("agendaScreenSessionTitleColor")
        public String agendaScreenSessionTitleColor;
        @SerializedName("agendaScreenCardBackgroundColor")
        public String agendaScreenCardBackgroundColor;
        @SerializedName("agendaType")
        public String agendaType;
        @SerializedName("enableTracks")
        public String enableTracks;
        @SerializedName("enableUserCreateSession")
        public String enableUserCreateSession;
    }

    /**
     * Initialized here, so sessionsScreen is non-null even when the key is missing, whereas
     * helpScreen below has no initializer and stays null.
     */
    @SerializedName("sessionsScreen")
    public SessionsScreen sessionsScreen = new SessionsScreen();

    @SerializedName("helpScreen")
    public HelpScreen helpScreen;

    /**
     * A top-level id, separate from each EventConfig's own surveyId.
     */
    @SerializedName("surveyId")
    public String surveyId;
    /**
     * The JSON key "sessionSurvey" maps each key to a list of strings. The map starts empty.
     */
    @SerializedName("sessionSurvey")
    public Map<String, List<String>> surveyStringListMap = new HashMap<>();
    /**
     * Read from "participantSurvey" with the same shape as the session map. It starts empty when
     * the key is absent.
     */
    @SerializedName("participantSurvey")
    public Map<String, List<String>> participantSurveyListMap = new HashMap<>();



}
