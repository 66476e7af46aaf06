/*
 * Wraps the create result; both 200 and 201 count as success.
 */
package com.talvoza.mymovie.model

/** 创建视频包响应 */
data class PlaylistCreateResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: PlaylistItem? = null,
) {
    val isSuccess: Boolean get() = code == 200 || code == 201
}
