/*
 * Drives the action bar and review section of a movie detail screen: like, dislike, favourite,
 * share and comment buttons, a rating label, and a paged comment list with an input box. The
 * constructor looks up every view in rootView and attaches the click, scroll and editor listeners.
 * Voting updates the local counters and redraws before its request. The other actions show a
 * progress state and launch their network work on the activity's lifecycleScope through helper
 * tasks, each given this handler. Those tasks share the mutable state held here (vote, favourite,
 * rating, counts and paging flags), and failures go through handleError.
 */
package app.handlers

import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.LogUtils
import androidx.core.content.ContextCompat
import app.support.LoadingDialog
import app.support.AppSessionUtils
import app.support.DataCacheManager
import app.support.UserInfoTypeToken
import app.text.DeleteHandler
import app.text.StringUtils
import app.ui.list.ContentAdapter2
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.model.RatingData
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.model.VodInfo
import com.talvoza.mymovie.model.formatCount
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.ui.MovieDetailActivity
import kotlinx.coroutines.launch

class MovieInteractionHandler(
    val activity: MovieDetailActivity,
    rootView: View,
    val mode: Int
) {

    val repository = ApiService.Companion.getInstance()
    val context: android.content.Context get() = activity

    val likeButton = rootView.findViewById<View>(R.id.layoutLike)
    val dislikeButton = rootView.findViewById<View>(R.id.layoutDislike)
    val favoriteButton = rootView.findViewById<View>(R.id.layoutFavorite)
    val shareButton = rootView.findViewById<View>(R.id.layoutShare)
    val commentButton = rootView.findViewById<View>(R.id.layoutComment)

    val likeIcon = rootView.findViewById<ImageView>(R.id.ivLike)
    val dislikeIcon = rootView.findViewById<ImageView>(R.id.ivDislike)
    val favoriteIcon = rootView.findViewById<ImageView>(R.id.ivFavorite)
    val ratingIcon = rootView.findViewById<ImageView>(R.id.ivRating)

    val likeCountText = rootView.findViewById<TextView>(R.id.tvLikeCount)
    val dislikeCountText = rootView.findViewById<TextView>(R.id.tvDislikeCount)
    val favoriteCountText = rootView.findViewById<TextView>(R.id.tvFavoriteCount)
    val ratingText = rootView.findViewById<TextView>(R.id.tvRatingCount)

    val reviewSection = rootView.findViewById<View>(R.id.reviewSection)
    val commentsList = rootView.findViewById<RecyclerView>(R.id.rvReview)
    val emptyText = rootView.findViewById<TextView>(R.id.tvReviewEmpty)
    val loadingBar = rootView.findViewById<ProgressBar>(R.id.progressReview)
    val commentInput = rootView.findViewById<EditText>(R.id.etInput)
    val submitButton = rootView.findViewById<TextView>(R.id.btnSend)

    val commentAdapter = ContentAdapter2(DeleteHandler(3, this))

    /**
     * Serves as the active colour for like and dislike. Favourite and rating have their own active
     * colours below, and inactive icons use defaultIconColor.
     */
    val subtleTextColor = ContextCompat.getColor(activity, R.color.txt3)
    val defaultIconColor = 0xFF333333.toInt()
    val favoriteActiveColor = 0xFFFF5A5F.toInt()
    val ratingActiveColor = 0xFFFF9800.toInt()

    var vodInfo: VodInfo? = null
    /**
     * Holds 1 for a like, -1 for a dislike and 0 for no vote. refreshCounts highlights only 1 and
     * -1.
     */
    var userVote = 0
    var favorited = false
    var rating: RatingData? = null
    var likeCount = 0
    var dislikeCount = 0
    var favoriteCount = 0
    /**
     * Stays -1 until loadUserId runs. It then holds the stored user id when signed in with a
     * token, otherwise 0; handleError also sets 0 on an expired session.
     */
    var currentUserId = -1

    /** The signed-in user's own score, comment and rated flag, all read from [rating]. */
    var myRating: Int
        get() = rating?.rating?.toInt() ?: 0
        set(value) { if (value == 0) rating = null }
    var hasRated: Boolean
        get() = rating != null
        set(value) { if (!value) rating = null }
    var myReview: String?
        get() = rating?.comment
        set(value) { rating = rating?.copy(comment = value) }

    /**
     * Paging state for the comment list: page is the last loaded page, and loading blocks
     * overlapping requests in loadComments.
     */
    var page = 1
    var hasMore = false
    var loading = false
    var lastLoadedAt = 0L
    var loadMoreDisabled = false
    /**
     * True once the comment list has been requested for the current user; the review tab then
     * does not reload it. The detail screen clears it when the signed-in user changes.
     */
    var canLoadMore = false
    var ratingDialog: android.app.Dialog? = null
    /** Told the new comment total after each load or post (the discussion tab label). */
    var dataSource: ((Any?) -> Unit)? = null

    /**
     * Runs after all the view lookups above, because Kotlin runs property initializers and init
     * blocks in declaration order; placed earlier, the views would still be null. Listener indices
     * 0 to 4 go to like, dislike, favourite, share and comment, and index 5 goes to the send
     * button.
     */
    init {
        likeButton.setOnClickListener(RatingPanelClickListener(this, 0))
        dislikeButton.setOnClickListener(RatingPanelClickListener(this, 1))
        favoriteButton.setOnClickListener(RatingPanelClickListener(this, 2))
        shareButton.setOnClickListener(RatingPanelClickListener(this, 3))
        commentButton.setOnClickListener(RatingPanelClickListener(this, 4))

        commentsList.layoutManager = LinearLayoutManager(activity)
        commentsList.adapter = commentAdapter
        commentsList.addOnScrollListener(PaginationScrollListener(0, this))

        submitButton.setOnClickListener(RatingPanelClickListener(this, 5))

        commentInput.setOnEditorActionListener(SearchEditorActionListener(0, this))
    }

    /**
     * Applies the vote to the local counts before the request so the screen updates at once.
     * Voting the same value again withdraws it, and any value other than 1 counts as a dislike.
     * Example: with 10 likes, 3 dislikes and a current vote of -1, vote(1) gives userVote 1, 11
     * likes and 2 dislikes. Counts never drop below 0.
     */
    fun vote(value: Int) {
        if (!ensureLoggedIn()) return

        var nextLikeCount = likeCount
        var nextDislikeCount = dislikeCount
        val previousVote = userVote
        val previousLikeCount = likeCount
        val previousDislikeCount = dislikeCount

        if (previousVote == value) {
            userVote = 0
            if (value == 1) {
                nextLikeCount--
                if (nextLikeCount < 0) nextLikeCount = 0
            } else {
                nextDislikeCount--
                if (nextDislikeCount < 0) nextDislikeCount = 0
            }
        } else {
            userVote = value
            if (value == 1) {
                nextLikeCount++
                if (previousVote == -1) {
                    nextDislikeCount--
                    if (nextDislikeCount < 0) nextDislikeCount = 0
                }
            } else {
                nextDislikeCount++
                if (previousVote == 1) {
                    nextLikeCount--
                    if (nextLikeCount < 0) nextLikeCount = 0
                }
            }
        }

        likeCount = nextLikeCount
        dislikeCount = nextDislikeCount
        refreshCounts()
        // Both vote buttons stay disabled after this; nothing in this method turns them back on.
        likeButton.isEnabled = false
        dislikeButton.isEnabled = false

        // The vote state and counts from before this change go along with the request.
        activity.lifecycleScope.launch {
            WatchProgressContinuation(previousVote, value, this@MovieInteractionHandler, previousLikeCount, previousDislikeCount)
        }
    }

    fun submitComment() {
        // The input is trimmed, and null text becomes empty, which shows the prompt toast before
        // any login check.
        val content = commentInput.text?.toString()?.let { StringUtils.trim(it) }?.toString().orEmpty()
        if (content.isEmpty()) {
            showToast("请输入内容")
            return
        }
        if (!ensureLoggedIn()) return

        val cachedUserInfo = DataCacheManager.Companion.getInstance(activity).getCache("user_info", UserInfoTypeToken())
        // When the cached profile is missing or its display name is blank, the name falls back to
        // a fixed prefix plus the stored user_id. That id is 0 when none is stored.
        val profileName = cachedUserInfo?.displayName?.takeUnless { StringUtils.isBlank(it) }
            ?: ("用户" + activity.getSharedPreferences("user_info", 0).getInt("user_id", 0))

        // The send button is disabled before launching, and nothing in this method re-enables it.
        submitButton.isEnabled = false
        activity.lifecycleScope.launch {
            PostCommentContinuation(this@MovieInteractionHandler, content, profileName, cachedUserInfo)
        }
    }

    /**
     * A user counts as signed in only when the stored user_id is positive and the stored token is
     * non-empty. Only then is the per-user state loaded; otherwise currentUserId becomes 0.
     */
    fun loadUserId() {
        val sharedPreferences = activity.getSharedPreferences("user_info", 0)
        if (sharedPreferences.getInt("user_id", 0) > 0) {
            val token = sharedPreferences.getString("token", "")
            if (!token.isNullOrEmpty()) {
                currentUserId = activity.getSharedPreferences("user_info", 0).getInt("user_id", 0)
                activity.lifecycleScope.launch { InteractionStateLoadTask(this@MovieInteractionHandler).run() }
                return
            }
        }
        currentUserId = 0
    }

    fun loadComments(append: Boolean) {
        // Skips while a load is running, and skips an append when paging is disabled or there is
        // no next page. A fresh load always goes to page 1, and an append to page + 1 (page 3
        // gives 4).
        if (loading || append && (loadMoreDisabled || !hasMore)) return
        loading = true
        if (!append) canLoadMore = true
        val targetPage = if (append) page + 1 else 1

        // Only a fresh load shows the spinner and hides the empty text, so appends leave the
        // current list on screen.
        if (!append) {
            loadingBar.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
        }

        // Stays 0 for a guest, using the same positive-id and token test as loadUserId.
        var userId = 0
        val sharedPreferences = activity.getSharedPreferences("user_info", 0)
        if (sharedPreferences.getInt("user_id", 0) > 0) {
            val token = sharedPreferences.getString("token", "")
            if (!token.isNullOrEmpty()) {
                userId = activity.getSharedPreferences("user_info", 0).getInt("user_id", 0)
            }
        }

        activity.lifecycleScope.launch {
            CommentLoadTask(this@MovieInteractionHandler, targetPage, userId, append).run()
        }
    }

    /** Redraws the user's vote, favourite and rating state. */
    fun renderUserState() = refreshCounts()

    /** Reloads the signed-in user's vote, favourite and rating state. */
    fun loadUserState() = loadUserId()

    fun ensureLoggedIn(): Boolean {
        if (AppSessionUtils.isLoggedIn(activity)) return true
        AppSessionUtils.redirectToLogin(activity, "请先登录", false)
        return false
    }

    /**
     * The inactive state uses defaultIconColor for the icon and a fixed grey for the text,
     * whatever activeColor is.
     */
    fun styleAction(icon: ImageView, countText: TextView, iconRes: Int, active: Boolean, activeColor: Int) {
        icon.setImageResource(iconRes)
        val color = if (active) activeColor else defaultIconColor
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(color))
        countText.setTextColor(if (active) activeColor else 0xFF555555.toInt())
    }

    fun refreshCounts() {
        // A count of 0 or less shows the action's label instead of a number.
        likeCountText.text = if (likeCount > 0) formatCount(likeCount) else "点赞"
        dislikeCountText.text = if (dislikeCount > 0) formatCount(dislikeCount) else "踩"
        favoriteCountText.text = if (favoriteCount > 0) formatCount(favoriteCount) else "收藏"

        val data = rating
        // Shows the score only when it is above 0. A rating object with score 0 still marks the
        // rating icon active below.
        ratingText.text = if (data != null && data.rating > 0.0) "已评 ${formatRating(data.rating)}" else "评分"

        styleAction(
            likeIcon,
            likeCountText,
            if (userVote == 1) R.mipmap.ic_praise2 else R.mipmap.ic_praise,
            userVote == 1,
            subtleTextColor
        )
        styleAction(
            dislikeIcon,
            dislikeCountText,
            if (userVote == -1) R.mipmap.ic_step2 else R.mipmap.ic_step,
            userVote == -1,
            subtleTextColor
        )
        styleAction(
            favoriteIcon,
            favoriteCountText,
            if (favorited) R.mipmap.ic_collect2 else R.mipmap.ic_collect,
            favorited,
            favoriteActiveColor
        )
        styleAction(
            ratingIcon,
            ratingText,
            if (data != null) R.mipmap.ic_comment else R.mipmap.ic_comment2,
            data != null,
            ratingActiveColor
        )
    }

    fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * SessionExpiredException is handled as an expired session: the user is logged out, per-user state
     * is cleared and the controls are redrawn. The login redirect happens only when not silent.
     * Other errors are logged, and a toast is shown unless silent.
     */
    fun handleError(throwable: Throwable, silent: Boolean) {
        if (throwable is SessionExpiredException) {
            AppSessionUtils.logout(activity)
            currentUserId = 0
            userVote = 0
            favorited = false
            rating = null
            refreshCounts()
            if (!silent) {
                AppSessionUtils.redirectToLogin(activity, "登录已失效，请重新登录", false)
            }
            return
        }

        LogUtils.log("请求失败: ", throwable.message, "MovieInteraction")
        if (!silent) {
            showToast(throwable.message ?: "网络异常")
        }
    }

    /**
     * Passes the progress dialog and the rating dialog to the launched task, together with the
     * score and comment as given.
     */
    fun submitRating(score: Double, comment: String, dialog: android.app.Dialog) {
        val loading = LoadingDialog(activity, "正在提交…")
        loading.show()
        activity.lifecycleScope.launch {
            RatingSubmitContinuation(this@MovieInteractionHandler, score, comment, loading, dialog)
        }
    }

    fun clearRating(dialog: android.app.Dialog) {
        val loading = LoadingDialog(activity, "正在删除…")
        loading.show()
        activity.lifecycleScope.launch {
            RatingDeleteContinuation(this@MovieInteractionHandler, loading, dialog)
        }
    }

    /**
     * Shows a progress dialog and hands it, with the item, to the launched join task.
     */
    fun addToPlaylist(item: PlaylistItem) {
        val dialog = LoadingDialog(activity, "正在加入…")
        dialog.show()
        activity.lifecycleScope.launch {
            PlaylistJoinTask(this@MovieInteractionHandler, item, dialog).run()
        }
    }

    companion object {
        @JvmStatic
        fun formatRating(value: Double): String {
            // Whole numbers print without decimals (8.0 gives "8"). Others are rounded to one
            // place with String.format in the default locale: 7.86 gives "7.9", or "7,9" where
            // that locale uses a comma.
            val longValue = value.toLong()
            return if (value == longValue.toDouble()) {
                longValue.toString()
            } else {
                String.format("%.1f", value)
            }
        }
    }

}
