/*
 * Upstream path and status metadata; snake_case names double as JSON keys.
 */
package com.talvoza.mymovie.model

data class ResponseMeta(
    val upstream_path: String? = null,
    val upstream_status: Int = 0
)
