/*
 * Dispatches one-argument callbacks by kind. The constructor fixes the kind and a target object,
 * and invoke casts both its argument and the target to the types that kind expects. Click kinds
 * act on the target, such as starting a DLNA cast to a device, forwarding an episode position,
 * opening a screen, closing a dialog or refreshing recharge and VIP views, and they return Unit.
 * Comparison kinds return a Boolean, and formatting kinds return a String.
 */
package app.callbacks

import android.app.Dialog
import android.content.Intent
import app.cast.DeviceConnectCallback
import app.cast.DlnaCastManager
import app.cast.StopPreviousSessionCoroutine
import app.handlers.EpisodeListFragment
import app.handlers.EpisodePickerFragment
import app.handlers.VipPlansBottomSheet
import app.ui.list.WatchHistoryRow
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.PlaylistItem
import com.talvoza.mymovie.model.UserRequestItem
import com.talvoza.mymovie.model.VipPlan
import com.talvoza.mymovie.model.WatchHistory
import com.talvoza.mymovie.ui.MovieDetailActivity
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import com.talvoza.mymovie.ui.MyRequestsActivity
import com.talvoza.mymovie.ui.PlaylistDetailActivity
import com.talvoza.mymovie.ui.ProfileEditActivity
import com.talvoza.mymovie.ui.RechargeActivity
import com.talvoza.mymovie.ui.WatchHistoryActivity
import com.shuyu.gsyvideoplayer.cast.CastDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Each kind needs a matching argument and target type. If either type is wrong, the first cast in
 * that branch throws ClassCastException.
 */
