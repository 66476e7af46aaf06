/*
 * Finds the poster, title, subtitle, time and badge views of a history card once; two of the text
 * views are looked up by numeric id instead of R fields.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

class HistoryCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val posterView: ImageView = view.findViewById(R.id.recent_anime_item)
    val titleText: TextView = view.findViewById(R.id.nameText)
    val subtitleText: TextView = view.findViewById(2131362810)
    val timeText: TextView = view.findViewById(2131362812)
    val badgeView: ImageView = view.findViewById(R.id.severityBackground)
}
