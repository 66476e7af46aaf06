/*
 * Handles the recharge screen's buttons, with the action code fixed at construction deciding what
 * a click does. The actions are: go back, create an order, query a payment result, reopen a
 * pending order's link, or discard the pending order. Creating an order first checks for a pending
 * order, the amount range and any VIP minimum.
 */
package app.handlers

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.support.LoadingDialog
import com.talvoza.mymovie.ui.RechargeActivity
import kotlinx.coroutines.launch

class RechargeClickListener(
    private val activity: RechargeActivity,
    private val action: Int,
) : View.OnClickListener {

    private companion object {
        const val ACTION_BACK = 0
        const val ACTION_CONFIRM_PAY = 1
        const val ACTION_QUERY_RESULT = 2
        const val ACTION_CONTINUE_PAY = 3
    }

    override fun onClick(v: View) {
        when (action) {
            ACTION_BACK -> activity.finish()

            ACTION_CONFIRM_PAY -> {
                if (RechargeActivity.loadPendingOrder(activity) != null) {
                    activity.showToast("还有一笔充值未完成，请先确认或放弃该订单")
                } else {
                    val amount = activity.payAmount
                    // The range is inclusive: 1 and 100000 pass, while 0 and 100001 are rejected.
                    if (amount !in 1..100000) {
                        activity.showToast("请选择或输入 1~100000 之间的整数金额")
                    } else {
                        val intent = activity.vipIntent
                        // For example, a minimum of 30 rejects an amount of 20; with no VIP
                        // intent, any amount in range passes.
                        if (intent != null && amount < intent.minAmount) {
                            activity.showToast("开通「${intent.title}」至少需充值 ¥${intent.minAmount}")
                        } else {
                            // Any earlier check task is cancelled before the new loading dialog is
                            // stored in its place.
                            activity.cancelCheckTask()
                            val loading = LoadingDialog(activity, "正在创建订单…").also { it.show() }
                            activity.checkTask = loading
                            val busStickyKey = intent?.run { "${groupId}/${duration}" }
                            activity.lifecycleScope.launch {
                                createRechargeOrderTask(activity, amount, intent)
                            }
                        }
                    }
                }
            }

            ACTION_QUERY_RESULT -> activity.queryPaymentResult(showToast = true)

            ACTION_CONTINUE_PAY -> {
                val pending = RechargeActivity.loadPendingOrder(activity)
                if (pending != null) activity.openBrowser(pending.payLink)
            }

            else -> {
                // Any code other than 0 to 3 discards the pending order. The payment job is
                // cancelled and the pending_recharge preferences are cleared before the state is
                // redrawn.
                activity.payJob?.cancel()
                activity.getSharedPreferences("pending_recharge", Context.MODE_PRIVATE)
                    .edit().clear().apply()
                activity.showPendingState()
            }
        }
    }
}
