package com.meldatro.meldatro_eventslisting_sdk.events.dto;

/** The details of one event, as kept by EventsManger for the ticketing screens. */
public class EventsDetailDto {

    public Event events;
}
