/*
 * Wraps one rating reply; isSuccess checks only for code 200, not data.
 */
package com.talvoza.mymovie.model

// 评分响应
data class RatingResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: RatingData? = null
) {
    val isSuccess: Boolean get() = code == 200
}
