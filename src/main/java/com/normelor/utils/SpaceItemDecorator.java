package com.normelor.utils;

/**
 * The list spacing decoration of the common library: the same decoration as the event-listing
 * module's, under the name the app's lists import.
 */
public class SpaceItemDecorator extends com.meldatro.meldatro_eventslisting_sdk_ui.events.ui.SpaceItemDecorator {

    public SpaceItemDecorator(int space) {
        super(space);
    }
}
