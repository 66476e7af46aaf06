package app.handlers

import android.content.Context
import android.widget.Toast
import app.support.PendingOrder
import com.talvoza.mymovie.ui.MovieDetailActivity

/**
 * Queries the payment status of the pending recharge order; once it is paid,
 * clears the pending order and tells the user.
 */
suspend fun checkRechargeResult(app: MovieDetailActivity, pending: PendingOrder) {
    val result = app.movieRepository.queryPaymentStatus(pending.orderId)
    // A failed query or an unpaid order leaves the stored pending order untouched.
    if (result.isSuccess) {
        val data = result.getOrThrow().data
        if (data != null && data.isPaid) {
            app.getSharedPreferences("pending_recharge", Context.MODE_PRIVATE).edit().clear().apply()
            // A blank title falls back to the default VIP name.
            val vipName = if (pending.vipTitle.isBlank()) "VIP 会员" else pending.vipTitle
            Toast.makeText(app, "充值已到账，$vipName 已自动开通", Toast.LENGTH_SHORT).show()
            // Access is fetched again only when a payment state exists.
            if (app.paymentState != null) app.refreshAccess(false)
        }
    }
}
