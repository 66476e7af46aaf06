package app.support

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.R
import com.talvoza.mymovie.ui.ChaseDramaActivity
import com.talvoza.mymovie.ui.RankingActivity
import com.talvoza.mymovie.ui.UserCenterActivity

/**
 * Bottom navigation of the four tab screens. currentItemId is the item of the screen that owns the
 * bar: selecting it does nothing more; another item brings that tab's screen to the front.
 */
class BottomNavListener(
    private val currentItemId: Int,
    private val activity: Activity
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == currentItemId) return true
        val target = when (itemId) {
            R.id.nav_home -> MainActivity::class.java
            R.id.bottom_chase -> ChaseDramaActivity::class.java
            R.id.nav_ranking -> RankingActivity::class.java
            R.id.navUserCenter -> UserCenterActivity::class.java
            else -> return false
        }
        // An open tab screen is reused instead of stacking a second copy.
        activity.startActivity(Intent(activity, target).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        return true
    }
}
