/*
 * Gson-mapped order row whose integer orderStatus drives both a status label and an Android color,
 * recomputed on each property access.
 */
package com.talvoza.mymovie.model

import android.graphics.Color
import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("order_code") val orderCode: String,
    @SerializedName("order_price") val orderPrice: String,
    @SerializedName("order_status") val orderStatus: Int, // 0: 未支付, 1: 已支付
    @SerializedName("order_time") val orderTime: Long
) {
    /**
     * Any status other than 0 or 1 maps to 未知 here and to gray in statusColor.
     */
    val statusText: String
        get() = when (orderStatus) {
            0 -> "未支付"
            1 -> "已支付"
            else -> "未知"
        }

    val statusColor: Int
        get() = when (orderStatus) {
            0 -> Color.parseColor("#FF9800") // 橙色
            1 -> Color.parseColor("#4CAF50") // 绿色
            else -> Color.parseColor("#666666") // 灰色
        }
}
