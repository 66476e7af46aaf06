/*
 * Minimal code-and-message response where success means the code is exactly 200.
 */
package com.talvoza.mymovie.model

data class SimpleApiResponse(
    val code: Int = 0,
    val message: String? = null,
) {
    val isSuccess: Boolean
        get() = code == 200
}
