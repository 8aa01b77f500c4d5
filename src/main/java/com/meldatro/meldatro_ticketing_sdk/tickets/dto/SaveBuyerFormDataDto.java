package com.meldatro.meldatro_ticketing_sdk.tickets.dto;

/**
 * Reply type of the buyer form save; no caller reads its fields.
 */
public class SaveBuyerFormDataDto {
}
