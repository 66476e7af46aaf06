/*
 * Shows an episode list fed through AsyncListDiffer, where each entry is a zero-based episode
 * index. selectedPosition marks the highlighted row and watchedUpTo sets the lock threshold. Both
 * are read only during binding, so a change needs a rebind, which selectPosition triggers. Button
 * taps go to MultiClickListener with kind 2.
 */
package app.ui.list

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.core.MultiClickListener
import app.diff.ItemDiffCallback
import app.handlers.MovieDetailCallback
import com.google.android.material.button.MaterialButton
import com.talvoza.mymovie.R
import com.talvoza.mymovie.databinding.ItemEpisodeBinding

class EpisodeAdapter ( val listener: MovieDetailCallback) : RecyclerView.Adapter<EpisodeViewHolder>() {
    /**
     * Row position, not episode index, of the highlighted item.
     */
    var selectedPosition = 0
    val logTag = "EpisodeAdapter"
    /**
     * -1 disables locking; otherwise every index at or above it binds as locked, e.g. 5 locks
     * indices 5 and up.
     */
    var watchedUpTo: Int = -1
    // 设置选中位置（添加安全检查）
    fun selectPosition(position: Int) {
        try {
            // Negative positions and an empty list are ignored; larger positions clamp to the last
            // row, e.g. 12 in a 10-row list selects 9.
            if (position >= 0 && itemCount > 0) {
                val clampedPosition = position.coerceIn(0, itemCount - 1)
                if (clampedPosition != selectedPosition) {
                    this.selectedPosition = clampedPosition
                    // Rebinds every row because both the old and the new selection need redrawing.
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            Log.e(logTag, "设置选中位置异常", e)
        }
    }

    val differ =
        AsyncListDiffer<Int?>(this, ItemDiffCallback(22))

    fun submitList(newList: List<Int?>) {
        try {
            // Copies the input so later changes to the caller's list cannot reach the list held by
            // the differ.
            val safeList: List<Int?> = if (newList.size  >= 0) {
                ArrayList(newList)
            } else {
                emptyList()
            }
            differ.submitList(safeList)

        } catch (e: Exception) {
            Log.e(logTag, "提交列表异常", e)
            // On failure the list is cleared rather than left showing the previous entries.
            differ.submitList (emptyList())
        }
    }

    /**
     * Reads the differ's current list, which lags behind submitList until the background diff is
     * applied.
     */
    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ItemEpisodeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val safePosition = position
        try {
            if (position in (0 until differ.currentList.size)) {
                // A null entry throws here; the catch below logs it, and the row keeps whatever it
                // showed before.
                val episodeIndex = differ.currentList[safePosition]!! // 集数索引（从0开始）
                val isSelected = safePosition == selectedPosition
                // 集数索引不小于 watchedUpTo 时为锁定状态
                val isLocked = watchedUpTo >= 0 && episodeIndex >= watchedUpTo

                // 绑定数据
                holder.bindEpisode(episodeIndex, isSelected, isLocked)

                // The episode button fills the row and takes the tap; the row's own click is
                // cleared next.
                val episodeButton: MaterialButton = holder.binding.episodeButton
                episodeButton.setOnClickListener(MultiClickListener(holder,this, 2))
                // 项目点击事件
                 holder.itemView.setOnClickListener(null)

            } else {
                Log.e(logTag, "onBindViewHolder: 位置越界 position=$position, itemCount=${differ.currentList.size}")
            }
        } catch (e: Exception) {
            Log.e(logTag, "onBindViewHolder异常: position=$position", e)
        }
    }

}
