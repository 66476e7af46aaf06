/*
 * Wraps a username check reply with derived flags.
 */
package com.talvoza.mymovie.model

/** 检查用户名是否可用的响应 */
data class CheckUsernameResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: CheckUsernameData? = null
) {
    /**
     * Null data counts as unavailable.
     */
    val available: Boolean get() = data?.available == true
    /**
     * Only code 200 counts as success.
     */
    val isSuccess: Boolean get() = code == 200
}
