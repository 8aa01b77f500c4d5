/*
 * Request body holding the access token plus default event and app identifiers.
 */
package meldatro.emaxio.net

data class RequestDto(val accessToken: String, val eventId: String = "202997", val appId: String = "YOUR_APP_ID")
