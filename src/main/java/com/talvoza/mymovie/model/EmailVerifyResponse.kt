/*
 * Holds an email verification reply, where only code 200, never the default 0, counts as success.
 */
package com.talvoza.mymovie.model

// 邮箱验证响应
data class EmailVerifyResponse(
    val code: Int = 0,
    val message: String? = null
) {
    val isSuccess: Boolean get() = code == 200
}
