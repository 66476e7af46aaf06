/*
 * Wraps one rich-list page; only code 200 counts as success.
 */
package com.talvoza.mymovie.model

/** 财富榜通用响应：data 为排行项列表 */
data class RichListResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: List<RichUserItem>? = null,
    val total: Int = 0,
) {
    val isSuccess: Boolean get() = code == 200
}
