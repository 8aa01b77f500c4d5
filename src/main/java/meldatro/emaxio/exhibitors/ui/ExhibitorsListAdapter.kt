/*
 * Turns an ExhibitorResponseDto into list rows, one row per entry counted by getSize. Each row
 * shows the description with show-more/show-less handling, the title and the first image, loaded
 * through the shared ImageCacheManager loader. Tapping a row opens ExhibitorsDetailActivity for
 * that exhibitor.
 */
package meldatro.emaxio.exhibitors.ui

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.android.volley.toolbox.NetworkImageView
import com.normelor.common.EmaxioCustomTextView
import com.normelor.utils.ImageCacheManager
import com.normelor.utils.ShowMoreShowLessTextViewUtil

import meldatro.emaxio.R
import meldatro.emaxio.exhibitors.io.dto.ExhibitorDetails
import meldatro.emaxio.exhibitors.io.dto.ExhibitorResponseDto

class ExhibitorsListAdapter(val exhibitorsList: ExhibitorResponseDto) :
        RecyclerView.Adapter<ExhibitorsListAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindExhibitor(exhibitorsList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_exhibitors_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The row count comes from getSize. onBindViewHolder indexes the same DTO with positions
        // below this count.
        return exhibitorsList.getSize()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindExhibitor(exhibitor: ExhibitorDetails) {

            itemView.findViewById<ShowMoreShowLessTextViewUtil>(R.id.exhibitorListDescription)
                    .setCompleteText(exhibitor.description)

            itemView.findViewById<EmaxioCustomTextView>(R.id.exhibitorListTitle)
                    .text = exhibitor.title

            // Only the first image is shown, so each exhibitor needs at least one entry in image.
            itemView.findViewById<NetworkImageView>(R.id.exhibitorListImage)
                    .setImageUrl(exhibitor.image[0], ImageCacheManager.getInstance(itemView.context)!!.getImageLoader())

            // The listener is set again on every bind, so a recycled row opens the exhibitor it
            // currently shows, passed as the exhibitor_id extra.
            itemView.setOnClickListener {
                val intent = Intent(itemView.context, ExhibitorsDetailActivity::class.java)
                intent.putExtra("exhibitor_id", exhibitor.id)
                itemView.context.startActivity(intent)
            }

        }
    }
}
