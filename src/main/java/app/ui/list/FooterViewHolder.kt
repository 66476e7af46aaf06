/*
 * Finds one plain view and three text views in the row layout once, so that the adapter binding
 * this holder can fill them without repeated lookups.
 */
package app.ui.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val headerView: View = view.findViewById(R.id.hybridFavButton)
    val primaryText: TextView = view.findViewById(R.id.viewPlayPlaylist)
    val secondaryText: TextView = view.findViewById(R.id.viewInfoPlaylist)
    val tertiaryText: TextView = view.findViewById(R.id.viewCountAdPlaylist)
}
