/*
 * Fetches app and event configuration over Volley and spreads the event response into shared
 * singletons. Each fetch fills a ConfigRequestDto, serializes it to JSON with Gson in an
 * AsyncTask, then hands the JSON to ConfigConnectionManager along with listeners that wrap the
 * caller's Callback. On event-config success the listener stores the response in mEventAppConfig,
 * pushes its colours to UIDataManager, copies selected fields into EcConfigManager's EcConfig,
 * sets the navigation menu, notifies the caller and then builds the login type list. The lookup
 * methods read mEventAppConfig, so getSidepanelItem, featureAliasNameIsNotNull, getEventConfig and
 * getLoginTypeList expect a completed event-config fetch.
 */
package meldatro.emaxio.config;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.normelor.common.BaseManager;
import com.normelor.common.UIDataManager;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.common_dto.UIColors;
import com.normelor.utils.Log;

import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.config.io.ConfigConnectionManager;
import meldatro.emaxio.eventconnectsdk.NavigationMenuManager;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.EcConfigManager;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.newlogin.UserSdkManager;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.Collections;
import java.util.List;

public class ConfigManager extends BaseManager {
    /**
     * Last event-config response, null until the event success listener first runs; every lookup
     * method below reads it through the singleton.
     */
    public EventAppConfig mEventAppConfig;
    private static final String TAG = ConfigManager.class.getSimpleName();

    /**
     * Created lazily by getInstance and set back to null by cleanUp, so a later getInstance yields
     * a fresh instance whose mEventAppConfig is null again.
     */
    private static ConfigManager sConfigManager;

    //Gets Instance of ConfigManager
    public static ConfigManager getInstance() {
        if (sConfigManager == null) {
            sConfigManager = new ConfigManager();
        }

        return sConfigManager;
    }

    //Sends config fetch request
    public void fetchConfig(final Context context, final String tag, int selectedEventPos, final Callback<Config> callback) {
        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        // Only the fixed appId is set here; no saved event or app id is read for this request.
        configRequestDto.appId = 1601;

        // doInBackground runs on a worker thread and only serializes the DTO; onPostExecute runs
        // on the main thread, so the network request is started from there with the finished JSON.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String jsonRequest = new com.google.gson.Gson().toJson(configRequestDto);
                Log.d(TAG, "" + jsonRequest);
                return jsonRequest;
            }

