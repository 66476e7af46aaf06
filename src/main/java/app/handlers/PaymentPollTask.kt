/*
 * Polls a pending recharge order's payment status and updates the recharge screen with the
 * outcome. With showProgress, a loading dialog appears first and the poll is short. Without it,
 * the poll runs longer and reports through the pending views. An expired login redirects to login.
 * A confirmed payment clears the saved order and shows a success dialog. Any other outcome reports
 * that no result has arrived yet.
 */
package app.handlers

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import app.support.LoadingDialog
import app.support.AppSessionUtils
import app.support.PendingOrder
import com.talvoza.mymovie.network.SessionExpiredException
import com.talvoza.mymovie.ui.RechargeActivity
import kotlinx.coroutines.delay

suspend fun paymentPollTask(showProgress: Boolean, activity: RechargeActivity, pending: PendingOrder) {
    if (showProgress) {
        activity.cancelCheckTask()
        val dialog = LoadingDialog(activity, "正在确认支付结果…")
        dialog.show()
        activity.loadingDialog = dialog
    }
    var paidConfirmed = false
    var authFailed = false
    // Polls the order status a few times, waiting 3 seconds between attempts
    val maxAttempts = if (showProgress) 2 else 6
    for (attempt in 0 until maxAttempts) {
        val result = activity.orderRepository.queryPaymentStatus(pending.orderId)
        val data = result.getOrNull()?.data
        val error = result.exceptionOrNull()
        // SessionExpiredException stops polling at once and is handled below as an expired login. Any
        // other failure just counts as an unpaid attempt.
        if (error is SessionExpiredException) {
            authFailed = true
            break
        }
        if (data?.isPaid == true) {
            paidConfirmed = true
            break
        }
        // There is no wait after the final attempt.
        if (attempt < maxAttempts - 1) {
            delay(3000)
        }
    }
    // This runs on every outcome, before the result is acted on.
    activity.cancelCheckTask()

    if (authFailed) {
        AppSessionUtils.redirectToLogin(activity, "登录已失效，请重新登录", true)
        return
    }
    if (paidConfirmed) {
        // Mode 0 is Context.MODE_PRIVATE. Clearing the file drops the order saved when it was
        // created.
        activity.getSharedPreferences("pending_recharge", 0).edit().clear().apply()
        activity.showPendingState()
        activity.checkPendingOrder()
        activity.setResult(Activity.RESULT_OK)
        if (pending.autoVip) {
            // A blank vipTitle falls back to a generic name.
            val vipName = if (pending.vipTitle.isBlank()) "VIP 会员" else pending.vipTitle
            // Neither dialog can be cancelled, so the user must press one of its buttons.
            AlertDialog.Builder(activity)
                    .setTitle("充值成功")
                    .setMessage("¥${pending.amount} 已到账，$vipName 已自动开通。")
                    .setPositiveButton("返回", RechargeExitDialogListener(activity, 0))
                    .setCancelable(false)
                    .show()
        } else {
            AlertDialog.Builder(activity)
                    .setTitle("充值成功")
                    .setMessage("¥${pending.amount} 已到账，余额已更新。")
                    .setPositiveButton("继续开通 VIP", RechargeExitDialogListener(activity, 1))
                    .setNegativeButton("知道了", RechargeDismissListener())
                    .setCancelable(false)
                    .show()
        }
        return
    }
    if (showProgress) {
        activity.showToast("暂未查询到支付结果，若已付款请稍后再试")
    } else {
        activity.binding.tvPendingTitle.text = "尚未收到支付结果"
        activity.binding.pendingProgress.visibility = View.GONE
    }
}
