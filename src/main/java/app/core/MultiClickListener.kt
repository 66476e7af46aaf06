/*
 * Routes clicks from many screens through one listener whose branch is picked by an integer type
 * fixed at construction. Owner and payload are untyped and cast inside the chosen branch, so a
 * caller passing the wrong pair for its type only fails with a ClassCastException when the view is
 * clicked. The two-argument constructor binds an Ads banner to a MovieDetailActivity as type 11.
 * Any type outside 0 to 13 lands in the else branch, which runs a search on a SearchActivity with
 * a String payload.
 */
package app.core

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickHandler
import app.handlers.ChaseDramaCallback
import app.handlers.MovieInteractionHandler
import app.handlers.PlaySourceSelectListener
import app.player.PlayerController
import app.text.DeleteHandler
import app.text.StringUtils
import app.ui.list.CommentViewHolder
import app.ui.list.ContentAdapter2
import app.ui.list.ContentListAdapter
import app.ui.list.EpisodeAdapter
import app.ui.list.EpisodeAdapter2
import app.ui.list.EpisodeViewHolder
import app.ui.list.WatchHistoryViewHolder
import app.util.CoroutineUtils
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.AdInfo
import com.talvoza.mymovie.model.Ads
import com.talvoza.mymovie.model.EpisodeDisplayItem
import com.talvoza.mymovie.model.PayType
import com.talvoza.mymovie.model.PlayUrlLine
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.model.WatchHistory
import com.talvoza.mymovie.player.CustomGSYVideoPlayer
import com.talvoza.mymovie.ui.MovieDetailActivity
import com.talvoza.mymovie.ui.RechargeActivity
import com.talvoza.mymovie.ui.SearchActivity
import com.shuyu.gsyvideoplayer.cast.CastDevice

class MultiClickListener : View.OnClickListener {

    private val owner: Any?
    private val payload: Any
    /**
     * Selects the branch in onClick; its value decides which casts owner and payload must satisfy.
     */
    private val type: Int

    constructor(ads: Ads, activity: MovieDetailActivity) : this(activity, ads, 11)

    constructor(owner: Any?, payload: Any, type: Int) {
        this.owner = owner
        this.payload = payload
        this.type = type
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Type 0: a MainActivity banner; a null link opens nothing.
                val ads = payload as Ads
                ads.link?.let { CoroutineUtils.openLink(owner as MainActivity, it) }
            }

