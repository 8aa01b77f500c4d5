/*
 * One exhibitor: its id, title, description, images (the first is the list picture), the members
 * who represent it and its social links (empty when it has none).
 */
package meldatro.emaxio.exhibitors.io.dto

data class ExhibitorDetails(
        val id: String,
        val title: String,
        val description: String,
        val image: List<String>,
        val participants: List<Participants>,
        val facebookLink: String,
        val twitterLink: String,
        val linkedinLink: String
)
