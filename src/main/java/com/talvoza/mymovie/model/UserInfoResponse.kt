/*
 * Wraps one reply; success means code 200 with non-null user data.
 */
package com.talvoza.mymovie.model

data class UserInfoResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: UserInfo? = null
) {
    fun isSuccess(): Boolean {
        return code == 200 && data != null
    }
}
