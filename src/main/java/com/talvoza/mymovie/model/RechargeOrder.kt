/*
 * Describes a created recharge order: its id, pay type, amount and payment link.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

/**
 * Every SerializedName value repeats the property name, so JSON keys stay camelCase exactly as
 * written.
 */
data class RechargeOrder(
    @SerializedName("orderId")
    val orderId: String = "",
    @SerializedName("payType")
    val payType: String = "",
    @SerializedName("payTypeName")
    val payTypeName: String? = null,
    @SerializedName("payAmount")
    val payAmount: Double = 0.0,
    @SerializedName("payLink")
    val payLink: String = "",
    @SerializedName("returnUrl")
    val returnUrl: String? = null,
    @SerializedName("autoVip")
    val autoVip: Boolean = false
)
