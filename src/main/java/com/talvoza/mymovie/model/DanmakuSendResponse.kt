/*
 * Reply holding only code and msg; neither field has a default value.
 */
package com.talvoza.mymovie.model

data class DanmakuSendResponse(
    val code: Int,
    val msg: String
)
