/*
 * Handles popup menu clicks for two screens, chosen by menuType: 0 means a playlist menu on
 * MyPlaylistsActivity, and any other value means a request menu on MyRequestsActivity. Deletions
 * are confirmed in an AlertDialog whose positive button hands the item to a DialogClickListener.
 * The visibility toggle runs as a coroutine in the activity's lifecycleScope.
 */
package app.handlers

import android.view.MenuItem
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.text.TextFormatter
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.model.UserRequestItem
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import com.talvoza.mymovie.ui.MyRequestsActivity
import kotlinx.coroutines.launch

class MenuItemClickHandler(
    private val host: AppCompatActivity,
    private val item: Any?,
    private val menuType: Int
) : PopupMenu.OnMenuItemClickListener {
    /**
     * Returns true for every menu item id, including unmatched ones, so each click is reported as
     * handled.
     */
    override fun onMenuItemClick(mi: MenuItem): Boolean {
        when (menuType) {
            0 -> {
                val itemId = mi.itemId
                // These casts throw ClassCastException if the host or item does not match menuType
                // 0.
                val activity = host as MyPlaylistsActivity
                val pItem = item as PlaylistItem

                when (itemId) {
                    1 -> {
                        activity.showPlaylistDialog(pItem)
                    }
                    2 -> {
                        // Flips the flag: is_public 1 gives false, and any other value gives true.
                        val newPublic = pItem.is_public != 1
                        // lifecycleScope cancels the coroutine when the activity is destroyed.
                        activity.lifecycleScope.launch {
                            TogglePlaylistVisibilityCoroutine(activity, pItem, newPublic).run()
                        }
                    }
                    3 -> {
                        // The message includes the playlist's item_count. The negative button has
                        // a null listener, so it only closes the dialog.
                        AlertDialog.Builder(activity)
                            .setTitle("删除片单")
                            .setMessage("确定删除「${pItem.displayTitle()}」吗？片单内 ${pItem.item_count} 部影片的收录记录也会一并删除，且不可恢复。")
                            .setPositiveButton("删除", DialogClickListener(activity, pItem, 2))
                            .setNegativeButton("取消", null)
                            .create()
                            .show()
                    }
                }
                return true
            }
            else -> {
                val itemId = mi.itemId
                // These casts expect the request screen and a UserRequestItem; any other pairing
                // throws.
                val activity = host as MyRequestsActivity
                val rItem = item as UserRequestItem

                when (itemId) {
                    1 -> {
                        activity.showRequestDialog(rItem)
                    }
                    2 -> {
                        // The coin note is appended only when coinCost is above zero; a cost of 0
                        // adds nothing to the message.
                        val coinNote = if (rItem.coinCost > 0) {
                            TextFormatter.format(
                                rItem.coinCost,
                                "已消耗的 ",
                                " 金币不会退回。"
                            )
                        } else {
                            ""
                        }
                        AlertDialog.Builder(activity)
                            .setTitle("删除申请")
                            .setMessage(
                                "确定删除「${rItem.displayTitle()}」的求片申请吗？$coinNote"
                            )
                            .setPositiveButton("删除", DialogClickListener(activity, rItem, 3))
                            .setNegativeButton("取消", null)
                            .create()
                            .show()
                    }
                }
                return true
            }
        }
    }
}
