/*
 * Loads preset amounts from refreshDomain, using RechargeActivity.presetAmounts when the call
 * fails or yields an empty list, then applies the requested amount.
 */
package app.handlers

import com.talvoza.mymovie.ui.RechargeActivity

suspend fun RechargeAmountContinuation(activity: RechargeActivity, amount: Int) {
    val presets = activity.orderRepository
        .refreshDomain()
        .getOrNull()
        ?.ifEmpty { null }
        ?: RechargeActivity.presetAmounts

    // A positive amount outside the presets, e.g. 77, selects no preset and is written into the
    // custom field instead.
    if (amount > 0 && amount !in presets) {
        activity.amountAdapter.setItems(presets, null)
        activity.binding.etCustomAmount.setText(amount.toString())
        return
    }

    // A zero or negative amount selects and pays the first preset.
    val final = if (amount > 0) amount else presets.first()
    activity.amountAdapter.setItems(presets, final)
    activity.updatePayAmount(final)
}
