/*
 * Reply of event_feed. Every field is nullable, because absent keys stay null.
 */
package meldatro.emaxio.feed.io.dto

data class FetchEventFeedResponseDto(val status: String?, val message: String?, val feeds: List<Feeds>?)
