package app.diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff of list items compared by value (equal items are the same item with the same content).
 * kind names the list that uses it (22: the episode strip of EpisodeAdapter).
 */
class ItemDiffCallback<T>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean = oldItem == newItem
}
