/*
 * Holds an exhibitor list response with its status and message, and exposes the list's size and
 * index access.
 */
package meldatro.emaxio.exhibitors.io.dto

data class ExhibitorResponseDto(
	val status: String,
	val message: String,
	val exhibitorDetails: List<ExhibitorDetails>
) {
	fun getSize(): Int {
		return exhibitorDetails.size
	}

	operator fun get(position: Int): ExhibitorDetails {
		return exhibitorDetails[position]
	}
}
