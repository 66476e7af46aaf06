/*
 * On each frame of a window-insets animation, re-applies padding to a top view and a bottom view
 * from the current insets.
 */
package app.handlers

import android.view.View
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.talvoza.mymovie.ui.MovieDetailActivity

class InsetsAnimationListener(
    private val topView: View,
    private val bottomView: View
) : WindowInsetsAnimationCompat.Callback(1) {
    override fun onProgress(windowInsets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        MovieDetailActivity.applyInsetsPadding(this.topView, this.bottomView, windowInsets)
        // Insets are returned unchanged, so nothing is consumed.
        return windowInsets
    }
}
