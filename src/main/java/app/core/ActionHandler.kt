package app.core

import android.content.Intent
import android.view.View
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.ui.SearchActivity

/**
 * A deferred action, by kind: 1 reload the home screen (MainActivity), 2 hide the target view
 * (ad fallback), 3 open the search screen from the target activity.
 */
class ActionHandler(private val kind: Int, private val target: Any) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> (target as MainActivity).loadMovies()
            2 -> (target as View).visibility = View.GONE
            else -> {
                val activity = target as android.app.Activity
                activity.startActivity(Intent(activity, SearchActivity::class.java))
            }
        }
    }
}
