/*
 * Asks for one exhibitor of an event, with the user's access token.
 */
package meldatro.emaxio.exhibitors.io.dto

data class ExhibitorRequestDto(val accessToken: String, val eventId: String, val appId: String, val exhibitorId: String)
