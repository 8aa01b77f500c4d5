package meldatro.emaxio.eventconnectsdk.polls.io;

import com.google.gson.annotations.SerializedName;
import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;

import java.util.List;

/**
 * Reply of get_survey_fields: the questions of one survey, drawn by AttendeeCustomLayout.
 */
public class PollsAndSurveyDto {

    @SerializedName("status")
    public String status;

    @SerializedName("fields")
    public List<AttendeeDetailsResponseDto.AttendeeDto> fields;
}
