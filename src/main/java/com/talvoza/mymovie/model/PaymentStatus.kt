/*
 * Paid state of one order, read by Gson through SerializedName keys; a field whose key is absent
 * keeps its default.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class PaymentStatus(
    @SerializedName("orderId") val orderId: String = "",
    @SerializedName("orderNo") val orderNo: String? = null,
    @SerializedName("isPaid") val isPaid: Boolean = false,
    @SerializedName("payAmount") val payAmount: Double = 0.0,
    @SerializedName("payTime") val payTime: String? = null
)
