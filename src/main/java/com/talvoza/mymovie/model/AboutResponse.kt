/*
 * Response wrapper holding a status code, an optional message and optional about content.
 */
package com.talvoza.mymovie.model

/**
 * 关于资源的响应模型
 */
data class AboutResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: AboutData? = null
) {
    data class AboutData(
        /** 关于内容 */
        val content: String = ""
    )
}
