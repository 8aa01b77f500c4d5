package com.meldatro.meldatro_ticketing_sdk.tickets.dto;

import com.google.gson.annotations.SerializedName;
import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;

import java.util.List;

/**
 * Reply of save_new_survey: the survey's fields with the answer count of each option, and the
 * number of answers given in all.
 */
public class PollsAndSurveyresultDto {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("fields")
    public List<AttendeeDetailsResponseDto.AttendeeDto> fields;

    @SerializedName("totalCount")
    public int totalCount;
}
