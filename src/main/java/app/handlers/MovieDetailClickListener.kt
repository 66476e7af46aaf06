/*
 * Routes clicks on the movie detail screen by the action code fixed when the listener is built.
 * Codes 0 and 1 check for a stored login before launching a payment or load coroutine. Code 2
 * refreshes access. Codes 3 and 4 build the episode picker and detail bottom sheets. The remaining
 * codes post dismiss tasks to the UI thread. Both dialogs are kept in activity fields, so opening
 * one again first dismisses the earlier instance. Each dialog's close button gets a new listener
 * of this class with code 5 or 6.
 */
package app.handlers

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.adapters.EpisodePagerAdapter
import app.callbacks2.DispatchingCallback
import app.player.EventDispatchRunnable
import app.util.VodInfoUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.tabs.TabLayout
import com.talvoza.mymovie.ui.LoginActivity
import com.talvoza.mymovie.ui.MovieDetailActivity
import kotlinx.coroutines.launch

/**
 * The action code chooses one branch of onClick for the whole life of the listener. Codes 5 and 6
 * are created here for the close buttons of the dialogs this class builds.
 */
class MovieDetailClickListener(
    private val activity: MovieDetailActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.tvPaymentPrice.text.toString().toDoubleOrNull()
                // A login is taken as present only when user_id is not the default 0 and the token
                // is not empty.
                val prefs = activity.getSharedPreferences("user_info", 0)
                val userId = prefs.getInt("user_id", 0)
                val token = prefs.getString("token", "") ?: ""
                // This branch accepts any non-zero id, including a negative one, while branch 1
                // requires an id above 0.
                if (userId != 0 && token.isNotEmpty()) {
                    // Through lifecycleScope, the payment coroutine is cancelled if the activity
                    // is destroyed.
                    activity.lifecycleScope.launch { playPay(activity, userId) }
                } else {
                    // Without a login, a short toast asks the user to log in first and the login
                    // screen is started.
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
            }
            1 -> {
                val prefs = activity.getSharedPreferences("user_info", 0)
                val userId = prefs.getInt("user_id", 0)
                val token = prefs.getString("token", "") ?: ""
                if (userId > 0 && token.isNotEmpty()) {
                    // The loading overlay is shown before the job is launched, so it is visible
                    // from the moment of the click.
                    activity.loadingOverlay.visibility = View.VISIBLE
                    // The job object is invoked with the coroutine's own scope as its argument.
                    activity.lifecycleScope.launch { MovieDetailLoadJob(activity)(this) }
                } else {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
            }
            2 -> {
                activity.refreshAccess(true)
            }
            3 -> {
                // This guards the index lookup on the next line. An empty line list, or a selected
                // index at or past its size, only shows a toast.
                if (activity.playLines.isEmpty() || activity.selectedLineIndex >= activity.playLines.size) {
                    Toast.makeText(activity, "播放源数据异常", Toast.LENGTH_SHORT).show()
                } else {
                    val episodeCount = activity.playLines[activity.selectedLineIndex].episodeCount()
                    if (episodeCount <= 0) {
                        Toast.makeText(activity, "该播放源没有可用剧集", Toast.LENGTH_SHORT).show()
                    } else if (!activity.isFinishing && !activity.isDestroyed) {
                        try {
                            // A failure to dismiss the old dialog is only logged, and the new
                            // dialog is still built.
                            activity.vipDialog?.dismiss()
                        } catch (e: Exception) {
                            Log.e("MovieDetail", "关闭现有对话框失败", e)
                        }
                        try {
                            activity.vipDialog = BottomSheetDialog(activity)
                            activity.vipDialog?.apply {
                                setContentView(2131558466)
                                // Colour value 0 is fully transparent, so only the sheet's own
                                // layout shows.
                                window?.setBackgroundDrawable(ColorDrawable(0))
                                setCancelable(true)
                                setCanceledOnTouchOutside(true)
                                // Dismiss code 0 marks this as the episode dialog; the detail
                                // dialog uses 1.
                                setOnDismissListener(
                                    MovieDetailDismissListener(
                                        0,
                                        activity
                                    )
                                )
                            }
                            // Each view may be absent, so every later use goes through a null
                            // check or a safe call.
                            val closeButton = activity.vipDialog?.findViewById<ImageView>(2131362016)
                            val indicatorView = activity.vipDialog?.findViewById<TabLayout>(2131362142)
                            val viewPager = activity.vipDialog?.findViewById<ViewPager2>(2131362144)
                            // Code 5 makes the close button post DialogDismissTask with code 4.
                            closeButton?.setOnClickListener(MovieDetailClickListener(activity, 5))
                            val currentIndex = activity.currentEpisodeIndex
                            val startIndex =
                                activity.vodInfo?.let { VodInfoUtils.startIndex(it) } ?: -1
                            val callback = MovieDetailCallback(activity, 7)
                            val episodePagerAdapter =
                                EpisodePagerAdapter(
                                    activity,
                                    episodeCount,
                                    currentIndex,
                                    startIndex,
                                    callback
                                )
                            if (viewPager != null) {
                                viewPager.adapter = episodePagerAdapter
                            }
                            // The tab strip appears only when there is more than one page of 100
                            // episodes. For example, 150 episodes give two pages and show the
                            // tabs, while 100 episodes hide them.
                            if (episodeCount > 100) {
                                indicatorView?.visibility = View.VISIBLE
                                if (indicatorView != null && viewPager != null) {
                                    // Attaching links each pager page to a tab. Tab setup is
                                    // handed to DispatchingCallback with code 6 and the same
                                    // adapter.
                                    TabLayoutMediator(
                                        indicatorView,
                                        viewPager,
                                        DispatchingCallback(6, episodePagerAdapter)
                                    ).attach()
                                }
                            } else {
                                indicatorView?.visibility = View.GONE
                            }
                            // Episodes are grouped 100 per page; the index is 0-based. Index 99
                            // (episode 100) opens page 0, 100 opens page 1 and 249 opens page 2. An
                            // index below 0 opens page 0.
                            val pageIndex = if (activity.currentEpisodeIndex > 0) {
                                activity.currentEpisodeIndex / 100
                            } else 0
                            // Posting delays the runnable until after the current pass, when the
                            // pager already has its adapter.
                            viewPager?.post(
                                EventDispatchRunnable(
                                    viewPager,
                                    pageIndex,
                                    activity,
                                    1
                                )
                            )
                            // The dialog is shown only after all views, the adapter and the
                            // listeners are wired.
                            activity.vipDialog?.show()
                        } catch (e: Exception) {
                            // On any failure while building, the error is logged and the partly
                            // built dialog is dismissed. A failure of that dismiss is logged too.
                            Log.e("MovieDetail", "显示选集对话框失败", e)
                            try {
                                activity.vipDialog?.dismiss()
                            } catch (dismissError: Exception) {
                                Log.e("MovieDetail", "关闭选集对话框失败", dismissError)
                            }
                        }
                    }
                }
            }
            4 -> {
                val vod = activity.vodInfo
                if (vod == null) {
                    // With no vodInfo yet, a toast says the details are still loading and no
                    // dialog opens.
                    Toast.makeText(activity, "电影详情数据加载中", Toast.LENGTH_SHORT).show()
                } else if (!activity.isFinishing && !activity.isDestroyed) {
                    try {
                        activity.detailDialog?.dismiss()
                    } catch (e: Exception) {
                        Log.e("MovieDetail", "关闭现有电影详情对话框失败", e)
                    }
                    try {
                        activity.detailDialog = BottomSheetDialog(activity)
                        activity.detailDialog?.apply {
                            setContentView(2131558470)
                            window?.setBackgroundDrawable(ColorDrawable(0))
                            setCancelable(true)
                            setCanceledOnTouchOutside(true)
                            setOnDismissListener(
                                MovieDetailDismissListener(
                                    1,
                                    activity
                                )
                            )
                        }
                        val closeButton = activity.detailDialog?.findViewById<ImageView>(2131362016)
                        closeButton?.setOnClickListener(MovieDetailClickListener(activity, 6))
                        // The activity fills the sheet from vod before it is shown.
                        activity.bindDetailDialog(vod)
                        activity.detailDialog?.show()
                    } catch (e: Exception) {
                        Log.e("MovieDetail", "显示电影详情对话框失败", e)
                        // If building the detail dialog fails, cleanup runs through
                        // DialogDismissTask code 0 on the UI thread.
                        activity.runOnUiThread(DialogDismissTask(activity, 0))
                    }
                }
            }
            5 -> {
                // Codes map to dismiss tasks as follows: 5 to 4, 6 to 3, and any other unlisted
                // code to 5.
                activity.runOnUiThread(DialogDismissTask(activity, 4))
            }
            6 -> {
                activity.runOnUiThread(DialogDismissTask(activity, 3))
            }
            else -> {
                activity.runOnUiThread(DialogDismissTask(activity, 5))
            }
        }
    }
}
