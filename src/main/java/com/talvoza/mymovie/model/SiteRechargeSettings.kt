/*
 * Holds the recharge item list read from the vip_recharge_list JSON key.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class SiteRechargeSettings(
    @SerializedName("vip_recharge_list")
    val vipRechargeList: List<SiteRechargeItem>? = null,
)
