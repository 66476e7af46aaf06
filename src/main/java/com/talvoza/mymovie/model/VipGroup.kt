/*
 * Describes a membership tier with one price per duration, and turns its positive prices into
 * purchasable plans.
 */
package com.talvoza.mymovie.model

data class VipGroup(
    val id: Int = 0,
    val name: String = "",
    val level: Int = 0,
    val priceMonth: Double = 0.0,
    val priceQuarter: Double = 0.0,
    val priceHalfYear: Double = 0.0,
    val priceYear: Double = 0.0,
    val priceForever: Double = 0.0
) {
    /**
     * Keeps only positive prices, in order from month to forever; the forever plan carries zero
     * months.
     */
    fun plans(): List<VipPlan> {
        return listOfNotNull(
            VipPlan(id, name, "month", "月卡", priceMonth, 1).takeIf { it.price > 0 },
            VipPlan(id, name, "quarter", "季卡", priceQuarter, 3).takeIf { it.price > 0 },
            VipPlan(id, name, "halfyear", "半年卡", priceHalfYear, 6).takeIf { it.price > 0 },
            VipPlan(id, name, "year", "年卡", priceYear, 12).takeIf { it.price > 0 },
            VipPlan(id, name, "forever", "永久", priceForever, 0).takeIf { it.price > 0 }
        )
    }

    /**
     * Rebuilds the plan list on every read and is true when any price is positive.
     */
    val purchasable: Boolean
        get() = plans().isNotEmpty()
}
