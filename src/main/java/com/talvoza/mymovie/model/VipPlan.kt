/*
 * Formats one priced duration of a tier into title, price and monthly-average text.
 */
package com.talvoza.mymovie.model

data class VipPlan(
    val groupId: Int,
    val groupName: String,
    val duration: String,
    val durationName: String,
    val price: Double,
    val months: Int
) {
    val title: String get() = "$groupName · $durationName"

    val priceText: String
        get() = "¥${String.format("%.2f", price)}"

    val monthlyAverageText: String?
        get() {
            // Month and forever plans, with months of 1 and 0, get no average; for example, 90.0
            // over 3 months gives 30.00.
            if (months <= 1) {
                return null
            }

            return "约 ¥${String.format("%.2f", price / months)}/月"
        }
}
