package app.handlers

import android.content.Context
import android.widget.Toast
import app.support.PendingOrder
import app.text.TextFormatter
import com.talvoza.mymovie.ui.UserCenterActivity

/**
 * Queries the payment status of the pending recharge order; once it is paid,
 * clears the pending order, tells the user and refreshes the user center.
 */
suspend fun checkUserRechargeResult(app: UserCenterActivity, pending: PendingOrder) {
    val result = app.apiService.queryPaymentStatus(pending.orderId)
    if (result.isSuccess) {
        val data = result.getOrThrow().data
        if (data != null && data.isPaid) {
            // The pending order is cleared only once the payment is confirmed paid.
            app.getSharedPreferences("pending_recharge", Context.MODE_PRIVATE).edit().clear().apply()
            // With autoVip the message names both the amount and the VIP. Otherwise TextFormatter
            // wraps the amount in the given prefix and suffix.
            val message = if (pending.autoVip) {
                val vipName = if (pending.vipTitle.isBlank()) "VIP 会员" else pending.vipTitle
                "充值 ¥${pending.amount} 已到账，$vipName 已自动开通"
            } else {
                TextFormatter.formatAmount(pending.amount, "充值 ¥", " 已到账")
            }
            Toast.makeText(app, message, Toast.LENGTH_SHORT).show()
            // Data is refreshed only after a paid result.
            app.refreshData(false)
        }
    }
}
