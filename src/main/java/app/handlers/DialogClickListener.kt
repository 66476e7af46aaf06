/*
 * Routes clicks from several dialogs and menus by kind, casting owner and payload to the types
 * each branch expects, so a listener built with mismatched arguments throws ClassCastException on
 * click. Each branch dismisses its dialog first. Branches that do network work show a
 * LoadingDialog, launch in the owning activity's lifecycleScope and hand that dialog to the task.
 * Kind 0 can chain into kind 1 by opening a second dialog with an EditText as owner, and kinds
 * outside 0 to 5 do nothing.
 */
package app.handlers

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.support.AppSessionUtils
import app.support.LoadingDialog
import app.ui.list.WatchHistoryRow
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.model.UserRequestItem
import com.talvoza.mymovie.model.VipPlan
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import com.talvoza.mymovie.ui.MyRequestsActivity
import com.talvoza.mymovie.ui.WatchHistoryActivity
import kotlinx.coroutines.launch

// 各处对话框/菜单的点击回调，用 kind 区分具体分支。
class DialogClickListener(
    private val owner: Any,
    private val payload: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, w: Int) {
        when (kind) {
            // 片单菜单点击：最后一项是“新建片单”。
            0 -> {
                d.dismiss()
                val lists = @Suppress("UNCHECKED_CAST") (owner as List<PlaylistItem>)
                val h = payload as MovieInteractionHandler
                // The menu has one row per playlist plus a trailing row, so with three playlists,
                // indices 0 to 2 add to that playlist and index 3 opens the create dialog.
                if (w == lists.size) {
                    val ctx = h.activity
                    val input = EditText(ctx).apply {
                        hint = "片单名称"
                        inputType = android.text.InputType.TYPE_CLASS_TEXT
                        setSingleLine()
                        // 16dp converted to pixels; at density 2.0 this gives 32 px of padding on
                        // each side.
                        val pad = (16 * resources.displayMetrics.density).toInt()
                        setPadding(pad, pad, pad, pad)
                    }
                    AlertDialog.Builder(ctx)
                        .setTitle("新建片单")
                        .setView(input)
                        .setPositiveButton("创建并加入", DialogClickListener(input, h, 1))
                        .setNegativeButton("取消", null)
                        .show()
                } else {
                    h.addToPlaylist(lists[w])
                }
            }
            1 -> {
                d.dismiss()
                val h = payload as MovieInteractionHandler
                // Null text and whitespace-only input both end up empty and are rejected with a
                // toast before any loading dialog or network call.
                val name = (owner as EditText).text?.toString()?.trim() ?: ""
                if (name.isEmpty()) {
                    h.showToast("请输入片单名称")
                } else {
                    val ctx = h.activity
                    val pd = LoadingDialog(ctx, "正在创建…")
                    pd.show()
                    // Tied to the activity's lifecycle, so closing the activity cancels the
                    // creation coroutine.
                    ctx.lifecycleScope.launch {
                        createPlaylistTask(h, name, pd)
                    }
                }
            }
            2 -> {
                // 删除片单。
                d.dismiss()
                val activity = owner as MyPlaylistsActivity
                val pd = LoadingDialog(activity, "正在删除…")
                pd.show()
                activity.lifecycleScope.launch {
                    deletePlaylistCoroutine(activity, payload as PlaylistItem, pd)
                }
            }
            3 -> {
                d.dismiss()
                val activity = owner as MyRequestsActivity
                val pd = LoadingDialog(activity, "正在删除…")
                pd.show()
                activity.lifecycleScope.launch {
                    activity.deleteUserRequest(payload as UserRequestItem, pd)
                }
            }
            4 -> {
                d.dismiss()
                val sheet = owner as VipPlansBottomSheet
                // lifecycleScope needs a lifecycle owner, so the sheet's activity must be an
                // AppCompatActivity or this cast throws.
                val ctx = sheet.activity as androidx.appcompat.app.AppCompatActivity
                val pd = LoadingDialog(ctx, "正在开通会员…")
                pd.show()
                ctx.lifecycleScope.launch {
                    // The task object is constructed and then invoked as a function inside the
                    // coroutine.
                    PurchaseVipPlanTask(sheet, payload as VipPlan, pd)()
                }
            }
            5 -> {
                // 删除观看记录条目。
                d.dismiss()
                val activity = owner as WatchHistoryActivity
                val manager = AppSessionUtils.getWatchHistoryManager(activity)
                val record = payload as WatchHistoryRow
                // Only the logged-out path updates the list and shows the toast here; the
                // logged-in path passes the record, manager and loading dialog to
                // WatchRecordDeleter instead.
                if (!activity.loggedIn) {
                    // 未登录：直接删本地记录。
                    manager.removeRecord(record.vodId, record.episode - 1, record.sourceIndex)
                    activity.removeItem(record)
                    activity.showToast("已删除")
                } else {
                    val pd = LoadingDialog(activity, "正在删除…")
                    pd.show()
                    activity.lifecycleScope.launch {
                        WatchRecordDeleter(activity, record, pd, manager).run()
                    }
                }
            }
            // The media3 track-selection lambda merged here comes from the real artifact.
            else -> Unit
        }
    }
}
