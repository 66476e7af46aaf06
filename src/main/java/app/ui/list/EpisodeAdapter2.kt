/*
 * Picks the row type per item: EpisodeDisplayItem rows use the episode grid layout, and any other
 * item uses the plan card. Clicks go to MultiClickListener for episodes and to
 * VipPlanClickListener for plans, and both receive this adapter. Plan rows are highlighted by row
 * position through selectedPosition. Episode rows are highlighted by comparing each episode's own
 * index with selectedIndex, so the highlight follows that field and not the row order.
 */
package app.ui.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.MultiClickListener
import com.talvoza.mymovie.R
import com.talvoza.mymovie.databinding.ItemEpisodeGridBinding
import com.talvoza.mymovie.databinding.ItemVipPlanBinding
import com.talvoza.mymovie.model.EpisodeDisplayItem
import com.talvoza.mymovie.model.VipPlan

/**
 * A single-choice list in two uses:
 * - the VIP plans of VipPlansBottomSheet (primary constructor): selectedPosition is the chosen row
 *   (-1 none); a tap on another row selects it and hands the plan to onPlanSelected;
 * - the episode grid of EpisodeListFragment (episodes, selectedIndex, onSelect): selectedIndex is
 *   the episode playing; a tap on another episode hands its index to onSelect (MultiClickListener 3).
 */
class EpisodeAdapter2<T>(
    @JvmField val onPlanSelected: (T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by the caller in plan use. The episode constructor copies the given episodes into it.
     */
    @JvmField
    val items = ArrayList<T>()

    /**
     * Compared with the adapter position; -1 matches no row.
     */
    @JvmField
    var selectedPosition = -1

    /**
     * Compared with EpisodeDisplayItem.index, not with the row position.
     */
    var selectedIndex = -1

    /**
     * Untyped and never called in this class; it is only stored.
     */
    var onSelect: Any? = null

    /**
     * Passes a no-op as onPlanSelected, so in episode use there is no plan callback.
     */
    constructor(episodes: List<T>, selectedIndex: Int, onSelect: Any) : this({}) {
        items.addAll(episodes)
        this.selectedIndex = selectedIndex
        this.onSelect = onSelect
    }

    class PlanHolder(val binding: ItemVipPlanBinding) : RecyclerView.ViewHolder(binding.root)

    class EpisodeHolder(val binding: ItemEpisodeGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    /**
     * Because the type is decided per item, plans and episodes could share one list: 1 for
     * episodes, 0 for anything else.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is EpisodeDisplayItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            EpisodeHolder(ItemEpisodeGridBinding.inflate(inflater, parent, false))
        } else {
            PlanHolder(ItemVipPlanBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is EpisodeHolder) {
            val episode = item as EpisodeDisplayItem
            holder.binding.episodeText.text = episode.displayName
            // The playing episode is shown in orange, every other episode in white.
            holder.binding.episodeText.setTextColor(
                if (episode.index == selectedIndex) Color.parseColor("#FE8911") else Color.WHITE
            )
            holder.binding.vipBadge.text = episode.tag.orEmpty()
            // A null or blank tag hides the badge. The text is still set, to the tag or to an
            // empty string.
            holder.binding.vipBadge.visibility = if (episode.tag.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
            // A new listener is made on every bind, carrying the episode, this adapter and kind 3.
            holder.itemView.setOnClickListener(MultiClickListener(episode, this, 3))
            return
        }
        val binding = (holder as PlanHolder).binding
        val selected = position == selectedPosition
        // The background is set on every bind, so a recycled card never keeps the previous row's
        // highlight.
        binding.root.setBackgroundResource(if (selected) R.drawable.bg_card_selected else R.drawable.glass_card)
        if (item is VipPlan) {
            binding.tvPlanName.text = item.title
            binding.tvPlanPrice.text = item.priceText
            binding.tvPlanAverage.text = item.monthlyAverageText.orEmpty()
            // The listener captures the row position at bind time.
            binding.root.setOnClickListener(VipPlanClickListener(this, position, item))
        } else {
            // Items that are not a VipPlan show their toString and get no click listener set here.
            binding.tvPlanName.text = item.toString()
            binding.tvPlanPrice.text = ""
            binding.tvPlanAverage.text = ""
        }
    }
}
