/*
 * Handles a click on a playlist item by actionType. A value of 0 passes the item to owner.primary
 * as a ClickHandler, and any other value passes the item and the clicked view to owner.secondary
 * as a DeleteHandler.
 */
package app.ui.list

import android.view.View
import app.callbacks.ClickHandler
import app.text.DeleteHandler
import com.talvoza.mymovie.model.PlaylistItem

class PlaylistClickListener(
    private val owner: ContentListAdapter,
    private val item: PlaylistItem,
    private val actionType: Int
) : android.view.View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                (owner.primary as ClickHandler).invoke(item)
            }
            else -> {
                (owner.secondary as DeleteHandler).invoke(item, view!!)
            }
        }
    }
}
