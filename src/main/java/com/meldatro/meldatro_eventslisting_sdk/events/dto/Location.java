/*
 * Holds one venue entry of an event's location list. Gson fills the private fields from the
 * annotated JSON keys. With no setters, this code only sets them by deserialization and reads them
 * through the getters.
 */
package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

/** Where an event takes place. */
public class Location {

    @SerializedName("venueName")
    private String venueName;

    @SerializedName("address")
    private String address;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    @SerializedName("zipcode")
    private String zipcode;

    public String getVenueName() {
        return venueName;
    }

    public String getAddress() {
        return address;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getZipcode() {
        return zipcode;
    }
}
