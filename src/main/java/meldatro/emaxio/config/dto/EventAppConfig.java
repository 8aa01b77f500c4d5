/*
 * Describes the JSON shape of an event app configuration for Gson: each @SerializedName field
 * takes the value of the named key, and the nested static classes model nested objects and list
 * elements, most of them reached through AppConfig. Gson skips transient fields both when reading
 * and when writing, so those fields keep their initializer or whatever value is set after parsing.
 * The classes have implicit no-arg constructors, so field initializers act as defaults that stay
 * in place when a key is missing from the response. Flag-like values such as loginMandatory,
 * showWalkthrough and Terms.enabled are typed String, so callers compare text, not booleans.
 */
package meldatro.emaxio.config.dto;

import com.normelor.common_dto.EmaxioSidePanel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventAppConfig {

    /**
     * The keys are whatever names the eventConfig JSON object carries. The map starts empty, so a
     * missing key gives an empty map instead of null.
     */
    @SerializedName("eventConfig")
    public Map<String, EcConfig.EventConfig> eventConfigMap = new HashMap<>();

    @SerializedName("appConfig")
    public AppConfig appConfig;

    @SerializedName("eventId")
    public String eventId;

    /**
     * This is a primitive int, so it stays 0 when the key is absent.
     */
    @SerializedName("appId")
    public int appId;

    @SerializedName("sidePanel")
    public List<EmaxioSidePanel> sidePanel;

    /**
     * Because the field is transient, Gson never reads or writes it. The default colour holds
     * unless code sets the field after parsing.
     */
    public transient String lineIconColor = "#212121";

    /**
     * This field is also transient, so it is null after parsing.
     */
    public transient String imageType;

    /**
     * Every field is kept as the raw string sent, including loginMandatory.
     */
    public static class AuthFlow {

        @SerializedName("env")
        public String env;

        @SerializedName("type")
        public String type;

        @SerializedName("loginMandatory")
        public String loginMandatory;

        @SerializedName("launchScreen")
        public String launchScreen;
    }

    public static class Sponsors{
        @SerializedName("title")
        public String title;

        @SerializedName("image")
        public String image;

        @SerializedName("url")
        public String url;
    }

    public static class Awards{
        @SerializedName("title")
        public String title;

        @SerializedName("image")
        public String image;

        @SerializedName("url")
        public String url;
    }


    /**
     * Holds theme colours, screen settings, surveys and lists for the app. Each colour is stored
     * exactly as sent, with no parsing or checking here.
     */
    public static class AppConfig{

        @SerializedName("primaryColour")
        public String primaryColour;

        @SerializedName("fontColour")
        public String fontColour;

        @SerializedName("secondaryColour")
        public String secondaryColour;

        @SerializedName("cardColour")
        public String cardColour;

        @SerializedName("backgroundColour")
        public String backgroundColour;

        @SerializedName("textOnCardColour")
        public String textOnCardColour;

        @SerializedName("textOnButtonColour")
        public String textOnButtonColour;

        @SerializedName("headingTextColour")
        public String headingTextColour;

        @SerializedName("subHeadingTextColour")
        public String subHeadingTextColour;

        @SerializedName("statusBarColour")
        public String statusBarColour;

        @SerializedName("sidePanelTextColour")
        public String sidePanelTextColour;

        @SerializedName("sidePanelColour")
        public String sidePanelColour;

        /**
         * The JSON key logoImage fills the field named loginImage. If either side is renamed
         * without the other, the value quietly stays null.
         */
        @SerializedName("logoImage")
        public String loginImage;

        @SerializedName("showWalkthrough")
        public String showWalkthrough;

        @SerializedName("skipTextColour")
        public String skipTextColour;

        @SerializedName("theme")
        public String theme;

        @SerializedName("splashScreen")
        public SplashScreen splashScreen;

        @SerializedName("tracksCategories")
        @Expose
        public List<TracksCategories> tracksCategories;

        @SerializedName("authFlow")
        public AuthFlow authFlow;

        @SerializedName("ticketButtonText")
        public String ticketButtonText;

        @SerializedName("terms")
        public Terms terms;

        /**
         * Filled from the multiEventTickets key.
         */
        @SerializedName("multiEventTickets")
        public List<MultiEventTickets> hardCodedMultipleEventsList;

        @SerializedName("multipleCallToActionList")
        public List<MultipleCallToActionList> multipleCallToActionList;

        /**
         * Elements are built as Config.Sponsors, so that class's fields, not those of the nested
         * Sponsors above, decide which keys are kept.
         */
        @SerializedName("sponsors")
        public List<Config.Sponsors> sponsors;

        @SerializedName("awards")
        public List<EventAppConfig.Awards> awards;

        /**
         * Typed as EcConfig.HelpScreen, not as the HelpScreen class nested below.
         */
        @SerializedName("helpScreen")
        public EcConfig.HelpScreen helpScreen;

        @SerializedName("loginHeaderText")
        public String loginHeaderText;

        @SerializedName("shouldShowWalkthroughVideo")
        public String shouldShowWalkthroughVideo;

        @SerializedName("googleAnalyticsPropertyID")
        public String googleAnalyticsPropertyID;

        /**
         * Starts as an empty list, so an absent key leaves an empty list instead of null.
         */
        @SerializedName("exhibitorsSurvey")
        public List<String> exhibitorsSurvey = new ArrayList<>();

        @SerializedName("viewUserProfile")
        public ViewUserProfile viewUserProfile;

        @SerializedName("loginScreenTypes")
        public List<LoginScreenTypes> loginScreenTypes;

        @SerializedName("appLauncherIcon")
        public String appLauncherIcon;

        /**
         * Read from the sessionSurvey key. Each map key maps to a list of strings.
         */
        @SerializedName("sessionSurvey")
        public Map<String, List<String>> surveyStringListMap = new HashMap<>();

        @SerializedName("surveyId")
        public String surveyId;

        /**
         * Read from the participantSurvey key, in the same map-of-lists shape as
         * surveyStringListMap.
         */
        @SerializedName("participantSurvey")
        public Map<String, List<String>> participantSurveyListMap = new HashMap<>();

        @SerializedName("appLevelSurvey")
        public AppLevelSurvey appLevelSurvey;

        @SerializedName("walkThrough")
        public List<WalkthroughList> walkthroughList;

        /**
         * These three text defaults are what the app holds when the response leaves the keys out.
         */
        @SerializedName("loginAlertDialogTitle")
        public String loginAlertDialogTitle = "Login Mandatory";

        @SerializedName("loginAlertDialogDescription")
        public String loginAlertDialogDescription = "Kindly login to use this app feature.";

        @SerializedName("viewDetailsButtonText")
        public String viewDetailsButtonText = "About Event";

        @SerializedName("screenTitle")
        public String screenTitle;

        @SerializedName("screenTitleColour")
        public String screenTitleColour;

        @SerializedName("delayInListingImage")
        public String delayInListingImage;


        public static class MultipleCallToActionList {

            @SerializedName("redirectUrl")
            public String redirectUrl;

            @SerializedName("callToActiontitle")
            public String callToActiontitle;
        }

        public static class LoginScreenTypes {

            @SerializedName("key")
            public String key;
        }

        public static class ViewUserProfile {

            @SerializedName("showUserProfileWebview")
            public String showUserProfileWebview;
        }

        public static class HelpScreen {

            @SerializedName("helpScreenTitle")
            public SerializedName helpScreenTitle;

            @SerializedName("helpScreenUsabilityText")
            public String helpScreenUsabilityText;
        }


        public static class MultiEventTickets {

            @SerializedName("name")
            public String name;

            /**
             * Read from the JSON key id.
             */
            @SerializedName("id")
            public String eventId;

            @SerializedName("city")
            public String city;

            /**
             * This default is used only when the ticket JSON has no currency key.
             */
            @SerializedName("currency")
            public String currency = "&#8377";

            @SerializedName("eventUrl")
            public String eventUrl;

            @SerializedName("listingImage")
            public String listingImage;

            @SerializedName("eventTextDescription")
            public String eventTextDescription;

            @SerializedName("eventSessionType")
            public String eventSessionType;

            @SerializedName("isAttendeeFormEnabled")
            public String isAttendeeFormEnabled;


            @SerializedName("images")
            public String[] images;
        }

        public static class WalkthroughList {
            @SerializedName("title")
            public String title;

            @SerializedName("type")
            public String type;

            @SerializedName("url")
            public String url;

            @SerializedName("youtubeId")
            public String youtubeId;
        }

        public static class SplashScreen {
            @SerializedName("screenType")
            public String screenType;

            /**
             * Read from the imageUrl key.
             */
            @SerializedName("imageUrl")
            public String image;

            /**
             * The delay is kept as a string, not a number.
             */
            @SerializedName("delay")
            public String delay;

            @SerializedName("backgroundColor")
            public String backgroundColor;

            @SerializedName("scaleType")
            public String imageScaleType = "";
        }

        public static class Tracks {

            @SerializedName("id")
            @Expose
            public String id;

            @SerializedName("tagColor")
            @Expose
            public String tagColor;

            @SerializedName("tagName")
            @Expose
            public String tagName;

            //Transient
            public transient String trackerBackgroundColor;

            /**
             * Like trackerBackgroundColor above, these transient fields are skipped by Gson and
             * are null after parsing.
             */
            public transient String tracksItemDay;

            public transient String tracksItemMonthAndYear;
        }

        public static class TracksCategories {

            @SerializedName("categoryName")
            @Expose
            public String categoryName;

            @SerializedName("tracks")
            @Expose
            public List<Tracks> tracks;
        }

        public static class AppLevelSurvey {
            /**
             * Filled from the surveyList key, and stays an empty list when that key is absent.
             */
            @SerializedName("surveyList")
            public List<String> surveyIds = new ArrayList<>();
        }

        public static class Terms {
            @SerializedName("enabled")
            public String enabled;

            @SerializedName("url")
            public String url;
        }

    }
}
