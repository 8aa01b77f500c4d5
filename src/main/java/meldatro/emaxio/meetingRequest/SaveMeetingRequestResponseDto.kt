/*
 * The answer to saving a meeting request: "success" or "error", and the message to show.
 */
package meldatro.emaxio.meetingRequest

data class SaveMeetingRequestResponseDto(val status: String, val message: String)
