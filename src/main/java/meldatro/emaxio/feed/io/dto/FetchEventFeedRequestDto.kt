/*
 * Body of the event_feed call, which sends only the access token.
 */
package meldatro.emaxio.feed.io.dto

data class FetchEventFeedRequestDto(val accessToken: String?)
