package com.meldatro.meldatro_eventslisting_sdk.events;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.meldatro.meldatro_eventslisting_sdk.common.BaseManager;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.CityNamesResponseDto;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.EventsDetailDto;
import com.meldatro.meldatro_eventslisting_sdk.events.dto.OrganizerEventsDto;
import com.normelor.R;
import com.normelor.communication.BaseCommunicationManager;
import com.normelor.communication.dto.BuyTicketDataDto;
import com.normelor.utils.GsonRequest;
import com.normelor.utils.VolleyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The event-listing module's manager: downloads an organizer's events (narrowed to the chosen
 * city) and the cities they take place in, keeps the details of every event loaded, and holds the
 * listeners through which a ticket purchase is handed to the ticketing flow.
 */
public class EventsManger extends BaseManager {

    private static EventsManger sEventsManger;

    /** The details of the events loaded so far, by event id. */
    public Map<String, EventsDetailDto> eventsDetailDtoMap = new HashMap<>();

    /** Takes a chosen event on to buying tickets. */
    public EventListingCallBackListener mEventListingCallBackListener;

    /** Tells the payment flow what it needs to know of an event, such as its currency. */
    public BaseCommunicationManager.PaymentCallBackListener mPaymentCallBackListener;

    /** The city filter: the city the organizer's events are narrowed to, empty for all. */
    public String mSelectedCity = "";

    public static synchronized EventsManger getInstance() {
        if (sEventsManger == null) {
            sEventsManger = new EventsManger();
        }
        return sEventsManger;
    }

    public void downloadOrganizerEvents(Context context, String organizerId,
                                        final DownloadOrganizerEventsListener listener, String tag) {
        JsonObject body = new JsonObject();
        body.addProperty("organizerId", organizerId);
        body.addProperty("city", mSelectedCity);
        GsonRequest<OrganizerEventsDto> request = new GsonRequest<OrganizerEventsDto>(context, Request.Method.POST,
                context.getString(R.string.base_url_live_emaxio) + context.getString(R.string.get_organizer_events),
                OrganizerEventsDto.class, null, body.toString(), new Response.Listener<OrganizerEventsDto>() {
            @Override
            public void onResponse(OrganizerEventsDto response) {
                if (response != null && response.allEvents != null) {
                    for (OrganizerEventsDto.AllEvents collection : response.allEvents) {
                        for (Event event : collection.events) {
                            EventsDetailDto eventsDetailDto = new EventsDetailDto();
                            eventsDetailDto.events = event;
                            eventsDetailDtoMap.put(event.id, eventsDetailDto);
                        }
                    }
                }
                listener.onOrganizerEventsDownloaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onOrganizerEventsDownloadFailed(error);
            }
        });
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    public void downloadCityNames(Context context, String organizerId,
                                  final DownloadCityNamesListener listener, String tag) {
        JsonObject body = new JsonObject();
        body.addProperty("organizerId", organizerId);
        GsonRequest<CityNamesResponseDto> request = new GsonRequest<CityNamesResponseDto>(context, Request.Method.POST,
                context.getString(R.string.base_url_live_emaxio) + context.getString(R.string.get_organizer_cities),
                CityNamesResponseDto.class, null, body.toString(), new Response.Listener<CityNamesResponseDto>() {
            @Override
            public void onResponse(CityNamesResponseDto response) {
                listener.onCityNamesDownloaded(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onCityNamesDownloadFailed(error);
            }
        });
        request.setTag(tag);
        VolleyManager.getInstance(context).getRequestQueue().add(request);
    }

    @Override
    public void cleanUp() {
        sEventsManger = null;
    }

    public interface DownloadOrganizerEventsListener {
        void onOrganizerEventsDownloaded(OrganizerEventsDto organizerEventsDto);

        void onOrganizerEventsDownloadFailed(VolleyError volleyError);
    }

    public interface DownloadCityNamesListener {
        void onCityNamesDownloaded(CityNamesResponseDto cityNamesResponseDto);

        void onCityNamesDownloadFailed(VolleyError volleyError);
    }

    /** The app's side of a purchase: opens the ticketing screens for the event. */
    public interface EventListingCallBackListener {
        void onBuyTicketButtonClicked(Context context, BuyTicketDataDto buyTicketDataDto);
    }
}
