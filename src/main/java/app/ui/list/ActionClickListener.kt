/*
 * Turns a click into one action picked by an integer kind, paired with a target object whose type
 * must match that kind. Kinds 0, 1 and 2 open movie details from a carousel item, a movie summary
 * or a user activity. Kinds 3, 4 and 6 close the target screen, and kind 7 runs a stored function.
 * Kind 5 starts a VIP plan purchase from a bottom sheet: a confirm dialog when the balance covers
 * the price, otherwise the recharge screen. ContentAdapter creates kinds 0 and 2, and any other
 * kind does nothing.
 */
package app.ui.list

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.handlers.DialogClickListener
import app.handlers.VipPlansBottomSheet
import com.talvoza.mymovie.model.CarouselItem
import com.talvoza.mymovie.model.MovieSummary
import com.talvoza.mymovie.model.UserActivity
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.model.VipPlan
import com.talvoza.mymovie.model.VipRechargeIntent
import com.talvoza.mymovie.ui.FilterActivity
import com.talvoza.mymovie.ui.MovieDetailActivity
import com.talvoza.mymovie.ui.PlaylistDetailActivity
import com.talvoza.mymovie.ui.RechargeActivity
import com.talvoza.mymovie.ui.WatchHistoryActivity

/**
 * kind picks the branch and fixes what target must be. Each branch casts target, so a mismatched
 * pair throws ClassCastException.
 */
class ActionClickListener(val kind: Int, val target: Any?) : View.OnClickListener {

    /**
     * Both kind and target are read on every click, so one instance can be attached to a row and
     * reused until the row is rebound.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val id = (target as CarouselItem).movieId()
                // Carousel items without a positive movie id, such as 0, open nothing; kinds 1 and
                // 2 pass their id on with no such check.
                if (id > 0) {
                    view.context.startActivity(Intent(view.context, MovieDetailActivity::class.java).putExtra("movie_id", id))
                }
            }
            1 -> view.context.startActivity(Intent(view.context, MovieDetailActivity::class.java).putExtra("movie_id", (target as MovieSummary).id))
            2 -> {
                val context = view.context
                context.startActivity(Intent(context, MovieDetailActivity::class.java).putExtra("movie_id", (target as UserActivity).vodId))
            }
            3 -> {
                val sortOptions = FilterActivity.SORT_OPTIONS
                (target as FilterActivity).finish()
            }
            4 -> {
                val zeroValue = PlaylistDetailActivity.ZERO_VALUE
                (target as PlaylistDetailActivity).finish()
            }
            5 -> {
                val sheet = target as VipPlansBottomSheet
                val adapter = sheet.adapter as EpisodeAdapter2<*>
                // The selected plan is read from the sheet's adapter at selectedPosition, and
                // getOrNull gives null when that position is outside the list, so nothing chosen
                // ends in the toast below.
                val selected = adapter.items.getOrNull(adapter.selectedPosition) as VipPlan?
                val context = sheet.activity as AppCompatActivity
                if (selected == null) {
                    Toast.makeText(context, "请选择套餐", Toast.LENGTH_SHORT).show()
                    return
                }
                val user = sheet.user as UserInfo
                // A balance equal to the price counts as enough; with balance 50 and price 30 the
                // message shows 20.00 as the balance after payment.
                if (!(user.balance < selected.price)) {
                    val message = "套餐：" + selected.title + "\n支付：" + selected.priceText + "（余额支付）\n支付后余额：¥" +
                        String.format("%.2f", *arrayOf(user.balance - selected.price))
                    // No payment happens here: only the positive button acts, handing the sheet,
                    // the plan and code 4 to DialogClickListener.
                    AlertDialog.Builder(context)
                        .setTitle("确认开通")
                        .setMessage(message)
                        .setPositiveButton("确认支付", DialogClickListener(sheet, selected, 4))
                        .setNegativeButton("取消", null)
                        .show()
                    return
                }
                // The balance is short, so the sheet is closed before the recharge screen opens.
                sheet.dialog.dismiss()
                RechargeActivity.presetAmounts.let {
                    // The shortfall is rounded up to whole units with a floor of 1; balance 20.00
                    // and price 29.50 give ceil(9.5) = 10.
                    val required = Math.ceil(selected.price - user.balance).toInt()
                    // The recharge intent carries the plan's group, duration, their names and
                    // price, and the suggested amount extra is read back from its minAmount.
                    val rechargeIntent = VipRechargeIntent(selected.groupId, selected.duration, selected.groupName, selected.durationName, selected.price, if (required < 1) 1 else required)
                    context.startActivity(Intent(context, RechargeActivity::class.java)
                        .putExtra("suggest_amount", rechargeIntent.minAmount)
                        .putExtra("vip_intent", rechargeIntent))
                }
            }
            6 -> {
                val defaultCount = WatchHistoryActivity.DEFAULT_COUNT
                (target as WatchHistoryActivity).finish()
            }
            // Kind 7 lets a caller attach any no-argument action without adding a new kind.
            7 -> (target as () -> Unit).invoke()
            // Kinds 8-11 of the first commit were Material library code (date picker and text
            // field end icons) on shrunk members; nothing in the app creates them.
            else -> Unit
        }
    }
}
