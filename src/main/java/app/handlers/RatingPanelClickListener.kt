/*
 * Handles the buttons of a movie's rating panel, choosing the action by kind and working through
 * one shared MovieInteractionHandler. Kinds 0, 1 and 5 delegate straight to the handler.
 * Favourite, rating and add-to-playlist (kinds 2 to 4) first require ensureLoggedIn. Any other
 * kind resets the empty-state text and reloads comments. Favouriting updates the counts before the
 * request and passes the previous state to FavoriteToggleTask. The rating kind builds a bottom
 * sheet whose submit button sends twice the bar's star value.
 */
package app.handlers

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.MultiClickListener
import app.support.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvoza.mymovie.R
import kotlinx.coroutines.launch

// 评分面板各按钮点击：点赞/点踩、收藏、评分、刷新评论等，用 kind 区分。
class RatingPanelClickListener(
    private val owner: MovieInteractionHandler,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> owner.vote(1)
            1 -> owner.vote(-1)
            2 -> {
                val h = owner
                if (!h.ensureLoggedIn()) return
                val wasFav = h.favorited
                val before = h.favoriteCount
                // The state flips before the request so the UI responds at once; wasFav and before
                // are kept and handed to the task together with the handler.
                h.favorited = !wasFav
                // Unfavouriting never drops the count below zero: 0 stays 0 instead of becoming
                // -1, while favouriting turns 4 into 5.
                h.favoriteCount = if (!wasFav) before + 1 else (before - 1).let { if (it < 0) 0 else it }
                h.refreshCounts()
                // Disabled before launching so repeated taps cannot start a second toggle while
                // this one runs.
                h.favoriteButton.isEnabled = false
                h.activity.lifecycleScope.launch {
                    FavoriteToggleTask(wasFav, h, before).run()
                }
            }
            3 -> {
                val h = owner
                if (!h.ensureLoggedIn()) return
                val activity = h.activity
                val dialog = BottomSheetDialog(activity)
                val sheet = LayoutInflater.from(activity).inflate(R.layout.sheet_rating, null)
                dialog.setContentView(sheet)
                (sheet.parent as? View)?.setBackgroundColor(Color.TRANSPARENT)

                val title = sheet.findViewById<TextView>(R.id.sheetTitle)
                val scoreValue = sheet.findViewById<TextView>(R.id.ratingSheetScoreValue)
                val ratingBar = sheet.findViewById<RatingBar>(R.id.ratingSheetBar)
                val comment = sheet.findViewById<EditText>(R.id.ratingSheetComment)
                val clearBtn = sheet.findViewById<TextView>(R.id.ratingSheetClear)
                val submitBtn = sheet.findViewById<TextView>(R.id.ratingSheetSubmit)

                title.text = "为《${h.vodInfo?.displayTitle().orEmpty()}》评分"

                val rating = h.rating
                // A missing or non-positive saved rating defaults to 8.0, and the bar shows half
                // the score, so 8.0 appears as 4 stars and a saved 7 as 3.5.
                val current = rating?.rating?.takeIf { it > 0 }?.toDouble() ?: 8.0
                ratingBar.rating = (current / 2).toFloat()
                scoreValue.text = "${MovieInteractionHandler.formatRating(current)} 分"
                comment.setText(rating?.comment ?: "")
                // Clear appears, and the submit label switches to the update text, only when a
                // rating already exists.
                clearBtn.visibility = if (rating != null) View.VISIBLE else View.GONE
                submitBtn.text = if (rating != null) "更新评分" else "提交评分"

                // Set after the programmatic set above, so only the user's changes update the label.
                ratingBar.onRatingBarChangeListener = RatingChangeListener(scoreValue, h)
                submitBtn.setOnClickListener {
                    // The star value is doubled back to the score scale, so 3.5 stars submits 7.0.
                    h.submitRating(ratingBar.rating.toDouble() * 2.0, comment.text.toString().trim(), dialog)
                }
                // Clear is handled by MultiClickListener with code 12, which also receives the
                // dialog.
                clearBtn.setOnClickListener(MultiClickListener(h, dialog, 12))

                dialog.show()
            }
            4 -> {
                val h = owner
                if (!h.ensureLoggedIn()) return
                val ctx = h.activity
                val pd = LoadingDialog(ctx, "加载片单…")
                pd.show()
                ctx.lifecycleScope.launch {
                    AddToPlaylistContinuation(h, pd)
                }
            }
            5 -> owner.submitComment()
            else -> {
                // Reached by every kind above 5; loadComments is called with false after the empty
                // text is reset.
                val h = owner
                h.emptyText.text = "还没有讨论，来说两句吧"
                h.loadComments(false)
            }
        }
    }
}
