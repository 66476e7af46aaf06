package app.handlers

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.talvoza.mymovie.ui.MovieDetailActivity

// Window-insets callback of the detail screen. The media3 analytics and Jetty lambda bodies that
// were merged into this class come from the real artifacts and are not kept here.
class AnalyticsEventDispatcher(
    private val eventTime: Any,
    private val extra: Any,
    private val type: Int
) : OnApplyWindowInsetsListener {

    /**
     * Here both fields must be Views.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        MovieDetailActivity.applyInsetsPadding(
            eventTime as View,
            extra as View,
            insets)
        // The insets are returned as received.
        return insets
    }
}
