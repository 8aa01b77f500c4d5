/*
 * The user's meeting requests: those received and still open, those confirmed, and those sent.
 */
package meldatro.emaxio.meetingRequest.dto

data class MeetingRequestResponseDto(
        val status: String,
        val recieved: List<MeetingRequestDto>,
        val confirmed: List<MeetingRequestDto>,
        val sent: List<MeetingRequestDto>
)
