/*
 * Wraps a danmaku list; data stays empty when the key is missing.
 */
package com.talvoza.mymovie.model

data class DanmakuResponse(
    val code: Int = 0,
    val msg: String? = null,
    val data: List<DanmakuItem> = emptyList()
)
