/*
 * Sends a row click on by kind: kind 0 passes the item and the view to the owner's primary as a
 * DeleteHandler. Any other kind passes the item to secondary as a ClickHandler, and the cast
 * throws if the type doesn't match.
 */
package app.ui.list

import app.callbacks.ClickHandler
import app.text.DeleteHandler

import com.talvoza.mymovie.model.UserRequestItem

class ItemClickListener2(
    val owner: ContentListAdapter,
    val item: UserRequestItem,
    val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> (owner.primary as DeleteHandler).invoke(item, view)
            else -> (owner.secondary as ClickHandler).invoke(item)
        }
    }
}
