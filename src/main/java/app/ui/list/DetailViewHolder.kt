/*
 * Caches the title, cover image, status, meta, actors, upvote and coin cost views of one detail
 * row, found by id once when the holder is built, so binding code can fill them directly without
 * further lookups.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talvoza.mymovie.R

class DetailViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title)
    val coverView: ImageView = view.findViewById(R.id.coverImg)
    val statusView: TextView = view.findViewById(R.id.status)
    val metaView: TextView = view.findViewById(R.id.meta)
    val actorsView: TextView = view.findViewById(R.id.actors)
    val upvotesView: TextView = view.findViewById(R.id.upvotes)
    val coinCostView: TextView = view.findViewById(R.id.coinCost)
}