            1 -> {
                val vh = owner as CommentViewHolder
                // The holder can report NO_POSITION while its row is being removed or rebound, so
                // the delete callback runs only for a real position.
                val pos = vh.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val adapter = payload as ContentAdapter2
                    (adapter.callback as DeleteHandler).invoke(
                        adapter.items[pos],
                        pos
                    )
                }
            }

            2 -> {
                val vh = owner as EpisodeViewHolder
                (payload as EpisodeAdapter).apply {
                    try {
                        val currentPosition = vh.bindingAdapterPosition
                        // 验证位置有效性
                        if (currentPosition == RecyclerView.NO_POSITION || currentPosition >= differ.currentList.size) {
                            Log.e(
                                logTag,
                                "无效的适配器位置: adapterPosition=$currentPosition, itemCount=${differ.currentList.size}"
                            )
                            // Being inside the inline apply block, this return leaves onClick
                            // itself.
                            return
                        }

                        val episode = differ.currentList[currentPosition] as Int

                        // 如果点击的是同一集，不处理
                        if (currentPosition == selectedPosition)
                            return

                        // 更新选中位置并刷新UI
                        val previousPosition = selectedPosition
                        // Updated before the two notify calls so the old and new rows are both
                        // redrawn against the new value.
                        selectedPosition = currentPosition

                        // 刷新之前选中的项和当前选中的项
                        try {
                            // 刷新之前选中的项
                            if (previousPosition >= 0 && previousPosition < itemCount) {
                                notifyItemChanged(previousPosition)
                            }
                        } catch (e: Exception) {
                            Log.e(logTag, "更新之前选中项失败", e)
                        }

                        try {
                            // 刷新当前选中的项
                            if (selectedPosition >= 0 && selectedPosition < itemCount) {
                                notifyItemChanged(selectedPosition)
                            }
                        } catch (e: Exception) {
                            Log.e(logTag, "更新当前选中项失败", e)
                        }

                        // 通知外部点击
                        listener.invoke(currentPosition)
                    }catch (e: Exception){
                        Log.e(logTag, "选集点击处理异常", e)
                    }
                }
            }

            3 -> {
                val episode = owner as EpisodeDisplayItem
                val actualIndex = episode.index
                val adapter = payload as EpisodeAdapter2<*>
                // Type 3 compares the item's own index, not its adapter position, so tapping the
                // already selected episode does nothing.
                if (actualIndex != adapter.selectedIndex) {
                    (adapter.onSelect as ClickHandler).invoke(actualIndex)
                }
            }

            4 -> {
                // Type 4: owner is the adapter whose callback receives the tapped playlist item.
                val adapter = owner as ContentAdapter2
                (adapter.callback as ChaseDramaCallback).invoke(payload as PlaylistItem)
            }

            5 -> {
                // Type 5: the adapter's data field itself is the listener given the chosen play
                // line.
                val adapter = owner as ContentListAdapter
                (adapter.data as PlaySourceSelectListener).invoke(payload as PlayUrlLine)
            }

            6 -> {
                val ctx = (owner as WatchHistoryViewHolder).itemView.context
                // Type 6 opens the detail screen for the saved movie and episode, using the
                // holder's view context to start the activity.
                val intent = Intent(ctx, MovieDetailActivity::class.java)
                val history = payload as WatchHistory
                intent.putExtra("movie_id", history.movieId)
                intent.putExtra("episode_index", history.episodeIndex)
                ctx.startActivity(intent)
            }

            7 -> {
                (owner as ClickHandler).invoke(payload as CastDevice)
            }

            8 -> {
                val id = v.id
                // Type 8 maps the tapped option's view id to a rate, e.g.
                // speed_options_container_save gives 1.5; an unknown id falls back to 1.0.
                val speed = if (id == R.id.speed_options_container_half) {
                    0.5f
                } else if (id == R.id.speed_options_container_half_half) {
                    0.75f
                } else if (id == R.id.speed_options_container_normal) {
                    1.0f
                } else if (id == R.id.speed_options_container_super_half) {
                    1.25f
                } else if (id == R.id.speed_options_container_save) {
                    1.5f
                } else if (id == R.id.speed_options_container_super) {
                    2.0f
                } else {
                    1.0f
                }
                // Exact float comparison works here because speed can only hold one of the
                // literals assigned above.
                val text = if (speed == 0.5f) {
                    "0.5x"
                } else if (speed == 0.75f) {
                    "0.75x"
                } else if (speed == 1.0f) {
                    "1.0x"
                } else if (speed == 1.25f) {
                    "1.25x"
                } else if (speed == 1.5f) {
                    "1.5x"
                } else if (speed == 2.0f) {
                    "2.0x"
                } else {
                    "1.0x"
                }
                val controller = owner as PlayerController
                // The rate is stored on the controller and pushed to the payload player and its
                // label, and danmaku speed is synced on both the payload player and the
                // controller's own player.
                controller.playbackSpeed = speed
                val player = payload as CustomGSYVideoPlayer

                player.setSpeed(speed)
                player.setSpeedText(text)
                player.syncDanmakuSpeed(speed)
                controller.videoPlayer.syncDanmakuSpeed(speed)

                player.isIfCurrentIsFullscreen()
                // Closes the speed popup if the controller still holds one.
                controller.speedPopup?.dismiss()
            }

            9 -> {
                val ads = owner as AdInfo
                // Type 9 opens an AdInfo link through the controller's activity, skipping links
                // StringUtils reports as empty or null.
                if (!StringUtils.isEmptyOrNull(ads.link)) {
                    CoroutineUtils.openLink(
                        (payload as PlayerController).activity,
                        ads.link
                    )
                }
            }

            10 -> {
                val tv = owner as TextView
                // Type 10: a disabled label ignores taps, so the ad is cancelled only while it is
                // enabled.
                if (!tv.isEnabled) return
                (payload as PlayerController).cancelAd()
            }

            11 -> {
                val ads = payload as Ads
                val link = ads.link
                // Type 11, built by the two-argument constructor, opens the banner link only when
                // it is non-null and not empty.
                if (link != null) {
                    if (!StringUtils.isEmptyOrNull(link)) {
                        CoroutineUtils.openLink(owner as MovieDetailActivity, link)
                    }
                }
            }

            12 -> {
                val handler = owner as MovieInteractionHandler
                // clearRating shows the "正在删除…" progress and deletes the rating in the
                // activity's scope; payload is the rating dialog it closes.
                handler.clearRating(payload as android.app.Dialog)
            }

            13 -> {
                val activity = owner as RechargeActivity
                // Type 13 stores the chosen pay type first so refreshPayMethods works from the new
                // selection.
                activity.payType = payload as PayType
                activity.refreshPayMethods()
            }

            else -> {
                (owner as SearchActivity).performSearch(payload as String)
            }
        }
    }
}
