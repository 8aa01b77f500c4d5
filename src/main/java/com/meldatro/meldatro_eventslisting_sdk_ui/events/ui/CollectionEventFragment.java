package com.meldatro.meldatro_eventslisting_sdk_ui.events.ui;

import com.meldatro.meldatro_eventslisting_sdk.events.dto.Event;

/**
 * The listener types of the listing module's event collections: what the host of an event list
 * does when an event or a city of the city filter is chosen.
 */
public final class CollectionEventFragment {

    private CollectionEventFragment() {
    }

    public interface FragmentListener {
        /** An event of the collection at collectionIndex was chosen. */
        void onEventClicked(Event event, int collectionIndex);
    }

    public interface CityNameClickListener {
        void onCityNameClickListener(String cityName);
    }
}
