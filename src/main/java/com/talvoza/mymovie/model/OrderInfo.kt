/*
 * One page of a Gson-parsed order listing: paging counters plus that page's Order rows.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class OrderInfo(
    @SerializedName("page") val page: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("pagecount") val pagecount: Int,
    @SerializedName("total") val total: Int,
    @SerializedName("list") val list: List<Order>
)
