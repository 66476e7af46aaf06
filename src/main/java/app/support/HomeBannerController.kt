/*
 * Drives a home-screen carousel. It binds a ContentAdapter to the ViewPager2, moves to the next
 * page every four seconds and wraps back to the first, and updates the indicator dots for the
 * selected page. Each page selection schedules the next move, so a manual swipe restarts the
 * four-second wait. It follows the activity lifecycle: auto-scroll stops on pause and resumes on
 * resume, and on destroy it detaches the callback, the adapter, the dots and itself.
 */
package app.support

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.ui.list.ContentAdapter
import com.talvoza.mymovie.MainActivity

class HomeBannerController(
    activity: MainActivity,
    val container: FrameLayout,
    val viewPager: ViewPager2,
    val indicator: LinearLayout
) : DefaultLifecycleObserver {

    val adapter = ContentAdapter(0)
    val handler = Handler(Looper.getMainLooper())
    val autoScrollRunnable = Runnable {
        val currentItem = viewPager.currentItem
        // On the last page, for example item 4 of 5, the next item is 0, so the banner loops back
        // to the start.
        val nextItem = if (currentItem == adapter.itemCount - 1) 0 else currentItem + 1
        viewPager.setCurrentItem(nextItem, true)
    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateIndicator(position)
            scheduleAutoScroll()
        }
    }

    init {
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = 1
        viewPager.isNestedScrollingEnabled = false
        (viewPager as ViewPager2).registerOnPageChangeCallback(pageCallback)
        activity.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        scheduleAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        handler.removeCallbacks(autoScrollRunnable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacks(autoScrollRunnable)
        (viewPager as ViewPager2).unregisterOnPageChangeCallback(pageCallback)
        viewPager.adapter = null
        indicator.removeAllViews()
        owner.lifecycle.removeObserver(this)
    }

    fun scheduleAutoScroll() {
        // Clearing first keeps at most one pending move. Nothing is scheduled with fewer than two
        // items or while the container is not visible; a later page selection or resume tries
        // again.
        handler.removeCallbacks(autoScrollRunnable)
        if (adapter.items.size <= 1) {
            return
        }
        if (container.visibility != View.VISIBLE) {
            return
        }
        handler.postDelayed(autoScrollRunnable, 4000L)
    }

    fun updateIndicator(position: Int) {
        // Dot i stands for page i, and only the selected dot gets the first drawable.
        for (i in 0 until indicator.childCount) {
            val dot = indicator.getChildAt(i)
            // Selected / unselected indicator dot drawables
            val res = if (i == position) {
                2131230919
            } else {
                2131230920
            }
            dot.background = ContextCompat.getDrawable(indicator.context, res)
        }
    }
}