            @Override
            protected void onPostExecute(String jsonRequest) {
                super.onPostExecute(jsonRequest);
                ConfigConnectionManager configConnectionManager = new ConfigConnectionManager();
                // A new pair of listeners is built for each call, each capturing this call's
                // callback.
                configConnectionManager.fetchConfig(context, jsonRequest, tag, getConfigSuccessListener(callback), getConfigErrorListener(callback));
            }
        }.execute();
    }

    /*
    Sends request for event config
     */
    public void fetchEventAppConfig(final Context context, final String tag, final Callback<EventAppConfig> callback) {
        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        // Event and app ids come from saved preferences, so a previously chosen event is requested
        // again on the next launch.
        String savedEventID = EcPreferencesManager.getInstance(context)
                .getEventId();

        String savedAppID = EcPreferencesManager.getInstance(context)
                .getAppId();
        // A null or empty saved event id falls back to the fixed default event id, and the log
        // line records which case was taken.
        if (TextUtils.isEmpty(savedEventID)) {
            savedEventID = "202997";
            Log.d(TAG,"buildConfigId"+"202997");
        } else {
            Log.d(TAG,"savedEventID"+ savedEventID);
        }
        String savedAppIdString = String.valueOf(savedAppID);

        // An empty app id string falls back to the same fixed appId that fetchConfig uses.
        if (TextUtils.isEmpty(savedAppIdString)) {
            savedAppIdString = String.valueOf(1601);
        }
        configRequestDto.eventId = savedEventID;
        // Integer.parseInt throws NumberFormatException for a non-numeric saved value, before any
        // AsyncTask or request is started.
        configRequestDto.appId = Integer.parseInt(savedAppIdString);

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String jsonRequest = new com.google.gson.Gson().toJson(configRequestDto);
                Log.d(TAG, "" + jsonRequest);
                return jsonRequest;
            }

            @Override
            protected void onPostExecute(String jsonRequest) {
                super.onPostExecute(jsonRequest);
                ConfigConnectionManager configConnectionManager = new ConfigConnectionManager();
                // The context is handed to the success listener as well as to the connection
                // manager.
                configConnectionManager.fetchEventAppConfig(context, jsonRequest, tag, getEventAppConfigSuccessListener(callback, context), getEventAppConfigErrorListener(callback));
            }
        }.execute();
    }

    /**
     * Copies every colour field from the stored appConfig into a new UIColors and registers it
     * with UIDataManager, so mEventAppConfig and its appConfig must already be set.
     */
    public void setUIColours() {
        // The local variable reads the singleton's field, which is the same object as this
        // instance's field whenever the singleton is the caller.
        EventAppConfig mEventAppConfig = ConfigManager.getInstance().mEventAppConfig;

        UIColors uiColorsDto = new UIColors();
        uiColorsDto.headingTextColour = mEventAppConfig.appConfig.headingTextColour;
        uiColorsDto.subHeadingTextColour = mEventAppConfig.appConfig.subHeadingTextColour;
        uiColorsDto.backgroundColour = mEventAppConfig.appConfig.backgroundColour;
        uiColorsDto.cardColour = mEventAppConfig.appConfig.cardColour;
        uiColorsDto.sidePanelTextColour = mEventAppConfig.appConfig.sidePanelTextColour;
        uiColorsDto.sidePanelColour = mEventAppConfig.appConfig.sidePanelColour;
        uiColorsDto.primaryColour = mEventAppConfig.appConfig.primaryColour;
        uiColorsDto.secondaryColour = mEventAppConfig.appConfig.secondaryColour;
        uiColorsDto.screenTitleColour = mEventAppConfig.appConfig.screenTitleColour;
        uiColorsDto.textOnButtonColour = mEventAppConfig.appConfig.textOnButtonColour;
        uiColorsDto.statusBarColour = mEventAppConfig.appConfig.statusBarColour;
        uiColorsDto.textOnCardColour = mEventAppConfig.appConfig.textOnCardColour;
        // The splash background is copied only when it is a non-empty string; otherwise UIColors
        // keeps whatever default its constructor gives.
        if (mEventAppConfig.appConfig.splashScreen != null &&
                mEventAppConfig.appConfig.splashScreen.backgroundColor != null &&
                !TextUtils.isEmpty(mEventAppConfig.appConfig.splashScreen.backgroundColor)
                ) {
            uiColorsDto.splashScreenBackgroundColor = mEventAppConfig.appConfig.splashScreen.backgroundColor;
        }
        UIDataManager.getInstance().setUIColorsDto(uiColorsDto);
    }

    /**
     * The order inside onResponse matters: the field is stored first because setUIColours reads
     * it, and EcConfig and the navigation menu are filled before the caller is told of success.
     */
    private Response.Listener<EventAppConfig> getEventAppConfigSuccessListener(final Callback<EventAppConfig> callback, final Context context) {
        return new Response.Listener<EventAppConfig>() {
            @Override
            public void onResponse(EventAppConfig eventAppConfig) {
                mEventAppConfig = eventAppConfig;
                Log.d(TAG, "EventConfigNew" + eventAppConfig.appId);
                setUIColours();

                /** Add config in Meldatro EcConfig.java' so that it will be accessible through out the app module */
                EcConfig mEcConfig = EcConfigManager.getInstance().mEcConfig;
                // The EcConfig object is shared and written in place, so other code holding
                // EcConfigManager's mEcConfig sees these values at once.
                mEcConfig.appId = mEventAppConfig.appId;

                // The qrCode is taken from the "checkIn" entry only when that entry exists with a
                // non-empty qrCode; otherwise EcConfig keeps its earlier qrCode.
                if (eventAppConfig.eventConfigMap != null && eventAppConfig.eventConfigMap.get("checkIn") != null &&
                        eventAppConfig.eventConfigMap.get("checkIn").qrCode != null &&
                        !TextUtils.isEmpty(eventAppConfig.eventConfigMap.get("checkIn").qrCode)) {
                    mEcConfig.qrCode = eventAppConfig.eventConfigMap.get("checkIn").qrCode;

                }

                Log.d(TAG, "EcConfig.appId" + mEcConfig.appId);

                // putAll merges rather than replaces: if an earlier response held keys "a" and "b"
                // and this one holds only "b", EcConfig ends with the old "a" and the new "b".
                if (mEventAppConfig.eventConfigMap != null && !mEventAppConfig.eventConfigMap.isEmpty())
                    mEcConfig.eventConfigMap.putAll(mEventAppConfig.eventConfigMap);
                if (mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.surveyStringListMap != null && !mEventAppConfig.appConfig.surveyStringListMap.isEmpty())
                    mEcConfig.surveyStringListMap.putAll(mEventAppConfig.appConfig.surveyStringListMap);
                if (mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.participantSurveyListMap != null && !mEventAppConfig.appConfig.participantSurveyListMap.isEmpty())
                    mEcConfig.participantSurveyListMap.putAll(mEventAppConfig.appConfig.participantSurveyListMap);
                if (mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.surveyId != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.surveyId))
                    mEcConfig.surveyId = mEventAppConfig.appConfig.surveyId;
                if (mEventAppConfig.appConfig != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.loginHeaderText))
                    mEcConfig.loginHeaderText = mEventAppConfig.appConfig.loginHeaderText;
                // The AuthFlow built here is assigned to mEcConfig so the login flow is shared.
                if (mEventAppConfig.appConfig != null && mEventAppConfig.appConfig.authFlow != null && mEventAppConfig.appConfig.authFlow.type != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.authFlow.type)) {
                    // A fresh AuthFlow carrying only the type is built, so other authFlow fields
                    // from the response are not copied into EcConfig.
                    EcConfig.AuthFlow authFlow = new EcConfig.AuthFlow();
                    authFlow.type = mEventAppConfig.appConfig.authFlow.type;
                    mEcConfig.authFlow = authFlow;
                }

                // The help screen is replaced on every response; when the response has a help
                // screen, a null or empty title or usability text is stored as an empty string.
                mEcConfig.helpScreen = new EcConfig.HelpScreen();
                if (mEventAppConfig.appConfig.helpScreen != null) {
                    if ((mEventAppConfig.appConfig.helpScreen.helpScreenTitle != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.helpScreen.helpScreenTitle)))

                        mEcConfig.helpScreen.helpScreenTitle = mEventAppConfig.appConfig.helpScreen.helpScreenTitle;
                    else mEcConfig.helpScreen.helpScreenTitle = "";

                    if ((mEventAppConfig.appConfig.helpScreen.helpScreenUsabilityText != null && !TextUtils.isEmpty(mEventAppConfig.appConfig.helpScreen.helpScreenUsabilityText)))
                        mEcConfig.helpScreen.helpScreenUsabilityText = mEventAppConfig.appConfig.helpScreen.helpScreenUsabilityText;
                    else mEcConfig.helpScreen.helpScreenUsabilityText = "";
                }
                List<EmaxioSidePanel> sidePanel = eventAppConfig.sidePanel;
                // The side panel list is passed as received, null included, to the navigation
                // menu.
                NavigationMenuManager.getInstance().setNavigationMenuItemList(sidePanel);
                // The caller hears of the config once, after EcConfig and the navigation menu are
                // filled in.
                callback.onSuccess(eventAppConfig);
                // Runs only after the caller's onSuccess has returned, so the login type list is
                // built from config that is already stored.
                UserSdkManager.getInstance().constructLoginTypeList();
            }
        };
    }

    /**
     * Volley failures reach the caller wrapped in a MeldatroError through onError; the stored
     * config and EcConfig are left untouched.
     */
    private Response.ErrorListener getEventAppConfigErrorListener(final Callback<EventAppConfig> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new MeldatroError(error));
            }
        };
    }

    //Handles success response
    private Response.Listener<Config> getConfigSuccessListener(final Callback<Config> callback) {
        return new Response.Listener<Config>() {
            @Override
            public void onResponse(Config configDto) {
            }
        };
    }

    //Handles failure response
    private Response.ErrorListener getConfigErrorListener(final Callback<Config> callback) {
        // Wraps the VolleyError the same way as the event-config error listener.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Linear scan that returns the first side panel item whose key equals the given key, or null
     * when none matches; for example items keyed "home" and "agenda" with key "agenda" return the
     * second.
     */
    public EmaxioSidePanel getSidepanelItem(String key) {
        List<EmaxioSidePanel> emaxioSidePanelList = mEventAppConfig.sidePanel;
        EmaxioSidePanel emaxioSidePanel = null;
        for (EmaxioSidePanel mEmaxioSidePanel : emaxioSidePanelList) {
            if (mEmaxioSidePanel.key.equals(key)) {
                emaxioSidePanel = mEmaxioSidePanel;
                break;
            }
        }
        return emaxioSidePanel;
    }

    /**
     * Returns the launch screen from the auth flow, or an empty string when the config, appConfig,
     * authFlow or launchScreen is missing or empty.
     */
    public String getLaunchScreen() {
        String launchScreen = "";
        if (mEventAppConfig != null &&
                mEventAppConfig.appConfig != null &&
                mEventAppConfig.appConfig.authFlow != null &&
                mEventAppConfig.appConfig.authFlow.launchScreen != null
                && !mEventAppConfig.appConfig.authFlow.launchScreen.isEmpty())
            launchScreen = mEventAppConfig.appConfig.authFlow.launchScreen;
        return launchScreen;
    }

    /**
     * Looks up the event config entry named by the menu's type and returns its alias, or an empty
     * string when the config, the entry, the type or the alias is missing or empty.
     */
    public String getAppFeaturesName(EcConfig.NavigationMenu navigationMenu) {
        String eventConfigName= "";
        if(mEventAppConfig != null &&
                mEventAppConfig.eventConfigMap != null &&
                !mEventAppConfig.eventConfigMap.isEmpty() &&
                navigationMenu != null &&
                navigationMenu.type != null &&
                !navigationMenu.type.isEmpty() &&
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navigationMenu.type) != null &&
                ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navigationMenu.type).alias != null &&
                !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navigationMenu.type).alias)){
            // An alias ending in an underscore is cut at its first underscore: "Agenda_" gives
            // "Agenda" and "My_Agenda_" gives "My", while "My_Agenda" is returned whole.
            if (ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(navigationMenu.type).alias.endsWith("_")) {
                eventConfigName = ConfigManager.getInstance().mEventAppConfig.
                        eventConfigMap.get(navigationMenu.type).alias.split("_")[0];
            } else {
                eventConfigName = ConfigManager.getInstance().mEventAppConfig.
                        eventConfigMap.get(navigationMenu.type).alias;
            }
        }
        return eventConfigName;
    }

    /**
     * Expects an entry for featureName to exist in a loaded config, so callers check
     * isConfigMapNotNull first; it is true only for a non-empty alias.
     */
    public boolean featureAliasNameIsNotNull(String featureName) {
        return ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(featureName).alias != null &&
                !TextUtils.isEmpty(ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(featureName).alias) ;
    }

    /**
     * True only when a config is loaded, it has an event config map and that map holds an entry
     * for featureName.
     */
    public boolean isConfigMapNotNull(String featureName) {
      return ConfigManager.getInstance().mEventAppConfig != null &&
              ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null &&
              ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(featureName) != null;
    }

    public EcConfig.EventConfig getEventConfig(String featureName) {
        // Returns null when the loaded map has no entry for featureName.
        return ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(featureName);
    }
    /*
    Returns the loginType list
     */
    public List<EventAppConfig.AppConfig.LoginScreenTypes> getLoginTypeList() {
        // A missing login type list comes back as Collections.EMPTY_LIST, which is immutable, so
        // callers may iterate it but not add to it.
        List<EventAppConfig.AppConfig.LoginScreenTypes> loginScreenTypes = mEventAppConfig.appConfig.loginScreenTypes;
        if (loginScreenTypes == null) {
            return Collections.EMPTY_LIST;
        } else {
            return loginScreenTypes;
        }
    }

    @Override
    public void cleanUp() {
        // Only the static reference is dropped; code still holding the old instance keeps its
        // config, and EcConfig and UIDataManager keep what was copied into them.
        sConfigManager = null;
    }
}
