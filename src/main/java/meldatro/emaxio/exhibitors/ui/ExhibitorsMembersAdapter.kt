/*
 * Shows exhibitor members as list rows from a list of Participants, one row per element. Each row
 * gets the participant's name and a circular image loaded by URL through the shared
 * ImageCacheManager loader, with a placeholder from EcUtility. Tapping a row opens
 * ViewProfileActivity for that participant.
 */
package meldatro.emaxio.exhibitors.ui

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.normelor.utils.ImageCacheManager

import meldatro.emaxio.R
import meldatro.emaxio.eventconnectsdk.user.ui.ViewProfileActivity
import meldatro.emaxio.exhibitors.io.dto.Participants
import meldatro.emaxio.util.CircularNetworkImageView
import meldatro.emaxio.util.EcUtility

class ExhibitorsMembersAdapter(val participants: List<Participants>) :
        RecyclerView.Adapter<ExhibitorsMembersAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindMember(participants[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_exhibitors_member_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The list is held as given. Later changes to it are never announced to the RecyclerView.
        return participants.size;
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindMember(participant: Participants) {

            val tv = itemView.findViewById<TextView>(R.id.memberTitle)
            tv.text = participant.name

            // The placeholder is set on every bind, before the URL, so it is already in place when
            // setImageUrl runs.
            itemView.findViewById<CircularNetworkImageView>(R.id.memberImage)
                    .setDefaultImageResId(EcUtility.getRandomProfileResource(itemView.context))
            itemView.findViewById<CircularNetworkImageView>(R.id.memberImage)
                    .setImageUrl(participant.image, ImageCacheManager.getInstance(itemView.context)!!.getImageLoader())

            // Set again on each bind, so a recycled row opens the profile of the participant it
            // now shows, passed as the account_id extra.
            itemView.setOnClickListener {
                val intent = Intent(itemView.context, ViewProfileActivity::class.java)
                intent.putExtra("account_id", participant.id)
                itemView.context.startActivity(intent)
            }

        }
    }
}
