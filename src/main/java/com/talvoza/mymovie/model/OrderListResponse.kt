/*
 * Top-level order-list reply: a status code wrapping one OrderInfo page.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class OrderListResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("info") val info: OrderInfo
)
