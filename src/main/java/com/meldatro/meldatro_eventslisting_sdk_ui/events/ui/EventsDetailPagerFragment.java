package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import android.text.Spanned;

/**
 * The listener type of the listing module's event details: what its host does with the actions
 * of an event's detail page.
 */
public final class EventsDetailPagerFragment {

    private EventsDetailPagerFragment() {
    }

    public interface EventsDetailFragmentListener {
        void onShowMoreTextClicked(String longDescription, String ticketMode);

        void onEnquiryButtonClicked(String url);

        void onBuyTicketsExternalEventClicked(String url);

        void onInvitesButtonClick(String enableRegister, String url);

        void onTopicsListItemClick(String url);

        void onGetRespForm(String url);

        void isEventFavorited(boolean isEventFavorited);

        void onSetEventName(Spanned spanned);

        void onGetTicketsButton(String eventId, String eventSessionType, String isAttendeeFormEnabled, String eventType, String currency);

        void enableDialer(String phoneNumber);
    }
}
