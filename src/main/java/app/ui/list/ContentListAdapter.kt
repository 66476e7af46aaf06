/*
 * Serves five unrelated lists from one adapter class: the constructor chosen fixes viewType, and
 * the untyped fields primary, secondary and data hold that kind's handlers, rows, current source
 * name or selection, so later methods cast them according to viewType. onCreateViewHolder inflates
 * the one layout of that kind, getItemCount reads whichever field holds the rows, and
 * onBindViewHolder fills the views and attaches click listeners that receive this adapter, the row
 * and a small integer code. Rows arrive through submitList for playlists, requests and history,
 * through setItems for amounts, and through the constructor for play source lines. Each public
 * method is written for particular kinds, as its casts show.
 */
package app.ui.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.callbacks.ClickHandler
import app.core.MultiClickListener
import app.handlers.PlaySourceSelectListener
import app.handlers.WatchHistoryItemListener
import app.text.DeleteHandler

import com.bumptech.glide.Glide
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.PlayUrlLine
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.model.UserRequestItem

import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Adapter for five kinds of rows; the constructor used picks the kind:
 * 0 playlists, 1 amounts, 2 play source lines, 3 user requests, 4 watch history.
 */
class ContentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kind code 0 to 4, set once by the constructor; it chooses the layout, the field that is
     * counted and the bind branch.
     */
    val viewType: Int
    /**
     * First constructor argument: a handler for kinds 0, 1, 3 and 4, or the source line list that
     * kind 2 both counts and binds.
     */
    val primary: Any
    /**
     * Holds the amount list for kind 1 (empty, so zero rows, until setItems), the current source
     * name for kind 2, or the second handler for kinds 0, 3 and 4.
     */
    var secondary: Any?
    var data: Any?

    constructor(listener: ClickHandler) : super() {
        viewType = 1
        primary = listener
        secondary = emptyList<Int>()
        // For the amount kind data holds the selected price, with null meaning nothing is
        // selected.
        data = null
    }

    /**
     * The source list is kept as given and never replaced; currentSource is compared with each
     * line's displayName to mark the selected line, and the listener is stored in data.
     */
    constructor(sources: List<PlayUrlLine>, currentSource: String, listener: PlaySourceSelectListener) : super() {
        viewType = 2
        primary = sources
        secondary = currentSource
        data = listener
    }

    /**
     * Kotlin tells this constructor from the next one by argument order: DeleteHandler first
     * builds the request kind, ClickHandler first builds the playlist kind.
     */
    constructor(listener: DeleteHandler, clickHandler: ClickHandler) : super() {
        viewType = 3
        primary = listener
        secondary = clickHandler
        data = ArrayList<UserRequestItem>()
    }

    /**
     * The playlist kind starts with an empty mutable list that submitList and updateItem then edit
     * in place.
     */
    constructor(listener: ClickHandler, clickHandler: DeleteHandler) : super() {
        viewType = 0
        primary = listener
        secondary = clickHandler
        data = ArrayList<PlaylistItem>()
    }

    /**
     * Both parameters have the same type, so only their position decides which one goes into
     * primary and which into secondary.
     */
    constructor(listener: WatchHistoryItemListener, clickListener: WatchHistoryItemListener) : super() {
        viewType = 4
        primary = listener
        secondary = clickListener
        data = ArrayList<WatchHistoryRow>()
    }

    /**
     * Playlist, request and history kinds: replaces the rows with a copy of list.
     */
    fun submitList(list: List<Any?>) {
        // Unchecked cast, so only kinds whose constructor put an ArrayList in data belong here;
        // the elements are copied into that list, so later changes to the caller's list do not
        // reach the adapter.
        val items = data as ArrayList<Any?>
        items.clear()
        items.addAll(list)
        // Every row rebinds, since no difference between old and new rows is computed.
        notifyDataSetChanged()
    }

    /**
     * Amount kind: the selected amount, kept in data; null when none is selected.
     */
    var selectedAmount: Int?
        get() = data as Int?
        set(value) {
            // Assigning only stores the value and makes no notify call, so rows show the new
            // selection only when they are next bound or after setItems.
            data = value
        }

    /**
     * Finds the playlist row with the same id and replaces it, redrawing only that row; an id that
     * is not present changes nothing, and with repeated ids only the first match is replaced.
     */
    fun updateItem(updated: PlaylistItem) {
        val items = data as ArrayList<PlaylistItem>
        val index = items.indexOfFirst { it.id == updated.id }
        if (index >= 0) {
            items[index] = updated
            notifyItemChanged(index)
        }
    }

    fun setItems(list: List<Int>, selected: Int?) {
        secondary = list
        // The selection is kept only if it is still offered: with the list [10, 50, 100], a
        // selected 50 stays selected while a selected 30 becomes null.
        data = if (selected != null && list.contains(selected)) {
            selected
        } else {
            null
        }
        notifyDataSetChanged()
    }

    /**
     * Each kind counts the field that holds its rows: the amount kind counts secondary, the source
     * kind counts primary, and the other kinds count data.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> (data as ArrayList<*>).size
            1 -> (secondary as List<*>).size
            2 -> (primary as List<*>).size
            3 -> (data as ArrayList<*>).size
            else -> (data as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val h = holder as MovieViewHolder
                val item = (data as ArrayList<PlaylistItem>)[position]
                h.titleText.text = item.displayTitle()

                val description = item.displayDescription()
                // A blank description hides the view rather than leaving an empty line.
                h.scoreText.visibility = if (description.isBlank()) View.GONE else View.VISIBLE
                h.scoreText.text = description

                // Only is_public equal to 1 gets the public label, badge drawable and text color;
                // 0 or any other value gets the private ones.
                val isPublic = item.is_public == 1
                h.vipBadge.text = if (isPublic) "公开" else "私密"
                h.vipBadge.setBackgroundResource(if (isPublic) R.drawable.bg_vip_badge else R.drawable.bg_score_badge)
                h.vipBadge.setTextColor(if (isPublic) 0xFF2E7D32.toInt() else 0xFF757575.toInt())

                h.tagBadge.text = "${item.item_count} 部"

                // update_time is preferred over create_time; an ISO string with an offset is
                // reformatted as yyyy-MM-dd, text that fails to parse is cut to its first 10
                // characters, and null or blank leaves the remark empty.
                val dateStr = item.update_time ?: item.create_time
                val formattedDate = if (!dateStr.isNullOrBlank()) {
                    try {
                        val odt = OffsetDateTime.parse(dateStr)
                        val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        odt.format(fmt)
                    } catch (e: Exception) {
                        dateStr.take(10)
                    }
                } else {
                    ""
                }
                h.remarkText.text = if (formattedDate.isBlank()) "" else "更新于 $formattedDate"

                // Blank URLs are dropped first, so thumbnail slot i shows the i-th usable cover.
                val coverUrls = item.coverUrls().filter { it.isNotBlank() }
                // Shown only while there is no cover to display
                h.coverImage.visibility = if (coverUrls.isEmpty()) View.VISIBLE else View.GONE

                // Every slot is visited: slots beyond the number of covers get their Glide request
                // cleared and their image removed, so a recycled holder does not keep the previous
                // playlist's pictures.
                h.thumbnails.forEachIndexed { index, pImg ->
                    val url = coverUrls.getOrNull(index)
                    if (url == null) {
                        Glide.with(pImg).clear(pImg)
                        pImg.setImageDrawable(null)
                    } else {
                        Glide.with(pImg)
                            .load(url)
                            .placeholder(R.drawable.ic_play)
                            .error(R.drawable.ic_play)
                            .centerCrop()
                            .into(pImg)
                    }
                }

                // Both listeners receive this adapter and the item; code 0 goes with the whole row
                // and code 1 with the more icon.
                h.itemView.setOnClickListener(PlaylistClickListener(this, item, 0))
                val q_ = PlaylistClickListener(this, item, 1)
                h.moreIcon.setOnClickListener(q_)
            }
            1 -> {
                val h = holder as AmountViewHolder
                // The same price fills the amount label and the credited text, and the row is
                // highlighted only when it equals the selected amount in data.
                val price = (secondary as List<*>)[position] as Int
                val selected = data as Int?
                val isSelected = selected != null && price == selected
                h.amountText.text = "¥$price"
                h.creditText.text = "到账 $price 元"
                h.card.setBackgroundResource(
                    if (isSelected) R.drawable.bg_card_selected else R.drawable.glass_card
                )
                h.amountText.setTextColor(
                    h.itemView.context.getColor(
                        if (isSelected) R.color.accent else R.color.foreground
                    )
                )
                // Card taps go to a listener built with this adapter, the price and code 1.
                h.card.setOnClickListener(SelectClickListener(this, price, 1))
            }
            2 -> {
                val h = holder as LineViewHolder
                val line = (primary as List<*>)[position] as PlayUrlLine
                // Selection is matched by display name, so every line whose name equals
                // currentSource is highlighted, more than one if names repeat.
                val isSelected = line.displayName() == (secondary as String)
                val name = line.displayName()
                h.nameView.text = name
                h.episodeCountView.text = "共${line.episodeCount()}集"
                if (isSelected) {
                    h.indicatorView.setColorFilter(h.itemView.context.getColor(R.color.accent_light))
                    h.nameView.setTextColor(h.itemView.context.getColor(R.color.accent_light))
                } else {
                    h.indicatorView.setColorFilter(h.itemView.context.getColor(R.color.secondary))
                    h.nameView.setTextColor(h.itemView.context.getColor(R.color.foreground))
                }
                // The listener receives this adapter, the line and code 5.
                h.itemView.setOnClickListener(MultiClickListener(this, line, 5))
            }
            3 -> {
                val h = holder as MovieInfoViewHolder
                val item = (data as ArrayList<UserRequestItem>)[position]
                h.titleView.text = item.displayTitle()

                // Statuses 1, 2 and 3 each have their own background and text color pair; any
                // other value, such as 0, gets the fourth pair.
                val (bgColor, textColor) = when (item.status) {
                    1 -> Pair(0xFFE3F2FD.toInt(), 0xFF1565C0.toInt())
                    2 -> Pair(0xFFE8F5E9.toInt(), 0xFF2E7D32.toInt())
                    3 -> Pair(0xFFFFEBEE.toInt(), 0xFFC62828.toInt())
                    else -> Pair(0xFFFFF3E0.toInt(), 0xFFEF6C00.toInt())
                }
                h.subtitleView.text = item.displayStatus()
                h.subtitleView.backgroundTintList = ColorStateList.valueOf(bgColor)
                h.subtitleView.setTextColor(textColor)

                val createDate = item.metaLine()
                h.timeView.visibility = if (createDate.isBlank()) View.GONE else View.VISIBLE
                h.timeView.text = createDate

                // Null or blank actor text hides the view, so the "主演" prefix never appears alone.
                val scope = item.actors?.trim() ?: ""
                h.yearView.visibility = if (scope.isBlank()) View.GONE else View.VISIBLE
                h.yearView.text = "主演 $scope"

                val category = item.description?.trim() ?: ""
                h.genreView.visibility = if (category.isBlank()) View.GONE else View.VISIBLE
                h.genreView.text = category

                h.ratingView.text = "${item.upvoteCount} 支持"

                // The coin cost line is shown only when the cost is above zero.
                h.scoreView.visibility = if (item.coinCost > 0) View.VISIBLE else View.GONE
                h.scoreView.text = "消耗 ${item.coinCost} 金币"

                val rawDate = item.createTime
                // Same date handling as the playlist branch, but the text has no prefix and the
                // view is not hidden when the result is empty.
                val formattedRaw = if (rawDate.isNullOrBlank()) {
                    ""
                } else {
                    try {
                        OffsetDateTime.parse(rawDate).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    } catch (e: Exception) {
                        rawDate.take(10)
                    }
                }
                h.durationView.text = formattedRaw

                val reply = item.adminReply?.trim() ?: ""
                // The divider's visibility depends on whether an admin reply exists, while the
                // reply text is set on badgeView in either case.
                h.divider.visibility = if (reply.isBlank()) View.GONE else View.VISIBLE
                h.badgeView.text = reply

                // The footer appears only for a request whose vodId is positive; its label prefers
                // a non-blank vodTitle and otherwise uses the display title.
                h.footerView.visibility = if (item.vodId > 0) View.VISIBLE else View.GONE
                h.countView.text = (item.vodTitle?.ifBlank { null }) ?: item.displayTitle()

                // Codes 0 and 1 separate taps on the icon from taps on the footer.
                h.iconView.setOnClickListener(ItemClickListener2(this, item, 0))
                h.footerView.setOnClickListener(ItemClickListener2(this, item, 1))
            }
            else -> {
                val h = holder as HistoryCardViewHolder
                val row = (data as ArrayList<WatchHistoryRow>)[position]
                h.titleText.text = row.title

                val subtitleParts = mutableListOf<String>()
                // Episode 1 is not mentioned; only higher episode numbers add a part.
                if (row.episode > 1) {
                    subtitleParts.add("第 ${row.episode} 集")
                }
                val positionSec = row.positionSec
                subtitleParts.add(
                    if (positionSec <= 0) {
                        "刚开始看"
                    } else {
                        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds and reads
                        // "看到 1小时2分" with the seconds dropped; 65 seconds reads "看到 1分5秒"; zero or
                        // less reads "刚开始看".
                        val hours = positionSec / 3600
                        val minutes = positionSec % 3600 / 60
                        val seconds = positionSec % 60
                        if (hours > 0) {
                            "看到 ${hours}小时${minutes}分"
                        } else if (minutes > 0) {
                            "看到 ${minutes}分${seconds}秒"
                        } else {
                            "看到 ${seconds}秒"
                        }
                    }
                )
                // Parts are joined with a middle dot, so a first-episode row shows only the
                // progress text.
                h.subtitleText.text = subtitleParts.joinToString(" · ")

                val timeMillis = row.timeMillis
                // A timestamp of zero or less produces no time text.
                val timeText = if (timeMillis <= 0L) {
                    ""
                } else {
                    val now = Calendar.getInstance()
                    val watched = Calendar.getInstance()
                    watched.timeInMillis = timeMillis
                    val clock = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timeMillis))
                    val sameYear = now.get(Calendar.YEAR) == watched.get(Calendar.YEAR)
                    // Days between now and the watch time; only meaningful within the same year
                    val dayDiff = if (sameYear) {
                        // Example: watched on day 99 of the year with today being day 100 gives 1,
                        // so "昨天" plus the clock time; a timestamp later in this year gives a
                        // negative value and falls through to the MM-dd form.
                        now.get(Calendar.DAY_OF_YEAR) - watched.get(Calendar.DAY_OF_YEAR)
                    } else {
                        // Across a year boundary the value is forced past the 0 and 1 cases, so
                        // something watched on the last evening of the previous year shows the
                        // full date with its year instead of "昨天".
                        Int.MAX_VALUE
                    }
                    when {
                        dayDiff == 0 -> "今天 $clock"
                        dayDiff == 1 -> "昨天 $clock"
                        sameYear -> SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(timeMillis))
                        else -> SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timeMillis))
                    }
                }
                h.timeText.text = timeText
                // Visibility is read back from the text just set, so an empty time string hides
                // the view.
                h.timeText.visibility = if (h.timeText.text.isNullOrBlank()) View.GONE else View.VISIBLE

                // A blank poster becomes null, so Glide gets no model instead of an empty URL and
                // the ic_play drawable configured below is shown.
                val poster = row.poster.ifBlank { null }
                Glide.with(h.posterView)
                    .load(poster)
                    .placeholder(R.drawable.ic_play)
                    .error(R.drawable.ic_play)
                    .centerCrop()
                    .into(h.posterView)

                // Row taps use code 0 and badge taps use code 1, both with this adapter and the
                // row.
                h.itemView.setOnClickListener(ItemClickListener(this, row, 0))
                val gVal = ItemClickListener(this, row, 1)
                h.badgeView.setOnClickListener(gVal)
            }
        }
    }

    /**
     * The viewType argument is not used; this.viewType decides, because every row of one adapter
     * instance has the kind fixed by its constructor.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_playlist, parent, false)
                MovieViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_amount, parent, false)
                AmountViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_line, parent, false)
                LineViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_movie_info, parent, false)
                MovieInfoViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false)
                HistoryCardViewHolder(view)
            }
        }
    }
}
