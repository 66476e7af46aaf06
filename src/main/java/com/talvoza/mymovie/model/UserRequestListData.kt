package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

/**
 * 求片列表的分页数据。
 */
data class UserRequestListData(
    val list: List<UserRequestItem>? = null,
    val total: Long = 0,
    val page: Int = 1,
    @SerializedName("per_page")
    val perPage: Int = 20,
    @SerializedName("total_pages")
    val totalPages: Int = 0,
)
