package app.core

import android.content.Intent
import android.view.View
import com.talvoza.mymovie.MainActivity
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import com.talvoza.mymovie.ui.SearchActivity

/**
 * Home screen cards: 0 the search card opens search; 1 the "收藏" card opens the user's playlists.
 */
class MainClickListener(private val activity: MainActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val target = if (kind == 0) SearchActivity::class.java else MyPlaylistsActivity::class.java
        activity.startActivity(Intent(activity, target))
    }
}
