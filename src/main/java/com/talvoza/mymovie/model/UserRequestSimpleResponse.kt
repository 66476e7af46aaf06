/*
 * Same envelope shape carrying UserRequestIdData; only code 200 counts as success.
 */
package com.talvoza.mymovie.model

/**
 * 简单响应：{ code, message, data }。
 */
data class UserRequestSimpleResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: UserRequestIdData? = null,
) {
    val isSuccess: Boolean get() = code == 200
}
