package com.talvoza.mymovie.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 购买返回（订单与支付渠道）
 */
@Parcelize
data class BuyResponse(
    val code: Int,
    val message: String? = null,
    val data: OrderData,
    val paylist: List<PayChannel>
): Parcelable
