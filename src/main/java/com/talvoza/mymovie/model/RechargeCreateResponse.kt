/*
 * Recharge creation reply; success needs code 200 and a non-null order.
 */
package com.talvoza.mymovie.model

data class RechargeCreateResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: RechargeOrder? = null
) {
    val isSuccess: Boolean get() = code == 200 && data != null
}
