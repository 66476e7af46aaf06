/*
 * Creates a recharge order for the chosen amount and pay type, records it, and sends the user to
 * its payment link. On a usable response the order is saved to the pending_recharge preferences,
 * the activity shows its pending state and the browser opens the link. On failure a toast or a
 * login redirect follows. cancelCheckTask runs on both paths once the request returns.
 */
package app.handlers

import android.content.Context
import android.util.Log
import app.support.AppSessionUtils
import com.talvoza.mymovie.model.VipRechargeIntent
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.RechargeActivity

suspend fun createRechargeOrderTask(activity: RechargeActivity, amount: Int, vipIntent: VipRechargeIntent?) {
    val result = activity.orderRepository.createRechargeOrder(amount, activity.payType.code, vipIntent)
    if (result.isSuccess) {
        val response = result.getOrThrow()
        activity.cancelCheckTask()
        val data = response.data
        // A blank pay link counts as failure even when the response reports success.
        if (response.isSuccess && data != null && !data.payLink.isBlank()) {
            // A VIP upgrade was requested, but the server did not flag the order for it, so the
            // user is told to open VIP by hand.
            if (vipIntent != null && !data.autoVip) {
                Log.w("RechargeActivity", "服务端未记录 VIP 开通意向（AppAPI 版本过旧？）orderId=${data.orderId}")
                activity.showToast("服务端未记录开通意向，充值到账后请手动开通 VIP")
            }
            // vip_title is stored as empty when no VIP intent was given, and created_at holds the
            // save time in epoch milliseconds.
            val pendingPrefs = activity.getSharedPreferences("pending_recharge", Context.MODE_PRIVATE)
            pendingPrefs.edit()
                    .putString("order_id", data.orderId)
                    .putString("pay_link", data.payLink)
                    .putInt("amount", amount)
                    .putLong("created_at", System.currentTimeMillis())
                    .putBoolean("auto_vip", data.autoVip)
                    .putString("vip_title", vipIntent?.title ?: "")
                    .apply()
            activity.showPendingState()
            activity.openBrowser(data.payLink)
        } else {
            activity.showToast(response.message ?: "创建订单失败")
        }
        return
    }
    val error = result.exceptionOrNull() ?: return
    activity.cancelCheckTask()
    // SessionExpiredException (HTTP 401) means the login expired; any other error shows its own message.
    when (error) {
        is SessionExpiredException -> AppSessionUtils.redirectToLogin(activity, "登录已失效，请重新登录", true)
        else -> activity.showToast(error.message ?: "创建订单失败")
    }
}
