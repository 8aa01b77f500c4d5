package com.meldatro.meldatro_eventslisting_sdk.events.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The cities an organizer's events take place in, for the city filter. */
public class CityNamesResponseDto {

    @SerializedName("status")
    public String status;

    @SerializedName("cities")
    public List<Cities> cities;

    public static class Cities {

        @SerializedName("cityName")
        public String cityName;
    }
}
