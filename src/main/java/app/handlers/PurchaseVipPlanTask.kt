/*
 * Buys one VIP plan for the sheet's user. The loading dialog closes as soon as the request ends. A
 * confirmed purchase closes the sheet and calls onPurchased, and any refusal or error is shown as
 * a toast.
 */
package app.handlers

import android.util.Log
import android.widget.Toast
import app.support.LoadingDialog
import com.talvoza.mymovie.model.VipPlan
import com.talvoza.mymovie.network.SessionExpiredException

class PurchaseVipPlanTask(
    private val sheet: VipPlansBottomSheet,
    private val plan: VipPlan,
    private val loading: LoadingDialog,
) {
    suspend operator fun invoke() {
        // Closing the dialog in also runs before both branches, so it closes on success and on
        // failure alike.
        sheet.repository.purchaseVip(
            plan.groupId,
            plan.duration,
        ).also { loading.dismiss() }
            .onSuccess { response ->
                if (response.isSuccess()) {
                    Toast.makeText(sheet.activity, response.message ?: "开通成功", Toast.LENGTH_SHORT).show()
                    sheet.dialog.dismiss()
                    sheet.onPurchased()
                } else {
                    Toast.makeText(sheet.activity, response.message ?: "开通失败", Toast.LENGTH_SHORT).show()
                }
            }
            .onFailure { error ->
                if (error is SessionExpiredException) {
                    sheet.dialog.dismiss()
                    sheet.onDismiss()
                    return@onFailure
                }
                Log.e("VipPlansBottomSheet", "购买 VIP 失败", error)
                Toast.makeText(sheet.activity, error.message ?: "开通失败", Toast.LENGTH_SHORT).show()
            }
    }
}
