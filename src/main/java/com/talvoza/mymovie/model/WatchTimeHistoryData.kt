/*
 * One page of recent watch records, with the total count, page number and page size.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class WatchTimeHistoryData(
    val records: List<WatchTimeRecentItem>? = null,
    val total: Long = 0,
    val page: Int = 1,
    @SerializedName("per_page") val perPage: Int = 20
)
