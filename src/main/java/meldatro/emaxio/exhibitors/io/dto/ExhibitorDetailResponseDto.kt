/*
 * The answer to an exhibitor detail request: its status and message and the one exhibitor.
 */
package meldatro.emaxio.exhibitors.io.dto

data class ExhibitorDetailResponseDto(
        val status: String,
        val message: String,
        val exhibitorDetails: ExhibitorDetails
)
