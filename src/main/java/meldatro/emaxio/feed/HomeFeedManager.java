/*
 * Builds the home feed for the current event and fetches participant data for it. Each public
 * fetch method reads the access token and event id from EcPreferencesManager, then serializes a
 * request DTO to JSON with Gson on an AsyncTask worker thread. It then hands that JSON to a new
 * HomeFeedConnectionManager, together with Volley success and error listeners that forward results
 * to the caller's Callback. The feed response is kept in mFeedResponseDto, and
 * constructHomeFeedData turns it into the ordered homeFeedItems list, following the "feed" entry
 * of ConfigManager's event app config. Because constructHomeFeedData reads mFeedResponseDto, the
 * cards that depend on the response appear only after a feed response has been stored.
 */
package meldatro.emaxio.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.EventsDetailDto;
import com.normelor.common.BaseManager;
import com.normelor.common_dto.EmaxioSidePanel;
import com.normelor.utils.Log;
import com.google.gson.Gson;

import meldatro.emaxio.config.ConfigManager;
import meldatro.emaxio.config.dto.EventAppConfig;
import meldatro.emaxio.eventconnectsdk.io.Callback;
import meldatro.emaxio.eventconnectsdk.io.MeldatroError;
import meldatro.emaxio.eventconnectsdk.io.dto.EcConfig;
import meldatro.emaxio.eventconnectsdk.participants.dto.ParticipantsDetailsResponseDto;
import meldatro.emaxio.feed.io.HomeFeedConnectionManager;
import meldatro.emaxio.feed.io.dto.AppFeaturesCardDto;
import meldatro.emaxio.feed.io.dto.HomeFeedRequestDto;
import meldatro.emaxio.feed.io.dto.HomeFeedResponseDto;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeRequest;
import meldatro.emaxio.feed.io.dto.ParticipantsByTypeResponse;
import meldatro.emaxio.feed.io.dto.ParticipantsDetailsRequestDto;
import meldatro.emaxio.feed.io.dto.RegistrationCountCardDto;
import meldatro.emaxio.feed.io.dto.SwipeCardDto;
import meldatro.emaxio.util.EcPreferencesManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFeedManager extends BaseManager {
    public static final String TAG = "HomeFeedManager";
    /**
     * Created lazily by getInstance, so every caller that goes through getInstance shares the same
     * mFeedResponseDto and homeFeedItems.
     */
    private static HomeFeedManager sManager;
    /**
     * Starts as an empty response, so constructHomeFeedData can run before any fetch. Each
     * successful feed response replaces it whole.
     */
    public HomeFeedResponseDto mFeedResponseDto = new HomeFeedResponseDto();
    /**
     * A raw list that mixes card objects of several types, in the order given by the configured
     * homeFeedData. Event updates are added one item each, while the participant type list goes in
     * as a single element.
     */
    public List homeFeedItems = new ArrayList();

    /**
     * Creates the instance on first call and returns that same instance afterwards.
     */
    public static HomeFeedManager getInstance() {
        if (sManager == null) {
            sManager = new HomeFeedManager();
        }
        return sManager;
    }

    /**
     * The anonymous AsyncTask keeps the context and callback until it finishes, and the lint
     * warning about that is silenced here.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchHomeFeedResponse(final Context context, final Callback<HomeFeedResponseDto> homeFeedResponseCallback) {
        final HomeFeedRequestDto homeFeedRequestDto = new HomeFeedRequestDto();
        homeFeedRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        homeFeedRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        // The app id is a fixed number here, whereas fetchListOfParticipantsTypeFromUrl reads it
        // from preferences.
        homeFeedRequestDto.appId = 1601;
        // Only the Gson serialization runs on the worker thread. onPostExecute runs on the main
        // thread and starts the network request from there.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String requestJson = gson.toJson(homeFeedRequestDto);
                Log.d(TAG, "HomeFeedResponse:= " + requestJson);
                return requestJson;
            }

            @Override
            protected void onPostExecute(String requestJson) {
                super.onPostExecute(requestJson);
                HomeFeedConnectionManager homeFeedConnectionManager = new HomeFeedConnectionManager();
                // On success the response goes through getHomeFeedResponseSuccessListener, which
                // stores it and rebuilds the feed before the caller is told.
                homeFeedConnectionManager.fetchHomeFeedResponseFromUrl(context, requestJson, getHomeFeedResponseSuccessListener(homeFeedResponseCallback, context), getHomeFeedResponseFailureListener(homeFeedResponseCallback), TAG);
            }
        }.execute();
    }

    private Response.Listener<HomeFeedResponseDto> getHomeFeedResponseSuccessListener(final Callback<HomeFeedResponseDto> homeFeedResponseSuccess, final Context context) {
        return new Response.Listener<HomeFeedResponseDto>() {
            @Override
            public void onResponse(HomeFeedResponseDto feedResponseDto) {

                // Stored before constructHomeFeedData is called, because that method reads
                // eventDetails and the update and participant lists from this field.
                mFeedResponseDto = feedResponseDto;
                // An EventsDetailDto with an empty Event is built and published even when the
                // response has no eventDetails.
                EventsDetailDto eventsDetailDto = new EventsDetailDto();
                eventsDetailDto.events = new Event();
                // The event fields are copied only when the response carries eventDetails, as
                // constructHomeFeedData also tolerates a null eventDetails.
                if (mFeedResponseDto.eventDetails != null) {
                    eventsDetailDto.events.eventSessionType = mFeedResponseDto.eventDetails.eventSessionType;
                    eventsDetailDto.events.isAttendeeFormEnabled = mFeedResponseDto.eventDetails.isAttendeeFormEnabled;
                    eventsDetailDto.events.currency = mFeedResponseDto.eventDetails.currency;
                    eventsDetailDto.events.title = mFeedResponseDto.eventDetails.title;
                    eventsDetailDto.events.largeImage = mFeedResponseDto.eventDetails.image;
                    eventsDetailDto.events.url = mFeedResponseDto.eventDetails.url;
                    eventsDetailDto.events.textDescription = mFeedResponseDto.eventDetails.textDescription;
                }
                // This runs before imagesList is assigned below. The "eventCard" item is the same
                // eventDetails object, so it still carries the images once the next block has run.
                constructHomeFeedData();

                // The images come from the "eventDetailsCard" entry, which is checked before it
                // is read.
                if ((mFeedResponseDto.eventDetails != null) && (ConfigManager.getInstance().mEventAppConfig != null) && (ConfigManager.getInstance().mEventAppConfig.eventConfigMap != null) && (ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("eventDetailsCard") != null) && (ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("eventDetailsCard").images != null)) {
                    mFeedResponseDto.eventDetails.imagesList = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("eventDetailsCard").images;
                }

                // Keyed by the stored event id, which overwrites any earlier entry for the same
                // event in EventsManger's shared map.
                EventsManger.getInstance().eventsDetailDtoMap.put(EcPreferencesManager.getInstance(context).getEventId(), eventsDetailDto);
                // The caller receives the same object that is now held in mFeedResponseDto.
                homeFeedResponseSuccess.onSuccess(feedResponseDto);
            }
        };
    }

    private Response.ErrorListener getHomeFeedResponseFailureListener(final Callback<HomeFeedResponseDto> homeFeedResponseFailure) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each Volley failure reaches the caller wrapped in a MeldatroError.
                homeFeedResponseFailure.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Unlike the other two fetch methods, this one takes its app id and event id from preferences
     * through the fallback helpers below.
     */
    public void fetchListOfParticipantsTypeFromUrl(final Context context, final Callback<ParticipantsByTypeResponse> participantsByTypeResponseCallback) {
        final ParticipantsByTypeRequest participantsByTypeRequest = new ParticipantsByTypeRequest();
        participantsByTypeRequest.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        // When the stored app id is empty, getAppId returns "1601", which parses to 1601. A stored
        // id that is not empty and not numeric makes Integer.parseInt throw NumberFormatException
        // here, before any request starts.
        participantsByTypeRequest.appId = Integer.parseInt(getAppId(EcPreferencesManager.getInstance(context).getAppId()));
        participantsByTypeRequest.eventId = getEventId(EcPreferencesManager.getInstance(context).getEventId());
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String requestJson = gson.toJson(participantsByTypeRequest);
                Log.d(TAG, "" + requestJson);
                return requestJson;
            }

            @Override
            protected void onPostExecute(String requestJson) {
                super.onPostExecute(requestJson);
                HomeFeedConnectionManager homeFeedConnectionManager = new HomeFeedConnectionManager();
                homeFeedConnectionManager.fetchPartcipantsTypeList(context, requestJson, getParticipantsByTypeResponseResponse(participantsByTypeResponseCallback, context), getParticipantsByTypeErrorResponse(participantsByTypeResponseCallback), TAG);
            }
        }.execute();

    }

    /**
     * Passes the parsed response straight to the caller without touching any state on the manager.
     */
    private Response.Listener<ParticipantsByTypeResponse> getParticipantsByTypeResponseResponse(final Callback<ParticipantsByTypeResponse> participantsByTypeRequestCallback, Context context) {
        return new Response.Listener<ParticipantsByTypeResponse>() {
            @Override
            public void onResponse(ParticipantsByTypeResponse participantsByTypeResponse) {
                participantsByTypeRequestCallback.onSuccess(participantsByTypeResponse);
            }
        };
    }

    private Response.ErrorListener getParticipantsByTypeErrorResponse(final Callback<ParticipantsByTypeResponse> participantsByTypeResponseCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                participantsByTypeResponseCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * participantType is copied into the request as given. The event id comes from preferences
     * with no fallback, and the app id is the same fixed number as in the feed request.
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchParticipantsDetailsFromUrl(final Context context, final String participantType, final Callback<ParticipantsDetailsResponseDto> participantsDetailsDtoCallback) {
        final ParticipantsDetailsRequestDto detailsRequestDto = new ParticipantsDetailsRequestDto();
        detailsRequestDto.accessToken = EcPreferencesManager.getInstance(context).getAccessToken();
        detailsRequestDto.eventId = EcPreferencesManager.getInstance(context).getEventId();
        detailsRequestDto.participantType = participantType;
        detailsRequestDto.appId = 1601;
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String requestJson = gson.toJson(detailsRequestDto);
                Log.d(TAG, "HomeFeedResponse:= " + requestJson);
                return requestJson;
            }

            @Override
            protected void onPostExecute(String requestJson) {
                super.onPostExecute(requestJson);
                HomeFeedConnectionManager homeFeedConnectionManager = new HomeFeedConnectionManager();
                // Unlike the other two requests, this call passes no TAG argument.
                homeFeedConnectionManager.fetchPartcipantsDetails(context, requestJson, getParticipantsDetailsResponseListener(participantsDetailsDtoCallback), getParticipantsDetailsErrorListener(participantsDetailsDtoCallback));
            }
        }.execute();

    }

    private Response.Listener<ParticipantsDetailsResponseDto> getParticipantsDetailsResponseListener(final Callback<ParticipantsDetailsResponseDto> responseDtoCallback) {
        return new Response.Listener<ParticipantsDetailsResponseDto>() {
            @Override
            public void onResponse(ParticipantsDetailsResponseDto response) {
                responseDtoCallback.onSuccess(response);
            }
        };
    }

    private Response.ErrorListener getParticipantsDetailsErrorListener(final Callback<ParticipantsDetailsResponseDto> responseDtoCallback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                responseDtoCallback.onError(new MeldatroError(volleyError));
            }
        };
    }

    /**
     * Returns the navigation menu of the "feed" config entry, or an immutable empty list when that
     * menu is null. It expects mEventAppConfig and its "feed" entry to exist.
     */
    public List<EcConfig.NavigationMenu> getMenuItemList(Context context) {
        List<EcConfig.NavigationMenu> menuList = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get("feed").navigationMenu;
        if (menuList == null) {
            return Collections.emptyList();
        }
        return menuList;
    }

    /**
     * Returns 0 until constructHomeFeedData has added items.
     */
    public int getHomeFeedlistSize() {
        return homeFeedItems.size();
    }

    /**
     * Turns each configured homeFeedData entry into zero or more feed items, in config order. Keys
     * that match no case add nothing.
     */
    public void constructHomeFeedData() {
        EventAppConfig eventAppConfig = ConfigManager.getInstance().mEventAppConfig;
        // A new list is assigned rather than the old one cleared, so code still holding the
        // previous list keeps the previous contents.
        homeFeedItems = new ArrayList();
        List<EmaxioSidePanel> homeFeedDataList = getHomeFeedData(eventAppConfig, "feed");
        for (EmaxioSidePanel emaxioHomeFeedData : homeFeedDataList) {
            // This is a switch on a String, so an entry with a null key throws
            // NullPointerException.
            switch (emaxioHomeFeedData.key) {
                case "videos":
                case "images":
                // All three keys produce a swipe card. Its alias and categoryId are looked up in
                // the config map by the entry's type, not by its key.
                case "swipeData": {
                    SwipeCardDto swipeCardDto = new SwipeCardDto();
                    swipeCardDto.type = emaxioHomeFeedData.key;
                    swipeCardDto.alias = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(emaxioHomeFeedData.type).alias;
                    swipeCardDto.categoryId = ConfigManager.getInstance().mEventAppConfig.eventConfigMap.get(emaxioHomeFeedData.type).categoryId;
                    swipeCardDto.value = emaxioHomeFeedData.key;
                    swipeCardDto.duration = emaxioHomeFeedData.swipeCardImageDuration;
                    homeFeedItems.add(swipeCardDto);
                    break;
                }
                // Besides adding one AppFeaturesCardDto, this case writes imageType and
                // lineIconColor onto the shared config object, where other readers of
                // ConfigManager see them.
                case "navigationMenuCard": {
                    Log.d(TAG, "==" + emaxioHomeFeedData.navigationMenuImageType);
                    ConfigManager.getInstance().mEventAppConfig.imageType = emaxioHomeFeedData.navigationMenuImageType;
                    ConfigManager.getInstance().mEventAppConfig.lineIconColor = emaxioHomeFeedData.lineIconImageColor;
                    homeFeedItems.add(new AppFeaturesCardDto());
                    break;
                }
                // The card is left out when the response had no eventDetails, which includes the
                // initial empty response.
                case "eventCard": {
                    if (mFeedResponseDto.eventDetails != null) {
                        homeFeedItems.add(mFeedResponseDto.eventDetails);
                    }
                    break;
                }
                // The count placed on this card is a fixed string and is not taken from the
                // response.
                case "attendeeRegistrationCountCard": {
                    RegistrationCountCardDto registrationCountCardDto = new RegistrationCountCardDto();
                    registrationCountCardDto.registrationCount = "100";
                    homeFeedItems.add(registrationCountCardDto);
                    break;
                }
                // With two updates in the response, two separate items are appended at this
                // position.
                case "eventUpdatesNotifiactionCard": {
                    if (mFeedResponseDto.eventUpdates != null) {
                        homeFeedItems.addAll(mFeedResponseDto.eventUpdates);
                    }
                    break;

                }
                // Left out when the list is null or empty. Otherwise the whole list is added as
                // one card.
                case "participantSummaryCard": {
                    if (mFeedResponseDto.participantTypes != null && !mFeedResponseDto.participantTypes.isEmpty()) {
                        homeFeedItems.add(mFeedResponseDto.participantTypes);
                    }
                    break;
                }
            }
        }
    }


    /**
     * The key argument is used only for the isConfigMapNotNull check, and the body always reads
     * the "feed" entry. Returns an empty list when that check fails or when homeFeedData is null
     * or empty, so the build loop adds nothing.
     */
    private List<EmaxioSidePanel> getHomeFeedData(EventAppConfig eventAppConfig, String key) {
        if (ConfigManager.getInstance().isConfigMapNotNull(key)) {
            if (eventAppConfig.eventConfigMap.get("feed").homeFeedData != null && !eventAppConfig.eventConfigMap.get("feed").homeFeedData.isEmpty()) {
                return eventAppConfig.eventConfigMap.get("feed").homeFeedData;
            } else {
                return Collections.emptyList();
            }
        } else {
            return Collections.emptyList();
        }
    }


    // Falls back to a default event id when none is stored
    private String getEventId(String eventId) {
        // TextUtils.isEmpty treats null and "" the same, so either one yields the default.
        return TextUtils.isEmpty(eventId) ? "202997" : eventId;
    }

    // Falls back to a default app id when none is stored
    private String getAppId(String appId) {
        // Returns a String so the caller can pass it to Integer.parseInt. For example, null gives
        // "1601", which parses to 1601.
        return TextUtils.isEmpty(appId) ? String.valueOf(1601) : appId;
    }

    /**
     * Resets nothing, so mFeedResponseDto and homeFeedItems on the shared instance keep their
     * values after cleanUp.
     */
    @Override
    public void cleanUp() {

    }


}
