/*
 * Splits episodeCount into pages of PER_PAGE. Each page is a 5-column grid with its own
 * CellAdapter over the range start up to but not including end. For example, 123 episodes give 3
 * pages: 0–49, 50–99 and 100–122. Cells show 1-based labels but hand the 0-based index to
 * onSelect.
 */
package app.ui.list

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.R

/**
 * ViewPager2 adapter of the fullscreen episode selector: one page per 50 episodes, each a grid of
 * episode cells (fragment_fullscreen_episode_grid / item_fullscreen_episode_grid). currentEpisode
 * (0-based) is highlighted; from selectedIndex on (when >= 0) the cells carry the VIP mark. A tap
 * hands the 0-based episode index to onSelect.
 */
class Sequence(
    val activity: Activity,
    val episodeCount: Int,
    val currentEpisode: Int,
    val selectedIndex: Int,
    val onSelect: (Any?) -> Unit
) : RecyclerView.Adapter<Sequence.PageHolder>() {

    class PageHolder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    /**
     * Ceiling division: 101 gives (101 + 49) / 50 = 3 pages. A count of zero or less gives no
     * pages.
     */
    override fun getItemCount(): Int = if (episodeCount <= 0) 0 else (episodeCount + PER_PAGE - 1) / PER_PAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        // The root of the layout must be a RecyclerView, or the cast throws.
        val list = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_fullscreen_episode_grid, parent, false) as RecyclerView
        list.layoutManager = GridLayoutManager(parent.context, 5)
        return PageHolder(list)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val start = position * PER_PAGE
        // The last page is cut off at episodeCount. Page 2 of 123 episodes runs from start 100 to
        // end 123.
        val end = minOf(start + PER_PAGE, episodeCount)
        // A fresh adapter on every bind, so a recycled page shows only its new range.
        holder.list.adapter = CellAdapter(start, end)
    }

    inner class CellAdapter(private val start: Int, private val end: Int) : RecyclerView.Adapter<CellHolder>() {
        /**
         * At most PER_PAGE cells, and fewer on the last page.
         */
        override fun getItemCount(): Int = end - start

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder =
            CellHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_fullscreen_episode_grid, parent, false))

        override fun onBindViewHolder(holder: CellHolder, position: Int) {
            val index = start + position
            holder.text.text = "第${index + 1}集"
            holder.text.setTextColor(if (index == currentEpisode) Color.parseColor("#FE8911") else Color.WHITE)
            // A selectedIndex of -1 hides every badge. With 10, the cells from index 10 on are
            // marked, starting at 第11集.
            holder.vipBadge.visibility = if (selectedIndex >= 0 && index >= selectedIndex) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener { onSelect(index) }
        }
    }

    class CellHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.episodeText)
        val vipBadge: TextView = view.findViewById(R.id.vipBadge)
    }

    companion object {
        /**
         * 50 cells fill 10 rows of the 5-column grid.
         */
        const val PER_PAGE = 50
    }
}
