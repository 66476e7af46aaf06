/*
 * Updates RankingActivity's views from observed values, with kind picking the handler. Kinds 0, 1
 * and 2 handle the movie rankings, their error text and their loading flag, and kinds 3, 4 and any
 * other kind handle the same three for the rich list. Each handler returns early if the activity
 * is destroyed or if its isRichMode doesn't match the mode that handler serves, so values for the
 * hidden mode are ignored. In both modes the first three entries fill a podium and the rest go to
 * the adapter below it. invoke always returns Unit.
 */
package app.handlers

import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.MovieSummary
import com.talvoza.mymovie.model.RichUserItem
import com.talvoza.mymovie.ui.RankingActivity

/** Observers of the ranking and rich-list data of [RankingActivity]; [kind] selects which one. */
class RankingUpdateCallback(
    val activity: RankingActivity,
    val kind: Int,
) : (kotlin.Any?) -> kotlin.Any? {
    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        val t = activity
        when (kind) {
            // The unchecked cast trusts the caller to pass List<MovieSummary>; a wrong element
            // type fails only when an element is read.
            0 -> { val rankings = p1 as List<MovieSummary>

                if (t.destroyed || t.isRichMode) return kotlin.Unit
                if (rankings.isNotEmpty()) {
                    // 更新领奖台视图
                    try {
                        if (rankings.isNotEmpty()) {
                            val podiumView = t.binding.rankingPodium

                            // 第一名
                            if (rankings.size >= 1) {
                                val topMovie = rankings[0]
                                Glide.with(t)
                                    .load(topMovie.coverUrl())
                                    .placeholder(R.drawable.bg_cover_placeholder)
                                    .error(R.drawable.bg_cover_placeholder)
                                    .into(podiumView.firstPlaceImage)

                                podiumView.firstPlaceTitle.text =
                                    topMovie.displayTitle().takeIf { it.isNotBlank() } ?: "未知片名"

                                // 点击事件
                                podiumView.firstPlaceCard.setOnClickListener(RankingItemClickListener(t, topMovie, 2))
                            }

                            // 第二名
                            if (rankings.size >= 2) {
                                val secondMovie = rankings[1]
                                Glide.with(t)
                                    .load(secondMovie.coverUrl())
                                    .placeholder(R.drawable.bg_cover_placeholder)
                                    .error(R.drawable.bg_cover_placeholder)
                                    .into(podiumView.secondPlaceImage)

                                podiumView.secondPlaceTitle.text =
                                    secondMovie.displayTitle().takeIf { it.isNotBlank() } ?: "未知片名"

                                // 点击事件
                                podiumView.secondPlaceCard.setOnClickListener(RankingItemClickListener(t, secondMovie, 0))
                                // When there are only two rankings, the third card is set to
                                // INVISIBLE rather than GONE, so it still takes up its layout
                                // space.
                                podiumView.secondPlaceCard.visibility = View.VISIBLE
                            } else {
                                podiumView.secondPlaceCard.visibility = View.INVISIBLE
                            }

                            // 第三名
                            if (rankings.size >= 3) {
                                val thirdMovie = rankings[2]
                                Glide.with(t)
                                    .load(thirdMovie.coverUrl())
                                    .placeholder(R.drawable.bg_cover_placeholder)
                                    .error(R.drawable.bg_cover_placeholder)
                                    .into(podiumView.thirdPlaceImage)

                                podiumView.thirdPlaceTitle.text =
                                    thirdMovie.displayTitle().takeIf { it.isNotBlank() } ?: "未知片名"

                                // 点击事件
                                podiumView.thirdPlaceCard.setOnClickListener(RankingItemClickListener(t, thirdMovie, 1))
                                podiumView.thirdPlaceCard.visibility = View.VISIBLE
                            } else {
                                podiumView.thirdPlaceCard.visibility = View.INVISIBLE
                            }

                            // 显示领奖台
                            podiumView.root.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        Log.e(t.TAG, "更新领奖台视图出错: ${e.message}", e)
                        // If any podium binding throws, the whole podium is hidden, but the list
                        // update below still runs.
                        t.binding.rankingPodium.root.visibility = View.GONE
                    }

                    // 更新列表（跳过前三名）
                    val listMovies = if (rankings.size > 3) rankings.subList(3, rankings.size) else emptyList()
                    // Example: 5 rankings put indexes 0–2 on the podium and give the adapter the 2
                    // movies at indexes 3 and 4; with 3 or fewer rankings, the adapter gets an
                    // empty list.
                    t.movieAdapter.updateMovies(listMovies)
                    t.hideProgress()
                    t.hideError()
                } else if (t.viewModel.loading.value != true && t.viewModel.errorShown.value != true) {
                    // The empty message appears only when no load is running and no error is
                    // shown, so an empty value during loading or after an error leaves the screen
                    // unchanged.
                    t.showError("暂无数据")
                }
            }
            1 -> { val error = p1 as kotlin.String

                if (t.destroyed || t.isRichMode) return kotlin.Unit
                // The first error goes to the error view; while errorShown is already true, later
                // errors appear only as a short toast.
                if (t.viewModel.errorShown.value != true) {
                    t.showError(error)
                } else {
                    Toast.makeText(t, error, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> { val loading = p1 as kotlin.Boolean

                if (t.destroyed || t.isRichMode) return kotlin.Unit
                // The swipe indicator follows every loading value, but the full loading view
                // appears only while no movies exist yet, so refreshing a filled list keeps it
                // visible.
                t.binding.swipeRefreshLayout.isRefreshing = loading
                if (loading && t.movieAdapter.movies.isEmpty()) {
                    t.showLoading()
                } else if (!loading) {
                    t.hideProgress()
                }
            }
            3 -> { val list = p1 as List<RichUserItem>

                // This check is the reverse of the movie handlers: rich-list values are used only
                // while isRichMode is true.
                if (t.destroyed || !t.isRichMode) return kotlin.Unit
                if (list.isNotEmpty()) {
                    try {
                        val podium = t.binding.richPodium
                        // getOrNull gives null instead of throwing for places past the end of the
                        // list; for example, a two-entry list passes null for the third slot.
                        RankingActivity.bindPodiumSlot(podium.slotFirst, list.getOrNull(0), R.drawable.bg_rich_podium_1, R.drawable.bg_rich_score_gold)
                        RankingActivity.bindPodiumSlot(podium.slotSecond, list.getOrNull(1), R.drawable.bg_rich_podium_2, R.drawable.bg_rich_score_silver)
                        RankingActivity.bindPodiumSlot(podium.slotThird, list.getOrNull(2), R.drawable.bg_rich_podium_3, R.drawable.bg_rich_score_bronze)
                    } catch (e: Exception) {
                        Log.e(t.TAG, "更新富豪榜前三出错: ${e.message}", e)
                    }
                    // The adapter gets a new list of the rows below the podium; notifyDataSetChanged
                    // then redraws every row.
                    t.richAdapter.items = ArrayList(if (list.size > 3) list.subList(3, list.size) else emptyList())
                    t.richAdapter.notifyDataSetChanged()
                    // This runs after the adapter's items are replaced and the adapter is
                    // notified.
                    t.updateListVisibility()
                    t.hideProgress()
                    t.hideError()
                } else if (t.viewModel.hasCoins.value != true) {
                    // The empty-list message is shown only when hasCoins isn't true.
                    t.showError("榜单暂时还是空的，等有用户拥有金币后就会出现在这里")
                }
            }
            4 -> { val error = p1 as kotlin.String

                if (t.destroyed || !t.isRichMode) return kotlin.Unit
                // With no rich rows on screen, the error fills the error view; otherwise a toast
                // shows it and the existing rows stay.
                if (t.richAdapter.items.size == 0) {
                    t.showError(error)
                } else {
                    Toast.makeText(t, error, Toast.LENGTH_SHORT).show()
                }
            }
            else -> { val loading = p1 as kotlin.Boolean

                // This else branch handles the rich-list loading flag for every kind other than 0
                // to 4.
                if (t.destroyed || !t.isRichMode) return kotlin.Unit
                t.binding.swipeRefreshLayout.isRefreshing = loading
                // The loading view covers the screen only while the rich adapter is empty;
                // otherwise only the swipe indicator shows.
                if (loading && t.richAdapter.items.size == 0) {
                    t.showLoading()
                } else if (!loading) {
                    t.hideProgress()
                }
            }
        }
        return kotlin.Unit
    }
}
