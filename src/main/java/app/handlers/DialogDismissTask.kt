/*
 * A Runnable that either dismisses one of the MovieDetailActivity's dialogs or re-syncs the
 * episode list, depending on the action code. Codes 0 and 3 close detailDialog, 2 and 4 close
 * vipDialog, and 5 or any other code closes dialog. Each dismiss is skipped while the activity is
 * finishing or destroyed, and its exceptions are logged, not thrown.
 */
package app.handlers

import android.app.Dialog
import android.util.Log
import com.talvoza.mymovie.ui.MovieDetailActivity

// action picks which dialog to close, or (1) which episode to select
class DialogDismissTask(
    private val activity: MovieDetailActivity,
    private val action: Int,
) : Runnable {

    override fun run() {
        val act = activity
        when (action) {
            0 -> try {
                // Checking isFinishing and isDestroyed first means nothing is dismissed after the
                // activity is gone.
                if (!act.isFinishing && !act.isDestroyed) act.detailDialog?.dismiss()
            } catch (e: Exception) {
                Log.e("MovieDetail", "关闭电影详情对话框失败", e)
            }
            1 -> {
                // Action 1 has no guard or catch: it highlights currentEpisodeIndex in the
                // adapter, then scrolls to that same index.
                act.episodeAdapter.selectPosition(act.currentEpisodeIndex)
                act.scrollToEpisode(act.currentEpisodeIndex)
            }
            2 -> try {
                if (!act.isFinishing && !act.isDestroyed) act.vipDialog?.dismiss()
            } catch (e: Exception) {
                Log.e("MovieDetail", "关闭选集对话框失败", e)
            }
            3 -> try {
                if (!act.isFinishing && !act.isDestroyed) act.detailDialog?.dismiss()
            } catch (e: Exception) {
                Log.e("MovieDetail", "关闭电影详情对话框失败", e)
            }
            4 -> try {
                if (!act.isFinishing && !act.isDestroyed) act.vipDialog?.dismiss()
            } catch (e: Exception) {
                Log.e("MovieDetail", "关闭选集对话框失败", e)
            }
            5 -> try {
                if (!act.isFinishing && !act.isDestroyed) act.dialog?.dismiss()
            } catch (e: Exception) {
                Log.e("MovieDetail", "关闭播放源对话框失败", e)
            }
            else -> try {
                // Any code outside 0–5, such as the 6 sent by PlaySourceSelectListener, closes
                // dialog just as code 5 does.
                if (!act.isFinishing && !act.isDestroyed) act.dialog?.dismiss()
            } catch (e: Exception) {
                Log.e("MovieDetail", "关闭播放源对话框失败", e)
            }
        }
    }
}