class ClickHandler(
    val kind: Int,
    val target: Any?
) : (Any?) -> Any? {

    /**
     * The branch value is returned unchanged, so a caller that expects a Boolean or a String must
     * build the handler with a kind that produces one.
     */
    override fun invoke(p0: Any?): Any? {
        val internalResult: Any? = when (kind) {
            // Kinds 0-1, library lambdas R8 merged into this class (calling shrunk names), are not kept here.
            2 -> {
                // Kind 2 handles a click on a cast device. The picker closes without animation
                // before any check, whatever happens after.
                val clickedDevice = p0 as CastDevice
                val manager = target as DlnaCastManager
                manager.dismissPicker(animate = false)

                val existingDevice = manager.device
                // Clicking the device that is already in use only shows a toast. Nothing
                // reconnects and no session is torn down.
                if (existingDevice != null && clickedDevice == existingDevice) {
                    manager.showToast("已在投屏到 ${clickedDevice.name}")
                } else {
                    val url = manager.videoUrl
                    // A null or blank URL aborts the cast and calls resumeIfPending on the player
                    // host, if there is one.
                    if (url == null || url.isBlank()) {
                        manager.showToast("视频信息不完整")
                        manager.playerHost?.resumeIfPending()
                    } else {
                        // From here the order matters. The old session's listener is removed and
                        // castSession is cleared on the manager before that session is stopped in
                        // the background.
                        manager.refreshDevices()
                        val oldSession = manager.castSession
                        if (oldSession != null) {
                            manager.removeSessionListener()
                            manager.castSession = null
                            // The old session is stopped on Dispatchers.IO inside the manager's
                            // lifecycleScope, so the click returns without waiting, and the work
                            // is cancelled together with that scope.
                            val dispatcher = Dispatchers.IO
                            val stopper = StopPreviousSessionCoroutine(oldSession, null)
                            @Suppress("UNCHECKED_CAST")
                            manager.lifecycleScope.launch(dispatcher, block = stopper as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
                        }
                        // The new device is marked as selected on the manager and on the list
                        // adapter before the connection starts. The whole list is then redrawn so
                        // the highlight moves.
                        manager.selectedDevice = clickedDevice
                        val deviceAdapter = manager.deviceAdapter
                        if (deviceAdapter != null) {
                            deviceAdapter.selectedDevice = clickedDevice
                            deviceAdapter.notifyDataSetChanged()
                        }
                        // When the device has no name, the toast falls back to its address.
                        manager.showToast("正在投屏到 ${clickedDevice.name ?: clickedDevice.address}…")
                        val labelTitle = clickedDevice.name
                        val labelAddr = clickedDevice.address
                        // The outcome of connect is handled by DeviceConnectCallback, which
                        // receives the manager, the device and the URL already checked to be
                        // non-blank.
                        DlnaCastManager.getCastCapability().connect(
                            clickedDevice,
                            DeviceConnectCallback(manager, clickedDevice, url)
                        )
                    }
                }
                Unit
            }
            3 -> {
                // Kinds 3 and 4 pass the clicked position to the fragment's itemSelectListener or
                // adapter. When that is null, the click does nothing.
                val position = p0 as Int
                (target as EpisodePickerFragment).itemSelectListener?.invoke(position)
                Unit
            }
            4 -> {
                val position = p0 as Int
                (target as EpisodeListFragment).adapter?.invoke(position)
                Unit
            }
            5 -> {
                // Kind 5 opens the playlist detail screen and passes the playlist's id and display
                // title as extras.
                val playlist = p0 as PlaylistItem
                val activity = target as MyPlaylistsActivity
                val zeroValue = MyPlaylistsActivity.ZERO_VALUE
                val intent = Intent(activity, PlaylistDetailActivity::class.java)
                intent.putExtra("playlist_id", playlist.id)
                intent.putExtra("playlist_title", playlist.displayTitle())
                activity.startActivity(intent)
                Unit
            }
            // Kinds 6 and 8 treat two items as the same when their ids match, even if other fields
            // differ. The Boolean result is that comparison.
            6 -> { (p0 as PlaylistItem).id == (target as PlaylistItem).id }
            7 -> {
                // Kind 7 opens the movie detail only when vodId is positive. A zero or negative id
                // leaves the click with no effect.
                val request = p0 as UserRequestItem
                val activity = target as MyRequestsActivity
                if (request.vodId > 0) {
                    val intent = Intent(activity, MovieDetailActivity::class.java)
                    intent.putExtra("movie_id", request.vodId)
                    activity.startActivity(intent)
                }
                Unit
            }
            8 -> { (p0 as UserRequestItem).id == (target as UserRequestItem).id }
            9 -> {
                // Kind 9 closes the dialog only when the argument is true. False leaves it open.
                val dismiss = p0 as Boolean
                val confirmDialog = target as Dialog
                if (dismiss) confirmDialog.dismiss()
                Unit
            }
            10 -> {
                // Kind 10 applies a preset amount. It first empties the custom field and resets
                // its box to the default background, then updatePayAmount applies the preset
                // index.
                val index = p0 as Int
                val activity = target as RechargeActivity
                // Set while the custom amount field is cleared programmatically
                activity.updatingCustomAmount = true
                activity.binding.etCustomAmount.text?.clear()
                activity.updatingCustomAmount = false
                activity.binding.customAmountBox.setBackgroundResource(R.drawable.bg_custom_input)
                activity.updatePayAmount(index)
                Unit
            }
            11 -> {
                // Kind 11 updates the VIP sheet for the chosen plan. The button is fully opaque in
                // both cases, and only its text and the hint change.
                val plan = p0 as VipPlan
                val sheet = target as VipPlansBottomSheet
                val user = sheet.user
                // A balance equal to the price counts as enough.
                val hasEnoughBalance = user.balance >= plan.price
                sheet.btnPurchase.alpha = 1.0f
                if (hasEnoughBalance) {
                    sheet.hintText.visibility = android.view.View.GONE
                    sheet.btnPurchase.text = (if (user.isVip) "续费 " else "立即开通 ") + plan.priceText
                } else {
                    // The shortfall is rounded up to a whole amount and never shown below 1. For
                    // example, a price of 30.0 with a balance of 12.5 gives ceil(17.5) = 18.
                    val shortfall = Math.ceil(plan.price - sheet.user.balance).toInt()
                    val amountDue = if (shortfall < 1) 1 else shortfall
                    sheet.hintText.text = "余额不足，还差 ¥$amountDue；充值到账后将自动开通，无需再操作"
                    sheet.hintText.visibility = android.view.View.VISIBLE
                    sheet.btnPurchase.text = "充值并开通 ¥$amountDue"
                }
                Unit
            }
            12 -> {
                // Kinds 12 and 13 match watch-history entries by key. Kind 12 compares the key
                // fields, and kind 13 calls getUniqueKey on both sides.
                val candidate = p0 as WatchHistoryRow
                val maxItems = WatchHistoryActivity.DEFAULT_COUNT
                candidate.key == (target as WatchHistoryRow).key
            }
            13 -> {
                val candidate = p0 as WatchHistory
                candidate.getUniqueKey() == (target as WatchHistory).getUniqueKey()
            }
            14 -> {
                // Kind 14 renders one collection element. When the element is the collection
                // itself, a placeholder is printed, so a collection that contains itself does not
                // recurse.
                val element = p0
                val collection = target
                if (element === collection) "(this Collection)" else element.toString()
            }
            else -> {
                // The default branch formats a KTypeProjection. A null variance is the star
                // projection "*". Otherwise the type text gets an "in " or "out " prefix, or none
                // when invariant, so OUT over kotlin.String gives "out kotlin.String".
                val variance = p0 as KTypeProjection
                when (val v = variance.variance) {
                    null -> "*"
                    else -> {
                        val typeStr = variance.type.toString()
                        when (v) {
                            KVariance.INVARIANT -> typeStr
                            KVariance.IN -> "in $typeStr"
                            KVariance.OUT -> "out $typeStr"
                        }
                    }
                }
            }
        }
        return internalResult
    }
}
