/*
 * Reply of save_event_feed. Both fields are nullable, so absent keys stay null.
 */
package meldatro.emaxio.feed.io.dto

data class SaveEventFeedResponseDto(val status: String?, val message: String?)
