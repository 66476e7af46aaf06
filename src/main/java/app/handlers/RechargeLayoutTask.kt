/*
 * Adjusts the recharge screen's layout when run, by mode. Mode 0 pads the top bar by the status
 * bar height, and any other value scrolls the scroll view back to its origin.
 */
package app.handlers

import com.talvoza.mymovie.ui.RechargeActivity

class RechargeLayoutTask(
    private val activity: RechargeActivity,
    private val mode: Int,
) : Runnable {

    private companion object {
        const val MODE_TOP = 0
    }

    override fun run() {
        when (mode) {
            MODE_TOP -> {
                val resources = activity.resources
                val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight = if (statusBarId > 0) {
                    resources.getDimensionPixelSize(statusBarId)
                } else {
                    // getIdentifier returns 0 when the resource is missing, which leaves no top
                    // padding.
                    0
                }
                val topBar = activity.binding.topBar
                topBar.setPadding(
                    topBar.paddingLeft,
                    statusBarHeight,
                    topBar.paddingRight,
                    topBar.paddingBottom,
                )
            }
            else -> {
                val scrollView = activity.binding.scrollView
                // Scrolling by the negated offsets lands at 0,0; for example, a scrollY of 350
                // scrolls by -350.
                scrollView.smoothScrollBy(
                    -scrollView.scrollX,
                    -scrollView.scrollY,
                )
            }
        }
    }
}
