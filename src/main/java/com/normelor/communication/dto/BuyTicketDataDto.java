package com.normelor.communication.dto;

/**
 * What the ticketing screens need to sell tickets for an event.
 */
public class BuyTicketDataDto {

    public String eventId;
    public String eventSessionType;
    public String currency;
    public String isAttendeeFormEnabled;
}
