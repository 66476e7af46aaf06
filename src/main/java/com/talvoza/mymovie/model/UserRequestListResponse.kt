/*
 * Paged list envelope; success means code 200, and data may be null.
 */
package com.talvoza.mymovie.model

/**
 * 求片列表响应。
 */
data class UserRequestListResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: UserRequestListData? = null,
) {
    val isSuccess: Boolean get() = code == 200
}
