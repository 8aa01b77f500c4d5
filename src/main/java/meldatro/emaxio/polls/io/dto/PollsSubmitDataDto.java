package meldatro.emaxio.polls.io.dto;

import com.google.gson.annotations.SerializedName;
import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;

import java.util.List;

/**
 * The enquiry form's answers, one answered field per question.
 */
public class PollsSubmitDataDto {

    @SerializedName("surveyId")
    public String surveyId;

    @SerializedName("data")
    public List<AttendeeDetailsResponseDto.AttendeeDto> data;
}
