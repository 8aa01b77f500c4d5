/*
 * Holds one participant's id, name and image value.
 */
package meldatro.emaxio.exhibitors.io.dto

data class Participants(
        val id: String,
        val name: String,
        val image: String
)
