/*
 * Holds one progress-query reply with a status code, a message and an optional record.
 */
package com.talvoza.mymovie.model

/**
 * 单条进度查询响应
 */
data class WatchTimeResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: WatchTimeRecord? = null
) {
    /**
     * Success means the code is exactly 200, and data can still be null.
     */
    val isSuccess: Boolean get() = code == 200
}
