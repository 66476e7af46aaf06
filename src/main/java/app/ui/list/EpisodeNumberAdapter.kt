/*
 * Binds a fixed list of zero-based episode indices to numbered cells, highlighting selectedIndex
 * and showing a mark on locked ones. Each tap passes its episode index to the ClickHandler through
 * SelectClickListener kind 0.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickHandler
import com.talvoza.mymovie.R

class EpisodeNumberAdapter(
    val episodes: List<Int>,
    val selectedIndex: Int,
    val unlockedUpTo: Int,
    val listener: ClickHandler
) : RecyclerView.Adapter<EpisodeNumberViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeNumberViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_episode_number, parent, false)
        return EpisodeNumberViewHolder(this,itemView)
    }

    override fun getItemCount(): Int = episodes.size



    override fun onBindViewHolder(holder: EpisodeNumberViewHolder, position: Int) {
        val episodeIndex = episodes[position]
        // Selection compares episode indices, not list positions.
        val isSelected = episodeIndex == selectedIndex
        // Shows one-based, two-digit numbers: index 0 gives "01" and index 11 gives "12".
        val formattedTitle = String.format("%02d", episodeIndex + 1)
        // 集数索引不小于 unlockedUpTo 时显示锁定标记
        val isLocked = unlockedUpTo >= 0 &&
                episodeIndex >= unlockedUpTo
        // 设置文本
        holder.numberText.run {
            text = formattedTitle
            this.isSelected = isSelected
            setTextColor(
                if (isSelected) context.getColor(android.R.color.white)
                else context.getColor(R.color.black)
            )
        }
        // A cell is locked when unlockedUpTo is 0 or more and the index reaches it; -1 marks
        // nothing.
        holder.selectedMark.visibility = if (isLocked) View.VISIBLE else View.GONE
        holder.numberText.setOnClickListener(SelectClickListener(holder.adapter, episodeIndex, 0))
    }

}
