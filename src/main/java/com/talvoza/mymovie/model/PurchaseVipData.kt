package com.talvoza.mymovie.model

/**
 * 购买 VIP 返回的数据部分
 */
data class PurchaseVipData(
    val userId: Int = 0,
    val groupId: Int = 0,
    val orderId: String? = null,
    val payAmount: Double = 0.0,
    val oldBalance: Double = 0.0,
    val newBalance: Double = 0.0,
    val vipDays: Int = 0,
    val vipExpireTime: String? = null
)
