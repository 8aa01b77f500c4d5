/*
 * Carries an access token plus event and app identifiers, with defaults for both identifiers.
 */
package meldatro.emaxio.feed.ui

data class BaseApiRequestDto(val accessToken: String, val eventId: String = "202997", val appId: Int = 1601)
