/*
 * Backs a RecyclerView whose row type is fixed by kind for the adapter's whole life, not per item,
 * so every element of items must be that kind's model class or binding throws ClassCastException.
 * onCreateViewHolder inflates the layout for the kind, and for watch history it sizes each card to
 * a third of the screen. onBindViewHolder then fills the holder and sets its click handling.
 * Carousel and activity rows hand clicks to ActionClickListener, watch history rows to
 * MultiClickListener, and ranking rows get no click listener here. Images load through Glide.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.avatar.AvatarBinder
import app.core.MultiClickListener
import com.bumptech.glide.Glide
import com.talvoza.mymovie.model.CarouselItem
import com.talvoza.mymovie.model.RichUserItem
import com.talvoza.mymovie.model.UserActivity
import com.talvoza.mymovie.model.WatchHistory

// kind selects the list shown: 0 carousel, 1 user activity, 2 watch history, otherwise user ranking.
class ContentAdapter(val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list does not notify the adapter, so the caller must trigger a redraw.
     */
    var items: List<Any> = mutableListOf()


    /**
     * Every branch counts the same list, so the result is always items.size.
     */
    override fun getItemCount(): Int = when (kind) {
        0 -> items.size
        1 -> items.size
        2 -> items.size
        else -> items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (kind) {
            0 -> CarouselViewHolder(LayoutInflater.from(parent.context).inflate(2131558496, parent, false))
            1 -> PosterViewHolder(LayoutInflater.from(parent.context).inflate(2131558516, parent, false))
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(2131558520, parent, false)
                // Three items across the screen width, minus the padding on both sides.
                val width = (parent.context.resources.displayMetrics.widthPixels - parent.context.resources.getDimensionPixelSize(2131165833) * 2) / 3
                // The inflated width is overridden so that three cards fit; a 1080 px screen with
                // 16 px of padding gives (1080 - 32) / 3 = 349 px.
                val itemLayoutParams = itemView.layoutParams
                itemLayoutParams.width = width
                WatchHistoryViewHolder(itemView)
            }
            else -> DetailViewHolder(LayoutInflater.from(parent.context).inflate(2131558511, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val row = holder as CarouselViewHolder
                val item = items[position] as CarouselItem
                // The same drawable serves as placeholder and error image, so a failed load looks
                // like one still in progress.
                Glide.with(row.itemView.context).load(item.coverUrl()).placeholder(2131231024)
                    .error(2131231024)
                    .into(row.posterView)

                // The logo and the text title never show together; with a logo the text is hidden,
                // and without one the logo is hidden.
                if (item.isTitleLogo()) {
                    row.titleText.visibility = View.GONE
                    row.logoView.visibility = View.VISIBLE
                    Glide.with(row.itemView.context)
                        .load(item.titleLogoUrl())
                        .fitCenter()
                        .into(row.logoView)
                } else {
                    // Clearing cancels any logo load left from the holder's previous item, so a
                    // recycled row does not show a stale logo.
                    Glide.with(row.itemView.context).clear(row.logoView)
                    row.logoView.visibility = View.GONE
                    val title = item.displayTitle()
                    row.titleText.text = title
                    row.titleText.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
                }
                row.itemView.setOnClickListener(ActionClickListener(0, item))
            }

            1 -> {
                val row = holder as PosterViewHolder
                val item = items[position] as UserActivity
                row.title.text = item.description
                row.subtitle.text = item.subtitle

                // The flags are checked in order, so an item that is both a watch and a favorite
                // gets the watch look; with no flag set the last pair of drawables is used.
                when {
                    item.isWatch -> {
                        row.container.setBackgroundResource(2131230865)
                        row.poster.setImageResource(2131231102)
                    }
                    item.isFavorite -> {
                        row.container.setBackgroundResource(2131230863)
                        row.poster.setImageResource(2131231064)
                    }
                    item.isRating -> {
                        row.container.setBackgroundResource(2131230869)
                        row.poster.setImageResource(2131231120)
                    }
                    else -> {
                        row.container.setBackgroundResource(2131230868)
                        row.poster.setImageResource(2131231081)
                    }
                }

                // Because holders are recycled, the listener and clickability are reset on every
                // bind, and INVISIBLE keeps the badge's space so that the rows line up.
                val clickable = item.vodId > 0
                row.badge.visibility = if (clickable) View.VISIBLE else View.INVISIBLE
                row.itemView.isClickable = clickable
                row.itemView.setOnClickListener(if (clickable) ActionClickListener(2, item) else null)
            }

            2 -> {
                val row = holder as WatchHistoryViewHolder
                val item = items[position] as WatchHistory
                row.titleText.text = item.movieName
                val progressPercentage = item.getProgressPercentage()
                // position is in milliseconds: 125000 gives 2 minutes 5 seconds, and anything
                // under a minute shows the percentage text instead.
                val minutes = (item.position / 1000 / 60).toInt()
                val seconds = (item.position / 1000 % 60).toInt()
                row.progressText.text = if (minutes > 0) "看到 ${minutes}分${seconds}秒" else "观看至 $progressPercentage%"

                Glide.with(row.itemView.context)
                    .load(item.posterUrl)
                    .placeholder(2131755009)
                    .error(2131755009)
                    .centerCrop()
                    .into(row.posterView)
                // The holder, the item and code 6 go to MultiClickListener.
                row.itemView.setOnClickListener(MultiClickListener(row, item, 6))
            }

            else -> {
                val row = holder as DetailViewHolder
                val item = items[position] as RichUserItem
                // The rank number goes into the title view, and the VIP marker appears only for
                // VIP users.
                row.titleView.text = item.rank.toString()
                row.metaView.text = item.name()
                row.actorsView.visibility = if (item.isVip) View.VISIBLE else View.GONE
                row.coinCostView.text = item.coinText()
                val registerText = item.registerText()
                row.upvotesView.text = registerText
                // A blank registration text hides its view rather than leaving an empty gap.
                row.upvotesView.visibility = if (registerText.isBlank()) View.GONE else View.VISIBLE
                // AvatarBinder gets the cover and status views together with the item.
                AvatarBinder.bind(row.coverView, row.statusView, item)
            }
        }
    }
}
