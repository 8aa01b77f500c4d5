package com.meldatro.meldatro_sdk.communication.ui;

import com.meldatro.meldatro_eventslisting_sdk.events.EventsManger;
import com.normelor.communication.BaseCommunicationManager;

/**
 * Resolves event data for payments from {@link EventsManger}.
 * The currency falls back to INR when the event details are not loaded.
 */

public class PaymentCallBack implements BaseCommunicationManager.PaymentCallBackListener {
    @Override
    public String getCurrencyFromEventId(String eventId) {
        // Each link in the chain is null-checked, so an event not yet loaded into
        // eventsDetailDtoMap, or one with no currency, gets the default instead of throwing.
        if (EventsManger.getInstance().eventsDetailDtoMap != null
                && EventsManger.getInstance().eventsDetailDtoMap.get(eventId) != null
                && EventsManger.getInstance().eventsDetailDtoMap.get(eventId).events != null
                && EventsManger.getInstance().eventsDetailDtoMap.get(eventId).events.getCurrency() != null) {
            return EventsManger.getInstance().eventsDetailDtoMap.get(eventId).events.getCurrency();
        } else {
            return "INR";
        }
    }

    /**
     * This method has an empty body, so the call does nothing.
     */
    @Override
    public void getEventDetailsFromEventId(String eventId) {
    }
}
