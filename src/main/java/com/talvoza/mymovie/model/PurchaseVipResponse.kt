/*
 * Wraps a VIP purchase result; it counts as success only when the code is exactly 200.
 */
package com.talvoza.mymovie.model

/**
 * 购买 VIP 返回
 */
data class PurchaseVipResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: PurchaseVipData? = null
) {
    fun isSuccess(): Boolean = code == 200
}
