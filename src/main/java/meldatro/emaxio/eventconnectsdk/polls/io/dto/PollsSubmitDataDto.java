package meldatro.emaxio.eventconnectsdk.polls.io.dto;

import com.google.gson.annotations.SerializedName;
import com.meldatro.meldatro_ticketing_sdk.attendee.dto.AttendeeDetailsResponseDto;

import java.util.List;

/**
 * Body of save_new_survey: the survey, what it is attached to, and one answered field per question.
 */
public class PollsSubmitDataDto {

    @SerializedName("surveyId")
    public String surveyId;

    @SerializedName("associationId")
    public String associationId;

    @SerializedName("platform")
    public String platform;

    @SerializedName("data")
    public List<AttendeeDetailsResponseDto.AttendeeDto> data;
}
