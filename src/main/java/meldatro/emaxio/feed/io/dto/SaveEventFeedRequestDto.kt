package meldatro.emaxio.feed.io.dto

/**
 * A post to the user event feed: its text and the address of the image uploaded for it, if any.
 */
data class SaveEventFeedRequestDto(val accessToken: String?, val feed: String, val feedImage: String?)
