/*
 * Backs a RecyclerView that shows either comment rows or playlist rows, fixed by which constructor
 * built it. That mode drives onCreateViewHolder and onBindViewHolder, which cast each holder and
 * each entry of items to the matching type. So items must hold only CommentItem values in comment
 * mode and only PlaylistItem values otherwise. replaceComment swaps a single comment in place and
 * redraws just that row. Taps on the like count and on playlist rows are handed to
 * MultiClickListener together with a kind code.
 */
package app.ui.list

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.MultiClickListener
import app.handlers.ChaseDramaCallback
import app.text.DeleteHandler
import com.bumptech.glide.Glide
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.CommentItem
import com.talvoza.mymovie.model.PlaylistItem

// mode 0：评论列表；mode 1：片单列表
class ContentAdapter2 private constructor(val callback: Any, val mode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public and untyped; nothing here checks element types, so a wrong entry fails with a
     * ClassCastException only when its row is bound.
     */
    val items = arrayListOf<Any>()

    /**
     * Passing a ChaseDramaCallback selects mode 1, the playlist layout.
     */
    constructor(callback: ChaseDramaCallback) : this(callback, 1)

    /**
     * Passing a DeleteHandler selects mode 0, the comment layout.
     */
    constructor(callback: DeleteHandler) : this(callback, 0)

    override fun getItemCount(): Int {
        return when(mode){
            1 -> items.size
            else -> items.size
        }
    }
    /**
     * Out-of-range indices are ignored silently; a valid index rebinds only that row, e.g. index 2
     * in a five-item list redraws row 2 alone.
     */
    fun replaceComment(index: Int, updated: CommentItem) {
        if (index in items.indices) {
            items[index] = updated
            notifyItemChanged(index)
        }
    }

    /**
     * viewType is ignored; every row of one adapter uses the same layout, chosen by mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(mode){
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
                return CommentViewHolder(this, view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_playlist, parent, false)
                PlaylistViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                // Both casts rely on the holder and the entry matching mode 0.
                val myHolder = holder as CommentViewHolder
                val comment = items[position] as CommentItem
                myHolder.userName.text = comment.displayAuthor
                myHolder.content.text = comment.content ?: ""
                myHolder.date.text = comment.date ?: ""

                // 头像显示逻辑
                val avatarUrl = comment.authorAvatar
                val textView = myHolder.avatarInitialText
                val imageView = myHolder.avatarImage

                // Each branch sets both visibilities because a recycled row may still be in the
                // other state from its previous comment.
                if (!avatarUrl.isNullOrBlank()) {
                    imageView.visibility = View.VISIBLE
                    textView.visibility = View.GONE
                    Glide.with(imageView).load(avatarUrl).into(imageView)
                } else {
                    imageView.visibility = View.GONE
                    textView.visibility = View.VISIBLE
                    textView.text = comment.avatarInitial
                }

                // 点赞数据
                val isLiked = comment.myVote == 1
                // A count of zero or less shows no number, leaving only the icon.
                val likeText = when {
                    comment.likeCount> 0 -> comment.likeCount.toString()
                    else -> ""
                }

                myHolder.likeCount.apply {
                    text = likeText

                    // 根据点赞状态设置颜色和图标
                    val colorRes = if (isLiked) R.color.purple_500 else R.color.gray_light
                    // One resolved color tints both the text and the icon below, so the liked and
                    // unliked states differ in color as well as in drawable.
                    val color = ContextCompat.getColor(myHolder.itemView.context, colorRes)
                    setTextColor(color)

                    // 设置点赞图标
                    val drawableStart = if (isLiked) R.drawable.ic_comment_liked else R.drawable.ic_comment_like
                    // Setting the start drawable with intrinsic bounds gives it its natural size;
                    // the loop below then sets each compound drawable's bounds to 14 dp square.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableStart, 0, 0, 0)

                    // 设置图标颜色
                    val iconColor = ColorStateList.valueOf(color)
                    TextViewCompat.setCompoundDrawableTintList(this, iconColor)

                    // 设置图标大小
                    compoundDrawables.forEach { drawable ->
                        drawable?.setBounds(
                            0, 0,
                            myHolder.dpToPx(14),  // 14dp
                            myHolder.dpToPx(14)   // 14dp
                        )
                    }
                }
                // A new listener is attached on every bind, carrying this holder and its adapter
                // with kind 1.
                myHolder.likeCount.setOnClickListener(
                    MultiClickListener(myHolder, myHolder.adapter, 1)
                )

                // 回复内容
                val replies = comment.replies ?: emptyList()
                val container = myHolder.repliesContainer

                // Clearing first is required because a recycled row still holds the reply views of
                // the comment it showed before.
                container.removeAllViews()

                if (replies.isEmpty()) {
                    container.visibility = View.GONE
                } else {
                    container.visibility = View.VISIBLE
                    // At most three replies are drawn; with five loaded replies only the first
                    // three appear.
                    val maxReplies = replies.take(3)
                    maxReplies.forEach { reply ->
                        val replyText = android.widget.TextView(myHolder.itemView.context).apply {
                            text = "${reply.displayAuthor}："+ "${reply.content ?: ""}"
                            textSize = 12f
                            setTextColor(0xFF555555.toInt())
                            maxLines = 2
                            ellipsize = android.text.TextUtils.TruncateAt.END
                            setPadding(0, myHolder.dpToPx(2), 0, myHolder.dpToPx(2))
                        }
                        container.addView(replyText)
                    }

                    // The total line appears when either the loaded list or replyCount exceeds
                    // three; e.g. 2 loaded replies with replyCount 8 shows both replies and then a
                    // total of 8.
                    if (replies.size > 3 || comment.replyCount > 3) {
                        val moreText = android.widget.TextView(myHolder.itemView.context).apply {
                            text = "共 ${maxOf(replies.size, comment.replyCount)} 条回复"
                            textSize = 11f
                            setTextColor(0xFF999999.toInt())
                            setPadding(0, myHolder.dpToPx(2), 0, 0)
                        }
                        container.addView(moreText)
                    }
                }
            }
            else -> {
                // Playlist branch, with the same cast assumption for mode 1.
                val myHolder = holder as PlaylistViewHolder
                val item = items[position] as PlaylistItem
                // 数据绑定
                myHolder.titleView.run {
                    (item as PlaylistItem).displayTitle().let {
                        text = it
                    }
                }

                // countView carries the description and is hidden when that is null or blank.
                val desc = item.displayDescription()
                if (desc.isNullOrBlank()) {
                    myHolder.countView.visibility = View.GONE
                } else {
                    myHolder.countView.visibility = View.VISIBLE
                    myHolder.countView.text = desc
                }
                myHolder.descriptionView.run {
                    // item_count is shown with the 部 suffix, e.g. 12 becomes "12 部".
                    text = "${item.item_count} 部"
                }
                myHolder.visibilityView.run {
                    text = item.displayUserName()
                }
                // 格式化播放量
                val views = item.view_count
                // Counts of 10000 or more are scaled to 万 with one decimal: 125000 gives 12.5万,
                // while 9999 stays 9999. String.format uses the default locale, so the decimal
                // separator can differ by device.
                val viewCountFormatted = if (views >= 10000)
                    String.format("%.1f万", views / 10000f)
                else
                    views.toString()
                myHolder.itemCountView.text = viewCountFormatted

                // 格式化点赞数
                val likes = item.like_count
                // Likes use the same scaling and are written into timeView.
                val likeCountFormatted = if (likes >= 10000)
                    String.format("%.1f万", likes / 10000f)
                else
                    likes.toString()
                myHolder.timeView.text = likeCountFormatted

                // Each poster slot takes the cover at its own index; a missing or blank URL loads
                // null, so the default drawable replaces any image left from a recycled row.
                val covers = item.coverUrls()
                myHolder.posterViews.forEachIndexed { index, imageView ->
                    imageView as ImageView
                    val url = covers.getOrNull(index)
                    Glide.with(imageView)
                        .load(url?.takeIf { !it.isBlank() })
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .into(imageView)
                }
                // 点击事件
                myHolder.itemView.setOnClickListener(
                    MultiClickListener(  this, item, 4)
                )
            }
        }
    }
}
