/*
 * Loads the VIP plans into an open VipPlansBottomSheet. Plans from purchasable groups fill the
 * adapter and the first is selected. An empty list or an error shows text in place of the purchase
 * button. A session expiry closes the sheet instead.
 */
package app.handlers

import android.util.Log
import android.view.View
import com.talvoza.mymovie.network.SessionExpiredException

class LoadVipPlansTask(
    private val sheet: VipPlansBottomSheet,
) {
    suspend operator fun invoke() {
        val result = sheet.repository.getUserGroups()
        // The sheet may have been closed during the request, and its views are then left alone.
        if (!sheet.dialog.isShowing) return
        // Plans come only from purchasable groups, ordered by group level with the lowest first.
        result
            .onSuccess { response ->
                val plans = (response.data ?: emptyList())
                    .filter { it.purchasable }
                    .sortedBy { it.level }
                    .flatMap { it.plans() }
                if (plans.isEmpty()) {
                    sheet.tvEmpty.text = "暂无可购买的会员套餐"
                    sheet.tvEmpty.visibility = View.VISIBLE
                    sheet.btnPurchase.visibility = View.GONE
                } else {
                    sheet.tvEmpty.visibility = View.GONE
                    val adapter = sheet.adapter
                    val items = adapter.items
                    items.clear()
                    items.addAll(plans)
                    // The list cannot be empty in this branch, so the first plan is always
                    // selected.
                    adapter.selectedPosition = if (items.isEmpty()) -1 else 0
                    adapter.notifyDataSetChanged()
                    val plan = items.getOrNull(adapter.selectedPosition)
                    if (plan != null) {
                        // Applies the first plan's selection at once, so the hint and the button
                        // match it before any tap.
                        adapter.onPlanSelected(plan)
                    }
                }
            }
            .onFailure { error ->
                if (error is SessionExpiredException) {
                    // A session expiry closes the sheet through onDismiss and shows no error text.
                    sheet.dialog.dismiss()
                    sheet.onDismiss()
                    return@onFailure
                }
                Log.e("VipPlansBottomSheet", "加载会员套餐失败", error)
                sheet.tvEmpty.text = error.message ?: "加载套餐失败"
                sheet.tvEmpty.visibility = View.VISIBLE
                sheet.btnPurchase.visibility = View.GONE
            }
    }
}
