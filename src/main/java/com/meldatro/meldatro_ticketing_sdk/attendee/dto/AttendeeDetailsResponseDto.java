package com.meldatro.meldatro_ticketing_sdk.attendee.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttendeeDetailsResponseDto {

    /**
     * One question of a form (attendee details, survey, poll, enquiry). A field with options is a
     * choice ("checkbox" allows several, any other type one); a field without options takes text.
     * value holds the answer; in a survey's results each option carries the number of answers
     * that chose it.
     */
    public static class AttendeeDto {

        @SerializedName("id")
        public String id;

        @SerializedName("label")
        public String label;

        @SerializedName("type")
        public String type;

        @SerializedName("required")
        public boolean required;

        @SerializedName("options")
        public List<Option> options;

        @SerializedName("value")
        public String value;
    }

    public static class Option {

        @SerializedName("label")
        public String label;

        @SerializedName("count")
        public int count;
    }
}
