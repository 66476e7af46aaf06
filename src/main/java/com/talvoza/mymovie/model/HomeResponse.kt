/*
 * Wraps the home payload with status code, message, metadata, request id and timestamp.
 */
package com.talvoza.mymovie.model

data class HomeResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: HomeData = HomeData(),
    val meta: ResponseMeta? = null,
    val request_id: String? = null,
    val timestamp: Long = 0L
)
