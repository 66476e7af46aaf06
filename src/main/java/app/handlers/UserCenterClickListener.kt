/*
 * Maps user-center tap codes to targets. Codes 0–1 open requests, 3 opens watch history, 5 opens
 * recharge, 6–7 open profile edit, and any code above 10 opens playlists. Codes 2 and 4 scroll to
 * recent watch, and 8–10 show the recharge dialog.
 */
package app.handlers

import android.content.Intent
import android.view.View
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import com.talvoza.mymovie.ui.MyRequestsActivity
import com.talvoza.mymovie.ui.ProfileEditActivity
import com.talvoza.mymovie.ui.RechargeActivity
import com.talvoza.mymovie.ui.UserCenterActivity
import com.talvoza.mymovie.ui.WatchHistoryActivity

class UserCenterClickListener(
    private val activity: UserCenterActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = this.activity
        when (action) {
            0 -> activity.startActivity(Intent(activity, MyRequestsActivity::class.java))
            1 -> activity.startActivity(Intent(activity, MyRequestsActivity::class.java))
            2 -> activity.scrollToRecentWatch()
            3 -> activity.startActivity(Intent(activity, WatchHistoryActivity::class.java))
            4 -> activity.scrollToRecentWatch()
            // Code 5 opens RechargeActivity, while codes 8–10 show a recharge dialog within the
            // user center.
            5 -> activity.startActivity(Intent(activity, RechargeActivity::class.java))
            6 -> activity.startActivity(Intent(activity, ProfileEditActivity::class.java))
            7 -> activity.startActivity(Intent(activity, ProfileEditActivity::class.java))
            8 -> activity.showRechargeDialog()
            9 -> activity.showRechargeDialog()
            10 -> activity.showRechargeDialog()
            else -> activity.startActivity(Intent(activity, MyPlaylistsActivity::class.java))
        }
    }
}
